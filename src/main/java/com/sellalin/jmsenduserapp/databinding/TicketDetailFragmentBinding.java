/*
 * Declares the binding for the ticket_detail_fragment layout. It holds public final references to
 * the layout's id-bearing views, including the nested binding of an included layout. It also holds
 * five bindable view-model slots, each with a getter and an abstract setter that a concrete
 * subclass implements. The static inflate and bind methods either inflate the layout or attach to
 * an existing view, and every one of them ends in the library's inflateInternal or bind with this
 * layout id. Overloads without a component argument pass the default component from
 * DataBindingUtil.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class TicketDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final View background;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final AppCompatImageView buttonSaveToGooglePay;

  @NonNull
  public final NonTouchableCoordinatorLayout coordinator;

  @NonNull
  public final NonTouchableToolbar expandedToolbar;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final AppBarLayout mergedAppbarlayout;

  @NonNull
  public final ObservableScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final JMSTextView textViewWarning;

  @NonNull
  public final TicketMediaTypesBinding ticketMediaTypes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  /**
   * Each protected model field is filled by the matching abstract setter in the subclass. Its
   * getter returns the field as is, which is null until set.
   */
  @Bindable
  protected TicketDetailViewModel mViewModel;

  @Bindable
  protected ParkingDetailViewModel mParkingDetailViewModel;

  @Bindable
  protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;

  @Bindable
  protected HandicapCardViewModel mHandicapViewModel;

  @Bindable
  protected SpecialGroupsEnrollViewModel mSpecialGroupsEnrollViewModel;

  protected TicketDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, View background, NestedScrollView bottomSheet,
      AppCompatImageView buttonSaveToGooglePay, NonTouchableCoordinatorLayout coordinator,
      NonTouchableToolbar expandedToolbar, LinearLayout innerLayout,
      AppBarLayout mergedAppbarlayout, ObservableScrollView scroll,
      SwipeRefreshLayout swipeContainer, JMSTextView textViewWarning,
      TicketMediaTypesBinding ticketMediaTypes, Toolbar toolbar, ImageView toolbarImage) {
    // Only stores the views the concrete subclass found. _localFieldCount passes through to
    // ViewDataBinding as the number of observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.bottomSheet = bottomSheet;
    this.buttonSaveToGooglePay = buttonSaveToGooglePay;
    this.coordinator = coordinator;
    this.expandedToolbar = expandedToolbar;
    this.innerLayout = innerLayout;
    this.mergedAppbarlayout = mergedAppbarlayout;
    this.scroll = scroll;
    this.swipeContainer = swipeContainer;
    this.textViewWarning = textViewWarning;
    this.ticketMediaTypes = ticketMediaTypes;
    // Registers the included layout's binding as contained in this one, so the two are tied
    // together for pending bindings and lifecycle.
    setContainedBinding(this.ticketMediaTypes);
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
  }

  public abstract void setViewModel(@Nullable TicketDetailViewModel viewModel);

  @Nullable
  public TicketDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setParkingDetailViewModel(
      @Nullable ParkingDetailViewModel parkingDetailViewModel);

  @Nullable
  public ParkingDetailViewModel getParkingDetailViewModel() {
    return mParkingDetailViewModel;
  }

  public abstract void setParkingPopulatedHeaderViewModel(
      @Nullable ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);

  @Nullable
  public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
    return mParkingPopulatedHeaderViewModel;
  }

  public abstract void setHandicapViewModel(@Nullable HandicapCardViewModel handicapViewModel);

  @Nullable
  public HandicapCardViewModel getHandicapViewModel() {
    return mHandicapViewModel;
  }

  public abstract void setSpecialGroupsEnrollViewModel(
      @Nullable SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel);

  @Nullable
  public SpecialGroupsEnrollViewModel getSpecialGroupsEnrollViewModel() {
    return mSpecialGroupsEnrollViewModel;
  }

  @NonNull
  public static TicketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. root supplies layout parameters, and when attachToRoot
    // is true it also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with this layout's id; the result is cast to this binding type.
    return ViewDataBinding.<TicketDetailFragmentBinding>inflateInternal(inflater, R.layout.ticket_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // parent until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TicketDetailFragmentBinding>inflateInternal(inflater, R.layout.ticket_detail_fragment, null, false, component);
  }

  public static TicketDetailFragmentBinding bind(@NonNull View view) {
    // Expects a view already inflated from ticket_detail_fragment and looks up or creates its
    // binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TicketDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library call returns a general ViewDataBinding for the given
    // layout id.
    return (TicketDetailFragmentBinding)bind(component, view, R.layout.ticket_detail_fragment);
  }
}
