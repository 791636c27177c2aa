/*
 * Connects the PIN setup layout (R.layout.setup_pin_fragment) to a SetupPinViewModel. It exposes
 * the layout's seven public views, including both PIN edit texts, the pinForm container and the
 * done button, and holds the current view model. Static inflate and bind methods create an
 * instance. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind overload
 * in ViewDataBinding.bind with this layout id, so the library chooses the concrete subclass that
 * writes view-model values into the views. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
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
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPinViewModel;

public abstract class SetupPinFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonDone;

  @NonNull
  public final JMSEditText editTextConfirmedPin;

  @NonNull
  public final JMSEditText editTextPin;

  @NonNull
  public final DoubleReColorImageView imageView;

  @NonNull
  public final LinearLayout pinForm;

  @NonNull
  public final JMSTextView textViewDescription;

  @NonNull
  public final JMSTextView textViewDescriptionConfirmation;

  /**
   * Subclasses assign this in setViewModel. getViewModel returns it unchanged, and it is null
   * until a model has been set.
   */
  @Bindable
  protected SetupPinViewModel mViewModel;

  /**
   * Stores views that a subclass has already found. _localFieldCount is the number of observable
   * objects the subclass will register with ViewDataBinding.
   */
  protected SetupPinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonDone, JMSEditText editTextConfirmedPin, JMSEditText editTextPin,
      DoubleReColorImageView imageView, LinearLayout pinForm, JMSTextView textViewDescription,
      JMSTextView textViewDescriptionConfirmation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.editTextConfirmedPin = editTextConfirmedPin;
    this.editTextPin = editTextPin;
    this.imageView = imageView;
    this.pinForm = pinForm;
    this.textViewDescription = textViewDescription;
    this.textViewDescriptionConfirmation = textViewDescriptionConfirmation;
  }

  /**
   * An implementation must store the model, listen to its property changes and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable SetupPinViewModel viewModel);

  @Nullable
  public SetupPinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SetupPinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the current default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SetupPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only if attachToRoot is true. A non-null root still
    // supplies layout parameters when the view is not attached.
    return ViewDataBinding.<SetupPinFragmentBinding>inflateInternal(inflater, R.layout.setup_pin_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SetupPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SetupPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must place the returned root
    // view.
    return ViewDataBinding.<SetupPinFragmentBinding>inflateInternal(inflater, R.layout.setup_pin_fragment, null, false, component);
  }

  @NonNull
  public static SetupPinFragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SetupPinFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type for the caller.
    return (SetupPinFragmentBinding)bind(component, view, R.layout.setup_pin_fragment);
  }
}
