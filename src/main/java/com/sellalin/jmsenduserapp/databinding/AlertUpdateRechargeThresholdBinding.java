/*
 * Typed binding for the alert_update_recharge_threshold layout, holding one
 * SeasonalAutoRechargeViewModel variable. The static inflate and bind methods create a binding
 * from a LayoutInflater or attach one to an existing view tree, always passing this layout's
 * resource id to the ViewDataBinding helpers. The overloads without a component argument fill in
 * DataBindingUtil's default component. A subclass implements setViewModel and must store the model
 * in mViewModel, because getViewModel reads only that field.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel;

public abstract class AlertUpdateRechargeThresholdBinding extends ViewDataBinding {
  @Bindable
  protected SeasonalAutoRechargeViewModel mViewModel;

  protected AlertUpdateRechargeThresholdBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation also registers the model for property-change callbacks and schedules a
   * rebind, so the views do not change at the moment of the call.
   */
  public abstract void setViewModel(@Nullable SeasonalAutoRechargeViewModel viewModel);

  @Nullable
  public SeasonalAutoRechargeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AlertUpdateRechargeThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so a
    // component set for the whole app still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertUpdateRechargeThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<AlertUpdateRechargeThresholdBinding>inflateInternal(inflater, R.layout.alert_update_recharge_threshold, root, attachToRoot, component);
  }

  @NonNull
  public static AlertUpdateRechargeThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertUpdateRechargeThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<AlertUpdateRechargeThresholdBinding>inflateInternal(inflater, R.layout.alert_update_recharge_threshold, null, false, component);
  }

  public static AlertUpdateRechargeThresholdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertUpdateRechargeThresholdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated alert_update_recharge_threshold layout for the cast
    // to this type to hold.
    return (AlertUpdateRechargeThresholdBinding)bind(component, view, R.layout.alert_update_recharge_threshold);
  }
}
