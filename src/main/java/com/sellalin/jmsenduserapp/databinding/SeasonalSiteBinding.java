/*
 * Abstract binding for the seasonal_site layout. It exposes seven views as final fields, set once
 * by the protected constructor from views the subclass supplies. These are the park name and
 * address texts, a QR code image, the current-parking icon, a JMSTextView named blueLine and the
 * two layouts around the parking info. It also holds an AccessIdentifierViewModel stored through
 * the abstract setViewModel. Every static inflate and bind overload goes through ViewDataBinding
 * with R.layout.seasonal_site, using DataBindingUtil's default component when none is passed.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel;

public abstract class SeasonalSiteBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView blueLine;

  @NonNull
  public final AppCompatImageView currentParkingIcon;

  @NonNull
  public final ImageView imageViewQrcode;

  @NonNull
  public final LinearLayout layoutParkInfo;

  @NonNull
  public final RelativeLayout parkingInfoWrapLayout;

  @NonNull
  public final JMSTextView textViewParkAddress;

  @NonNull
  public final JMSTextView textViewParkName;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected AccessIdentifierViewModel mViewModel;

  /**
   * Views arrive in the alphabetical order of their field names. A subclass must keep this order:
   * three arguments share the JMSTextView type, so swapping them would still compile.
   */
  protected SeasonalSiteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView blueLine, AppCompatImageView currentParkingIcon, ImageView imageViewQrcode,
      LinearLayout layoutParkInfo, RelativeLayout parkingInfoWrapLayout,
      JMSTextView textViewParkAddress, JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueLine = blueLine;
    this.currentParkingIcon = currentParkingIcon;
    this.imageViewQrcode = imageViewQrcode;
    this.layoutParkInfo = layoutParkInfo;
    this.parkingInfoWrapLayout = parkingInfoWrapLayout;
    this.textViewParkAddress = textViewParkAddress;
    this.textViewParkName = textViewParkName;
  }

  public abstract void setViewModel(@Nullable AccessIdentifierViewModel viewModel);

  @Nullable
  public AccessIdentifierViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; root may be null.
    return ViewDataBinding.<SeasonalSiteBinding>inflateInternal(inflater, R.layout.seasonal_site, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalSiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalSiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the caller must add the returned root view itself.
    return ViewDataBinding.<SeasonalSiteBinding>inflateInternal(inflater, R.layout.seasonal_site, null, false, component);
  }

  public static SeasonalSiteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalSiteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of seasonal_site.
    return (SeasonalSiteBinding)bind(component, view, R.layout.seasonal_site);
  }
}
