/*
 * Abstract binding for the pending_seasonal_fragment layout: exposes its RecyclerView and
 * SwipeRefreshLayout and holds a bindable PendingSeasonalViewModel. Every inflate and bind
 * overload ends in inflateInternal or bind for R.layout.pending_seasonal_fragment, with
 * DataBindingUtil.getDefaultComponent() as the default component. Concrete subclasses provide
 * setViewModel.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;

public abstract class PendingSeasonalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Written by the subclass's setViewModel; the getter returns null until a view model is set.
   */
  @Bindable
  protected com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalViewModel mViewModel;

  /**
   * Stores the two views the subclass found while mapping the layout, so callers can reach them
   * directly.
   */
  protected PendingSeasonalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalViewModel viewModel);

  @Nullable
  public com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only provides
   * layout parameters.
   */
  @NonNull
  public static PendingSeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PendingSeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PendingSeasonalFragmentBinding>inflateInternal(inflater, R.layout.pending_seasonal_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout is inflated detached and gets no parent layout parameters.
   */
  @NonNull
  public static PendingSeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PendingSeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PendingSeasonalFragmentBinding>inflateInternal(inflater, R.layout.pending_seasonal_fragment, null, false, component);
  }

  /**
   * view must be the root of a layout inflated from pending_seasonal_fragment; the overload below
   * casts the result to this type.
   */
  public static PendingSeasonalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PendingSeasonalFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PendingSeasonalFragmentBinding)bind(component, view, R.layout.pending_seasonal_fragment);
  }
}
