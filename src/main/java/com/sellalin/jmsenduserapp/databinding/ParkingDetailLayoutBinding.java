/*
 * Wraps the inflated parking_detail_layout view tree, exposing seven of its views as final fields
 * and holding five view-model slots that the layout reads from. Callers get an instance from an
 * inflate overload or, for a tree that is already inflated, from bind. Every overload ends in the
 * base class's inflateInternal or bind with the same layout id. After that, callers push models in
 * through the setters, which are abstract here, so storing a model and rebinding are done by the
 * concrete subclass. The getters only return the stored fields.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.SubmitButton;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class ParkingDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout blueHeader;

  @NonNull
  public final ImageView reviewImage;

  @NonNull
  public final SimpleRatingBar reviewRatingBar;

  @NonNull
  public final JMSTextView reviewText;

  @NonNull
  public final SubmitButton sendRating;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final JMSTextView unpopulatedBlueHeader;

  /**
   * mPresenter and mParkingDetailViewModel share the ParkingDetailViewModel type but are separate
   * fields, and each is read back only by its own getter.
   */
  @Bindable
  protected ParkingDetailViewModel mPresenter;

  @Bindable
  protected ParkingDetailViewModel mParkingDetailViewModel;

  @Bindable
  protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;

  @Bindable
  protected HandicapCardViewModel mHandicapViewModel;

  @Bindable
  protected SpecialGroupsEnrollViewModel mSpecialGroupsEnrollViewModel;

  /**
   * Each view argument lands in the final field of the same name, so these references stay fixed
   * for the binding's lifetime. _bindingComponent, _root and _localFieldCount go straight to
   * ViewDataBinding.
   */
  protected ParkingDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout blueHeader, ImageView reviewImage, SimpleRatingBar reviewRatingBar,
      JMSTextView reviewText, SubmitButton sendRating, LinearLayout topView,
      JMSTextView unpopulatedBlueHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueHeader = blueHeader;
    this.reviewImage = reviewImage;
    this.reviewRatingBar = reviewRatingBar;
    this.reviewText = reviewText;
    this.sendRating = sendRating;
    this.topView = topView;
    this.unpopulatedBlueHeader = unpopulatedBlueHeader;
  }

  /**
   * Abstract, so the subclass decides how a stored presenter reaches the views and when they
   * refresh.
   */
  public abstract void setPresenter(@Nullable ParkingDetailViewModel presenter);

  @Nullable
  public ParkingDetailViewModel getPresenter() {
    return mPresenter;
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
   * Uses the default component. With attachToRoot true the new tree is added to root; with false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static ParkingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.parking_detail_layout through the base class and types the result by the
    // explicit type argument.
    return ViewDataBinding.<ParkingDetailLayoutBinding>inflateInternal(inflater, R.layout.parking_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ParkingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParkingDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParkingDetailLayoutBinding>inflateInternal(inflater, R.layout.parking_detail_layout, null, false, component);
  }

  @NonNull
  public static ParkingDetailLayoutBinding bind(@NonNull View view) {
    // Attaches a binding, using the default component, to a view already inflated from
    // parking_detail_layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParkingDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so this cast holds only for a view from
    // parking_detail_layout.
    return (ParkingDetailLayoutBinding)bind(component, view, R.layout.parking_detail_layout);
  }
}
