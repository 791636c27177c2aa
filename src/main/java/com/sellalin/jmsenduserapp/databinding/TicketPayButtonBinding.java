/*
 * Declares the binding type for the ticket_pay_button layout, which holds a TicketCardViewModel
 * that a subclass applies through setViewModel. Every static factory ends in inflateInternal or
 * bind with that layout id, and the overloads without a component pass DataBindingUtil's default
 * component.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

public abstract class TicketPayButtonBinding extends ViewDataBinding {
    @Bindable
    protected TicketCardViewModel mViewModel;

    protected TicketPayButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TicketCardViewModel viewModel);

    @Nullable
    public TicketCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TicketPayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the inflated root take its layout parameters, and when
        // attachToRoot is true the root is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketPayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TicketPayButtonBinding>inflateInternal(inflater, R.layout.ticket_pay_button, root, attachToRoot, component);
    }
    @NonNull
    public static TicketPayButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketPayButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent the inflated view is not attached, and layout parameters declared on the
        // layout's root are not resolved against any parent.
        return ViewDataBinding.<TicketPayButtonBinding>inflateInternal(inflater, R.layout.ticket_pay_button, null, false, component);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static TicketPayButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketPayButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (TicketPayButtonBinding)bind(component, view, R.layout.ticket_pay_button);
    }
}
