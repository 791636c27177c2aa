/*
 * Declares the typed binding for blue_badge_history_fragment. It exposes the layout's RecyclerView
 * and SwipeRefreshLayout as public fields and holds a bindable BlueBadgeHistoryViewModel. Each
 * inflate and bind overload goes to a ViewDataBinding helper with
 * R.layout.blue_badge_history_fragment, and the overloads without a component use
 * DataBindingUtil's default component. setViewModel is left for the subclass to implement.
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
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryViewModel;

public abstract class BlueBadgeHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected BlueBadgeHistoryViewModel mViewModel;

  /**
   * The subclass locates the two views before this constructor runs. _localFieldCount sizes the
   * base table of observed objects.
   */
  protected BlueBadgeHistoryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable BlueBadgeHistoryViewModel viewModel);

  @Nullable
  public BlueBadgeHistoryViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Standard LayoutInflater rules apply. A non-null root with attachToRoot false gives the root
   * view layout params from root without adding it to root.
   */
  @NonNull
  public static BlueBadgeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlueBadgeHistoryFragmentBinding>inflateInternal(inflater, R.layout.blue_badge_history_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BlueBadgeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlueBadgeHistoryFragmentBinding>inflateInternal(inflater, R.layout.blue_badge_history_fragment, null, false, component);
  }

  /**
   * The view should be the root inflated from blue_badge_history_fragment, because the result is
   * cast to this binding type.
   */
  public static BlueBadgeHistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlueBadgeHistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlueBadgeHistoryFragmentBinding)bind(component, view, R.layout.blue_badge_history_fragment);
  }
}
