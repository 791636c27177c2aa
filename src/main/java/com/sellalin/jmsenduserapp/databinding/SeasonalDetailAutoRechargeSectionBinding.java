/*
 * Abstract binding for the seasonal detail auto-recharge section layout: it holds the
 * SeasonalAutoRechargeViewModel, leaves setViewModel to a subclass, and offers static inflate and
 * bind factories that all resolve to the seasonal_detail_auto_recharge_section resource.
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

public abstract class SeasonalDetailAutoRechargeSectionBinding extends ViewDataBinding {

  /**
   * Returned by getViewModel; no code here assigns it, so it stays null until a subclass does.
   */
  @Bindable
  protected SeasonalAutoRechargeViewModel mViewModel;

  protected SeasonalDetailAutoRechargeSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }


  public abstract void setViewModel(@Nullable SeasonalAutoRechargeViewModel viewModel);

  public SeasonalAutoRechargeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the root only supplies layout
   * parameters and the new view is not added to it.
   */
  public static SeasonalDetailAutoRechargeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  public static SeasonalDetailAutoRechargeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalDetailAutoRechargeSectionBinding>inflateInternal(inflater,
        R.layout.seasonal_detail_auto_recharge_section, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root gets no layout parameters from a container and is
   * left detached.
   */
  public static SeasonalDetailAutoRechargeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  public static SeasonalDetailAutoRechargeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeasonalDetailAutoRechargeSectionBinding>inflateInternal(inflater, R.layout.seasonal_detail_auto_recharge_section, null, false, component);
  }

  /**
   * Wraps an already-inflated view, which is expected to be the root of
   * seasonal_detail_auto_recharge_section, instead of inflating a new one.
   */
  public static SeasonalDetailAutoRechargeSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static SeasonalDetailAutoRechargeSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SeasonalDetailAutoRechargeSectionBinding)bind(component, view, R.layout.seasonal_detail_auto_recharge_section);
  }


}
