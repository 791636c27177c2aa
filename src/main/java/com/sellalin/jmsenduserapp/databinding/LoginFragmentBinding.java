/*
 * Binds the login_fragment layout to a LoginViewModel and exposes five of its views as fields: a
 * raised login button, three flat buttons and the email edit text. Every static factory ends in
 * either ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). Only the
 * stored view model and its getter live here, while setViewModel is left abstract for a concrete
 * subclass.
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
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.loginsignup.viewmodel.LoginViewModel;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final RaisedButton buttonLogin;
    @NonNull
    public final FlatButton buttonLoginTouchId;
    @NonNull
    public final FlatButton buttonSignUp;
    @NonNull
    public final FlatButton buttonSkip;
    @NonNull
    public final JMSEditText editTextEmail;
    /**
     * Filled in by the subclass's setViewModel and returned by getViewModel; it is null until a
     * model has been set.
     */
    @Bindable
    protected LoginViewModel mViewModel;

    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RaisedButton buttonLogin, FlatButton buttonLoginTouchId, FlatButton buttonSignUp,
                                   FlatButton buttonSkip, JMSEditText editTextEmail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLogin = buttonLogin;
        this.buttonLoginTouchId = buttonLoginTouchId;
        this.buttonSignUp = buttonSignUp;
        this.buttonSkip = buttonSkip;
        this.editTextEmail = editTextEmail;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates login_fragment under the given parent, which is attached to it only when
     * attachToRoot is true, through the default binding component.
     */
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater,
                R.layout.login_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses a null parent and false for attachToRoot, so the caller is responsible for adding the
     * returned root to a view hierarchy.
     */
    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater,
                R.layout.login_fragment, null, false, component);
    }

    @NonNull
    public static LoginFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view is the root of a login_fragment layout; for a view from another
     * layout, the cast fails if the returned binding is of a different type.
     */
    @NonNull
    @Deprecated
    public static LoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginFragmentBinding) bind(component, view, R.layout.login_fragment);
    }
}
