/*
 * Abstract binding for R.layout.marker. It exposes the marker's image, text, down arrow, content
 * container and selection view as final public fields, plus one bindable nullable Boolean,
 * asPrimaryDark. The static inflate and bind methods inflate the layout or attach to an existing
 * view, then cast the ViewDataBinding they receive to this type. The setter is left to the
 * subclass, which decides how the value reaches the views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;

public abstract class MarkerBinding extends ViewDataBinding {
    // views
    public final ImageView imageView;
    public final JMSTextView textViewContent;
    public final TutorialArrowView viewArrowDown;
    public final RelativeLayout viewContent;
    public final View viewSelected;
    // variables
    @Bindable
    protected Boolean mAsPrimaryDark;

    /**
     * Each child view is stored once here; _localFieldCount is passed through to size
     * ViewDataBinding's table of observable slots.
     */
    protected MarkerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
        , JMSTextView textViewContent
        , TutorialArrowView viewArrowDown
        , RelativeLayout viewContent
        , View viewSelected
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textViewContent = textViewContent;
        this.viewArrowDown = viewArrowDown;
        this.viewContent = viewContent;
        this.viewSelected = viewSelected;
    }
    /**
     * The subclass applies the value to the views on its next binding pass.
     */
    public abstract void setAsPrimaryDark(@Nullable Boolean asPrimaryDark);
    @Nullable
    public Boolean getAsPrimaryDark() {
        // Null until a value is set, and null can also be set on purpose.
        return mAsPrimaryDark;
    }

    @NonNull
    public static MarkerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates marker under root, attaching it only when attachToRoot is true; the cast relies
        // on that layout's binding being a MarkerBinding.
        return (MarkerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.marker, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MarkerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return (MarkerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.marker, null, false, component);
    }
    @NonNull
    public static MarkerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MarkerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of an inflated marker layout, or the cast fails.
        return (MarkerBinding)bind(bindingComponent, view, R.layout.marker);
    }
}
