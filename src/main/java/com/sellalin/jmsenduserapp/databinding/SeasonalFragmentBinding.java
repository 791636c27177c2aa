/*
 * Abstract binding for the seasonal fragment layout. It exposes the RecyclerView and the
 * SwipeRefreshLayout and holds two bindable variables, a SeasonalViewModel and a
 * SeasonalsActionsMenuViewModel, each with a getter here and an abstract setter for the concrete
 * class. The inflate overloads inflate R.layout.seasonal_fragment, and bind attaches to a view
 * that already exists. When no binding component is given, DataBindingUtil's default one is used.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel;

public abstract class SeasonalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected SeasonalViewModel mViewModel;

  /**
   * A separate variable from mViewModel. Setting one leaves the other as it was.
   */
  @Bindable
  protected SeasonalsActionsMenuViewModel mActionsViewModel;

  /**
   * The views arrive in a fixed order, recyclerView then swipeContainer, so the concrete class
   * must pass its bindings array entries in that order.
   */
  protected SeasonalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable SeasonalViewModel viewModel);

  @Nullable
  public SeasonalViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setActionsViewModel(@Nullable SeasonalsActionsMenuViewModel actionsViewModel);

  @Nullable
  public SeasonalsActionsMenuViewModel getActionsViewModel() {
    return mActionsViewModel;
  }

  @NonNull
  public static SeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalFragmentBinding>inflateInternal(inflater, R.layout.seasonal_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<SeasonalFragmentBinding>inflateInternal(inflater, R.layout.seasonal_fragment, null, false, component);
  }

  public static SeasonalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of R.layout.seasonal_fragment, because the binding is looked up by
    // that layout id and cast to this type.
    return (SeasonalFragmentBinding)bind(component, view, R.layout.seasonal_fragment);
  }
}
