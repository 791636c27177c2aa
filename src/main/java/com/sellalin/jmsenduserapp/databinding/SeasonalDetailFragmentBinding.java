/*
 * Declares typed view handles and bindable view-model slots for the seasonal_detail_fragment
 * layout, along with the static factories that create its binding. Inflate and bind overloads
 * without a component fill in DataBindingUtil's default component and end in
 * ViewDataBinding.inflateInternal or bind with this layout id. The five view-model fields are only
 * read here; their setters are abstract and decide in the concrete subclass how a new value
 * reaches the views. The renew-settings section is a nested binding registered as contained, so it
 * refreshes together with this one.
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
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class SeasonalDetailFragmentBinding extends ViewDataBinding {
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
  public final View mapSection;

  @NonNull
  public final AppBarLayout mergedAppbarlayout;

  @NonNull
  public final ObservableScrollView scroll;

  /**
   * Binding for the nested renew-settings layout, which carries its own
   * SeasonalDetailPaymentViewModel variable.
   */
  @NonNull
  public final SeasonalDetailRenewSettingsSectionBinding seasonalDetailRenewSettingsSection;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  /**
   * All five slots start null, and the getters return the field as is, with no default.
   */
  @Bindable
  protected SeasonalDetailViewModel mViewModel;

  @Bindable
  protected ParkingDetailViewModel mParkingDetailViewModel;

  @Bindable
  protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;

  @Bindable
  protected HandicapCardViewModel mHandicapViewModel;

  @Bindable
  protected SpecialGroupsEnrollViewModel mSpecialGroupsEnrollViewModel;

  /**
   * _localFieldCount is the number of observed slots the subclass reserves; the subclass also
   * supplies the view references after mapping the inflated tree.
   */
  protected SeasonalDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, View background, NestedScrollView bottomSheet,
      AppCompatImageView buttonSaveToGooglePay, NonTouchableCoordinatorLayout coordinator,
      NonTouchableToolbar expandedToolbar, LinearLayout innerLayout, View mapSection,
      AppBarLayout mergedAppbarlayout, ObservableScrollView scroll,
      SeasonalDetailRenewSettingsSectionBinding seasonalDetailRenewSettingsSection,
      SwipeRefreshLayout swipeContainer, Toolbar toolbar, ImageView toolbarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.bottomSheet = bottomSheet;
    this.buttonSaveToGooglePay = buttonSaveToGooglePay;
    this.coordinator = coordinator;
    this.expandedToolbar = expandedToolbar;
    this.innerLayout = innerLayout;
    this.mapSection = mapSection;
    this.mergedAppbarlayout = mergedAppbarlayout;
    this.scroll = scroll;
    this.seasonalDetailRenewSettingsSection = seasonalDetailRenewSettingsSection;
    // Registering the section as contained ties its rebinds to this binding, so its pending
    // changes run along with the parent's.
    setContainedBinding(this.seasonalDetailRenewSettingsSection);
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
  }

  /**
   * Abstract, so the concrete subclass supplies the rebind logic for each view model.
   */
  public abstract void setViewModel(@Nullable SeasonalDetailViewModel viewModel);

  @Nullable
  public SeasonalDetailViewModel getViewModel() {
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

  /**
   * Same as inflate(inflater, component) with the default component: no parent and not attached.
   */
  @NonNull
  public static SeasonalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout params, and with attachToRoot true the inflated tree is also added to it.
   */
  @NonNull
  public static SeasonalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeasonalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout id and returns its binding; the generic cast holds only if the layout
    // maps to this binding type.
    return ViewDataBinding.<SeasonalDetailFragmentBinding>inflateInternal(inflater, R.layout.seasonal_detail_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SeasonalDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeasonalDetailFragmentBinding>inflateInternal(inflater, R.layout.seasonal_detail_fragment, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static SeasonalDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeasonalDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view really came from seasonal_detail_fragment.
    return (SeasonalDetailFragmentBinding)bind(component, view, R.layout.seasonal_detail_fragment);
  }
}
