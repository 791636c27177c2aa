/*
 * Declares the typed handle for the ticket_card_booking_info layout. It exposes three LinearLayout
 * containers for booking, dates and on-street content, holds a bindable TicketCardViewModel under
 * the name viewModelBooking, and leaves its setter to the concrete subclass. Each static inflate
 * or bind overload without a component passes DataBindingUtil's default component to the
 * deprecated overload, which creates the binding through ViewDataBinding for
 * R.layout.ticket_card_booking_info.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

public abstract class TicketCardBookingInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerBooking;

  @NonNull
  public final LinearLayout containerDates;

  @NonNull
  public final LinearLayout containerOnStreet;

  @Bindable
  protected TicketCardViewModel mViewModelBooking;

  protected TicketCardBookingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerBooking, LinearLayout containerDates, LinearLayout containerOnStreet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBooking = containerBooking;
    this.containerDates = containerDates;
    this.containerOnStreet = containerOnStreet;
  }

  @Nullable
  public TicketCardViewModel getViewModelBooking() {
    return mViewModelBooking;
  }

  /**
   * The ticket card's binding calls this with its own TicketCardViewModel whenever the card model
   * is replaced or fully refreshed.
   */
  public abstract void setViewModelBooking(@Nullable TicketCardViewModel viewModelBooking);

  @NonNull
  public static TicketCardBookingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketCardBookingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params, and with attachToRoot true the inflated section is also
    // added to it.
    return ViewDataBinding.<TicketCardBookingInfoBinding>inflateInternal(inflater, R.layout.ticket_card_booking_info, root, attachToRoot, component);
  }

  @NonNull
  public static TicketCardBookingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketCardBookingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The section is inflated with no parent and is not attached.
    return ViewDataBinding.<TicketCardBookingInfoBinding>inflateInternal(inflater, R.layout.ticket_card_booking_info, null, false, component);
  }

  @NonNull
  public static TicketCardBookingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketCardBookingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from ticket_card_booking_info, and casts the
    // result to this type.
    return (TicketCardBookingInfoBinding)bind(component, view, R.layout.ticket_card_booking_info);
  }
}
