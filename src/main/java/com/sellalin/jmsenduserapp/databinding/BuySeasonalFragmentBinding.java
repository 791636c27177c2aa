/*
 * Declares the binding for the buy_seasonal_fragment layout. It exposes the RecyclerView and
 * SwipeRefreshLayout found in that layout, holds a bindable BuySeasonalsViewModel, and offers
 * static inflate and bind factories that all end in the data binding library's inflateInternal or
 * bind with that layout id.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalsViewModel;

public abstract class BuySeasonalFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected BuySeasonalsViewModel mViewModel;

  protected BuySeasonalFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable BuySeasonalsViewModel viewModel);

  @Nullable
  public BuySeasonalsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BuySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Factories without a component argument pass DataBindingUtil's default component to their
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.buy_seasonal_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static BuySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuySeasonalFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<BuySeasonalFragmentBinding>inflateInternal(inflater, R.layout.buy_seasonal_fragment, null, false, component);
  }

  public static BuySeasonalFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuySeasonalFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a buy_seasonal_fragment layout for this cast to hold.
    return (BuySeasonalFragmentBinding)bind(component, view, R.layout.buy_seasonal_fragment);
  }
}
