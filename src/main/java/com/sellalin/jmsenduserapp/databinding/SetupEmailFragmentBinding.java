/*
 * Declares the typed binding for the email setup layout: it holds the views that layout exposes,
 * keeps the bound SetupEmailViewModel, and offers static entry points that inflate the layout or
 * bind a view that is already inflated. Every entry point ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.setup_email_fragment, so the object returned is whichever
 * binding class the data binding library maps to that layout. SetupEmailFragmentBindingImpl
 * implements the abstract setViewModel and writes mViewModel, which getViewModel returns as
 * stored.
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
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel;

public abstract class SetupEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final JMSEditText editTextEmail;

  @NonNull
  public final JMSEditText editTextFirstName;

  @NonNull
  public final JMSEditText editTextLastName;

  @NonNull
  public final LinearLayout formEmail;

  @NonNull
  public final LinearLayout formsContainer;

  @NonNull
  public final DoubleReColorImageView imageView;

  @NonNull
  public final ImageView imageViewEmail;

  @NonNull
  public final JMSTextView textViewTermsAndCond;

  /**
   * Written only by the subclass's setViewModel; it stays null until a view model is set, and
   * passing null sets it back to null.
   */
  @Bindable
  protected SetupEmailViewModel mViewModel;

  /**
   * Only stores view references that the subclass has already resolved and cast; _localFieldCount
   * goes to ViewDataBinding as the number of observable slots the subclass tracks.
   */
  protected SetupEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, JMSEditText editTextEmail, JMSEditText editTextFirstName,
      JMSEditText editTextLastName, LinearLayout formEmail, LinearLayout formsContainer,
      DoubleReColorImageView imageView, ImageView imageViewEmail, JMSTextView textViewTermsAndCond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.editTextEmail = editTextEmail;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.formEmail = formEmail;
    this.formsContainer = formsContainer;
    this.imageView = imageView;
    this.imageViewEmail = imageViewEmail;
    this.textViewTermsAndCond = textViewTermsAndCond;
  }

  public abstract void setViewModel(@Nullable SetupEmailViewModel viewModel);

  @Nullable
  public SetupEmailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component; when attachToRoot is false, root only supplies
   * layout parameters for the inflated view.
   */
  @NonNull
  public static SetupEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<SetupEmailFragmentBinding>inflateInternal(inflater, R.layout.setup_email_fragment, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SetupEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<SetupEmailFragmentBinding>inflateInternal(inflater, R.layout.setup_email_fragment, null, false, bindingComponent);
  }

  @NonNull
  public static SetupEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupEmailFragmentBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from setup_email_fragment, because that layout is
    // what maps to this binding type.
    return (SetupEmailFragmentBinding)bind(bindingComponent, view, R.layout.setup_email_fragment);
  }
}
