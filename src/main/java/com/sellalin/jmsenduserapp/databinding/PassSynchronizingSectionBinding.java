/*
 * Declares the binding for the pass_synchronizing_section layout. It exposes a help image and the
 * text view that says a pass needs updating, and it holds a PassCardViewModel under the variable
 * viewModelWarning. The inflate overloads inflate that layout, and the bind overloads wrap a view
 * already inflated from it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the ones that take one. The setter is abstract, so the
 * concrete subclass decides how a new model reaches the views.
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

public abstract class PassSynchronizingSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView helpImageView;

  @NonNull
  public final JMSTextView textViewPassNeedUpdate;

  /**
   * Set only through setViewModelWarning and returned by getViewModelWarning. It is null until a
   * model is set.
   */
  @Bindable
  protected PassCardViewModel mViewModelWarning;

  /**
   * Both views are handed in by the subclass once it has found them in the inflated layout. They
   * are final, so they cannot be replaced afterwards.
   */
  protected PassSynchronizingSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView helpImageView, JMSTextView textViewPassNeedUpdate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpImageView = helpImageView;
    this.textViewPassNeedUpdate = textViewPassNeedUpdate;
  }

  public abstract void setViewModelWarning(@Nullable PassCardViewModel viewModelWarning);

  @Nullable
  public PassCardViewModel getViewModelWarning() {
    return mViewModelWarning;
  }

  @NonNull
  public static PassSynchronizingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassSynchronizingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the inflated layout to root, and false
    // uses root only for layout parameters.
    return ViewDataBinding.<PassSynchronizingSectionBinding>inflateInternal(inflater, R.layout.pass_synchronizing_section, root, attachToRoot, component);
  }

  @NonNull
  public static PassSynchronizingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassSynchronizingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the root is inflated detached, so the caller must add it to a container
    // itself.
    return ViewDataBinding.<PassSynchronizingSectionBinding>inflateInternal(inflater, R.layout.pass_synchronizing_section, null, false, component);
  }

  public static PassSynchronizingSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassSynchronizingSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PassSynchronizingSectionBinding)bind(component, view, R.layout.pass_synchronizing_section);
  }
}
