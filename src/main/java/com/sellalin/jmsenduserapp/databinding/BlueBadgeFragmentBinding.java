/*
 * Declares the typed binding for the blue_badge_fragment layout. It holds public handles for four
 * views, the bindable view model field and the static factories. Each inflate overload inflates
 * R.layout.blue_badge_fragment through ViewDataBinding.inflateInternal, and each bind overload
 * attaches to a view that is already inflated. Overloads without a component argument use
 * DataBindingUtil's default component. Subclasses implement setViewModel, which stores the model
 * and decides how it is observed.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel;
import com.sellalin.jmsenduserapp.utils.imageHelper.ImagePickerView;

public abstract class BlueBadgeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView blueBadgeDescription;

  @NonNull
  public final ImagePickerView picture;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final JMSTextView textViewCheckOut;

  @Bindable
  protected BlueBadgeViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects. The views arrive here
   * already located by the subclass.
   */
  protected BlueBadgeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView blueBadgeDescription, ImagePickerView picture,
      SwipeRefreshLayout swipeContainer, JMSTextView textViewCheckOut) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueBadgeDescription = blueBadgeDescription;
    this.picture = picture;
    this.swipeContainer = swipeContainer;
    this.textViewCheckOut = textViewCheckOut;
  }

  public abstract void setViewModel(@Nullable BlueBadgeViewModel viewModel);

  @Nullable
  public BlueBadgeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Standard LayoutInflater rules apply. A non-null root with attachToRoot false gives the root
   * view layout params from root without adding it to root.
   */
  @NonNull
  public static BlueBadgeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlueBadgeFragmentBinding>inflateInternal(inflater, R.layout.blue_badge_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_* attributes on the layout's root view are not turned into layout
   * params.
   */
  @NonNull
  public static BlueBadgeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlueBadgeFragmentBinding>inflateInternal(inflater, R.layout.blue_badge_fragment, null, false, component);
  }

  /**
   * The view should be the root inflated from blue_badge_fragment, because the result is cast to
   * this binding type.
   */
  public static BlueBadgeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlueBadgeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlueBadgeFragmentBinding)bind(component, view, R.layout.blue_badge_fragment);
  }
}
