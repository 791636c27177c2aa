/*
 * Abstract binding for R.layout.map_fragment. It exposes the search view, the how-to image, the
 * loader view, the map view and the toast text view as final public fields, plus a bindable
 * MapViewModel. The static inflate methods inflate the layout, and the bind methods attach to a
 * view that is already inflated; both cast the ViewDataBinding they get back to this type. How
 * setViewModel stores or observes the model is left to the subclass.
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

import com.arlib.floatingsearchview.FloatingSearchView;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.google.android.gms.maps.MapView;

public abstract class MapFragmentBinding extends ViewDataBinding {
    // views
    public final FloatingSearchView floatingSearchView;

    public final ImageView imageViewMapHowTo;


    public final View loaderView;

    public final MapView mapview;

    public final JMSTextView toastMassage;

    // variables
    @Bindable
    protected MapViewModel mViewModel;

    /**
     * Each view field is assigned once here from the views the subclass mapped; _localFieldCount
     * sizes the table of observable slots kept by ViewDataBinding.
     */
    protected MapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FloatingSearchView floatingSearchView
        , ImageView imageViewMapHowTo
        , View loaderView
        , MapView mapview
        , JMSTextView toastMassage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.floatingSearchView = floatingSearchView;
        this.imageViewMapHowTo = imageViewMapHowTo;
        this.loaderView = loaderView;
        this.mapview = mapview;
        this.toastMassage = toastMassage;
    }
    /**
     * The subclass decides whether setting the model also registers it for change callbacks and
     * triggers a rebind.
     */
    public abstract void setViewModel(@Nullable MapViewModel viewModel);
    @Nullable
    public MapViewModel getViewModel() {
        // Returns whatever was last stored, or null if no model has been set.
        return mViewModel;
    }

    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates map_fragment under root, attaching it only when attachToRoot is true; the cast
        // relies on that layout's binding being a MapFragmentBinding.
        return (MapFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root is returned without being
        // attached to anything.
        return (MapFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.map_fragment, null, false, component);
    }
    @NonNull
    public static MapFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MapFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated map_fragment layout, or the cast of the
        // returned binding fails.
        return (MapFragmentBinding)bind(bindingComponent, view, R.layout.map_fragment);
    }
}
