/*
 * Declares the binding type for the ticket_swappable_card layout. It exposes the card's views and
 * an included header binding as final fields and holds a PassCardViewModel. The constructor only
 * stores what it is given, and the subclass finds the views and writes their values. The static
 * inflate and bind overloads resolve to inflateInternal or bind with this layout id, and those
 * without a component use DataBindingUtil's default component.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.ticket.view.TicketCard;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public abstract class TicketSwappableCardBinding extends ViewDataBinding {
    @NonNull
    public final View blueLine;
    /**
     * This is the layout root; the subclass passes index 0 of its bindings array here.
     */
    @NonNull
    public final TicketCard cardView;
    @NonNull
    public final ImageView imageViewQrcode;
    @NonNull
    public final LinearLayout innerLayout;
    /**
     * This is a binding for an included layout rather than a view, and the header's own views are
     * reached through it.
     */
    @NonNull
    public final PassCardHeader1Binding passCardHeader1;
    @NonNull
    public final JMSTextView textViewCode;
    @NonNull
    public final JMSTextView textViewParkAddress;
    @NonNull
    public final JMSTextView textViewParkName;
    /**
     * Written by setViewModel in the subclass and read back by getViewModel.
     */
    @Bindable
    protected PassCardViewModel mViewModel;

    protected TicketSwappableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View blueLine, TicketCard cardView, ImageView imageViewQrcode, LinearLayout innerLayout,
        PassCardHeader1Binding passCardHeader1, JMSTextView textViewCode,
        JMSTextView textViewParkAddress, JMSTextView textViewParkName) {
        // _localFieldCount sets how many observable slots the base class reserves; the subclass
        // passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.blueLine = blueLine;
        this.cardView = cardView;
        this.imageViewQrcode = imageViewQrcode;
        this.innerLayout = innerLayout;
        this.passCardHeader1 = passCardHeader1;
        // Registers this binding as the container of the header binding, so rebind requests from
        // the header are routed through this binding instead of being scheduled on their own.
        setContainedBinding(this.passCardHeader1);
        this.textViewCode = textViewCode;
        this.textViewParkAddress = textViewParkAddress;
        this.textViewParkName = textViewParkName;
    }

    public abstract void setViewModel(@Nullable PassCardViewModel viewModel);

    @Nullable
    public PassCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TicketSwappableCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the inflated root take its layout parameters, and attaches it
        // when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketSwappableCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TicketSwappableCardBinding>inflateInternal(inflater, R.layout.ticket_swappable_card, root, attachToRoot, component);
    }
    @NonNull
    public static TicketSwappableCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketSwappableCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the view is not attached, and root layout parameters are not resolved
        // against one.
        return ViewDataBinding.<TicketSwappableCardBinding>inflateInternal(inflater, R.layout.ticket_swappable_card, null, false, component);
    }
    public static TicketSwappableCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TicketSwappableCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (TicketSwappableCardBinding)bind(component, view, R.layout.ticket_swappable_card);
    }
}
