/*
 * Declares the binding type for the autopilot fragment layout, which exposes no views by id and
 * carries only the bindable AutopilotViewModel. The concrete subclass supplies setViewModel. The
 * static inflate and bind overloads all go through ViewDataBinding with
 * R.layout.autopilot_fragment, and those without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel;

public abstract class AutopilotFragmentBinding extends ViewDataBinding {
  @Bindable
  protected AutopilotViewModel mViewModel;

  protected AutopilotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // There are no view fields to assign, so construction only passes the root and the
    // observed-field count up.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable AutopilotViewModel viewModel);

  @Nullable
  public AutopilotViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AutopilotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AutopilotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and leaves the result unattached.
    return ViewDataBinding.<AutopilotFragmentBinding>inflateInternal(inflater, R.layout.autopilot_fragment, null, false, component);
  }

  @NonNull
  public static AutopilotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AutopilotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates against root, attaching to it when attachToRoot is true.
    return ViewDataBinding.<AutopilotFragmentBinding>inflateInternal(inflater, R.layout.autopilot_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AutopilotFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static AutopilotFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating one; the general result is cast
    // to this type.
    return (AutopilotFragmentBinding)bind(component, view, R.layout.autopilot_fragment);
  }
}
