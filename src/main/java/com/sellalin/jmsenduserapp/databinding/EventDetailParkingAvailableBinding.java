/*
 * Typed entry point for the event_detail_parking_available layout. The static inflate and bind
 * overloads pass that layout id to ViewDataBinding and cast the result to this type, while the
 * concrete subclass does the view wiring. The type exposes no view fields and no setters.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;

public abstract class EventDetailParkingAvailableBinding extends ViewDataBinding {

    /**
     * _localFieldCount is the number of observable slots; the concrete subclass passes 0.
     */
    protected EventDetailParkingAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EventDetailParkingAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventDetailParkingAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater: true adds the inflated tree to root, while false
        // only uses root for layout parameters.
        return (EventDetailParkingAvailableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.event_detail_parking_available, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EventDetailParkingAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventDetailParkingAvailableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a hierarchy.
        return (EventDetailParkingAvailableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.event_detail_parking_available, null, false, bindingComponent);
    }

    public static EventDetailParkingAvailableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventDetailParkingAvailableBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bind wraps a view that is already inflated; the cast holds only if that view was built
        // from event_detail_parking_available.
        return (EventDetailParkingAvailableBinding)bind(bindingComponent, view, R.layout.event_detail_parking_available);
    }
}
