/*
 * Base binding for the prebooking screen: it holds a placeholder view over the booking form map, a
 * floating search view and a pin image as fields, and keeps two bindable view models, a
 * WhereToParkViewModel and a ParkingPopulatedHeaderViewModel. The static inflate and bind
 * factories name the how_to_prebooking_fragment layout and let the data binding library build the
 * concrete binding. The overloads without a component parameter use DataBindingUtil's default
 * component. The subclass supplies both setters.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HowToPrebookingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View fakeLayoutBookingFormMap;
  @NonNull
  public final com.arlib.floatingsearchview.FloatingSearchView floatingSearchView;
  @NonNull
  public final android.widget.ImageView imageViewPin1;
  /**
   * Returned as stored by getParkingPopulatedHeaderViewModel, and null until its setter runs.
   */
  @Bindable
  protected com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;
  @Bindable
  protected com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel mViewModel;

  /**
   * The three view arguments are assigned once and never change, which is why the fields are
   * final.
   */
  protected HowToPrebookingFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      android.view.View fakeLayoutBookingFormMap,
      com.arlib.floatingsearchview.FloatingSearchView floatingSearchView,
      android.widget.ImageView imageViewPin1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeLayoutBookingFormMap = fakeLayoutBookingFormMap;
    this.floatingSearchView = floatingSearchView;
    this.imageViewPin1 = imageViewPin1;
  }

  /**
   * The subclass decides whether setting this model also starts observing it and schedules a
   * rebind.
   */
  public abstract void setViewModel(
      @Nullable com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel viewModel);
  @Nullable
  public com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setParkingPopulatedHeaderViewModel(
      @Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);
  @Nullable
  public com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
    return mParkingPopulatedHeaderViewModel;
  }

  @NonNull
  public static HowToPrebookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params, if it is given.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HowToPrebookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<HowToPrebookingFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.how_to_prebooking_fragment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static HowToPrebookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the view itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HowToPrebookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<HowToPrebookingFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.how_to_prebooking_fragment, null, false, bindingComponent);
  }
  @NonNull
  public static HowToPrebookingFragmentBinding bind(@NonNull View view) {
    // The view must already be the root of this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HowToPrebookingFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (HowToPrebookingFragmentBinding)bind(bindingComponent, view, com.sellalin.jmsenduserapp.R.layout.how_to_prebooking_fragment);
  }
}
