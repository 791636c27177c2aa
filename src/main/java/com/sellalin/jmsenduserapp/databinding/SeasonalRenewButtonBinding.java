/*
 * Abstract binding for the seasonal_renew_button layout. It exposes its one JMSTextView,
 * buttonContinue, and holds a SeasonalDetailPaymentViewModel that subclasses store through
 * setViewModel. Every static inflate and bind overload resolves to ViewDataBinding with
 * R.layout.seasonal_renew_button. When no component is given, DataBindingUtil's default component
 * is used.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;

public abstract class SeasonalRenewButtonBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView buttonContinue;

  /**
   * Null until setViewModel stores a model.
   */
  @Bindable
  protected SeasonalDetailPaymentViewModel mViewModel;

  protected SeasonalRenewButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView buttonContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
  }

  public abstract void setViewModel(@Nullable SeasonalDetailPaymentViewModel viewModel);

  @Nullable
  public SeasonalDetailPaymentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalRenewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalRenewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalRenewButtonBinding>inflateInternal(inflater, R.layout.seasonal_renew_button, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalRenewButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalRenewButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller attaches the returned root view.
    return ViewDataBinding.<SeasonalRenewButtonBinding>inflateInternal(inflater, R.layout.seasonal_renew_button, null, false, component);
  }

  public static SeasonalRenewButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalRenewButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of seasonal_renew_button.
    return (SeasonalRenewButtonBinding)bind(component, view, R.layout.seasonal_renew_button);
  }
}
