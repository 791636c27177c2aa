/*
 * Typed handle for the alert_insert_balance_threshold layout that holds a
 * SeasonalDetailPaymentViewModel but exposes no views as fields, so callers work through the view
 * model and the root. The static inflate and bind factories pass the layout resource to
 * ViewDataBinding, which creates the concrete subclass. That subclass implements setViewModel and
 * decides how a new view model refreshes the layout.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;

public abstract class AlertInsertBalanceThresholdBinding extends ViewDataBinding {
  @Bindable
  protected SeasonalDetailPaymentViewModel mViewModel;

  /**
   * No view arguments: only the component, the root and the count of observable slots are passed
   * on to ViewDataBinding.
   */
  protected AlertInsertBalanceThresholdBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SeasonalDetailPaymentViewModel viewModel);

  @Nullable
  public SeasonalDetailPaymentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Default-component form; with attachToRoot false, root only supplies layout parameters and the
   * inflated view is returned unattached.
   */
  @NonNull
  public static AlertInsertBalanceThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertInsertBalanceThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertInsertBalanceThresholdBinding>inflateInternal(inflater, R.layout.alert_insert_balance_threshold, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is unattached.
   */
  @NonNull
  public static AlertInsertBalanceThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertInsertBalanceThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlertInsertBalanceThresholdBinding>inflateInternal(inflater, R.layout.alert_insert_balance_threshold, null, false, component);
  }

  /**
   * Binds a view already inflated from alert_insert_balance_threshold, using the default
   * component.
   */
  public static AlertInsertBalanceThresholdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertInsertBalanceThresholdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AlertInsertBalanceThresholdBinding)bind(component, view, R.layout.alert_insert_balance_threshold);
  }
}
