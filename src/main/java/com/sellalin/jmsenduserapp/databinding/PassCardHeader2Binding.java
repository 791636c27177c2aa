/*
 * Declares the typed view holder for the pass_card_header_2 layout. It exposes the status image
 * and the timestamp text view and holds one PassCardViewModel. The inflate overloads build the
 * layout under a parent or detached, and bind wraps an existing view of that layout. Overloads
 * without a component use DataBindingUtil's default. setViewModelHeader is left to subclasses,
 * which store the model and refresh the views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public abstract class PassCardHeader2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final JMSTextView textViewTimestamp;

  @Bindable
  protected PassCardViewModel mViewModelHeader;

  /**
   * The two views arrive already resolved, and _localFieldCount tells the base class how many
   * observables may be tracked.
   */
  protected PassCardHeader2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewStatus, JMSTextView textViewTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewStatus = imageViewStatus;
    this.textViewTimestamp = textViewTimestamp;
  }

  public abstract void setViewModelHeader(@Nullable PassCardViewModel viewModelHeader);

  @Nullable
  public PassCardViewModel getViewModelHeader() {
    return mViewModelHeader;
  }

  /**
   * With attachToRoot false, root only lends layout parameters, and the caller adds the view
   * itself.
   */
  @NonNull
  public static PassCardHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCardHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassCardHeader2Binding>inflateInternal(inflater, R.layout.pass_card_header_2, root, attachToRoot, component);
  }

  @NonNull
  public static PassCardHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCardHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassCardHeader2Binding>inflateInternal(inflater, R.layout.pass_card_header_2, null, false, component);
  }

  /**
   * Binds a view already inflated from pass_card_header_2 rather than creating a new one.
   */
  public static PassCardHeader2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCardHeader2Binding bind(@NonNull View view, @Nullable Object component) {
    return (PassCardHeader2Binding)bind(component, view, R.layout.pass_card_header_2);
  }
}
