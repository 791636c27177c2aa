/*
 * Typed handle to the location_card layout, exposing the park-name text view and a
 * LocationCardViewModel slot whose setter the subclass supplies. The inflate and bind overloads
 * pass the location_card layout id to ViewDataBinding, using DataBindingUtil's default component
 * when none is given.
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
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationCardViewModel;

public abstract class LocationCardBinding extends ViewDataBinding {
  /**
   * Its text comes from the view model's name during binding.
   */
  @NonNull
  public final JMSTextView textViewParkName;

  /**
   * Written through the subclass's setLocation, which also registers it for change callbacks;
   * getLocation returns it as stored.
   */
  @Bindable
  protected LocationCardViewModel mLocation;

  protected LocationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewParkName = textViewParkName;
  }

  public abstract void setLocation(@Nullable LocationCardViewModel location);

  @Nullable
  public LocationCardViewModel getLocation() {
    return mLocation;
  }

  @NonNull
  public static LocationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationCardBinding>inflateInternal(inflater, R.layout.location_card, root, attachToRoot, component);
  }

  @NonNull
  public static LocationCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the card detached, so the caller must attach
    // it.
    return ViewDataBinding.<LocationCardBinding>inflateInternal(inflater, R.layout.location_card, null, false, component);
  }

  public static LocationCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from location_card.
    return (LocationCardBinding)bind(component, view, R.layout.location_card);
  }
}
