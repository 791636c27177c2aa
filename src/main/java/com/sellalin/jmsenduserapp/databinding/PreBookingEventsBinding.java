/*
 * Declares the typed view references and the view model slot for the pre_booking_events layout,
 * plus static factories that inflate or bind that layout. Each factory passes the layout id to
 * ViewDataBinding.inflateInternal or bind and casts the result. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Subclasses implement setViewModel, and
 * getViewModel returns the protected mViewModel field they store into.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.ReColorImageView;
import com.sellalin.jmsenduserapp.events.view.EventsView;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel;

public abstract class PreBookingEventsBinding extends ViewDataBinding {
  @NonNull
  public final ReColorImageView closeEventsPopup;

  @NonNull
  public final LinearLayout containerHeader;

  @NonNull
  public final LinearLayout containerPrebookingEvents;

  @NonNull
  public final EventsView preBookingEvents;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final JMSTextView totalEvents;

  @Bindable
  protected EventsCardViewModel mViewModel;

  /**
   * The views arrive already located and cast by the subclass; the local field count goes
   * unchanged to ViewDataBinding.
   */
  protected PreBookingEventsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ReColorImageView closeEventsPopup, LinearLayout containerHeader,
      LinearLayout containerPrebookingEvents, EventsView preBookingEvents,
      RecyclerView recyclerView, JMSTextView totalEvents) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeEventsPopup = closeEventsPopup;
    this.containerHeader = containerHeader;
    this.containerPrebookingEvents = containerPrebookingEvents;
    this.preBookingEvents = preBookingEvents;
    this.recyclerView = recyclerView;
    this.totalEvents = totalEvents;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; null is allowed.
   */
  public abstract void setViewModel(@Nullable EventsCardViewModel viewModel);

  @Nullable
  public EventsCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * As with LayoutInflater, root may be null, and attachToRoot decides whether the new view is
   * added to it.
   */
  @NonNull
  public static PreBookingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PreBookingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PreBookingEventsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pre_booking_events, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the view anywhere.
   */
  @NonNull
  public static PreBookingEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static PreBookingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PreBookingEventsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pre_booking_events, null, false, component);
  }

  /**
   * Wraps a hierarchy that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static PreBookingEventsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PreBookingEventsBinding bind(@NonNull View view, @Nullable Object component) {
    return (PreBookingEventsBinding)bind(component, view, R.layout.pre_booking_events);
  }
}
