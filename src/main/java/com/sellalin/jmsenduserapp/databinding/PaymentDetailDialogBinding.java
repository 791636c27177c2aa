/*
 * Declares the binding type for the payment_detail_dialog layout, which holds the
 * PaymentDetailViewModel that a subclass's setViewModel stores. Its static factories either
 * inflate the layout or attach to a view that is already inflated. Overloads without a component
 * argument forward DataBindingUtil's default component, so every path ends in ViewDataBinding's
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
import com.sellalin.jmsenduserapp.settings.viewmodel.PaymentDetailViewModel;

@SuppressWarnings("unused")
public abstract class PaymentDetailDialogBinding extends ViewDataBinding {
  /**
   * Written only through setViewModel in a subclass; getViewModel returns null until that happens.
   */
  @Bindable
  protected PaymentDetailViewModel mViewModel;

  protected PaymentDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PaymentDetailViewModel viewModel);

  @Nullable
  public PaymentDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PaymentDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // attachToParent decides whether the inflated root is added to parent right away or only sized
    // against it.
    return ViewDataBinding.<PaymentDetailDialogBinding>inflateInternal(inflater, R.layout.payment_detail_dialog, parent, attachToParent, bindingComponent);
  }

  @NonNull
  public static PaymentDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and no attachment, the caller must add the returned root to a view tree, for
    // example as a dialog's content.
    return ViewDataBinding.<PaymentDetailDialogBinding>inflateInternal(inflater, R.layout.payment_detail_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static PaymentDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentDetailDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the view to be the root of a payment_detail_dialog layout.
    return (PaymentDetailDialogBinding)bind(bindingComponent, view, R.layout.payment_detail_dialog);
  }
}
