/*
 * Declares the binding type for the pass card timer and cost section. It holds the four text views
 * found in the layout and the PassCardViewModel they show, and leaves setViewModel to a subclass.
 * Its static inflate and bind methods all target the pass_card_timer_and_cost_section layout, and
 * the overloads without a component use DataBindingUtil's default component.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public abstract class PassCardTimerAndCostSectionBinding extends ViewDataBinding {

    public final JMSTextView textViewTimeCounter;
    public final JMSTextView textViewTimeCounterLabel;
    public final JMSTextView textViewTotalPrice;
    public final JMSTextView textViewTotalPriceLabel;

    @Bindable
    protected PassCardViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass watches; the view
     * arguments arrive in the subclass's own slot order.
     */
    protected PassCardTimerAndCostSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        JMSTextView textViewTimeCounter, JMSTextView textViewTimeCounterLabel,
        JMSTextView textViewTotalPrice, JMSTextView textViewTotalPriceLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewTimeCounter = textViewTimeCounter;
        this.textViewTimeCounterLabel = textViewTimeCounterLabel;
        this.textViewTotalPrice = textViewTotalPrice;
        this.textViewTotalPriceLabel = textViewTotalPriceLabel;
    }

    public PassCardViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable PassCardViewModel viewModel);

    public static PassCardTimerAndCostSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PassCardTimerAndCostSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its binding, cast here to this type;
        // with attachToRoot true the new views are added to root.
        return (PassCardTimerAndCostSectionBinding)inflateInternal(inflater, R.layout.pass_card_timer_and_cost_section, root, attachToRoot, bindingComponent);
    }

    public static PassCardTimerAndCostSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PassCardTimerAndCostSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and false, so the views get no layout params from a parent and are not
        // attached anywhere.
        return (PassCardTimerAndCostSectionBinding)inflateInternal(inflater, R.layout.pass_card_timer_and_cost_section, null, false, bindingComponent);
    }

    public static PassCardTimerAndCostSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PassCardTimerAndCostSectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout rather than inflating a new one.
        return (PassCardTimerAndCostSectionBinding)bind(bindingComponent, view, R.layout.pass_card_timer_and_cost_section);
    }
}
