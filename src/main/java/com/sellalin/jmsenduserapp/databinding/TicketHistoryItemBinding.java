/*
 * Abstract base binding for the ticket_history_item layout. It exposes the date and event text
 * views and the bindable view-model field. Its static inflate and bind overloads create or attach
 * the layout and return the binding typed as this class, while a subclass supplies setViewModel.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel;

public abstract class TicketHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView textViewDate;

  @NonNull
  public final JMSTextView textViewEvent;

  /**
   * Holds the current view model. It is assigned by the subclass's setViewModel and returned by
   * getViewModel.
   */
  @Bindable
  protected TicketHistoryItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks. The two text views
   * are the ones it found in the inflated layout.
   */
  protected TicketHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView textViewDate, JMSTextView textViewEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDate = textViewDate;
    this.textViewEvent = textViewEvent;
  }

  public abstract void setViewModel(@Nullable TicketHistoryItemViewModel viewModel);

  @Nullable
  public TicketHistoryItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The overloads without a component pass the default DataBindingComponent. With a null root and
   * attachToRoot false, the returned views are not attached to any parent.
   */
  @NonNull
  public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketHistoryItemBinding>inflateInternal(inflater, R.layout.ticket_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketHistoryItemBinding>inflateInternal(inflater, R.layout.ticket_history_item, null, false, component);
  }

  /**
   * The view must be the root of a ticket_history_item layout. The result of the general bind call
   * is cast to this type.
   */
  public static TicketHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TicketHistoryItemBinding)bind(component, view, R.layout.ticket_history_item);
  }
}
