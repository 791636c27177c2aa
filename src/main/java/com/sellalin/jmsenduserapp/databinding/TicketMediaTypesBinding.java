/*
 * Abstract base binding for the ticket_media_types layout. It holds one bindable
 * TicketCardViewModel and exposes no view fields. Its static inflate and bind overloads create or
 * attach the layout and return it typed as this class. A subclass supplies setViewModel and
 * decides what the layout shows from the model.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

public abstract class TicketMediaTypesBinding extends ViewDataBinding {
  /**
   * Set through the subclass's setViewModel and read back through getViewModel. It is null until a
   * model has been assigned.
   */
  @Bindable
  protected TicketCardViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass will register.
   */
  protected TicketMediaTypesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TicketCardViewModel viewModel);

  @Nullable
  public TicketCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the default DataBindingComponent on to the deprecated overload, which inflates
   * R.layout.ticket_media_types into the given root.
   */
  @NonNull
  public static TicketMediaTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketMediaTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketMediaTypesBinding>inflateInternal(inflater, R.layout.ticket_media_types, root, attachToRoot, component);
  }

  @NonNull
  public static TicketMediaTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketMediaTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketMediaTypesBinding>inflateInternal(inflater, R.layout.ticket_media_types, null, false, component);
  }

  /**
   * The view must be the root of a ticket_media_types layout, because the general bind result is
   * cast to this type.
   */
  public static TicketMediaTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketMediaTypesBinding bind(@NonNull View view, @Nullable Object component) {
    return (TicketMediaTypesBinding)bind(component, view, R.layout.ticket_media_types);
  }
}
