/*
 * Declares the view fields and the model variable of the status card layout, and leaves
 * setViewModel and all binding logic to a subclass. It also offers static inflate and bind entry
 * points that create the binding for R.layout.status_card through ViewDataBinding. The
 * non-deprecated overloads forward DataBindingUtil's default component to the deprecated overloads
 * that take it explicitly.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.digitalticketing.view.components.StatusCard;
import com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel;

public abstract class StatusCardBinding extends ViewDataBinding {

    @NonNull
    public final StatusCard cardView;
    @NonNull
    public final JMSTextView descriptionCustom;
    @NonNull
    public final JMSTextView textViewDescription;
    @NonNull
    public final JMSTextView textViewMessage;
    @NonNull
    public final JMSTextView textViewParkingName;
    @Bindable
    protected DigitalTicketingViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable objects the subclass may
     * register; the views arrive already cast from the subclass's bindings array.
     */
    protected StatusCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , StatusCard cardView
        , JMSTextView descriptionCustom
        , JMSTextView textViewDescription
        , JMSTextView textViewMessage
        , JMSTextView textViewParkingName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.descriptionCustom = descriptionCustom;
        this.textViewDescription = textViewDescription;
        this.textViewMessage = textViewMessage;
        this.textViewParkingName = textViewParkingName;
    }

    public abstract void setViewModel(@Nullable DigitalTicketingViewModel viewModel);

    @Nullable
    public DigitalTicketingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StatusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.status_card with the given parent and attach choice and wraps the
        // result in a binding using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StatusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<StatusCardBinding>inflateInternal(inflater, R.layout.status_card, root, attachToRoot, component);
    }
    @NonNull
    public static StatusCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static StatusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must attach the returned
        // root view itself.
        return ViewDataBinding.<StatusCardBinding>inflateInternal(inflater, R.layout.status_card, null, false, component);
    }
    public static StatusCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StatusCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, passing R.layout.status_card as the layout id the
        // binding is looked up by.
        return (StatusCardBinding)bind(component, view, R.layout.status_card);
    }
}
