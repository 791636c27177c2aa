/*
 * Exposes buttonContinue and the RecyclerView of R.layout.region_fragment and holds a
 * RegionViewModel for the subclass to bind. Instances come from the static inflate methods, which
 * inflate the layout through ViewDataBinding.inflateInternal, or from bind on a view already
 * inflated from that layout. The @Deprecated overloads take an explicit binding component, and the
 * others pass DataBindingUtil's default.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.region.viewmodel.RegionViewModel;

public abstract class RegionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected RegionViewModel mViewModel;

  /**
   * buttonContinue and recyclerView are supplied already cast by the subclass. _localFieldCount
   * sizes the observable slots.
   */
  protected RegionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable RegionViewModel viewModel);

  @Nullable
  public RegionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root or root only supplies layout
   * parameters.
   */
  @NonNull
  public static RegionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegionFragmentBinding>inflateInternal(inflater, R.layout.region_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RegionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegionFragmentBinding>inflateInternal(inflater, R.layout.region_fragment, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static RegionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegionFragmentBinding)bind(component, view, R.layout.region_fragment);
  }
}
