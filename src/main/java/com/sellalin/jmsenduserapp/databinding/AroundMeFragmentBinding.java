/*
 * Typed binding for the around_me_fragment layout, exposing six of its views as public fields and
 * holding five view model variables. The constructor receives views the subclass has already
 * located and stores them once. The variable setters are abstract; each getter returns the
 * protected field that the matching setter fills. The static inflate and bind methods create or
 * attach a binding by passing this layout's resource id to the ViewDataBinding helpers, with the
 * overloads that omit a component using DataBindingUtil's default one.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AroundMeFragmentBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so each view field refers to the same view for the
   * binding's whole life.
   */
  @NonNull
  public final View background;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final NonTouchableCoordinatorLayout coordinator;

  @NonNull
  public final NonTouchableToolbar expandedToolbar;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final AppBarLayout mergedAppbarlayout;

  @Bindable
  protected AroundMeViewModel mViewModel;

  @Bindable
  protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;

  @Bindable
  protected ParkingDetailViewModel mParkingDetailViewModel;

  @Bindable
  protected HandicapCardViewModel mHandicapViewModel;

  @Bindable
  protected SpecialGroupsEnrollViewModel mSpecialGroupsEnrollViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the view arguments
   * arrive in the same order as the fields they fill.
   */
  protected AroundMeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, NestedScrollView bottomSheet, NonTouchableCoordinatorLayout coordinator,
      NonTouchableToolbar expandedToolbar, RelativeLayout mapContainer,
      AppBarLayout mergedAppbarlayout) {
    // The base class is set up first, before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.expandedToolbar = expandedToolbar;
    this.mapContainer = mapContainer;
    this.mergedAppbarlayout = mergedAppbarlayout;
  }

  /**
   * Like the other four setters, implemented by the subclass, which must store the value in the
   * matching protected field for its getter to return it.
   */
  public abstract void setViewModel(@Nullable AroundMeViewModel viewModel);

  @Nullable
  public AroundMeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parameter is nullable, so a null value is accepted and the getter then returns null.
   */
  public abstract void setParkingPopulatedHeaderViewModel(@Nullable
      ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);

  @Nullable
  public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
    return mParkingPopulatedHeaderViewModel;
  }

  public abstract void setParkingDetailViewModel(@Nullable
      ParkingDetailViewModel parkingDetailViewModel);

  @Nullable
  public ParkingDetailViewModel getParkingDetailViewModel() {
    return mParkingDetailViewModel;
  }

  public abstract void setHandicapViewModel(@Nullable HandicapCardViewModel handicapViewModel);

  @Nullable
  public HandicapCardViewModel getHandicapViewModel() {
    return mHandicapViewModel;
  }

  public abstract void setSpecialGroupsEnrollViewModel(@Nullable
      SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel);

  @Nullable
  public SpecialGroupsEnrollViewModel getSpecialGroupsEnrollViewModel() {
    return mSpecialGroupsEnrollViewModel;
  }

  @NonNull
  public static AroundMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AroundMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root stays unattached.
    return ViewDataBinding.<AroundMeFragmentBinding>inflateInternal(inflater, R.layout.around_me_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AroundMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AroundMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the inflated root gets no parent layout parameters.
    return ViewDataBinding.<AroundMeFragmentBinding>inflateInternal(inflater, R.layout.around_me_fragment, null, false, component);
  }

  public static AroundMeFragmentBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AroundMeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated around_me_fragment layout for the cast to this type
    // to hold.
    return (AroundMeFragmentBinding)bind(component, view, R.layout.around_me_fragment);
  }
}
