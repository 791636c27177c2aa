/*
 * Declares the card view, thumbnail and park-name text of the extended signup parking card layout,
 * holds its bindable ExtendedSignupParkingCardViewModel, and offers static inflate and bind
 * methods for that layout. The overloads without a component fill in DataBindingUtil's default
 * component and delegate. A subclass must supply setViewModel, and getViewModel returns whatever
 * that subclass last stored.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ExtendedSignupParkingCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * A Fresco SimpleDraweeView, which loads its image through the Fresco library rather than a
   * plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView parkingThumb;

  @NonNull
  public final JMSTextView textViewParkName;

  @Bindable
  protected ExtendedSignupParkingCardViewModel mViewModel;

  /**
   * The three views are stored exactly as passed, after the subclass has cast them from its mapped
   * bindings array.
   */
  protected ExtendedSignupParkingCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, SimpleDraweeView parkingThumb,
      JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.parkingThumb = parkingThumb;
    this.textViewParkName = textViewParkName;
  }

  /**
   * Implementations are expected to store the view model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ExtendedSignupParkingCardViewModel viewModel);

  @Nullable
  public ExtendedSignupParkingCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExtendedSignupParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedSignupParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.extended_signup_parking_card and returns the binding built for it.
    // attachToRoot decides whether the card is added to root.
    return ViewDataBinding.<ExtendedSignupParkingCardBinding>inflateInternal(inflater, R.layout.extended_signup_parking_card, root, attachToRoot, component);
  }

  @NonNull
  public static ExtendedSignupParkingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedSignupParkingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates the card with no parent and without attaching it.
    return ViewDataBinding.<ExtendedSignupParkingCardBinding>inflateInternal(inflater, R.layout.extended_signup_parking_card, null, false, component);
  }

  @NonNull
  public static ExtendedSignupParkingCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedSignupParkingCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated card view. The cast expects the view to come from
    // extended_signup_parking_card.
    return (ExtendedSignupParkingCardBinding)bind(component, view, R.layout.extended_signup_parking_card);
  }
}
