/*
 * Base type for the events parking fragment layout. It exposes a RecyclerView and a
 * SwipeRefreshLayout and holds the bound EventsParkingViewModel, which the subclass sets. All
 * inflate and bind overloads use R.layout.events_parking_fragment. Those without a component
 * argument take DataBindingUtil.getDefaultComponent.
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
import com.sellalin.jmsenduserapp.events.viewmodel.EventsParkingViewModel;

public abstract class EventsParkingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Protected so setViewModel in the subclass can assign it; getViewModel returns it, null until
   * assigned.
   */
  @Bindable
  protected EventsParkingViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observed-field tracking; the views come
   * from the subclass's mapped slots.
   */
  protected EventsParkingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable EventsParkingViewModel viewModel);

  @Nullable
  public EventsParkingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EventsParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates R.layout.events_parking_fragment under root; attachToRoot decides whether the tree
    // joins root.
    return ViewDataBinding.<EventsParkingFragmentBinding>inflateInternal(inflater, R.layout.events_parking_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EventsParkingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EventsParkingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the returned tree is detached, with no parent layout
    // params applied.
    return ViewDataBinding.<EventsParkingFragmentBinding>inflateInternal(inflater, R.layout.events_parking_fragment, null, false, component);
  }

  public static EventsParkingFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EventsParkingFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects a view inflated from events_parking_fragment; the cast to
    // EventsParkingFragmentBinding depends on that.
    return (EventsParkingFragmentBinding)bind(component, view, R.layout.events_parking_fragment);
  }
}
