/*
 * Declares the binding for the pass_lpn_card layout, which exposes no view fields and one
 * PassCardViewModel variable. The inflate overloads inflate that layout, and the bind overloads
 * attach to a view already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to a subclass, which stores the
 * model in mViewModel for getViewModel to return.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public abstract class PassLpnCardBinding extends ViewDataBinding {
  @Bindable
  protected PassCardViewModel mViewModel;

  /**
   * _localFieldCount sets how many observable slots the base class tracks; the subclass passes 1,
   * for the view model.
   */
  protected PassLpnCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PassCardViewModel viewModel);

  @Nullable
  public PassCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PassLpnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassLpnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated layout to root, and false
    // uses root only for layout parameters.
    return ViewDataBinding.<PassLpnCardBinding>inflateInternal(inflater, R.layout.pass_lpn_card, root, attachToRoot, component);
  }

  @NonNull
  public static PassLpnCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassLpnCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<PassLpnCardBinding>inflateInternal(inflater, R.layout.pass_lpn_card, null, false, component);
  }

  public static PassLpnCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassLpnCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from pass_lpn_card and casts it to this
    // type.
    return (PassLpnCardBinding)bind(component, view, R.layout.pass_lpn_card);
  }
}
