/*
 * Declares the binding for the favourites_fragment layout: a final field for each named view, and
 * four bindable view-model slots read through plain getters and written through abstract setters
 * that FavouritesFragmentBindingImpl fills in. The static inflate and bind methods create the
 * binding or attach it to an existing view. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one, and those hand
 * the layout id to ViewDataBinding.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;

public abstract class FavouritesFragmentBinding extends ViewDataBinding {
    /**
     * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
     * many observed objects the subclass tracks.
     */
    protected FavouritesFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            com.google.android.material.appbar.AppBarLayout appBarLayout, View background,
            androidx.core.widget.NestedScrollView bottomSheet,
            com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout coordinator,
            com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar expandedToolbar,
            com.google.android.material.appbar.AppBarLayout mergedAppbarlayout,
            androidx.recyclerview.widget.RecyclerView myRecyclerView,
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer,
            androidx.appcompat.widget.Toolbar toolbar, ImageView toolbarImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.background = background;
        this.bottomSheet = bottomSheet;
        this.coordinator = coordinator;
        this.expandedToolbar = expandedToolbar;
        this.mergedAppbarlayout = mergedAppbarlayout;
        this.myRecyclerView = myRecyclerView;
        this.swipeContainer = swipeContainer;
        this.toolbar = toolbar;
        this.toolbarImage = toolbarImage;
    }
    /**
     * Each view is set once in the constructor; background is a plain View and is typed no more
     * narrowly.
     */
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final View background;
    public final androidx.core.widget.NestedScrollView bottomSheet;
    public final com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout coordinator;
    public final com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar expandedToolbar;
    public final com.google.android.material.appbar.AppBarLayout mergedAppbarlayout;
    public final androidx.recyclerview.widget.RecyclerView myRecyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final ImageView toolbarImage;
    /**
     * The subclass setters write these fields and then mark the layout for rebinding; assigning a
     * field directly skips that step, so the views would not update.
     */
    @Bindable
    protected ParkingDetailViewModel mParkingDetailViewModel;
    @Bindable
    protected ParkingPopulatedHeaderViewModel mParkingPopulatedHeaderViewModel;
    @Bindable
    protected HandicapCardViewModel mHandicapViewModel;
    @Bindable
    protected SpecialGroupsEnrollViewModel mSpecialGroupsEnrollViewModel;
    /**
     * Accepts null; the matching getter then returns null until a non-null model is set.
     */
    public abstract void setParkingDetailViewModel(@Nullable ParkingDetailViewModel parkingDetailViewModel);
    @Nullable
    public ParkingDetailViewModel getParkingDetailViewModel() {
        return mParkingDetailViewModel;
    }
    public abstract void setParkingPopulatedHeaderViewModel(@Nullable ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel);
    @Nullable
    public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
        return mParkingPopulatedHeaderViewModel;
    }
    public abstract void setHandicapViewModel(@Nullable HandicapCardViewModel handicapViewModel);
    @Nullable
    public HandicapCardViewModel getHandicapViewModel() {
        return mHandicapViewModel;
    }
    public abstract void setSpecialGroupsEnrollViewModel(@Nullable SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel);
    @Nullable
    public SpecialGroupsEnrollViewModel getSpecialGroupsEnrollViewModel() {
        return mSpecialGroupsEnrollViewModel;
    }
    /**
     * With attachToRoot false, root only supplies layout parameters and the returned root view is
     * not added to it.
     */
    @NonNull
    public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates favourites_fragment and returns the binding created for its root view.
        return ViewDataBinding.<FavouritesFragmentBinding>inflateInternal(inflater, R.layout.favourites_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FavouritesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FavouritesFragmentBinding>inflateInternal(inflater, R.layout.favourites_fragment, null, false, component);
    }
    @NonNull
    public static FavouritesFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FavouritesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for view under the favourites_fragment layout id and
        // casts it to this type.
        return (FavouritesFragmentBinding)bind(component, view, R.layout.favourites_fragment);
    }
}
