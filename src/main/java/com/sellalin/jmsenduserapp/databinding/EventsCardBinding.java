/*
 * Base binding type for the events_card layout. It holds final references to the outer card
 * layout, the left and right containers and the image preview, plus the @Bindable
 * EventsCardViewModel property. Its static inflate and bind helpers pass R.layout.events_card to
 * ViewDataBinding and cast the result. setViewModel is left to a concrete subclass, and
 * getViewModel simply returns the stored field.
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

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EventsCardBinding extends ViewDataBinding {

    /**
     * The views are handed in by the subclass constructor and are never reassigned.
     */
    @NonNull
    public final LinearLayout containerCard;
    @NonNull
    public final RelativeLayout containerLeft;
    @NonNull
    public final LinearLayout containerRight;
    @NonNull
    public final SimpleDraweeView parkingImagePreview;
    /**
     * Null until setViewModel runs; it is protected so the subclass can write it.
     */
    @Bindable
    protected EventsCardViewModel mViewModel;

    protected EventsCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerCard,
        RelativeLayout containerLeft, LinearLayout containerRight,
        SimpleDraweeView parkingImagePreview) {
        // _localFieldCount tells ViewDataBinding how many observable slots to prepare for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCard = containerCard;
        this.containerLeft = containerLeft;
        this.containerRight = containerRight;
        this.parkingImagePreview = parkingImagePreview;
    }

    /**
     * Abstract so the layout-specific subclass supplies how the model is stored and bound.
     */
    public abstract void setViewModel(@Nullable EventsCardViewModel viewModel);

    @Nullable
    public EventsCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EventsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater: true adds the card to root, while false only uses
        // root for layout parameters.
        return (EventsCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.events_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EventsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the caller must add the returned root to a hierarchy.
        return (EventsCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.events_card, null, false, bindingComponent);
    }

    public static EventsCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventsCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view that was inflated from events_card.
        return (EventsCardBinding)bind(bindingComponent, view, R.layout.events_card);
    }
}
