/*
 * Connects the phone number setup layout (R.layout.setup_phone_number_fragment) to a
 * SetupPhoneNumberViewModel. It exposes the layout's five public views as final fields and holds
 * the current view model. Static inflate and bind methods create an instance. Each inflate
 * overload ends in ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind,
 * both with this layout id, so the data binding library picks the concrete subclass that writes
 * view-model values into the views. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPhoneNumberViewModel;

public abstract class SetupPhoneNumberFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonDone;

  @NonNull
  public final JMSEditText editTextPhoneNumber;

  @NonNull
  public final DoubleReColorImageView imageView;

  @NonNull
  public final JMSTextView textViewCountryPhoneCode;

  @NonNull
  public final JMSTextView textViewDescription;

  /**
   * Subclasses assign this in setViewModel; getViewModel returns it as is, so it is null until a
   * view model has been set.
   */
  @Bindable
  protected SetupPhoneNumberViewModel mViewModel;

  /**
   * Receives views that a subclass has already looked up and keeps them. _localFieldCount tells
   * ViewDataBinding how many observable objects the subclass will register.
   */
  protected SetupPhoneNumberFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonDone, JMSEditText editTextPhoneNumber, DoubleReColorImageView imageView,
      JMSTextView textViewCountryPhoneCode, JMSTextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.imageView = imageView;
    this.textViewCountryPhoneCode = textViewCountryPhoneCode;
    this.textViewDescription = textViewDescription;
  }

  /**
   * Implementations must store the model, observe it and schedule a rebind, so that the views
   * follow its properties.
   */
  public abstract void setViewModel(@Nullable SetupPhoneNumberViewModel viewModel);

  @Nullable
  public SetupPhoneNumberViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SetupPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever DataBindingUtil currently holds as the default component, which is null unless
    // one was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SetupPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and adds it to root only when attachToRoot is true. With a
    // null root, the layout parameters in the XML are not resolved against a parent.
    return ViewDataBinding.<SetupPhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.setup_phone_number_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SetupPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates with no parent and without attaching, so the caller must add the returned
    // root view somewhere.
    return ViewDataBinding.<SetupPhoneNumberFragmentBinding>inflateInternal(inflater, R.layout.setup_phone_number_fragment, null, false, component);
  }

  @NonNull
  public static SetupPhoneNumberFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SetupPhoneNumberFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that is already inflated instead of inflating a new one; the result is
    // cast to this type.
    return (SetupPhoneNumberFragmentBinding)bind(component, view, R.layout.setup_phone_number_fragment);
  }
}
