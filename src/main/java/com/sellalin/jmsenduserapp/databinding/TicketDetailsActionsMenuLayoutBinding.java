/*
 * Declares the binding for the ticket_details_actions_menu_layout layout. It holds final
 * references to its menu, four floating action buttons, three labels, a button container and an
 * overlay view. It also holds one bindable TicketDetailsActionsMenuViewModel with a getter and an
 * abstract setter. The static inflate and bind methods pass this layout's id to the library and
 * use the default component unless one is given.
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
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActionsMenu;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TicketDetailsActionsMenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TicketDetailActionsMenu actionsMenuDetails;

  @NonNull
  public final FloatingActionButton fabDetails;

  @NonNull
  public final FloatingActionButton fabDispose;

  @NonNull
  public final FloatingActionButton fabHistory;

  @NonNull
  public final FloatingActionButton fabRestorable;

  @NonNull
  public final JMSTextView labelDispose;

  @NonNull
  public final JMSTextView labelHistory;

  @NonNull
  public final JMSTextView labelRestorable;

  @NonNull
  public final LinearLayout layoutButtonsContainerDetails;

  @NonNull
  public final TutorialUntouchableView overlayViewDetails;

  /**
   * Filled by the subclass's setViewModel; getViewModel returns it unchanged and null until set.
   */
  @Bindable
  protected TicketDetailsActionsMenuViewModel mViewModel;

  protected TicketDetailsActionsMenuLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TicketDetailActionsMenu actionsMenuDetails,
      FloatingActionButton fabDetails, FloatingActionButton fabDispose,
      FloatingActionButton fabHistory, FloatingActionButton fabRestorable, JMSTextView labelDispose,
      JMSTextView labelHistory, JMSTextView labelRestorable,
      LinearLayout layoutButtonsContainerDetails, TutorialUntouchableView overlayViewDetails) {
    // This layout has no included layout, so unlike the fragment binding it registers no contained
    // binding and only stores the views passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenuDetails = actionsMenuDetails;
    this.fabDetails = fabDetails;
    this.fabDispose = fabDispose;
    this.fabHistory = fabHistory;
    this.fabRestorable = fabRestorable;
    this.labelDispose = labelDispose;
    this.labelHistory = labelHistory;
    this.labelRestorable = labelRestorable;
    this.layoutButtonsContainerDetails = layoutButtonsContainerDetails;
    this.overlayViewDetails = overlayViewDetails;
  }

  public abstract void setViewModel(@Nullable TicketDetailsActionsMenuViewModel viewModel);

  @Nullable
  public TicketDetailsActionsMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TicketDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; root gives layout parameters and, with attachToRoot
    // true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload funnels into this call or the one below, differing only in parent and
    // attach arguments.
    return ViewDataBinding.<TicketDetailsActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.ticket_details_actions_menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the menu view is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketDetailsActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.ticket_details_actions_menu_layout, null, false, component);
  }

  public static TicketDetailsActionsMenuLayoutBinding bind(@NonNull View view) {
    // Attaches a binding to a view that was already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketDetailsActionsMenuLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (TicketDetailsActionsMenuLayoutBinding)bind(component, view, R.layout.ticket_details_actions_menu_layout);
  }
}
