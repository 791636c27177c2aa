/*
 * Holds typed references to the views and nested layout bindings of the where_to_park_fragment
 * layout, along with five bindable view models for the screen. The static inflate and bind methods
 * create or attach an instance for that layout through the data binding library. The constructor
 * stores each view it is handed and links the seven nested bindings to this one. Each view model
 * is read through a plain getter, but storing one is left to the abstract setters, which a
 * concrete subclass must implement. The layout therefore only sees a model once it has been passed
 * through those setters.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.common.view.components.ReColorImageView;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.prebooking.view.ParkingsView;
import com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wunderlist.slidinglayer.SlidingLayer;

/**
 * The class is abstract, so instances come only from the static factories at the end, which hand
 * back a concrete subclass built for this layout.
 */
public abstract class WhereToParkFragmentBinding extends ViewDataBinding {
  /**
   * This field is a nested binding for an included layout rather than a plain view; it is one of
   * the seven fields passed to setContainedBinding in the constructor.
   */
  @NonNull
  public final ParkingDetailActionsMenuLayoutBinding actionsMenu;

  @NonNull
  public final View background;

  @NonNull
  public final LinearLayout bookingContainer;

  @NonNull
  public final ReColorImageView bookingIcon;

  @NonNull
  public final JMSTextView bookingText;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final RaisedButton buttonBookNow;

  @NonNull
  public final LinearLayout containerMenuBottom;

  @NonNull
  public final LinearLayout containerWhereParkMenu;

  @NonNull
  public final NonTouchableCoordinatorLayout coordinator;

  @NonNull
  public final NonTouchableCoordinatorLayout coordinator2;

  @NonNull
  public final JMSTextView counterTotalPasses;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NonTouchableToolbar expandedToolbar;

  @NonNull
  public final PreBookingEventsBinding layoutEvents;

  @NonNull
  public final View listOverView;

  @NonNull
  public final FloatingActionButton locationFab;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final AppBarLayout mergedAppbarlayout;

  @NonNull
  public final RecyclerView myRecyclerView;

  @NonNull
  public final FilterParkingViewBinding navView;

  @NonNull
  public final LinearLayout parkNowContainer;

  @NonNull
  public final ReColorImageView parkNowIcon;

  @NonNull
  public final JMSTextView parkNowText;

  @NonNull
  public final ParkingDetailLayoutBinding parkingDetailLayout;

  @NonNull
  public final JpParkingSlidingSectionBinding parkingSlidingSection;

  @NonNull
  public final ParkingsView parkingsView;

  @NonNull
  public final LinearLayout passesContainer;

  @NonNull
  public final ReColorImageView passesIcon;

  @NonNull
  public final JMSTextView passesText;

  @NonNull
  public final PopulatedParkingHeaderBinding populatedBlueHeader;

  @NonNull
  public final PreBookingMapFormBinding preBookingLayout;

  @NonNull
  public final SlidingLayer slidingHorizontal;

  @NonNull
  public final SlidingLayer slidingLayerWithBookingForm;

  @NonNull
  public final CoordinatorLayout snackBarContainer;

  /**
   * The bindable model fields are written by the subclass setters and read by the getters below;
   * each one is null until its setter has run.
   */
  @Bindable
  protected WhereToParkViewModel mViewModel;

  @Bindable
  protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;

  @Bindable
  protected ParkingDetailViewModel mParkingDetailViewModel;

  @Bindable
  protected HandicapCardViewModel mHandicapViewModel;

  @Bindable
  protected SpecialGroupsEnrollViewModel mSpecialGroupsEnrollViewModel;

  /**
   * The base class sizes its tracking of observable local fields from _localFieldCount; every
   * other argument is stored unchanged in the final field of the same name.
   */
  protected WhereToParkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ParkingDetailActionsMenuLayoutBinding actionsMenu, View background,
      LinearLayout bookingContainer, ReColorImageView bookingIcon, JMSTextView bookingText,
      NestedScrollView bottomSheet, RaisedButton buttonBookNow, LinearLayout containerMenuBottom,
      LinearLayout containerWhereParkMenu, NonTouchableCoordinatorLayout coordinator,
      NonTouchableCoordinatorLayout coordinator2, JMSTextView counterTotalPasses,
      DrawerLayout drawerLayout, NonTouchableToolbar expandedToolbar,
      PreBookingEventsBinding layoutEvents, View listOverView, FloatingActionButton locationFab,
      RelativeLayout mapContainer, AppBarLayout mergedAppbarlayout, RecyclerView myRecyclerView,
      FilterParkingViewBinding navView, LinearLayout parkNowContainer,
      ReColorImageView parkNowIcon, JMSTextView parkNowText,
      ParkingDetailLayoutBinding parkingDetailLayout,
      JpParkingSlidingSectionBinding parkingSlidingSection, ParkingsView parkingsView,
      LinearLayout passesContainer, ReColorImageView passesIcon, JMSTextView passesText,
      PopulatedParkingHeaderBinding populatedBlueHeader, PreBookingMapFormBinding preBookingLayout,
      SlidingLayer slidingHorizontal, SlidingLayer slidingLayerWithBookingForm,
      CoordinatorLayout snackBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenu = actionsMenu;
    // This links the included layout's binding to this one, so a rebind the child requests goes
    // through this binding, and executing this binding's pending work also runs the child's; the
    // same call follows each of the other six nested bindings.
    setContainedBinding(this.actionsMenu);
    this.background = background;
    this.bookingContainer = bookingContainer;
    this.bookingIcon = bookingIcon;
    this.bookingText = bookingText;
    this.bottomSheet = bottomSheet;
    this.buttonBookNow = buttonBookNow;
    this.containerMenuBottom = containerMenuBottom;
    this.containerWhereParkMenu = containerWhereParkMenu;
    this.coordinator = coordinator;
    this.coordinator2 = coordinator2;
    this.counterTotalPasses = counterTotalPasses;
    this.drawerLayout = drawerLayout;
    this.expandedToolbar = expandedToolbar;
    this.layoutEvents = layoutEvents;
    setContainedBinding(this.layoutEvents);
    this.listOverView = listOverView;
    this.locationFab = locationFab;
    this.mapContainer = mapContainer;
    this.mergedAppbarlayout = mergedAppbarlayout;
    this.myRecyclerView = myRecyclerView;
    this.navView = navView;
    setContainedBinding(this.navView);
    this.parkNowContainer = parkNowContainer;
    this.parkNowIcon = parkNowIcon;
    this.parkNowText = parkNowText;
    this.parkingDetailLayout = parkingDetailLayout;
    setContainedBinding(this.parkingDetailLayout);
    this.parkingSlidingSection = parkingSlidingSection;
    setContainedBinding(this.parkingSlidingSection);
    this.parkingsView = parkingsView;
    this.passesContainer = passesContainer;
    this.passesIcon = passesIcon;
    this.passesText = passesText;
    this.populatedBlueHeader = populatedBlueHeader;
    setContainedBinding(this.populatedBlueHeader);
    this.preBookingLayout = preBookingLayout;
    setContainedBinding(this.preBookingLayout);
    this.slidingHorizontal = slidingHorizontal;
    this.slidingLayerWithBookingForm = slidingLayerWithBookingForm;
    this.snackBarContainer = snackBarContainer;
  }

  /**
   * Returns the model last stored by setViewModel, or null if none has been set; the other four
   * getters behave the same way for their own fields.
   */
  @Nullable
  public WhereToParkViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The concrete subclass implements this; the getter above only returns what that implementation
   * stored in mViewModel.
   */
  public abstract void setViewModel(@Nullable WhereToParkViewModel viewModel);

  @Nullable
  public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
    return mParkingPopulatedHeaderViewModel;
  }

  public abstract void setParkingPopulatedHeaderViewModel(
      @Nullable ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);

  @Nullable
  public ParkingDetailViewModel getParkingDetailViewModel() {
    return mParkingDetailViewModel;
  }

  public abstract void setParkingDetailViewModel(
      @Nullable ParkingDetailViewModel parkingDetailViewModel);

  @Nullable
  public HandicapCardViewModel getHandicapViewModel() {
    return mHandicapViewModel;
  }

  public abstract void setHandicapViewModel(@Nullable HandicapCardViewModel handicapViewModel);

  @Nullable
  public SpecialGroupsEnrollViewModel getSpecialGroupsEnrollViewModel() {
    return mSpecialGroupsEnrollViewModel;
  }

  public abstract void setSpecialGroupsEnrollViewModel(
      @Nullable SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel);

  /**
   * Uses the default binding component; with attachToRoot true the inflated layout is added to
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static WhereToParkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload that is given a parent ends here, inflating
   * R.layout.where_to_park_fragment with the component supplied, which may be null.
   */
  @NonNull
  @Deprecated
  public static WhereToParkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WhereToParkFragmentBinding>inflateInternal(inflater, R.layout.where_to_park_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the root view comes back unattached and without layout parameters
   * taken from a parent.
   */
  @NonNull
  public static WhereToParkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WhereToParkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WhereToParkFragmentBinding>inflateInternal(inflater, R.layout.where_to_park_fragment, null, false, component);
  }

  /**
   * Attaches to a view that has already been inflated; that view must be the root of
   * where_to_park_fragment.
   */
  public static WhereToParkFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WhereToParkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding registered for this layout id, and the cast narrows the
    // result to this type.
    return (WhereToParkFragmentBinding)bind(component, view, R.layout.where_to_park_fragment);
  }
}
