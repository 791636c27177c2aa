/*
 * Typed handle to the views of the license_plates_fragment layout: a RecyclerView, the
 * SwipeRefreshLayout around it, and a LicensePlateViewModel slot. Every static inflate and bind
 * overload routes into ViewDataBinding with that one layout id and a binding component, defaulting
 * to DataBindingUtil's when none is given. The concrete subclass supplies setViewModel and hands
 * the located views in through the protected constructor.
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
import com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateViewModel;

public abstract class LicensePlatesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Holds the current view model; getViewModel reads it back and only the subclass's setViewModel
   * writes it.
   */
  @Bindable
  protected LicensePlateViewModel mViewModel;

  /**
   * Called by the subclass with views it has already located; _localFieldCount tells the base
   * class how many observable slots to track.
   */
  protected LicensePlatesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable LicensePlateViewModel viewModel);

  @Nullable
  public LicensePlateViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LicensePlatesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so a component set through DataBindingUtil applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicensePlatesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LicensePlatesFragmentBinding>inflateInternal(inflater, R.layout.license_plates_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LicensePlatesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicensePlatesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a hierarchy itself.
    return ViewDataBinding.<LicensePlatesFragmentBinding>inflateInternal(inflater, R.layout.license_plates_fragment, null, false, component);
  }

  public static LicensePlatesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicensePlatesFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a license_plates_fragment inflation, since bind
    // resolves the binding by that layout id.
    return (LicensePlatesFragmentBinding)bind(component, view, R.layout.license_plates_fragment);
  }
}
