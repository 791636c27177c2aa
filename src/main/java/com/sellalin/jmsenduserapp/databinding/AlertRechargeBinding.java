/*
 * Typed handle for the alert_recharge layout: it exposes two buttons, a text field and three text
 * views as final fields, and holds an AlertRechargeViewModel. The static inflate and bind
 * factories hand the layout resource to ViewDataBinding, which builds the concrete subclass. That
 * subclass passes the located views to the protected constructor. setViewModel is abstract, so how
 * a new view model updates these views is decided by the subclass.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel;

public abstract class AlertRechargeBinding extends ViewDataBinding {
  @NonNull
  public final FlatButton buttonCancel;

  @NonNull
  public final FlatButton buttonProceed;

  @NonNull
  public final JMSEditText editTextRecharge;

  @NonNull
  public final JMSTextView subTitle;

  @NonNull
  public final JMSTextView subTitle2;

  @NonNull
  public final JMSTextView totalAmount;

  @Bindable
  protected AlertRechargeViewModel mViewModel;

  /**
   * The six view arguments arrive already located and are stored unchanged; _localFieldCount is
   * how many observable slots ViewDataBinding reserves for the subclass.
   */
  protected AlertRechargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlatButton buttonCancel, FlatButton buttonProceed, JMSEditText editTextRecharge,
      JMSTextView subTitle, JMSTextView subTitle2, JMSTextView totalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonProceed = buttonProceed;
    this.editTextRecharge = editTextRecharge;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.totalAmount = totalAmount;
  }

  public abstract void setViewModel(@Nullable AlertRechargeViewModel viewModel);

  @Nullable
  public AlertRechargeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component form; with attachToRoot false, root only supplies layout parameters and the
   * inflated view comes back unattached.
   */
  @NonNull
  public static AlertRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the alert_recharge layout id to inflateInternal, which creates the binding for it and
    // casts it to this type.
    return ViewDataBinding.<AlertRechargeBinding>inflateInternal(inflater, R.layout.alert_recharge, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root view is unattached.
   */
  @NonNull
  public static AlertRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertRechargeBinding>inflateInternal(inflater, R.layout.alert_recharge, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from alert_recharge, using the default
   * component.
   */
  public static AlertRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertRechargeBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlertRechargeBinding)bind(component, view, R.layout.alert_recharge);
  }
}
