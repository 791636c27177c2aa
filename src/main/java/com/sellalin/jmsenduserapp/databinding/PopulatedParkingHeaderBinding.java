/*
 * Abstract binding for the populated_parking_header layout. It exposes nine views: the skip
 * RaisedButton, the blue header LinearLayout, a SimpleRatingBar and six JMSTextViews for the
 * parking name, distances, free-space figures and rating count. It also holds a bindable
 * ParkingPopulatedHeaderViewModel. Every inflate and bind overload ends in inflateInternal or bind
 * for R.layout.populated_parking_header, with DataBindingUtil.getDefaultComponent() as the default
 * component. Concrete subclasses implement setHeaderViewModel and decide how the model reaches
 * these views.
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
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public abstract class PopulatedParkingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonSkip;

  @NonNull
  public final JMSTextView labelFreeSpace;

  @NonNull
  public final LinearLayout populatedBlueHeader;

  @NonNull
  public final SimpleRatingBar ratingBar;

  @NonNull
  public final JMSTextView textViewDistanceInKm;

  @NonNull
  public final JMSTextView textViewDistanceInMin;

  @NonNull
  public final JMSTextView textViewParkingName;

  @NonNull
  public final JMSTextView textViewPercentageFreeSpace;

  @NonNull
  public final JMSTextView textViewRatingCount;

  /**
   * Written by the subclass's setHeaderViewModel; the getter returns null until a model is set.
   */
  @Bindable
  protected ParkingPopulatedHeaderViewModel mHeaderViewModel;

  /**
   * Stores the views in the order the subclass passes them; _localFieldCount is the number of
   * observable slots the subclass will use.
   */
  protected PopulatedParkingHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RaisedButton buttonSkip, JMSTextView labelFreeSpace,
      LinearLayout populatedBlueHeader, SimpleRatingBar ratingBar,
      JMSTextView textViewDistanceInKm, JMSTextView textViewDistanceInMin,
      JMSTextView textViewParkingName, JMSTextView textViewPercentageFreeSpace,
      JMSTextView textViewRatingCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonSkip = buttonSkip;
    this.labelFreeSpace = labelFreeSpace;
    this.populatedBlueHeader = populatedBlueHeader;
    this.ratingBar = ratingBar;
    this.textViewDistanceInKm = textViewDistanceInKm;
    this.textViewDistanceInMin = textViewDistanceInMin;
    this.textViewParkingName = textViewParkingName;
    this.textViewPercentageFreeSpace = textViewPercentageFreeSpace;
    this.textViewRatingCount = textViewRatingCount;
  }

  /**
   * Implementations store the model in mHeaderViewModel, which getHeaderViewModel reads.
   */
  public abstract void setHeaderViewModel(
      @Nullable ParkingPopulatedHeaderViewModel headerViewModel);

  @Nullable
  public ParkingPopulatedHeaderViewModel getHeaderViewModel() {
    return mHeaderViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters for the header's root view.
   */
  @NonNull
  public static PopulatedParkingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopulatedParkingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is passed to inflateInternal as is, together with this layout id.
    return ViewDataBinding.<PopulatedParkingHeaderBinding>inflateInternal(inflater, R.layout.populated_parking_header, root, attachToRoot, component);
  }

  @NonNull
  public static PopulatedParkingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the header's root view gets no parent layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static PopulatedParkingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopulatedParkingHeaderBinding>inflateInternal(inflater, R.layout.populated_parking_header, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from populated_parking_header.
   */
  public static PopulatedParkingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The lookup result is cast to this type, so a view from another layout fails here.
   */
  @Deprecated
  public static PopulatedParkingHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PopulatedParkingHeaderBinding)bind(component, view, R.layout.populated_parking_header);
  }
}
