/*
 * Declares the binding for the special-group enroll list layout. It exposes the swipe-to-refresh
 * container and its RecyclerView as fields and holds the bindable list view model. It also offers
 * static inflate and bind entry points that go through ViewDataBinding for layout
 * special_group_enroll_list_fragment and return the result as this type. Setting the view model is
 * left to the concrete subclass.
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
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupEnrollListViewModel;

public abstract class SpecialGroupEnrollListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @Bindable
  protected SpecialGroupEnrollListViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sets how many observed objects the
   * subclass can register.
   */
  protected SpecialGroupEnrollListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
  }

  public abstract void setViewModel(@Nullable SpecialGroupEnrollListViewModel viewModel);

  @Nullable
  public SpecialGroupEnrollListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SpecialGroupEnrollListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupEnrollListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root at once; root may be null.
    return ViewDataBinding.<SpecialGroupEnrollListFragmentBinding>inflateInternal(inflater, R.layout.special_group_enroll_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialGroupEnrollListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupEnrollListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpecialGroupEnrollListFragmentBinding>inflateInternal(inflater, R.layout.special_group_enroll_list_fragment, null, false, component);
  }

  public static SpecialGroupEnrollListFragmentBinding bind(@NonNull View view) {
    // view must be the root of special_group_enroll_list_fragment; the binding found for it is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialGroupEnrollListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpecialGroupEnrollListFragmentBinding)bind(component, view, R.layout.special_group_enroll_list_fragment);
  }
}
