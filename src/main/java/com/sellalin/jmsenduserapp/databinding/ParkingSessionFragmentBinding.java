/*
 * Wraps the inflated parking_session_fragment layout, exposing a stop button, four hour and minute
 * container layouts and two JMSNumberPicker views as final fields, plus two view-model slots.
 * Callers get an instance from an inflate overload, or bind an existing tree with bind. Each
 * overload ends in the base class with R.layout.parking_session_fragment. Models go in through
 * abstract setters handled by the concrete subclass. The getters return the stored fields, which
 * are null until set.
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
import com.sellalin.jmsenduserapp.onstreet.numberpicker.JMSNumberPicker;
import com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;

public abstract class ParkingSessionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonStop;

  @NonNull
  public final LinearLayout containerBottomHour;

  @NonNull
  public final LinearLayout containerBottomMinute;

  @NonNull
  public final LinearLayout containerTopHour;

  @NonNull
  public final LinearLayout containerTopMinute;

  @NonNull
  public final JMSNumberPicker numberPickerHour;

  @NonNull
  public final JMSNumberPicker numberPickerMinute;

  /**
   * Read back by getViewModel, and null until setViewModel stores a value.
   */
  @Bindable
  protected ParkingSessionViewModel mViewModel;

  /**
   * Same ParkingPopulatedHeaderViewModel type that ParkingDetailLayoutBinding holds, but each
   * binding keeps its own field.
   */
  @Bindable
  protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;

  /**
   * The seven views are assigned to final fields of the same name, fixing them for the binding's
   * lifetime. The first three arguments go to ViewDataBinding unchanged.
   */
  protected ParkingSessionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RaisedButton buttonStop, LinearLayout containerBottomHour,
      LinearLayout containerBottomMinute, LinearLayout containerTopHour,
      LinearLayout containerTopMinute, JMSNumberPicker numberPickerHour,
      JMSNumberPicker numberPickerMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStop = buttonStop;
    this.containerBottomHour = containerBottomHour;
    this.containerBottomMinute = containerBottomMinute;
    this.containerTopHour = containerTopHour;
    this.containerTopMinute = containerTopMinute;
    this.numberPickerHour = numberPickerHour;
    this.numberPickerMinute = numberPickerMinute;
  }

  /**
   * Abstract, so storing the model and triggering a rebind are left to the subclass.
   */
  public abstract void setViewModel(@Nullable ParkingSessionViewModel viewModel);

  @Nullable
  public ParkingSessionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setParkingPopulatedHeaderViewModel(
      @Nullable ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);

  @Nullable
  public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
    return mParkingPopulatedHeaderViewModel;
  }

  @NonNull
  public static ParkingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. attachToRoot true adds the tree to root; false
    // uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.parking_session_fragment through the base class and types the result by
    // the explicit type argument.
    return ViewDataBinding.<ParkingSessionFragmentBinding>inflateInternal(inflater, R.layout.parking_session_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingSessionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attach, so the returned root view stays detached until the caller adds
    // it.
    return ViewDataBinding.<ParkingSessionFragmentBinding>inflateInternal(inflater, R.layout.parking_session_fragment, null, false, component);
  }

  @NonNull
  public static ParkingSessionFragmentBinding bind(@NonNull View view) {
    // Binds a tree already inflated from parking_session_fragment instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingSessionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from parking_session_fragment, since the base bind
    // returns a plain ViewDataBinding.
    return (ParkingSessionFragmentBinding)bind(component, view, R.layout.parking_session_fragment);
  }
}
