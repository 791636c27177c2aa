/*
 * Declares the binding type for the verify_phone_number_fragment layout. It has public final
 * fields for the done and resend buttons, the code input, an image and a description text, plus a
 * VerifyPhoneNumberViewModel that a subclass applies in setViewModel. The constructor only stores
 * the views it is given. The static inflate and bind overloads resolve to inflateInternal or bind
 * with this layout id, and those without a component use DataBindingUtil's default component.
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
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.VerifyPhoneNumberViewModel;

public abstract class VerifyPhoneNumberFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RaisedButton buttonDone;
    @NonNull
    public final FlatButton buttonResendSMS;
    /**
     * The input view is exposed directly, so callers can read or change its text without going
     * through the view model.
     */
    @NonNull
    public final JMSEditText editTextVerificationCode;
    @NonNull
    public final DoubleReColorImageView imageView;
    @NonNull
    public final JMSTextView textViewDescription;
    @Bindable
    protected VerifyPhoneNumberViewModel mViewModel;

    protected VerifyPhoneNumberFragmentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RaisedButton buttonDone, FlatButton buttonResendSMS,
        JMSEditText editTextVerificationCode, DoubleReColorImageView imageView,
        JMSTextView textViewDescription) {
        // The field count sets how many observable slots the base class reserves for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDone = buttonDone;
        this.buttonResendSMS = buttonResendSMS;
        this.editTextVerificationCode = editTextVerificationCode;
        this.imageView = imageView;
        this.textViewDescription = textViewDescription;
    }

    public abstract void setViewModel(@Nullable VerifyPhoneNumberViewModel viewModel);

    @Nullable
    public VerifyPhoneNumberViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static VerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the parent lets the inflated root take its layout parameters, and when
        // attachToRoot is true it is also added to that parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<VerifyPhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.verify_phone_number_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static VerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VerifyPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and no attaching, the caller must add the returned root view to a
        // container itself.
        return ViewDataBinding.<VerifyPhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.verify_phone_number_fragment, null, false, component);
    }
    public static VerifyPhoneNumberFragmentBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static VerifyPhoneNumberFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (VerifyPhoneNumberFragmentBinding)bind(component, view, R.layout.verify_phone_number_fragment);
    }
}
