/*
 * Declares the binding for the not-logged-in warning layout. It exposes the OK button, the form
 * container and the title, message and question texts as final fields, and holds a
 * SetupEmailViewModel. The static inflate and bind helpers without a component supply
 * DataBindingUtil's default one and delegate to the component-taking versions, which look up the
 * binding through the warning_not_logged_in layout resource.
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

import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel;

public abstract class WarningNotLoggedInBinding extends ViewDataBinding {
    @NonNull
    public final RaisedButton buttonOk;
    @NonNull
    public final LinearLayout formsContainer;
    @NonNull
    public final JMSTextView warningNotLoggedInMessage;
    @NonNull
    public final JMSTextView warningNotLoggedInQuestion;
    @NonNull
    public final JMSTextView warningNotLoggedInTitle;
    /**
     * A bindable view model; each subclass decides in setViewModel whether assigning it notifies
     * listeners or rebinds.
     */
    @Bindable
    protected SetupEmailViewModel mViewModel;

    /**
     * The parameters arrive in name order, not layout order. The subclass picks each view from its
     * mapped slot, so adding a view means changing both this parameter list and that mapping.
     */
    protected WarningNotLoggedInBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RaisedButton buttonOk
        , LinearLayout formsContainer
        , JMSTextView warningNotLoggedInMessage
        , JMSTextView warningNotLoggedInQuestion
        , JMSTextView warningNotLoggedInTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOk = buttonOk;
        this.formsContainer = formsContainer;
        this.warningNotLoggedInMessage = warningNotLoggedInMessage;
        this.warningNotLoggedInQuestion = warningNotLoggedInQuestion;
        this.warningNotLoggedInTitle = warningNotLoggedInTitle;
    }
    public abstract void setViewModel(@Nullable SetupEmailViewModel viewModel);

    /**
     * Returns whatever was last stored, or null before any view model is set.
     */
    @Nullable
    public SetupEmailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WarningNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WarningNotLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WarningNotLoggedInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static WarningNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WarningNotLoggedInBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.warning_not_logged_in, root, attachToRoot, component);
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static WarningNotLoggedInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WarningNotLoggedInBinding>inflateInternal(inflater, com.sellalin.jmsenduserapp.R.layout.warning_not_logged_in, null, false, component);
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static WarningNotLoggedInBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the binding returned for this layout is not of
        // this type.
        return (WarningNotLoggedInBinding)bind(component, view, com.sellalin.jmsenduserapp.R.layout.warning_not_logged_in);
    }
}
