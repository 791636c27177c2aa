/*
 * Binds the location_suggestion_fragment layout to a LocationSuggestionViewModel and exposes two
 * of its views, the filter info container and the recycler view, as fields. Every static factory
 * ends in either ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and
 * the overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The view
 * model is only stored and returned here; the abstract setViewModel leaves it to a concrete
 * subclass to save it into mViewModel and refresh the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;

public abstract class LocationSuggestionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerFilterInfo;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
     * model is set, and null is also a legal value.
     */
    @Bindable
    protected LocationSuggestionViewModel mViewModel;

    protected LocationSuggestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                LinearLayout containerFilterInfo, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFilterInfo = containerFilterInfo;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable LocationSuggestionViewModel viewModel);

    @Nullable
    public LocationSuggestionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout under the given parent, which is attached to it only when attachToRoot
     * is true, using the default binding component.
     */
    @NonNull
    public static LocationSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LocationSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LocationSuggestionFragmentBinding>inflateInternal(inflater,
                R.layout.location_suggestion_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LocationSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false for attachToRoot, so the returned root view is not added to
     * any view group and the caller must attach it.
     */
    @NonNull
    @Deprecated
    public static LocationSuggestionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LocationSuggestionFragmentBinding>inflateInternal(inflater,
                R.layout.location_suggestion_fragment, null, false, component);
    }

    @NonNull
    public static LocationSuggestionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only if the view's binding matches this layout; the view must be the root
     * of a location_suggestion_fragment layout.
     */
    @NonNull
    @Deprecated
    public static LocationSuggestionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LocationSuggestionFragmentBinding) bind(component, view, R.layout.location_suggestion_fragment);
    }
}
