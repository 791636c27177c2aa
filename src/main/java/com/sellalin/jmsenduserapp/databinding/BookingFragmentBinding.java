/*
 * Binds the booking_fragment layout: it exposes the book-now RaisedButton and the formsContainer
 * LinearLayout and holds two bindable models, a ParkingPopulatedHeaderViewModel and a
 * BookingViewModel. Subclasses implement both setters, and each getter returns the field its
 * setter stored. The static factories either inflate R.layout.booking_fragment or bind to a view
 * already inflated from it. Each overload without a component argument passes DataBindingUtil's
 * default component to its deprecated counterpart.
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
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingViewModel;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;

public abstract class BookingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonBookNow;

  @NonNull
  public final LinearLayout formsContainer;

  @Bindable
  protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;

  @Bindable
  protected BookingViewModel mViewModel;

  /**
   * Views come already located from the subclass; _localFieldCount is the number of observable
   * slots the base class will track.
   */
  protected BookingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonBookNow, LinearLayout formsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBookNow = buttonBookNow;
    this.formsContainer = formsContainer;
  }

  /**
   * Implementations must store the model in mParkingPopulatedHeaderViewModel, because
   * getParkingPopulatedHeaderViewModel reads only that field.
   */
  public abstract void setParkingPopulatedHeaderViewModel(
      @Nullable ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);

  @Nullable
  public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
    return mParkingPopulatedHeaderViewModel;
  }

  /**
   * Implementations must assign mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable BookingViewModel viewModel);

  @Nullable
  public BookingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate; the binding is returned either
    // way.
    return ViewDataBinding.<BookingFragmentBinding>inflateInternal(inflater, R.layout.booking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is left detached and takes no layout
    // params from a parent.
    return ViewDataBinding.<BookingFragmentBinding>inflateInternal(inflater, R.layout.booking_fragment, null, false, component);
  }

  @NonNull
  public static BookingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from booking_fragment, since bind resolves the
    // binding class by that layout id.
    return (BookingFragmentBinding)bind(component, view, R.layout.booking_fragment);
  }
}
