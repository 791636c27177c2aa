/*
 * Exposes the views of the parking detail actions layout as typed fields and holds the bound view
 * model, so callers reach each button, label and container directly instead of looking them up by
 * id. Every static inflate and bind method passes the parking_detail_actions_menu_layout resource
 * to the data binding library, and the no-component forms pass the default binding component. The
 * concrete subclass that the library returns implements setViewModel and copies view model values
 * onto these views.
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
import com.sellalin.jmsenduserapp.parking.view.ParkingDetailActionsMenu;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Callers hold this abstract type; the object returned by inflate or bind is a subclass that
 * implements setViewModel and keeps the views up to date.
 */
public abstract class ParkingDetailActionsMenuLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ParkingDetailActionsMenu actionsMenu;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabBooking;

  @NonNull
  public final FloatingActionButton fabBuySeasonal;

  @NonNull
  public final FloatingActionButton fabEvents;

  @NonNull
  public final FloatingActionButton fabFavorite;

  @NonNull
  public final FloatingActionButton fabNavigate;

  @NonNull
  public final FloatingActionButton fabShare;

  @NonNull
  public final JMSTextView labelBooking;

  @NonNull
  public final JMSTextView labelBuySeasonal;

  @NonNull
  public final JMSTextView labelEvents;

  @NonNull
  public final JMSTextView labelFavourite;

  @NonNull
  public final JMSTextView labelNavigate;

  @NonNull
  public final JMSTextView labelShare;

  @NonNull
  public final LinearLayout layoutButtonsContainer;

  @NonNull
  public final View overlayView;

  @Bindable
  protected ParkingDetailsActionsViewModel mViewModel;

  /**
   * Keeps views the caller has already located; _localFieldCount tells the base class how many
   * observable objects this binding may watch at once.
   */
  protected ParkingDetailActionsMenuLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ParkingDetailActionsMenu actionsMenu, FloatingActionButton fab,
      FloatingActionButton fabBooking, FloatingActionButton fabBuySeasonal,
      FloatingActionButton fabEvents, FloatingActionButton fabFavorite,
      FloatingActionButton fabNavigate, FloatingActionButton fabShare, JMSTextView labelBooking,
      JMSTextView labelBuySeasonal, JMSTextView labelEvents, JMSTextView labelFavourite,
      JMSTextView labelNavigate, JMSTextView labelShare, LinearLayout layoutButtonsContainer,
      View overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenu = actionsMenu;
    this.fab = fab;
    this.fabBooking = fabBooking;
    this.fabBuySeasonal = fabBuySeasonal;
    this.fabEvents = fabEvents;
    this.fabFavorite = fabFavorite;
    this.fabNavigate = fabNavigate;
    this.fabShare = fabShare;
    this.labelBooking = labelBooking;
    this.labelBuySeasonal = labelBuySeasonal;
    this.labelEvents = labelEvents;
    this.labelFavourite = labelFavourite;
    this.labelNavigate = labelNavigate;
    this.labelShare = labelShare;
    this.layoutButtonsContainer = layoutButtonsContainer;
    this.overlayView = overlayView;
  }

  /**
   * Passing null is allowed; the subclass then stops observing the previous model and resets the
   * views to default values.
   */
  public abstract void setViewModel(@Nullable ParkingDetailsActionsViewModel viewModel);

  @Nullable
  public ParkingDetailsActionsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot true the inflated tree is added
   * to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ParkingDetailActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingDetailActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the same layout resource, so all of them produce the same
    // view tree and field set.
    return ViewDataBinding.<ParkingDetailActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.parking_detail_actions_menu_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ParkingDetailActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingDetailActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParkingDetailActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.parking_detail_actions_menu_layout, null, false, component);
  }

  /**
   * Expects a view that is the root of a tree inflated from parking_detail_actions_menu_layout,
   * and wraps that existing tree instead of inflating a new one.
   */
  public static ParkingDetailActionsMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingDetailActionsMenuLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ParkingDetailActionsMenuLayoutBinding)bind(component, view, R.layout.parking_detail_actions_menu_layout);
  }
}
