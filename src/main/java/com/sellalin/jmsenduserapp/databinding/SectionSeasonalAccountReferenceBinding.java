/*
 * Data-binding base for the section_seasonal_account_reference layout. Its static inflate and bind
 * methods create a binding for that layout or attach one to an existing view. The forms without a
 * component argument pass the default binding component. setViewModel is left to a subclass, and
 * getViewModel returns mViewModel as it stands, which is null until it is set.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;

/**
 * Base for the section_seasonal_account_reference layout: the line naming the account a seasonal
 * pass is billed to, with the card's view model.
 */
public abstract class SectionSeasonalAccountReferenceBinding extends ViewDataBinding {
    /**
     * Marked bindable, so the binding can raise change events for the view model property.
     */
    @Bindable
    protected SeasonalCardViewModel mViewModel;

    protected SectionSeasonalAccountReferenceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable SeasonalCardViewModel viewModel);

    @Nullable
    public SeasonalCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SectionSeasonalAccountReferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that take a component are deprecated; this one passes the default
        // component instead.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionSeasonalAccountReferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding, attaching the view to root only when
        // attachToRoot is true.
        return ViewDataBinding.<SectionSeasonalAccountReferenceBinding>inflateInternal(inflater, R.layout.section_seasonal_account_reference, root, attachToRoot, component);
    }
    @NonNull
    public static SectionSeasonalAccountReferenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SectionSeasonalAccountReferenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and unattached, so the caller must add the root view itself.
        return ViewDataBinding.<SectionSeasonalAccountReferenceBinding>inflateInternal(inflater, R.layout.section_seasonal_account_reference, null, false, component);
    }
    public static SectionSeasonalAccountReferenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SectionSeasonalAccountReferenceBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to come from this layout, since the binding found for it is cast to
        // this type.
        return (SectionSeasonalAccountReferenceBinding)bind(component, view, R.layout.section_seasonal_account_reference);
    }
}
