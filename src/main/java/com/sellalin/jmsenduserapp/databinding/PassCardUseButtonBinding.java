/*
 * Declares the binding for the pass_card_use_button layout. It exposes the layout's use button as
 * a field, holds the PassCardViewModel that the layout reads, and offers static factories. The
 * inflate overloads inflate the layout, and the bind overloads wrap a view already inflated from
 * it. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the ones
 * that take one. A subclass supplies setViewModel, which is how mViewModel gets its value.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public abstract class PassCardUseButtonBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonUsePass;

  /**
   * Read back by getViewModel. It stays null until a subclass's setViewModel stores a model, and
   * null is an accepted value.
   */
  @Bindable
  protected PassCardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track for this binding.
   */
  protected PassCardUseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonUsePass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonUsePass = buttonUsePass;
  }

  public abstract void setViewModel(@Nullable PassCardViewModel viewModel);

  @Nullable
  public PassCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PassCardUseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCardUseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: with true the inflated layout is added to root,
    // and with false root only supplies layout parameters.
    return ViewDataBinding.<PassCardUseButtonBinding>inflateInternal(inflater, R.layout.pass_card_use_button, root, attachToRoot, component);
  }

  @NonNull
  public static PassCardUseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCardUseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassCardUseButtonBinding>inflateInternal(inflater, R.layout.pass_card_use_button, null, false, component);
  }

  public static PassCardUseButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCardUseButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a pass_card_use_button layout, because the result is cast to
    // this binding type.
    return (PassCardUseButtonBinding)bind(component, view, R.layout.pass_card_use_button);
  }
}
