/*
 * Wraps the inflated parking_header_pending layout and holds a single SearchedParkingDTO slot,
 * mParking, that the layout reads. Instances come from the inflate or bind overloads, and each of
 * them passes R.layout.parking_header_pending to the base class. setParking is left abstract, so a
 * subclass decides how the value reaches the views.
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
import com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO;

public abstract class ParkingHeaderPendingBinding extends ViewDataBinding {
  /**
   * Null until setParking stores a value; getParking returns it as is.
   */
  @Bindable
  protected SearchedParkingDTO mParking;

  protected ParkingHeaderPendingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setParking(@Nullable SearchedParkingDTO parking);

  @Nullable
  public SearchedParkingDTO getParking() {
    return mParking;
  }

  @NonNull
  public static ParkingHeaderPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingHeaderPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParkingHeaderPendingBinding>inflateInternal(inflater, R.layout.parking_header_pending, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingHeaderPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingHeaderPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attachToRoot is false, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ParkingHeaderPendingBinding>inflateInternal(inflater, R.layout.parking_header_pending, null, false, component);
  }

  @NonNull
  public static ParkingHeaderPendingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingHeaderPendingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, so the view must come from parking_header_pending.
    return (ParkingHeaderPendingBinding)bind(component, view, R.layout.parking_header_pending);
  }
}
