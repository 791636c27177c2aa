/*
 * Declares the binding for the license_plate_header layout. It exposes the headerLicensePlate text
 * view and holds a LicensePlateHeaderViewModel variable. Each inflate overload calls
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload calls the base bind
 * with the same id. Overloads that take no component pass DataBindingUtil.getDefaultComponent().
 * The setter is abstract so the subclass can observe the model and schedule a rebind.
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
import com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateHeaderViewModel;

public abstract class LicensePlateHeaderBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView headerLicensePlate;

  /**
   * Set only through the subclass setter. While it is null, the header text is bound to null.
   */
  @Bindable
  protected LicensePlateHeaderViewModel mViewModel;

  /**
   * The subclass passes in the text view it extracted from the inflated root.
   */
  protected LicensePlateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView headerLicensePlate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLicensePlate = headerLicensePlate;
  }

  public abstract void setViewModel(@Nullable LicensePlateHeaderViewModel viewModel);

  @Nullable
  public LicensePlateHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LicensePlateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the header is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicensePlateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LicensePlateHeaderBinding>inflateInternal(inflater, R.layout.license_plate_header, root, attachToRoot, component);
  }

  @NonNull
  public static LicensePlateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicensePlateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned view.
    return ViewDataBinding.<LicensePlateHeaderBinding>inflateInternal(inflater, R.layout.license_plate_header, null, false, component);
  }

  public static LicensePlateHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicensePlateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view. The cast holds only if that view came from license_plate_header.
    return (LicensePlateHeaderBinding)bind(component, view, R.layout.license_plate_header);
  }
}
