/*
 * Declares the binding for the jp_parking_sliding_section layout. It exposes the image preview and
 * its RelativeLayout container, holds the ParkingDetailViewModel variable, and offers static
 * factories. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout id,
 * and each bind overload ends in the base bind call with the same id. Overloads that take no
 * component pass DataBindingUtil.getDefaultComponent(). The view-model setter is abstract so the
 * subclass can register the model for change callbacks and schedule a rebind.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class JpParkingSlidingSectionBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView parkingImagePreview;

  @NonNull
  public final RelativeLayout parkingImagePreviewLayout;

  /**
   * Written only by the subclass setter and read by the getter and the binding pass. It is null
   * until a model is set.
   */
  @Bindable
  protected ParkingDetailViewModel mViewModelParkingSlidingSection;

  /**
   * The subclass passes in views it has already pulled out of the inflated root. _localFieldCount
   * is the number of observable slots the subclass will register.
   */
  protected JpParkingSlidingSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SimpleDraweeView parkingImagePreview,
      RelativeLayout parkingImagePreviewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parkingImagePreview = parkingImagePreview;
    this.parkingImagePreviewLayout = parkingImagePreviewLayout;
  }

  public abstract void setViewModelParkingSlidingSection(
      @Nullable ParkingDetailViewModel viewModelParkingSlidingSection);

  @Nullable
  public ParkingDetailViewModel getViewModelParkingSlidingSection() {
    return mViewModelParkingSlidingSection;
  }

  @NonNull
  public static JpParkingSlidingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go through to layout inflation unchanged: with attachToRoot true the
    // new layout is added to root, and with it false root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JpParkingSlidingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JpParkingSlidingSectionBinding>inflateInternal(inflater, R.layout.jp_parking_sliding_section, root, attachToRoot, component);
  }

  @NonNull
  public static JpParkingSlidingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JpParkingSlidingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<JpParkingSlidingSectionBinding>inflateInternal(inflater, R.layout.jp_parking_sliding_section, null, false, component);
  }

  public static JpParkingSlidingSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JpParkingSlidingSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The cast relies on the
    // layout id passed here matching this binding type.
    return (JpParkingSlidingSectionBinding)bind(component, view, R.layout.jp_parking_sliding_section);
  }
}
