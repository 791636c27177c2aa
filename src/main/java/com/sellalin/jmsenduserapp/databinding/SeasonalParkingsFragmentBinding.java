/*
 * Abstract binding for the seasonal_parkings_fragment layout. It exposes the swipe container and
 * the parkings RecyclerView as fields and holds a SelectParkingViewModel that subclasses store.
 * Every static inflate and bind overload goes through ViewDataBinding with
 * R.layout.seasonal_parkings_fragment. When no component is passed, DataBindingUtil's default
 * component is used.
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
import com.sellalin.jmsenduserapp.parking.viewmodel.SelectParkingViewModel;

public abstract class SeasonalParkingsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView parkingsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Stays null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected SelectParkingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses.
   */
  protected SeasonalParkingsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView parkingsRecyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parkingsRecyclerView = parkingsRecyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable SelectParkingViewModel viewModel);

  @Nullable
  public SelectParkingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalParkingsFragmentBinding>inflateInternal(inflater, R.layout.seasonal_parkings_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalParkingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<SeasonalParkingsFragmentBinding>inflateInternal(inflater, R.layout.seasonal_parkings_fragment, null, false, component);
  }

  public static SeasonalParkingsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalParkingsFragmentBinding bind(@NonNull View view, @Nullable Object component)
  {
    // Binds a view that is already inflated; the cast assumes the view is the root of
    // seasonal_parkings_fragment.
    return (SeasonalParkingsFragmentBinding)bind(component, view, R.layout.seasonal_parkings_fragment);
  }
}
