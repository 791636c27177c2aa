/*
 * Holds the recurring_edit_fragment layout's RecyclerView and SwipeRefreshLayout, and keeps a
 * RecurringEditViewModel in mViewModel. The static inflate and bind methods pass
 * R.layout.recurring_edit_fragment to ViewDataBinding, which creates the concrete subclass.
 * setViewModel is left to that subclass.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;

public abstract class RecurringEditFragmentBinding extends ViewDataBinding {

    /**
     * Both views are exposed as public final fields so the owner can set up the list and refresh
     * handling directly.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer;

    /**
     * Set only through the subclass's setViewModel. Until then getViewModel returns null.
     */
    @Bindable
    protected com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass uses.
     */
    protected RecurringEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeContainer = swipeContainer;
    }
    public abstract void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditViewModel viewModel);

    @Nullable
    public com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RecurringEditFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecurringEditFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout's binding class is this type; if not, it throws
        // ClassCastException.
        return ((RecurringEditFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recurring_edit_fragment, root, attachToRoot, component));
    }
    @NonNull
    public static RecurringEditFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecurringEditFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((RecurringEditFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recurring_edit_fragment, null, false, component));
    }
    @NonNull
    public static RecurringEditFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecurringEditFragmentBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (RecurringEditFragmentBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.recurring_edit_fragment);
    }
}
