/*
 * Exposes the parking_card layout's card root, thumbnail SimpleDraweeView and name text view, and
 * holds the card's ParkingCardViewModel for binding. The static inflate and bind methods create or
 * look up the binding for that layout. The overloads without a component pass the default
 * component to the deprecated overloads. ParkingCardBindingImpl implements the abstract
 * setViewModel.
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
import com.sellalin.jmsenduserapp.prebooking.view.ParkingCard;
import com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingCardViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ParkingCardBinding extends ViewDataBinding {
  @NonNull
  public final ParkingCard cardView;

  @NonNull
  public final SimpleDraweeView parkingThumb;

  @NonNull
  public final JMSTextView textViewParkName;

  @Bindable
  protected ParkingCardViewModel mViewModel;

  /**
   * Stores the views the subclass located after inflation as final fields; _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  protected ParkingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ParkingCard cardView, SimpleDraweeView parkingThumb, JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.parkingThumb = parkingThumb;
    this.textViewParkName = textViewParkName;
  }

  /**
   * The implementation also re-registers the model listener and schedules a rebind, so writing
   * mViewModel directly skips both.
   */
  public abstract void setViewModel(@Nullable ParkingCardViewModel viewModel);

  @Nullable
  public ParkingCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates parking_card and returns its binding object. With attachToRoot false, root only
    // provides layout parameters.
    return ViewDataBinding.<ParkingCardBinding>inflateInternal(inflater, R.layout.parking_card, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the card without container layout parameters until it is added.
    return ViewDataBinding.<ParkingCardBinding>inflateInternal(inflater, R.layout.parking_card, null, false, component);
  }

  public static ParkingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from parking_card; the cast
    // depends on that layout.
    return (ParkingCardBinding)bind(component, view, R.layout.parking_card);
  }
}
