/*
 * Declares the binding for the ticket_booking_section layout. It holds an optional
 * TicketDetailViewModel that concrete subclasses set, and every static factory resolves to
 * ViewDataBinding.inflateInternal or bind with R.layout.ticket_booking_section. The overloads
 * without a component argument pass DataBindingUtil's default component.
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

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel;

public abstract class TicketBookingSectionBinding extends ViewDataBinding {

    @androidx.annotation.Nullable
    @Bindable
    protected TicketDetailViewModel mViewModelBooking;

    protected TicketBookingSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


    public abstract void setViewModelBooking(TicketDetailViewModel ViewModelBooking);

    public TicketDetailViewModel getViewModelBooking() {
        return mViewModelBooking;
    }

    @NonNull
    public static TicketBookingSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TicketBookingSectionBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return (TicketBookingSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ticket_booking_section, root, attachToRoot, component);
    }

    @NonNull
    public static TicketBookingSectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TicketBookingSectionBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout parameters are not resolved against a container
        // until the view is added somewhere.
        return (TicketBookingSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ticket_booking_section, (ViewGroup)null, false, component);
    }

    public static TicketBookingSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TicketBookingSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a ticket_booking_section layout; the layout id selects the
        // concrete binding that is returned.
        return (TicketBookingSectionBinding)bind(component, view, R.layout.ticket_booking_section);
    }
}
