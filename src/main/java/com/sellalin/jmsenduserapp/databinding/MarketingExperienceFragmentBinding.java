/*
 * Abstract binding for R.layout.marketing_experience_fragment. It exposes the tab strip, a toolbar
 * shadow view and the ViewPager as final public fields, plus a bindable
 * MarketingExperienceTabsViewModel. The static inflate and bind methods inflate the layout or
 * attach to an existing view, then cast the ViewDataBinding they get back to this type. Storing
 * and observing the model is left to the subclass's setViewModel.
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
import androidx.viewpager.widget.ViewPager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.marketingexperience.viewmodel.MarketingExperienceTabsViewModel;

public abstract class MarketingExperienceFragmentBinding extends ViewDataBinding {
    // views
    public final SlidingTabLayout tabs;

    public final View toolbarShadowVouchers;

    public final ViewPager viewPager;

    // variables
    @Bindable
    protected MarketingExperienceTabsViewModel mViewModel;

    /**
     * Each view is assigned once here; _localFieldCount is passed through to size
     * ViewDataBinding's table of observable slots.
     */
    protected MarketingExperienceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SlidingTabLayout tabs
        , View toolbarShadowVouchers
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.toolbarShadowVouchers = toolbarShadowVouchers;
        this.viewPager = viewPager;
    }
    /**
     * The subclass decides whether setting the model also registers it for change callbacks.
     */
    public abstract void setViewModel(@Nullable MarketingExperienceTabsViewModel viewModel);
    @Nullable
    public MarketingExperienceTabsViewModel getViewModel() {
        // Returns the last model set, or null before any has been set.
        return mViewModel;
    }

    @NonNull
    public static MarketingExperienceFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarketingExperienceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the layout under root, attaching it only when attachToRoot is true; the cast
        // relies on the layout's binding being this type.
        return (MarketingExperienceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.marketing_experience_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MarketingExperienceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarketingExperienceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (MarketingExperienceFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.marketing_experience_fragment, null, false, component);
    }
    @NonNull
    public static MarketingExperienceFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarketingExperienceFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated marketing_experience_fragment layout, or the
        // cast fails.
        return (MarketingExperienceFragmentBinding)bind(bindingComponent, view, R.layout.marketing_experience_fragment);
    }
}
