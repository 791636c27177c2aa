/*
 * Declares the base binding type for the contract_pay_through_jw_layout layout. It holds a
 * SeasonalCardViewModel that subclasses apply to the views through setViewModel. The static
 * inflate and bind overloads turn a LayoutInflater or an existing view into an instance of this
 * type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * ones that take it. Every overload ends in a ViewDataBinding call keyed by
 * R.layout.contract_pay_through_jw_layout.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;

public abstract class ContractPayThroughJwLayoutBinding extends ViewDataBinding {
  /**
   * Written only by the subclass's setViewModel; getViewModel returns it unchanged, so it is null
   * until a model is set.
   */
  @Bindable
  protected SeasonalCardViewModel mViewModel;

  protected ContractPayThroughJwLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SeasonalCardViewModel viewModel);

  public SeasonalCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContractPayThroughJwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractPayThroughJwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With a null root, no parent
    // layout parameters are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.contract_pay_through_jw_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContractPayThroughJwLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractPayThroughJwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.contract_pay_through_jw_layout, null, false, component);
  }

  public static ContractPayThroughJwLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContractPayThroughJwLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already-inflated view using this layout id, then
    // narrows the result to this type.
    return (ContractPayThroughJwLayoutBinding)bind(component, view, R.layout.contract_pay_through_jw_layout);
  }
}
