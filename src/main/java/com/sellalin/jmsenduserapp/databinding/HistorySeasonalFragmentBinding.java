/*
 * Base binding for the seasonal history list screen: it holds the swipe-refresh container and
 * recycler view as fields and keeps the list view model. The static inflate and bind factories
 * name the history_seasonal_fragment layout and leave building the concrete binding to the data
 * binding library. The overloads without a component parameter pass DataBindingUtil's default
 * component. The concrete subclass supplies setViewModel.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class HistorySeasonalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;
  /**
   * Exposed through getViewModel exactly as stored; it stays null until a subclass setter assigns
   * it.
   */
  @Bindable
  protected com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass may register.
   */
  protected HistorySeasonalFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(
      @Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryViewModel viewModel);

  @Nullable
  public com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HistorySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is not added to root, but root, if given, still supplies
    // layout params, as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HistorySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<HistorySeasonalFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.history_seasonal_fragment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static HistorySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the view itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HistorySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return androidx.databinding.ViewDataBinding.<HistorySeasonalFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.history_seasonal_fragment, null, false, bindingComponent);
  }
  @NonNull
  public static HistorySeasonalFragmentBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the view must be the root of this layout.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static HistorySeasonalFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (HistorySeasonalFragmentBinding)bind(bindingComponent, view, com.sellalin.jmsenduserapp.R.layout.history_seasonal_fragment);
  }
}
