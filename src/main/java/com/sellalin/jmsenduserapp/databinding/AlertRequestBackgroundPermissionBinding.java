/*
 * Declares the binding type for the background permission alert layout. It exposes the continue
 * button and the forms container, holds the AddLicensePlateViewModel that the abstract
 * setCardViewModel stores, and provides static inflate and bind factories. Each factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.alert_request_background_permission. The
 * overloads without a component pass DataBindingUtil's default component.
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
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel;

public abstract class AlertRequestBackgroundPermissionBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final LinearLayout formsContainer;

  @Bindable
  protected AddLicensePlateViewModel mCardViewModel;

  /**
   * The subclass passes the views it located and the number of observables it tracks, and they are
   * stored here as final fields.
   */
  protected AlertRequestBackgroundPermissionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RaisedButton buttonContinue, LinearLayout formsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.formsContainer = formsContainer;
  }

  public abstract void setCardViewModel(@Nullable AddLicensePlateViewModel cardViewModel);

  @Nullable
  public AddLicensePlateViewModel getCardViewModel() {
    return mCardViewModel;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the inflated view is not
   * added to it.
   */
  @NonNull
  public static AlertRequestBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertRequestBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlertRequestBackgroundPermissionBinding>inflateInternal(inflater, R.layout.alert_request_background_permission, root, attachToRoot, component);
  }

  @NonNull
  public static AlertRequestBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlertRequestBackgroundPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<AlertRequestBackgroundPermissionBinding>inflateInternal(inflater, R.layout.alert_request_background_permission, null, false, component);
  }

  /**
   * The view must be the root of this layout; the result of bind is cast to this type.
   */
  public static AlertRequestBackgroundPermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlertRequestBackgroundPermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AlertRequestBackgroundPermissionBinding)bind(component, view, R.layout.alert_request_background_permission);
  }
}
