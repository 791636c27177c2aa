/*
 * Declares the binding for the pre_booking_events_show_more layout. Its CardView root and text
 * view are final fields, set once by the constructor. An EventsCardViewModel is held in a field
 * that getViewModel returns and that subclasses set through the abstract setViewModel. The static
 * inflate and bind methods create or attach a binding for that layout, using the default component
 * unless one is passed in.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel;

public abstract class PreBookingEventsShowMoreBinding extends ViewDataBinding {
  @NonNull
  public final CardView containerSeeMoreEvents;

  @NonNull
  public final JMSTextView textView;

  /**
   * Stays null until a subclass's setViewModel stores a model, so getViewModel may return null.
   */
  @Bindable
  protected EventsCardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve. The two views are
   * stored exactly as passed.
   */
  protected PreBookingEventsShowMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView containerSeeMoreEvents, JMSTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerSeeMoreEvents = containerSeeMoreEvents;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable EventsCardViewModel viewModel);

  @Nullable
  public EventsCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PreBookingEventsShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root. With attachToRoot false, the view takes root's layout params but is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBookingEventsShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PreBookingEventsShowMoreBinding>inflateInternal(inflater, R.layout.pre_booking_events_show_more, root, attachToRoot, component);
  }

  @NonNull
  public static PreBookingEventsShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PreBookingEventsShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and gets no layout params from a parent.
    return ViewDataBinding.<PreBookingEventsShowMoreBinding>inflateInternal(inflater, R.layout.pre_booking_events_show_more, null, false, component);
  }

  public static PreBookingEventsShowMoreBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, bound with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PreBookingEventsShowMoreBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here lets the library build the binding class that matches the view.
    // The cast then narrows it to this type.
    return (PreBookingEventsShowMoreBinding)bind(component, view, R.layout.pre_booking_events_show_more);
  }
}
