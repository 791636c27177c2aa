/*
 * Declares the typed handle for the payment option card layout: three public LinearLayout fields
 * for the views with ids, a bindable view model field, and static factories that either inflate
 * the layout or bind an existing view of it. Every factory ends in ViewDataBinding with
 * R.layout.payment_option_card, and the concrete subclass it returns implements setViewModel and
 * pushes model values into the views. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), so with no custom component set, the deprecated forms and
 * the current forms behave the same.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel;

public abstract class PaymentOptionCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerCard;

  @NonNull
  public final LinearLayout containerLeft;

  @NonNull
  public final LinearLayout containerRight;

  /**
   * Holds the last model given to setViewModel; the subclass writes it, and getViewModel only
   * returns it, so it is null until a model is set.
   */
  @Bindable
  protected PaymentOptionCardViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the three views arrive
   * already found in the inflated hierarchy.
   */
  protected PaymentOptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerCard, LinearLayout containerLeft, LinearLayout containerRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCard = containerCard;
    this.containerLeft = containerLeft;
    this.containerRight = containerRight;
  }

  public abstract void setViewModel(@Nullable PaymentOptionCardViewModel viewModel);

  @Nullable
  public PaymentOptionCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PaymentOptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PaymentOptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentOptionCardBinding>inflateInternal(inflater, R.layout.payment_option_card, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentOptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PaymentOptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root belongs to no
    // ViewGroup and the caller must place it.
    return ViewDataBinding.<PaymentOptionCardBinding>inflateInternal(inflater, R.layout.payment_option_card, null, false, component);
  }

  @NonNull
  public static PaymentOptionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static PaymentOptionCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentOptionCardBinding)bind(component, view, R.layout.payment_option_card);
  }
}
