/*
 * Declares the binding for the password_field layout. It has two public view fields, the password
 * input and its side icon, plus nine bindable inputs that a screen sets to drive them. Each getter
 * returns its stored field, while the setters are abstract and left to the implementation, which
 * stores the value, marks it dirty and requests a rebind. All of the static inflate and bind
 * methods resolve to R.layout.password_field, and the variants without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.sellalin.jmsenduserapp.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;

public abstract class PasswordFieldBinding extends ViewDataBinding {

	public final JMSEditText editTextPassword;

	public final ImageView imageViewPassword;

	/**
	 * All nine inputs are nullable, and the implementation reads the Boolean ones with null
	 * treated as false.
	 */
	@Bindable
	protected String mHint;

	@Bindable
	protected TextWatcher mAddTextChangedListener;

	/**
	 * Pushed into the edit text as its text when set, so the getter returns the last value set,
	 * not what the user has typed since.
	 */
	@Bindable
	protected String mCurrentPassword;

	@Bindable
	protected Boolean mIsEnable;

	@Bindable
	protected Boolean mShowIconOnRightOfFiled;

	@Bindable
	protected Drawable mIconToShowOnRightOfField;

	@Bindable
	protected Boolean mShowDescriptionPasswordState;

	/**
	 * Spannable so the description can carry styled spans; the implementation also turns on link
	 * movement for the description text.
	 */
	@Bindable
	protected SpannableString mTextDescriptionPasswordState;

	@Bindable
	protected Boolean mShowLoader;

	/**
	 * _localFieldCount is the number of observable inputs the subclass watches; the password field
	 * implementation passes 0.
	 */
	protected PasswordFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, JMSEditText editTextPassword,
		ImageView imageViewPassword) {
		super(_bindingComponent, _root, _localFieldCount);
		this.editTextPassword = editTextPassword;
		this.imageViewPassword = imageViewPassword;
	}

	public String getHint() {
		return mHint;
	}

	public abstract void setHint(@Nullable String hint);

	public TextWatcher getAddTextChangedListener() {
		return mAddTextChangedListener;
	}

	public abstract void setAddTextChangedListener(@Nullable TextWatcher addTextChangedListener);

	public String getCurrentPassword() {
		return mCurrentPassword;
	}

	public abstract void setCurrentPassword(@Nullable String currentPassword);

	public Boolean getIsEnable() {
		return mIsEnable;
	}

	public abstract void setIsEnable(@Nullable Boolean isEnable);

	public Boolean getShowIconOnRightOfFiled() {
		return mShowIconOnRightOfFiled;
	}

	public abstract void setShowIconOnRightOfFiled(@Nullable Boolean showIconOnRightOfFiled);

	public Drawable getIconToShowOnRightOfField() {
		return mIconToShowOnRightOfField;
	}

	public abstract void setIconToShowOnRightOfField(@Nullable Drawable iconToShowOnRightOfField);

	public Boolean getShowDescriptionPasswordState() {
		return mShowDescriptionPasswordState;
	}

	public abstract void setShowDescriptionPasswordState(@Nullable Boolean showDescriptionPasswordState);

	public SpannableString getTextDescriptionPasswordState() {
		return mTextDescriptionPasswordState;
	}

	public abstract void setTextDescriptionPasswordState(@Nullable SpannableString textDescriptionPasswordState);

	public Boolean getShowLoader() {
		return mShowLoader;
	}

	public abstract void setShowLoader(@Nullable Boolean showLoader);

	@NonNull
	public static PasswordFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PasswordFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
		Object bindingComponent) {
		return (PasswordFieldBinding) inflateInternal(inflater, R.layout.password_field, root, attachToRoot,
			bindingComponent);
	}

	@NonNull
	public static PasswordFieldBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static PasswordFieldBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (PasswordFieldBinding) inflateInternal(inflater, R.layout.password_field, null, false, bindingComponent);
	}

	/**
	 * Wraps a view already inflated from password_field; the cast assumes that layout maps to this
	 * binding type.
	 */
	public static PasswordFieldBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static PasswordFieldBinding bind(@NonNull View view, Object bindingComponent) {
		return (PasswordFieldBinding) bind(bindingComponent, view, R.layout.password_field);
	}
}
