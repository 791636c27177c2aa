/*
 * Declares the typed view holder for the blue_badge_multisite_park layout. It exposes the
 * ParkingCard root, a SimpleDraweeView thumbnail and the park name text, and keeps the bound
 * MultisiteParkingViewModel. Every static inflate and bind overload resolves to that one layout id
 * through ViewDataBinding. The concrete subclass supplies the views and implements setViewModel.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.prebooking.view.ParkingCard;
import com.sellalin.jmsenduserapp.settings.viewmodel.MultisiteParkingViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class BlueBadgeMultisiteParkBinding extends ViewDataBinding {
  @NonNull
  public final ParkingCard cardView;

  @NonNull
  public final SimpleDraweeView parkingThumb;

  @NonNull
  public final JMSTextView textViewParkName;

  /**
   * Set by the subclass's setViewModel. It stays null until a model is bound.
   */
  @Bindable
  protected MultisiteParkingViewModel mViewModel;

  /**
   * The three views are stored in the order passed. _localFieldCount sizes the observable slots
   * the base may register.
   */
  protected BlueBadgeMultisiteParkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ParkingCard cardView, SimpleDraweeView parkingThumb,
      JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.parkingThumb = parkingThumb;
    this.textViewParkName = textViewParkName;
  }

  public abstract void setViewModel(@Nullable MultisiteParkingViewModel viewModel);

  @Nullable
  public MultisiteParkingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BlueBadgeMultisiteParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeMultisiteParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlueBadgeMultisiteParkBinding>inflateInternal(inflater, R.layout.blue_badge_multisite_park, root, attachToRoot, component);
  }

  @NonNull
  public static BlueBadgeMultisiteParkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeMultisiteParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the card's declared layout params are ignored until it
    // is added to a container.
    return ViewDataBinding.<BlueBadgeMultisiteParkBinding>inflateInternal(inflater, R.layout.blue_badge_multisite_park, null, false, component);
  }

  public static BlueBadgeMultisiteParkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlueBadgeMultisiteParkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from blue_badge_multisite_park.
    return (BlueBadgeMultisiteParkBinding)bind(component, view, R.layout.blue_badge_multisite_park);
  }
}
