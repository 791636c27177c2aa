/*
 * Declares the binding type for select_address_fragment, holding the refresh layout, its list and
 * the SelectAddressViewModel; the static inflate and bind methods create the concrete binding
 * through ViewDataBinding.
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
import com.sellalin.jmsenduserapp.onstreet.viewmodel.SelectAddressViewModel;

/**
 * Base binding for select_address_fragment: the pull-to-refresh list of parking areas.
 */
public abstract class SelectAddressFragmentBinding extends ViewDataBinding {
    /**
     * Public so the holder of the binding can set up the list directly.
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
    protected SelectAddressViewModel mViewModel;

    /**
     * The concrete binding passes 0 local fields, as nothing is observed, plus the two views it
     * found by id.
     */
    protected SelectAddressFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView, SwipeRefreshLayout swipeContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
    }

    public abstract void setViewModel(@Nullable SelectAddressViewModel viewModel);

    @Nullable
    public SelectAddressViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectAddressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectAddressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates select_address_fragment; with attachToRoot false, root only supplies layout
        // parameters.
        return ViewDataBinding.<SelectAddressFragmentBinding>inflateInternal(inflater, R.layout.select_address_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static SelectAddressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectAddressFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the layout is inflated detached.
        return ViewDataBinding.<SelectAddressFragmentBinding>inflateInternal(inflater, R.layout.select_address_fragment, null, false, component);
    }
    public static SelectAddressFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectAddressFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, with the binding class chosen by the
        // select_address_fragment layout id.
        return (SelectAddressFragmentBinding)bind(component, view, R.layout.select_address_fragment);
    }
}
