/*
 * Gives typed access to the event_detail_layout layout: its address, email, phone, time and
 * website labels, the topView container and the EventDetailViewModel variable. Inflation and
 * binding go through ViewDataBinding with the layout's resource id, using DataBindingUtil's
 * default component when none is given. A concrete subclass must implement setViewModel. When the
 * layout is included in event_detail_fragment, EventDetailFragmentBindingImpl hands its own model
 * to this binding through that setter.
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
import com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel;

public abstract class EventDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView addressLabel;

  @NonNull
  public final JMSTextView emailLabel;

  @NonNull
  public final JMSTextView phoneLabel;

  @NonNull
  public final JMSTextView timeLabel;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final JMSTextView websiteLabel;

  /**
   * Null until setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected EventDetailViewModel mViewModel;

  /**
   * The six views are located by the subclass and stored here in the order the constructor lists
   * them.
   */
  protected EventDetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView addressLabel, JMSTextView emailLabel, JMSTextView phoneLabel,
      JMSTextView timeLabel, LinearLayout topView, JMSTextView websiteLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLabel = addressLabel;
    this.emailLabel = emailLabel;
    this.phoneLabel = phoneLabel;
    this.timeLabel = timeLabel;
    this.topView = topView;
    this.websiteLabel = websiteLabel;
  }

  public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

  @Nullable
  public EventDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root itself.
   */
  @NonNull
  public static EventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EventDetailLayoutBinding>inflateInternal(inflater, R.layout.event_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EventDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EventDetailLayoutBinding>inflateInternal(inflater, R.layout.event_detail_layout, null, false, component);
  }

  public static EventDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from event_detail_layout.
   */
  @Deprecated
  public static EventDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (EventDetailLayoutBinding)bind(component, view, R.layout.event_detail_layout);
  }
}
