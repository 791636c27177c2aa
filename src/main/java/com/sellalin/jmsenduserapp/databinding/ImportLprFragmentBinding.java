/*
 * Base binding for the license-plate import screen: it holds one LinearLayout container as a field
 * and keeps two bindable view models, an ImportLprViewModel and a ParkingPopulatedHeaderViewModel.
 * The static inflate and bind factories name the import_lpr_fragment layout and let the data
 * binding library build the concrete binding. The overloads without a component parameter use
 * DataBindingUtil's default component. The concrete subclass supplies both setters.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImportLprFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout containerLicensePlace;
  /**
   * Returned as stored by getParkingPopulatedHeaderViewModel, and null until a subclass setter
   * assigns it.
   */
  @Bindable
  protected com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;
  @Bindable
  protected com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass may register; the container is
   * assigned once.
   */
  protected ImportLprFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout containerLicensePlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLicensePlace = containerLicensePlace;
  }

  public abstract void setViewModel(
      @Nullable com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel viewModel);
  @Nullable
  public com.sellalin.jmsenduserapp.scanner.viewmodel.ImportLprViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setParkingPopulatedHeaderViewModel(
      @Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);
  @Nullable
  public com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
    return mParkingPopulatedHeaderViewModel;
  }

  @NonNull
  public static ImportLprFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, if it is given.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImportLprFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<ImportLprFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.import_lpr_fragment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ImportLprFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the view itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImportLprFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<ImportLprFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.import_lpr_fragment, null, false, bindingComponent);
  }
  @NonNull
  public static ImportLprFragmentBinding bind(@NonNull View view) {
    // The view must already be the root of this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ImportLprFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ImportLprFragmentBinding)bind(bindingComponent, view, com.sellalin.jmsenduserapp.R.layout.import_lpr_fragment);
  }
}
