/*
 * Abstract binding for the seasonal error parkings list layout. It exposes the layout's
 * RecyclerView and holds a ParkingsErrorListViewModel that the concrete class sets through
 * setViewModel. The inflate overloads inflate R.layout.seasonal_error_parkings_list_fragment, and
 * bind attaches to a view that already exists. When no binding component is given, the default one
 * from DataBindingUtil is used.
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

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.ParkingsErrorListViewModel;

public abstract class SeasonalErrorParkingsListFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ParkingsErrorListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observed slots passed to ViewDataBinding. recyclerView is
   * the view located by the concrete class, kept final for the life of the binding.
   */
  protected SeasonalErrorParkingsListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ParkingsErrorListViewModel viewModel);

  @Nullable
  public ParkingsErrorListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalErrorParkingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot true, the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalErrorParkingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalErrorParkingsListFragmentBinding>inflateInternal(inflater, R.layout.seasonal_error_parkings_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalErrorParkingsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalErrorParkingsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflated root is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<SeasonalErrorParkingsListFragmentBinding>inflateInternal(inflater, R.layout.seasonal_error_parkings_list_fragment, null, false, component);
  }

  public static SeasonalErrorParkingsListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalErrorParkingsListFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout, since the lookup is by
    // R.layout.seasonal_error_parkings_list_fragment and the result is cast to this type.
    return (SeasonalErrorParkingsListFragmentBinding)bind(component, view, R.layout.seasonal_error_parkings_list_fragment);
  }
}
