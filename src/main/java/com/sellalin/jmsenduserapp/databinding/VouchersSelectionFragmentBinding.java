/*
 * Declares the binding for the voucher selection fragment layout. It exposes the blurred
 * container, the swipe stack container and the swipe stack view as final fields, holds the
 * selection view model, and offers static helpers that inflate the layout or bind an already
 * inflated view. The helpers without a component argument fill in DataBindingUtil's default
 * component and delegate to the component-taking versions, which resolve the binding from the
 * vouchers_selection_fragment layout resource.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.voucher.viewmodel.VouchersSelectionViewModel;

public abstract class VouchersSelectionFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout blurredView;
    @NonNull
    public final RelativeLayout containerSwipeStackSelection;
    @NonNull
    public final View swipeStackSelecition;
    @Bindable
    protected VouchersSelectionViewModel mViewModel;

    /**
     * The view references come from the subclass after it has mapped the layout, and
     * _localFieldCount tells the base class how many observable slots to reserve.
     */
    protected VouchersSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout blurredView
        , RelativeLayout containerSwipeStackSelection
        , View swipeStackSelecition
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurredView = blurredView;
        this.containerSwipeStackSelection = containerSwipeStackSelection;
        this.swipeStackSelecition = swipeStackSelecition;
    }
    public abstract void setViewModel(@Nullable VouchersSelectionViewModel viewModel);

    @Nullable
    public VouchersSelectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VouchersSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VouchersSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static VouchersSelectionFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static VouchersSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VouchersSelectionFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.vouchers_selection_fragment, root, attachToRoot, component);
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static VouchersSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VouchersSelectionFragmentBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.vouchers_selection_fragment, null, false, component);
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static VouchersSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for this layout is of another
        // type.
        return (VouchersSelectionFragmentBinding)bind(component, view, com.sellalin.jmsenduserapp.R.layout.vouchers_selection_fragment);
    }
}
