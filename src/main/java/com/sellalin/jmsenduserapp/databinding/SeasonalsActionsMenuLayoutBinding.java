/*
 * Declares the typed view fields and the view-model slot for the seasonals_actions_menu_layout
 * binding, while setViewModel and the binding logic are left to a subclass. The static inflate and
 * bind methods are the entry points. Each non-deprecated form supplies DataBindingUtil's default
 * component and delegates to a deprecated form, which asks ViewDataBinding to inflate or bind that
 * layout and casts the result to this type.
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

import com.sellalin.jmsenduserapp.R;

public abstract class SeasonalsActionsMenuLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.sellalin.jmsenduserapp.seasonal.view.SeasonalsActionsMenu actionsMenu;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabBuy;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabImport;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabPendingSubscriptions;
    @NonNull
    public final com.sellalin.jmsenduserapp.common.view.components.JMSTextView labelBuy;
    @NonNull
    public final com.sellalin.jmsenduserapp.common.view.components.JMSTextView labelImport;
    @NonNull
    public final com.sellalin.jmsenduserapp.common.view.components.JMSTextView labelPendingSubscriptions;
    @NonNull
    public final LinearLayout layoutButtonsContainer;
    @NonNull
    public final com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView overlayView;
    @Bindable
    protected com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel mViewModel;

    /**
     * Each view arrives already resolved and is stored once in a final field; _localFieldCount
     * tells ViewDataBinding how many observable slots to reserve.
     */
    protected SeasonalsActionsMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.sellalin.jmsenduserapp.seasonal.view.SeasonalsActionsMenu actionsMenu
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabBuy
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabImport
        , com.google.android.material.floatingactionbutton.FloatingActionButton fabPendingSubscriptions
        , com.sellalin.jmsenduserapp.common.view.components.JMSTextView labelBuy
        , com.sellalin.jmsenduserapp.common.view.components.JMSTextView labelImport
        , com.sellalin.jmsenduserapp.common.view.components.JMSTextView labelPendingSubscriptions
        , LinearLayout layoutButtonsContainer
        , com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView overlayView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsMenu = actionsMenu;
        this.fab = fab;
        this.fabBuy = fabBuy;
        this.fabImport = fabImport;
        this.fabPendingSubscriptions = fabPendingSubscriptions;
        this.labelBuy = labelBuy;
        this.labelImport = labelImport;
        this.labelPendingSubscriptions = labelPendingSubscriptions;
        this.layoutButtonsContainer = layoutButtonsContainer;
        this.overlayView = overlayView;
    }

    /**
     * getViewModel reads mViewModel, so an implementation has to store the model there for the
     * getter to return it.
     */
    public abstract void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel viewModel);

    @Nullable
    public com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static SeasonalsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. A null root means nothing is
        // attached and no parent layout params are applied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SeasonalsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SeasonalsActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.seasonals_actions_menu_layout, root, attachToRoot, component);
    }
    @NonNull
    public static SeasonalsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root view gets no layout params from a container until
        // it is added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SeasonalsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SeasonalsActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.seasonals_actions_menu_layout, null, false, component);
    }
    @NonNull
    public static SeasonalsActionsMenuLayoutBinding bind(@NonNull View view) {
        // The view must be the root of a seasonals_actions_menu_layout hierarchy; bind resolves
        // the binding for that layout id and the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SeasonalsActionsMenuLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SeasonalsActionsMenuLayoutBinding)bind(component, view, R.layout.seasonals_actions_menu_layout);
    }
}
