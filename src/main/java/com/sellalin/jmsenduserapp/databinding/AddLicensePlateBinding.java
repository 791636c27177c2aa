/*
 * Binding type for the add_license_plate layout: it exposes the five views that have ids as final
 * fields and holds the AddLicensePlateViewModel bound as cardViewModel, whose setter
 * AddLicensePlateBindingImpl implements. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.add_license_plate, using the default
 * binding component unless one is passed.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel;

public abstract class AddLicensePlateBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final LinearLayout formEmail;

  @NonNull
  public final LinearLayout formsContainer;

  @NonNull
  public final ImageView imageViewEmail;

  @NonNull
  public final JMSEditText licensePlateField;

  @Bindable
  protected AddLicensePlateViewModel mCardViewModel;

  /**
   * Receives views already looked up by the subclass; _localFieldCount is how many observable
   * objects the binding tracks, one in AddLicensePlateBindingImpl.
   */
  protected AddLicensePlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, LinearLayout formEmail, LinearLayout formsContainer,
      ImageView imageViewEmail, JMSEditText licensePlateField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.formEmail = formEmail;
    this.formsContainer = formsContainer;
    this.imageViewEmail = imageViewEmail;
    this.licensePlateField = licensePlateField;
  }

  /**
   * Implementations register for the model's property changes and schedule a rebind; null clears
   * the bound values.
   */
  public abstract void setCardViewModel(@Nullable AddLicensePlateViewModel cardViewModel);

  @Nullable
  public AddLicensePlateViewModel getCardViewModel() {
    return mCardViewModel;
  }

  /**
   * attachToRoot has LayoutInflater's meaning: when true the inflated view is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static AddLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_license_plate, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AddLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AddLicensePlateBinding>inflateInternal(inflater, R.layout.add_license_plate, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout parameters come from the layout
   * alone.
   */
  @NonNull
  public static AddLicensePlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.add_license_plate, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AddLicensePlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AddLicensePlateBinding>inflateInternal(inflater, R.layout.add_license_plate, null, false, component);
  }

  /**
   * The view must be the root of an inflated add_license_plate layout, since the result is cast to
   * this type.
   */
  public static AddLicensePlateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static AddLicensePlateBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddLicensePlateBinding)bind(component, view, R.layout.add_license_plate);
  }
}
