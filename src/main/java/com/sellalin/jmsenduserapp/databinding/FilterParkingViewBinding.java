/*
 * Gives typed access to the views of the filter_parking_view layout: a navigation view, the menu
 * container, four option rows, and three included marker layouts exposed as MarkerBinding objects.
 * It also holds the MapViewModel variable the layout binds against. The static inflate and bind
 * methods pass the layout id to ViewDataBinding, which builds the concrete binding
 * (FilterParkingViewBindingImpl) and fills these fields from the view tree. Each field is final
 * and set once in the constructor. Only the view model can change later, through setViewModel.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.google.android.material.navigation.NavigationView;

/**
 * The fields are the views found in the layout; the three MarkerBinding fields are child bindings
 * for the included marker layouts, not plain views.
 */
public abstract class FilterParkingViewBinding extends ViewDataBinding {
  @NonNull
  public final MarkerBinding allMarker;

  @NonNull
  public final NavigationView filterParkingNav;

  @NonNull
  public final MarkerBinding garageMarker;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final MarkerBinding onStreetMarker;

  @NonNull
  public final LinearLayout optionAll;

  @NonNull
  public final LinearLayout optionClose;

  @NonNull
  public final LinearLayout optionGarage;

  @NonNull
  public final LinearLayout optionOnStreet;

  /**
   * Starts as null; the concrete subclass assigns it in setViewModel, and executeBindings reads
   * it.
   */
  @Bindable
  protected MapViewModel mViewModel;

  /**
   * The three marker bindings are linked with setContainedBinding so ViewDataBinding treats them
   * as children of this binding; the LinearLayout and NavigationView fields are ordinary views and
   * are only stored.
   */
  protected FilterParkingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MarkerBinding allMarker, NavigationView filterParkingNav, MarkerBinding garageMarker,
      LinearLayout menuContainer, MarkerBinding onStreetMarker, LinearLayout optionAll,
      LinearLayout optionClose, LinearLayout optionGarage, LinearLayout optionOnStreet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allMarker = allMarker;
    setContainedBinding(this.allMarker);
    this.filterParkingNav = filterParkingNav;
    this.garageMarker = garageMarker;
    setContainedBinding(this.garageMarker);
    this.menuContainer = menuContainer;
    this.onStreetMarker = onStreetMarker;
    setContainedBinding(this.onStreetMarker);
    this.optionAll = optionAll;
    this.optionClose = optionClose;
    this.optionGarage = optionGarage;
    this.optionOnStreet = optionOnStreet;
  }

  /**
   * Implementations must store the model in mViewModel and schedule a rebind; the layout shows
   * nothing model-driven until that pass runs.
   */
  public abstract void setViewModel(@Nullable MapViewModel viewModel);

  @Nullable
  public MapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FilterParkingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers that never set one get the same
    // result as passing null-equivalent defaults.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterParkingViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates R.layout.filter_parking_view into root and returns the binding
    // created for it; attachToRoot decides whether the new view is added to root or only uses its
    // layout parameters.
    return ViewDataBinding.<FilterParkingViewBinding>inflateInternal(inflater, R.layout.filter_parking_view, root, attachToRoot, component);
  }

  @NonNull
  public static FilterParkingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterParkingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root view is detached and gets no
    // parent layout parameters; the caller must add it to a hierarchy.
    return ViewDataBinding.<FilterParkingViewBinding>inflateInternal(inflater, R.layout.filter_parking_view, null, false, component);
  }

  public static FilterParkingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterParkingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already come from filter_parking_view; bind looks up the binding for that
    // layout id, and the cast assumes the layout maps to this class.
    return (FilterParkingViewBinding)bind(component, view, R.layout.filter_parking_view);
  }
}
