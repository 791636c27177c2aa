/*
 * Declares the binding for the handicap_card layout. It exposes the card and park-name text views,
 * holds the current HandicapCardViewModel, and offers static factories that inflate or bind that
 * layout. Copying values into the views is left to the subclass that implements
 * setHandicapViewModel.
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
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;

public abstract class HandicapCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final JMSTextView textViewParkName;

  /**
   * Assigned by the subclass's setter and returned unchanged by getHandicapViewModel; it is null
   * until a view model is set.
   */
  @Bindable
  protected HandicapCardViewModel mHandicapViewModel;

  protected HandicapCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.textViewParkName = textViewParkName;
  }

  public abstract void setHandicapViewModel(@Nullable HandicapCardViewModel handicapViewModel);

  @Nullable
  public HandicapCardViewModel getHandicapViewModel() {
    return mHandicapViewModel;
  }

  /**
   * Uses the default binding component; the four-argument overload does the inflation.
   */
  @NonNull
  public static HandicapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandicapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HandicapCardBinding>inflateInternal(inflater, R.layout.handicap_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching the result.
   */
  @NonNull
  public static HandicapCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HandicapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HandicapCardBinding>inflateInternal(inflater, R.layout.handicap_card, null, false, component);
  }

  /**
   * Binds a view already inflated from handicap_card, using the default component.
   */
  public static HandicapCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HandicapCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (HandicapCardBinding)bind(component, view, R.layout.handicap_card);
  }
}
