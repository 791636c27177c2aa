/*
 * Declares the binding type for the pay_with_jp_switch layout, which holds the
 * TicketDetailViewModel that a subclass's setViewModel stores. Its static factories either inflate
 * the layout or attach to a view that is already inflated. Each overload without a component
 * argument forwards DataBindingUtil's default component, so every path ends in ViewDataBinding's
 * inflateInternal or bind with this layout id.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel;

@SuppressWarnings("unused")
public abstract class PayWithJpSwitchBinding extends ViewDataBinding {
  /**
   * Written only through setViewModel in a subclass; getViewModel returns null until that happens.
   */
  @Bindable
  protected TicketDetailViewModel mViewModel;

  protected PayWithJpSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TicketDetailViewModel viewModel);

  @Nullable
  public TicketDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PayWithJpSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayWithJpSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PayWithJpSwitchBinding>inflateInternal(inflater, R.layout.pay_with_jp_switch, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PayWithJpSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayWithJpSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attachment, the caller must add the returned root to a view tree.
    return ViewDataBinding.<PayWithJpSwitchBinding>inflateInternal(inflater, R.layout.pay_with_jp_switch, null, false, bindingComponent);
  }

  @NonNull
  public static PayWithJpSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayWithJpSwitchBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast expects the view to be the root of a pay_with_jp_switch layout.
    return (PayWithJpSwitchBinding)bind(bindingComponent, view, R.layout.pay_with_jp_switch);
  }
}
