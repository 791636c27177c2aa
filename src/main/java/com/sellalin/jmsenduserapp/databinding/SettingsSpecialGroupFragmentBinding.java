/*
 * Declares the binding type for settings_special_group_fragment, holding the refresh layout, its
 * list and the SettingsSpecialGroupViewModel; the static inflate and bind methods create the
 * concrete binding through ViewDataBinding.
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
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SettingsSpecialGroupViewModel;

/**
 * Base binding for settings_special_group_fragment: the pull-to-refresh list of special-group requests.
 */
public abstract class SettingsSpecialGroupFragmentBinding extends ViewDataBinding {
    /**
     * Public so the holder of the binding can set up the list of requests directly.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Public so the holder can wire the pull-to-refresh gesture directly.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    /**
     * Marked bindable, though the concrete binding only stores the value and never reports it.
     */
    @Bindable
    protected SettingsSpecialGroupViewModel mViewModel;

    /**
     * The concrete binding passes 0 local fields, as nothing is observed, plus the two views it
     * found by id.
     */
    protected SettingsSpecialGroupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
    }

    public abstract void setViewModel(@Nullable SettingsSpecialGroupViewModel viewModel);

    @Nullable
    public SettingsSpecialGroupViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SettingsSpecialGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsSpecialGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates settings_special_group_fragment; with attachToRoot false, root only supplies
        // layout parameters.
        return ViewDataBinding.<SettingsSpecialGroupFragmentBinding>inflateInternal(inflater, R.layout.settings_special_group_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsSpecialGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SettingsSpecialGroupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the layout is inflated detached.
        return ViewDataBinding.<SettingsSpecialGroupFragmentBinding>inflateInternal(inflater, R.layout.settings_special_group_fragment, null, false, component);
    }
    public static SettingsSpecialGroupFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsSpecialGroupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, with the binding class chosen by the
        // settings_special_group_fragment layout id.
        return (SettingsSpecialGroupFragmentBinding)bind(component, view, R.layout.settings_special_group_fragment);
    }
}
