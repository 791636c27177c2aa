/*
 * Declares the typed view holder for the pass_card_holostripe layout. Its one exposed view is the
 * text view passCardHolostripe, and it also holds a PassCardViewModel. The overloads work as in
 * the other pass card bindings: inflate attached to a parent or detached, or bind an existing view
 * of this layout. Overloads without a component fall back to DataBindingUtil's default.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public abstract class PassCardHolostripeBinding extends ViewDataBinding {

  @NonNull
  public final JMSTextView passCardHolostripe;

  @Bindable
  protected PassCardViewModel mViewModelHeader;

  protected PassCardHolostripeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView passCardHolostripe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passCardHolostripe = passCardHolostripe;
  }

  /**
   * Subclasses decide how the model reaches passCardHolostripe; null is allowed.
   */
  public abstract void setViewModelHeader(@Nullable PassCardViewModel viewModelHeader);

  @Nullable
  public PassCardViewModel getViewModelHeader() {
    return mViewModelHeader;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * view.
   */
  @NonNull
  public static PassCardHolostripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCardHolostripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassCardHolostripeBinding>inflateInternal(inflater, R.layout.pass_card_holostripe, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view has no container layout parameters until it is added.
   */
  @NonNull
  public static PassCardHolostripeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCardHolostripeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassCardHolostripeBinding>inflateInternal(inflater, R.layout.pass_card_holostripe, null, false, component);
  }

  /**
   * Wraps a view already inflated from pass_card_holostripe instead of inflating a new one.
   */
  public static PassCardHolostripeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCardHolostripeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PassCardHolostripeBinding)bind(component, view, R.layout.pass_card_holostripe);
  }
}
