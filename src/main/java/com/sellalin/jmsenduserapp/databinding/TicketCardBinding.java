/*
 * Declares the typed handle for the ticket_card layout. It exposes the TicketCard root, its inner
 * LinearLayout, the included media-types binding and the bindable TicketCardViewModel, and leaves
 * setViewModel to the concrete subclass. Each static inflate or bind overload without a component
 * passes DataBindingUtil's default component to the deprecated overload, which creates the binding
 * through ViewDataBinding for R.layout.ticket_card.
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
import com.sellalin.jmsenduserapp.ticket.view.TicketCard;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

public abstract class TicketCardBinding extends ViewDataBinding {
  @NonNull
  public final TicketCard cardView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final TicketMediaTypesBinding ticketMediaTypes;

  /**
   * Only the subclass setter writes this field, and getViewModel returns null until it has been
   * set.
   */
  @Bindable
  protected TicketCardViewModel mViewModel;

  protected TicketCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TicketCard cardView, LinearLayout innerLayout, TicketMediaTypesBinding ticketMediaTypes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.innerLayout = innerLayout;
    this.ticketMediaTypes = ticketMediaTypes;
    // Making the media-types include a contained binding ties its rebinding and invalidation to
    // this card's binding.
    setContainedBinding(this.ticketMediaTypes);
  }

  @Nullable
  public TicketCardViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable TicketCardViewModel viewModel);

  @NonNull
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout params, and with attachToRoot true the inflated card is also added
    // to it.
    return ViewDataBinding.<TicketCardBinding>inflateInternal(inflater, R.layout.ticket_card, root, attachToRoot, component);
  }

  @NonNull
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The card is inflated with no parent and is not attached, so the caller adds
    // binding.getRoot() wherever it needs it.
    return ViewDataBinding.<TicketCardBinding>inflateInternal(inflater, R.layout.ticket_card, null, false, component);
  }

  @NonNull
  public static TicketCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view that has already been inflated from ticket_card, and casts the
    // result to this type.
    return (TicketCardBinding)bind(component, view, R.layout.ticket_card);
  }
}
