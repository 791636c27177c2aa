/*
 * Abstract binding base for the voucher_swappable_card layout, with the same four exposed views
 * and the same VoucherCardViewModel variable as VoucherCardBinding. Its static inflate and bind
 * factories differ from that class only in the layout id they pass to ViewDataBinding. A subclass
 * supplies setViewModel and writes the model's values into the views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.voucher.view.VoucherCard;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel;

public abstract class VoucherSwappableCardBinding extends ViewDataBinding {

    @NonNull
    public final VoucherCard cardView;

    @NonNull
    public final ImageView imageViewQrcode;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final View viewSeparatorDotted;

    /**
     * The subclass's setViewModel sets this field and getViewModel returns it; it stays null until
     * a model is given.
     */
    @Bindable
    protected VoucherCardViewModel mViewModel;

    /**
     * Receives the view references the subclass located in the inflated tree, and _localFieldCount
     * sizes the table of observed objects.
     */
    protected VoucherSwappableCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          VoucherCard cardView, ImageView imageViewQrcode, LinearLayout innerLayout,
                                          View viewSeparatorDotted) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageViewQrcode = imageViewQrcode;
        this.innerLayout = innerLayout;
        this.viewSeparatorDotted = viewSeparatorDotted;
    }

    public abstract void setViewModel(@Nullable VoucherCardViewModel viewModel);

    @Nullable
    public VoucherCardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VoucherSwappableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoucherSwappableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VoucherSwappableCardBinding>inflateInternal(inflater, R.layout.voucher_swappable_card, root, attachToRoot, component);
    }

    @NonNull
    public static VoucherSwappableCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoucherSwappableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VoucherSwappableCardBinding>inflateInternal(inflater, R.layout.voucher_swappable_card, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from voucher_swappable_card by some other route.
     */
    public static VoucherSwappableCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoucherSwappableCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (VoucherSwappableCardBinding)bind(component, view, R.layout.voucher_swappable_card);
    }
}
