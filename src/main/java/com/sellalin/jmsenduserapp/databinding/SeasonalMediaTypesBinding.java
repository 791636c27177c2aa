/*
 * Declares the binding for the seasonal media types layout, which exposes no view fields and only
 * holds a SeasonalCardViewModel set through the abstract setViewModel. The static factories
 * inflate R.layout.seasonal_media_types or attach to an existing view, and use DataBindingUtil's
 * default component when none is given.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;

public abstract class SeasonalMediaTypesBinding extends ViewDataBinding {
  @Bindable
  protected SeasonalCardViewModel mViewModel;

  /**
   * No view fields are taken, only the component, root and the count of observed objects.
   */
  protected SeasonalMediaTypesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SeasonalCardViewModel viewModel);

  @Nullable
  public SeasonalCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalMediaTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalMediaTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalMediaTypesBinding>inflateInternal(inflater, R.layout.seasonal_media_types, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalMediaTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalMediaTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SeasonalMediaTypesBinding>inflateInternal(inflater, R.layout.seasonal_media_types, null, false, component);
  }

  public static SeasonalMediaTypesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalMediaTypesBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (SeasonalMediaTypesBinding)bind(component, view, R.layout.seasonal_media_types);
  }
}
