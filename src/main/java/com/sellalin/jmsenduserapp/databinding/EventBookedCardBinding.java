/*
 * Exposes the views of the event_booked_card layout and its BookedCardViewModel variable to code
 * that inflates or binds that layout. The static factories turn a layout inflater or an existing
 * view into a binding through ViewDataBinding, using DataBindingUtil's default component when none
 * is given. A concrete subclass supplies setViewModel and writes the model's values into the
 * views.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.events.view.TicketCard;
import com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel;

public abstract class EventBookedCardBinding extends ViewDataBinding {
  @NonNull
  public final TicketCard cardView;

  @NonNull
  public final LinearLayout containerDates;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final JMSTextView textViewTotalPrice;

  /**
   * Holds the model last passed to setViewModel; it is null until a model is set, and getViewModel
   * returns it as is.
   */
  @Bindable
  protected BookedCardViewModel mViewModel;

  /**
   * The local field count tells the base class how many observable objects the subclass may
   * register; the four views arrive already located by the subclass.
   */
  protected EventBookedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TicketCard cardView, LinearLayout containerDates, LinearLayout innerLayout,
      JMSTextView textViewTotalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.containerDates = containerDates;
    this.innerLayout = innerLayout;
    this.textViewTotalPrice = textViewTotalPrice;
  }

  public abstract void setViewModel(@Nullable BookedCardViewModel viewModel);

  @Nullable
  public BookedCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; otherwise root only supplies layout
   * parameters for the card's root view.
   */
  @NonNull
  public static EventBookedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBookedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventBookedCardBinding>inflateInternal(inflater, R.layout.event_booked_card, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add the returned root to a container itself.
   */
  @NonNull
  public static EventBookedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventBookedCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventBookedCardBinding>inflateInternal(inflater, R.layout.event_booked_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from event_booked_card; the cast in the overload below assumes
   * the view came from that layout.
   */
  public static EventBookedCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventBookedCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventBookedCardBinding)bind(component, view, R.layout.event_booked_card);
  }
}
