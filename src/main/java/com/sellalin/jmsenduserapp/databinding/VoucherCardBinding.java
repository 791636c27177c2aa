/*
 * Abstract binding base for the voucher_card layout that holds the four views exposed to callers
 * and the current VoucherCardViewModel. Its static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.voucher_card. A subclass such as
 * VoucherCardBindingImpl implements setViewModel and writes the model's values into the views.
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

public abstract class VoucherCardBinding extends ViewDataBinding {

    @NonNull
    public final VoucherCard cardView;

    @NonNull
    public final ImageView imageViewQrcode;

    @NonNull
    public final LinearLayout innerLayout;

    @NonNull
    public final View viewSeparatorDotted;

    /**
     * The subclass's setViewModel writes this field and getViewModel reads it back; it stays null
     * until a model is given.
     */
    @Bindable
    protected VoucherCardViewModel mViewModel;

    /**
     * The subclass passes the view references it found in the inflated tree, and _localFieldCount
     * sizes the table of observed objects.
     */
    protected VoucherCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
    public static VoucherCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoucherCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VoucherCardBinding>inflateInternal(inflater, R.layout.voucher_card, root, attachToRoot, component);
    }

    @NonNull
    public static VoucherCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VoucherCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<VoucherCardBinding>inflateInternal(inflater, R.layout.voucher_card, null, false, component);
    }

    /**
     * For a view that was already inflated from voucher_card without going through these inflate
     * methods.
     */
    public static VoucherCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VoucherCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (VoucherCardBinding)bind(component, view, R.layout.voucher_card);
    }
}
