/*
 * Holds the views of R.layout.recurring_management_fragment, a SwipeRefreshLayout and a
 * RecyclerView, plus the list screen's view model. The static inflate and bind methods resolve to
 * ViewDataBinding's inflateInternal and bind with that layout id and return the subclass that
 * mapped the views. Callers reach the list and the refresh control through the public final
 * fields.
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
import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementViewModel;

public abstract class RecurringManagementFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected RecurringManagementViewModel mViewModel;

  /**
   * recyclerView and swipeContainer arrive from the subclass already cast out of its view array.
   * _localFieldCount sizes the base class's observable slots.
   */
  protected RecurringManagementFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable RecurringManagementViewModel viewModel);

  @Nullable
  public RecurringManagementViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static RecurringManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecurringManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecurringManagementFragmentBinding>inflateInternal(inflater, R.layout.recurring_management_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root view.
   */
  @NonNull
  public static RecurringManagementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecurringManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecurringManagementFragmentBinding>inflateInternal(inflater, R.layout.recurring_management_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static RecurringManagementFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecurringManagementFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecurringManagementFragmentBinding)bind(component, view, R.layout.recurring_management_fragment);
  }
}
