/*
 * Declares the typed binding for the password setup layout. It exposes the continue button, forms
 * container, image and terms text, and keeps two bindable values: a SetupPasswordViewModel and a
 * PasswordManagerViewModel.CurrentMode. Its static entry points inflate
 * R.layout.setup_password_fragment or bind a view already inflated from it. The setters are
 * abstract; SetupPasswordFragmentBindingImpl implements them and writes mViewModel and
 * mCurrentMode, which the getters return as stored.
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
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPasswordViewModel;

public abstract class SetupPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final LinearLayout formsContainer;

  @NonNull
  public final DoubleReColorImageView imageView;

  @NonNull
  public final JMSTextView textViewTermsAndCond;

  /**
   * Null until setCurrentMode stores a value; getCurrentMode only returns this field.
   */
  @Bindable
  protected PasswordManagerViewModel.CurrentMode mCurrentMode;

  @Bindable
  protected SetupPasswordViewModel mViewModel;

  /**
   * Only stores the view references the subclass has resolved and cast; _localFieldCount is passed
   * on as the number of observable slots the subclass tracks.
   */
  protected SetupPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, LinearLayout formsContainer, DoubleReColorImageView imageView,
      JMSTextView textViewTermsAndCond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.formsContainer = formsContainer;
    this.imageView = imageView;
    this.textViewTermsAndCond = textViewTermsAndCond;
  }

  /**
   * Implemented by the subclass, which accepts null.
   */
  public abstract void setCurrentMode(@Nullable PasswordManagerViewModel.CurrentMode currentMode);

  @Nullable
  public PasswordManagerViewModel.CurrentMode getCurrentMode() {
    return mCurrentMode;
  }

  public abstract void setViewModel(@Nullable SetupPasswordViewModel viewModel);

  @Nullable
  public SetupPasswordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component; root only supplies layout parameters unless
   * attachToRoot is true.
   */
  @NonNull
  public static SetupPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SetupPasswordFragmentBinding>inflateInternal(inflater, R.layout.setup_password_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SetupPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<SetupPasswordFragmentBinding>inflateInternal(inflater, R.layout.setup_password_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static SetupPasswordFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupPasswordFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for views inflated from setup_password_fragment.
    return (SetupPasswordFragmentBinding)bind(bindingComponent, view, R.layout.setup_password_fragment);
  }
}
