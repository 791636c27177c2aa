/*
 * Declares the binding type for the site selection alert layout. It exposes the cancel button, the
 * list view and two subtitle text views, holds an AlertRechargeViewModel that the abstract
 * setViewModel stores, and provides static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.alert_select_site. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel;

public abstract class AlertSelectSiteBinding extends ViewDataBinding {
  @NonNull
  public final FlatButton buttonCancel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final JMSTextView subTitle;

  @NonNull
  public final JMSTextView subTitle2;

  @Bindable
  protected AlertRechargeViewModel mViewModel;

  /**
   * The four views come from the subclass, which locates them, and are kept in final fields for
   * callers.
   */
  protected AlertSelectSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlatButton buttonCancel, ListView listView, JMSTextView subTitle, JMSTextView subTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.listView = listView;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
  }

  public abstract void setViewModel(@Nullable AlertRechargeViewModel viewModel);

  @Nullable
  public AlertRechargeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view stays
   * detached.
   */
  @NonNull
  public static AlertSelectSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertSelectSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertSelectSiteBinding>inflateInternal(inflater, R.layout.alert_select_site, root, attachToRoot, component);
  }

  @NonNull
  public static AlertSelectSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertSelectSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller is responsible for adding the
    // result to a hierarchy.
    return ViewDataBinding.<AlertSelectSiteBinding>inflateInternal(inflater, R.layout.alert_select_site, null, false, component);
  }

  /**
   * Expects the root view of this layout; the result of bind is cast to this type.
   */
  public static AlertSelectSiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertSelectSiteBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlertSelectSiteBinding)bind(component, view, R.layout.alert_select_site);
  }
}
