/*
 * Declares the typed view fields and the view-model property for the event_details_sliding_section
 * layout. It also provides static inflate and bind helpers that pass that layout id to
 * ViewDataBinding and cast the result. The concrete subclass supplies the views to the constructor
 * and implements setViewModel. getViewModel returns whatever was last stored in mViewModel.
 * Because the view fields are final, the view references are fixed once construction ends.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EventDetailsSlidingSectionBinding extends ViewDataBinding {

    /**
     * These are exposed as public final fields so callers can reach the views directly.
     */
    @NonNull
    public final LinearLayout containerTitle;
    @NonNull
    public final SimpleDraweeView eventImagePreview;
    @NonNull
    public final RelativeLayout eventImagePreviewLayout;
    @NonNull
    public final JMSTextView title;
    @Bindable
    protected EventDetailViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots; the concrete subclass passes 1, for the
     * view model.
     */
    protected EventDetailsSlidingSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout containerTitle,
        SimpleDraweeView eventImagePreview, RelativeLayout eventImagePreviewLayout,
        JMSTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerTitle = containerTitle;
        this.eventImagePreview = eventImagePreview;
        this.eventImagePreviewLayout = eventImagePreviewLayout;
        this.title = title;
    }

    /**
     * Abstract so the layout-specific subclass decides how the model is stored, observed and
     * bound.
     */
    public abstract void setViewModel(@Nullable EventDetailViewModel viewModel);

    @Nullable
    public EventDetailViewModel getViewModel() {
        // Returns null until setViewModel has stored a model.
        return mViewModel;
    }

    @NonNull
    public static EventDetailsSlidingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventDetailsSlidingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot follows LayoutInflater: true adds the inflated tree to root, while false
        // only uses root for layout parameters.
        return (EventDetailsSlidingSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.event_details_sliding_section, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EventDetailsSlidingSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EventDetailsSlidingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root to a
        // hierarchy.
        return (EventDetailsSlidingSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.event_details_sliding_section, null, false, bindingComponent);
    }

    public static EventDetailsSlidingSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EventDetailsSlidingSectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view was inflated from event_details_sliding_section.
        return (EventDetailsSlidingSectionBinding)bind(bindingComponent, view, R.layout.event_details_sliding_section);
    }
}
