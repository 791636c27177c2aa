/*
 * Holds the views of the recurring_edit_card layout for a single card entry — container, selection
 * radio button, payment method image and payer/card text — along with its
 * RecurringEditCardViewModel. The static inflate and bind methods pass
 * R.layout.recurring_edit_card to ViewDataBinding, which creates the concrete binding for that
 * layout. Binding values to the views and setViewModel are left to that subclass.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;

public abstract class RecurringEditCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout containerCard;
    @NonNull
    public final android.widget.RadioButton creditCardSelection;
    @NonNull
    public final android.widget.ImageView paymentMethodImage;
    @NonNull
    public final com.sellalin.jmsenduserapp.common.view.components.JMSTextView textViewPayerAndCard;

    /**
     * Only assigned by the subclass's setViewModel. Until then getViewModel returns null.
     */
    @Bindable
    protected com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and the view
     * arguments come from its bindings array.
     */
    protected RecurringEditCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerCard
        , android.widget.RadioButton creditCardSelection
        , android.widget.ImageView paymentMethodImage
        , com.sellalin.jmsenduserapp.common.view.components.JMSTextView textViewPayerAndCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCard = containerCard;
        this.creditCardSelection = creditCardSelection;
        this.paymentMethodImage = paymentMethodImage;
        this.textViewPayerAndCard = textViewPayerAndCard;
    }
    /**
     * Implementations store the view model and schedule a rebind of the card's views.
     */
    public abstract void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel viewModel);

    @Nullable
    public com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static RecurringEditCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecurringEditCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout's binding class is this type; if not, it throws
        // ClassCastException.
        return ((RecurringEditCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recurring_edit_card, root, attachToRoot, component));
    }
    @NonNull
    public static RecurringEditCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecurringEditCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((RecurringEditCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.recurring_edit_card, null, false, component));
    }
    @NonNull
    public static RecurringEditCardBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecurringEditCardBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (RecurringEditCardBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.recurring_edit_card);
    }
}
