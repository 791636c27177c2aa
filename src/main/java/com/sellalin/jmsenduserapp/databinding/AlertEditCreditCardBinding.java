/*
 * Typed handle for the alert_edit_credit_card layout. It exposes the cancel and proceed buttons
 * and the text field as final fields, and holds the bound EditCreditCardViewModel. The static
 * inflate and bind factories hand the layout resource to ViewDataBinding, which builds the
 * concrete subclass and passes it the located views. setViewModel is abstract, so the subclass
 * decides how a new view model marks views for refresh.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel;

public abstract class AlertEditCreditCardBinding extends ViewDataBinding {
  @NonNull
  public final FlatButton buttonCancel;

  @NonNull
  public final FlatButton buttonProceed;

  @NonNull
  public final JMSEditText editTextRecharge;

  @Bindable
  protected EditCreditCardViewModel mViewModel;

  /**
   * The view arguments arrive already located and are stored unchanged; _localFieldCount is how
   * many observable slots ViewDataBinding reserves for the subclass.
   */
  protected AlertEditCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlatButton buttonCancel, FlatButton buttonProceed, JMSEditText editTextRecharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonProceed = buttonProceed;
    this.editTextRecharge = editTextRecharge;
  }

  public abstract void setViewModel(@Nullable EditCreditCardViewModel viewModel);

  @Nullable
  public EditCreditCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
   * parameters and the inflated view comes back unattached.
   */
  @NonNull
  public static AlertEditCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertEditCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id to inflateInternal, which creates the binding type for
    // alert_edit_credit_card and casts it here.
    return ViewDataBinding.<AlertEditCreditCardBinding>inflateInternal(inflater, R.layout.alert_edit_credit_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is unattached.
   */
  @NonNull
  public static AlertEditCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertEditCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertEditCreditCardBinding>inflateInternal(inflater, R.layout.alert_edit_credit_card, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from alert_edit_credit_card, using the
   * default component.
   */
  public static AlertEditCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertEditCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlertEditCreditCardBinding)bind(component, view, R.layout.alert_edit_credit_card);
  }
}
