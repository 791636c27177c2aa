/*
 * Declares the binding type for the select_address_card layout, holding the row's radio button and
 * its SelectAddressCardViewModel; the static inflate and bind methods create the concrete binding
 * through ViewDataBinding.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.onstreet.viewmodel.SelectAddressCardViewModel;

/**
 * One row of the parking-area list: the area's label and a radio button, with the row's view
 * model.
 */
public abstract class SelectAddressCardBinding extends ViewDataBinding {
    /**
     * Public so the holder of the binding can reach the row's radio button directly.
     */
    @NonNull
    public final RadioButton radioButton;

    /**
     * Marked bindable so a change of this field can be reported under BR.viewModel.
     */
    @Bindable
    protected SelectAddressCardViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed slots; the concrete binding passes 1, for the
     * view model.
     */
    protected SelectAddressCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    /**
     * The concrete binding also registers for the model's property notifications and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable SelectAddressCardViewModel viewModel);

    @Nullable
    public SelectAddressCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SelectAddressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectAddressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates select_address_card and returns its binding; with attachToRoot false, root only
        // supplies layout parameters.
        return ViewDataBinding.<SelectAddressCardBinding>inflateInternal(inflater, R.layout.select_address_card, root, attachToRoot, component);
    }
    @NonNull
    public static SelectAddressCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SelectAddressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the row is inflated detached.
        return ViewDataBinding.<SelectAddressCardBinding>inflateInternal(inflater, R.layout.select_address_card, null, false, component);
    }
    public static SelectAddressCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SelectAddressCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view, with the binding class chosen by the select_address_card
        // layout id.
        return (SelectAddressCardBinding)bind(component, view, R.layout.select_address_card);
    }
}
