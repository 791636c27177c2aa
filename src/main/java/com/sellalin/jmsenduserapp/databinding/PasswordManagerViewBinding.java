/*
 * Declares the binding for the password_manager_view layout. It exposes three LinearLayout
 * sections, named for change-password, sign-in and sign-up modes, and one bindable
 * PasswordManagerViewModel input. The getter returns the stored model, while setViewModel is
 * abstract and left to the implementation. The static inflate and bind methods mirror those of the
 * password field binding: they all resolve to R.layout.password_manager_view, and the variants
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel;

public abstract class PasswordManagerViewBinding extends ViewDataBinding {

	public final LinearLayout changePasswordMode;

	public final LinearLayout signInMode;

	public final LinearLayout signUpMode;

	@Bindable
	protected PasswordManagerViewModel mViewModel;

	/**
	 * _localFieldCount is supplied by the implementation and counts the observable inputs it
	 * watches.
	 */
	protected PasswordManagerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
		LinearLayout changePasswordMode, LinearLayout signInMode, LinearLayout signUpMode) {
		super(_bindingComponent, _root, _localFieldCount);
		this.changePasswordMode = changePasswordMode;
		this.signInMode = signInMode;
		this.signUpMode = signUpMode;
	}

	public PasswordManagerViewModel getViewModel() {
		return mViewModel;
	}

	public abstract void setViewModel(@Nullable PasswordManagerViewModel viewModel);

	@NonNull
	public static PasswordManagerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PasswordManagerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
		Object bindingComponent) {
		return (PasswordManagerViewBinding) inflateInternal(inflater, R.layout.password_manager_view, root,
			attachToRoot, bindingComponent);
	}

	@NonNull
	public static PasswordManagerViewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PasswordManagerViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (PasswordManagerViewBinding) inflateInternal(inflater, R.layout.password_manager_view, null, false,
			bindingComponent);
	}

	/**
	 * The view must be the root of an inflated password_manager_view layout for the cast to hold.
	 */
	public static PasswordManagerViewBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PasswordManagerViewBinding bind(@NonNull View view, Object bindingComponent) {
		return (PasswordManagerViewBinding) bind(bindingComponent, view, R.layout.password_manager_view);
	}
}
