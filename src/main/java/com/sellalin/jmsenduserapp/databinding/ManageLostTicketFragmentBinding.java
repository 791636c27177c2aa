/*
 * Declares the binding API for the manage_lost_ticket_fragment layout: a continue button and a
 * bindable ManageLostTicketViewModel, with setViewModel left to a subclass. The static factories
 * either inflate the layout or attach to an existing view. The overloads without a component
 * parameter delegate to the deprecated ones, passing DataBindingUtil's default component, so all
 * creation ends in ViewDataBinding.inflateInternal or bind with this layout id.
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
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.ManageLostTicketViewModel;

public abstract class ManageLostTicketFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @Bindable
  protected ManageLostTicketViewModel mViewModel;

  /**
   * The subclass passes the view it found for the continue button. _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass will register.
   */
  protected ManageLostTicketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
  }

  /**
   * Implementations are expected to store the model in mViewModel, which getViewModel returns
   * unchanged.
   */
  public abstract void setViewModel(@Nullable ManageLostTicketViewModel viewModel);

  @Nullable
  public ManageLostTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ManageLostTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageLostTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is used only as the layout parent unless attachToRoot is true.
    return ViewDataBinding.<ManageLostTicketFragmentBinding>inflateInternal(inflater, R.layout.manage_lost_ticket_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ManageLostTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ManageLostTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached to any hierarchy.
    return ViewDataBinding.<ManageLostTicketFragmentBinding>inflateInternal(inflater, R.layout.manage_lost_ticket_fragment, null, false, component);
  }

  public static ManageLostTicketFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageLostTicketFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an already inflated view, then casts the result
    // to this type.
    return (ManageLostTicketFragmentBinding)bind(component, view, R.layout.manage_lost_ticket_fragment);
  }
}
