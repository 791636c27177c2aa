/*
 * Declares the typed view holder for the pass_card_header_1 layout. It holds seven views, which
 * the constructor receives already looked up, and one bindable PassCardHeaderViewModelInterface.
 * The static inflate overloads either build the layout under a parent or build it detached, and
 * bind wraps a hierarchy that was already inflated from that layout. Every overload that takes no
 * component forwards with DataBindingUtil's default component. Subclasses implement
 * setViewModelHeader, which stores the model and schedules the views to refresh.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PassCardHeader1Binding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView backgroundImageView;

  @NonNull
  public final ImageView imageViewBackgroundDottedPattern;

  @NonNull
  public final ImageView imageViewType;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final RelativeLayout passCardHeader1;

  @NonNull
  public final View topLine;

  @Bindable
  protected PassCardHeaderViewModelInterface mViewModelHeader;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may listen to.
   * The views arrive already resolved, so this constructor only stores them.
   */
  protected PassCardHeader1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView backgroundImageView, ImageView imageViewBackgroundDottedPattern,
      ImageView imageViewType, RelativeLayout layoutContent, LinearLayout layoutName,
      RelativeLayout passCardHeader1, View topLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.imageViewBackgroundDottedPattern = imageViewBackgroundDottedPattern;
    this.imageViewType = imageViewType;
    this.layoutContent = layoutContent;
    this.layoutName = layoutName;
    this.passCardHeader1 = passCardHeader1;
    this.topLine = topLine;
  }

  /**
   * Implementations must store the model and request a rebind; null is allowed.
   */
  public abstract void setViewModelHeader(@Nullable PassCardHeaderViewModelInterface viewModelHeader);

  @Nullable
  public PassCardHeaderViewModelInterface getViewModelHeader() {
    return mViewModelHeader;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned root view itself.
   */
  @NonNull
  public static PassCardHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassCardHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassCardHeader1Binding>inflateInternal(inflater, R.layout.pass_card_header_1, root, attachToRoot, component);
  }

  @NonNull
  public static PassCardHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters until it is
   * added somewhere.
   */
  @NonNull
  @Deprecated
  public static PassCardHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassCardHeader1Binding>inflateInternal(inflater, R.layout.pass_card_header_1, null, false, component);
  }

  /**
   * Wraps a view already inflated from pass_card_header_1 instead of inflating a new one.
   */
  public static PassCardHeader1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCardHeader1Binding bind(@NonNull View view, @Nullable Object component) {
    return (PassCardHeader1Binding)bind(component, view, R.layout.pass_card_header_1);
  }
}
