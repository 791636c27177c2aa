/*
 * Declares the binding for the pre_booking_map_form layout, a card with reset and search buttons,
 * a close icon, a title and three text views. The constructor stores each view as a final field,
 * and a MapViewModel sits in a protected field that getViewModel returns. Subclasses set that
 * model through the abstract setViewModel. The static inflate and bind methods create or attach a
 * binding for this layout, with the default component unless one is passed.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.ReColorImageView;

public abstract class PreBookingMapFormBinding extends ViewDataBinding {
  @NonNull
  public final FlatButton bookingReset;

  @NonNull
  public final FlatButton bookingSearch;

  @NonNull
  public final ReColorImageView closePopupPrebooking;

  /**
   * The implementation fills this from slot 0, the layout root.
   */
  @NonNull
  public final CardView layoutBookingFormMap;

  @NonNull
  public final JMSTextView textViewCheckIn;

  /**
   * Unlike textViewCheckIn and textViewCheckOut, this view gets no bound value in the
   * implementation; it is only looked up by id.
   */
  @NonNull
  public final JMSTextView textViewCheckIn1;

  @NonNull
  public final JMSTextView textViewCheckOut;

  @NonNull
  public final JMSTextView titlePrebooking;

  /**
   * The implementation reads entry and exit dates, button labels and click listeners from this
   * model and pushes them into the views above. It stays null until setViewModel runs.
   */
  @Bindable
  protected MapViewModel mViewModel;

  /**
   * _localFieldCount reserves the observable slots the subclass uses. The views are stored in the
   * order passed.
   */
  protected PreBookingMapFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlatButton bookingReset, FlatButton bookingSearch, ReColorImageView closePopupPrebooking,
      CardView layoutBookingFormMap, JMSTextView textViewCheckIn, JMSTextView textViewCheckIn1,
      JMSTextView textViewCheckOut, JMSTextView titlePrebooking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingReset = bookingReset;
    this.bookingSearch = bookingSearch;
    this.closePopupPrebooking = closePopupPrebooking;
    this.layoutBookingFormMap = layoutBookingFormMap;
    this.textViewCheckIn = textViewCheckIn;
    this.textViewCheckIn1 = textViewCheckIn1;
    this.textViewCheckOut = textViewCheckOut;
    this.titlePrebooking = titlePrebooking;
  }

  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PreBookingMapFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; otherwise root just supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBookingMapFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreBookingMapFormBinding>inflateInternal(inflater, R.layout.pre_booking_map_form, root, attachToRoot, component);
  }

  @NonNull
  public static PreBookingMapFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBookingMapFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is detached and has no parent layout params.
    return ViewDataBinding.<PreBookingMapFormBinding>inflateInternal(inflater, R.layout.pre_booking_map_form, null, false, component);
  }

  public static PreBookingMapFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreBookingMapFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from pre_booking_map_form. The layout id tells the library which binding
    // class to build before the cast.
    return (PreBookingMapFormBinding)bind(component, view, R.layout.pre_booking_map_form);
  }
}
