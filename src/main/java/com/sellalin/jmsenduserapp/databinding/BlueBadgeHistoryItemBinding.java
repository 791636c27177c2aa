/*
 * Declares the typed view holder for the blue_badge_history_item layout. It exposes that layout's
 * parking name, parking address, date text and enable switch, and keeps the bound
 * BlueBadgeHistoryItemViewModel. Every static inflate and bind entry point ends in
 * ViewDataBinding's lookup by that one layout id. A concrete subclass supplies the views through
 * the protected constructor and implements setViewModel.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSSwitch;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel;

public abstract class BlueBadgeHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView parkingAddress;

  @NonNull
  public final JMSTextView parkingName;

  @NonNull
  public final JMSSwitch switchEnable;

  @NonNull
  public final JMSTextView textDate;

  /**
   * Written by the subclass's setViewModel. getViewModel returns this field, so it yields null
   * until a model is set or after null is set.
   */
  @Bindable
  protected BlueBadgeHistoryItemViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots it may register. The four
   * views are stored exactly as passed, so callers must keep this argument order.
   */
  protected BlueBadgeHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView parkingAddress, JMSTextView parkingName, JMSSwitch switchEnable,
      JMSTextView textDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parkingAddress = parkingAddress;
    this.parkingName = parkingName;
    this.switchEnable = switchEnable;
    this.textDate = textDate;
  }

  public abstract void setViewModel(@Nullable BlueBadgeHistoryItemViewModel viewModel);

  @Nullable
  public BlueBadgeHistoryItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BlueBadgeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlueBadgeHistoryItemBinding>inflateInternal(inflater, R.layout.blue_badge_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static BlueBadgeHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. LayoutInflater therefore ignores the layout
    // params declared on the layout's root.
    return ViewDataBinding.<BlueBadgeHistoryItemBinding>inflateInternal(inflater, R.layout.blue_badge_history_item, null, false, component);
  }

  public static BlueBadgeHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlueBadgeHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of the blue_badge_history_item layout. The cast holds only
    // when the view comes from that layout.
    return (BlueBadgeHistoryItemBinding)bind(component, view, R.layout.blue_badge_history_item);
  }
}
