/*
 * Abstract binding type for the seasonal_parking_card layout. It exposes the card view, a Fresco
 * SimpleDraweeView thumbnail and the distance and name text views as public final fields, and
 * holds one bindable SelectableParkingCardViewModel. Each static inflate and bind factory resolves
 * through ViewDataBinding, using the default or a given component, and returns the concrete
 * subclass that implements setViewModel.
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
import com.sellalin.jmsenduserapp.parking.view.SelectableParkingCard;
import com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SeasonalParkingCardBinding extends ViewDataBinding {
  @NonNull
  public final SelectableParkingCard cardView;

  @NonNull
  public final SimpleDraweeView parkingThumb;

  @NonNull
  public final JMSTextView textViewParkDistance;

  @NonNull
  public final JMSTextView textViewParkName;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel.
   */
  @Bindable
  protected SelectableParkingCardViewModel mViewModel;

  /**
   * The subclass passes its observable slot count and the four views taken from its mapped
   * bindings array.
   */
  protected SeasonalParkingCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectableParkingCard cardView, SimpleDraweeView parkingThumb, JMSTextView textViewParkDistance,
      JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.parkingThumb = parkingThumb;
    this.textViewParkDistance = textViewParkDistance;
    this.textViewParkName = textViewParkName;
  }

  public abstract void setViewModel(@Nullable SelectableParkingCardViewModel viewModel);

  @Nullable
  public SelectableParkingCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The view is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.seasonal_parking_card and returns the binding created for it.
    return ViewDataBinding.<SeasonalParkingCardBinding>inflateInternal(inflater, R.layout.seasonal_parking_card, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalParkingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is left detached and without parent layout parameters.
    return ViewDataBinding.<SeasonalParkingCardBinding>inflateInternal(inflater, R.layout.seasonal_parking_card, null, false, component);
  }

  @NonNull
  public static SeasonalParkingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalParkingCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from seasonal_parking_card.
    return (SeasonalParkingCardBinding)bind(component, view, R.layout.seasonal_parking_card);
  }
}
