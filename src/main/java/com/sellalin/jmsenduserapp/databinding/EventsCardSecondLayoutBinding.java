/*
 * Base type for the second event card layout. It holds public references to the card container,
 * left container, date text, image preview and title text, plus the bound EventsCardViewModel.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.events_card_second_layout. The concrete subclass supplies setViewModel.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EventsCardSecondLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerCard;

  @NonNull
  public final RelativeLayout containerLeft;

  @NonNull
  public final JMSTextView dateAndTime;

  @NonNull
  public final SimpleDraweeView eventImagePreview;

  @NonNull
  public final JMSTextView titleEvent;

  /**
   * Protected so the subclass's setViewModel can write it; getViewModel returns it, and it is null
   * until a view model is set.
   */
  @Bindable
  protected EventsCardViewModel mViewModel;

  /**
   * _localFieldCount sizes the observed-field tracking in ViewDataBinding;
   * EventsCardSecondLayoutBindingImpl passes 1, for the view model.
   */
  protected EventsCardSecondLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerCard, RelativeLayout containerLeft, JMSTextView dateAndTime,
      SimpleDraweeView eventImagePreview, JMSTextView titleEvent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCard = containerCard;
    this.containerLeft = containerLeft;
    this.dateAndTime = dateAndTime;
    this.eventImagePreview = eventImagePreview;
    this.titleEvent = titleEvent;
  }

  public abstract void setViewModel(@Nullable EventsCardViewModel viewModel);

  @Nullable
  public EventsCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventsCardSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsCardSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.events_card_second_layout under root and returns the
    // binding built for it.
    return ViewDataBinding.<EventsCardSecondLayoutBinding>inflateInternal(inflater, R.layout.events_card_second_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventsCardSecondLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsCardSecondLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false inflates a detached tree, so no parent layout params
    // are applied.
    return ViewDataBinding.<EventsCardSecondLayoutBinding>inflateInternal(inflater, R.layout.events_card_second_layout, null, false, component);
  }

  public static EventsCardSecondLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsCardSecondLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast relies on the view really coming
    // from events_card_second_layout.
    return (EventsCardSecondLayoutBinding)bind(component, view, R.layout.events_card_second_layout);
  }
}
