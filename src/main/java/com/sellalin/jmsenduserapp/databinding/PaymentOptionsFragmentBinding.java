/*
 * Declares the typed handle for the payment options screen layout, exposing its RecyclerView and a
 * bindable PaymentOptionsViewModel field. The static inflate and bind methods all resolve to
 * R.layout.payment_options_fragment through ViewDataBinding, and the overloads without a component
 * supply DataBindingUtil.getDefaultComponent(). The concrete subclass returned decides what
 * setViewModel does with the model.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionsViewModel;

public abstract class PaymentOptionsFragmentBinding extends ViewDataBinding {
  /**
   * The list the screen fills; the subclass never configures it, so adapter and layout manager
   * setup are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the subclass's setViewModel, and null until then.
   */
  @Bindable
  protected PaymentOptionsViewModel mViewModel;

  protected PaymentOptionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable PaymentOptionsViewModel viewModel);

  @Nullable
  public PaymentOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PaymentOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates against the given parent for layout parameters; attachToRoot decides whether the
    // root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PaymentOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentOptionsFragmentBinding>inflateInternal(inflater, R.layout.payment_options_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PaymentOptionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PaymentOptionsFragmentBinding>inflateInternal(inflater, R.layout.payment_options_fragment, null, false, component);
  }

  @NonNull
  public static PaymentOptionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static PaymentOptionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists instead of inflating one; the cast relies on the view
    // having come from payment_options_fragment.
    return (PaymentOptionsFragmentBinding)bind(component, view, R.layout.payment_options_fragment);
  }
}
