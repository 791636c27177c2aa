/*
 * Declares the binding for the receipt_mail_configuration layout. Its constructor stores nine
 * views as final fields: a continue button, a form container, a radio group with every-payment,
 * weekly and monthly buttons, a region text view, an SSL switch and a separator. A
 * ReceiptMailConfigurationViewModel sits in a protected field that getViewModel returns and that
 * subclasses set through the abstract setViewModel. The static inflate and bind methods create or
 * attach a binding for that layout, using the default component unless one is passed in.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSSwitch;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.settings.viewmodel.ReceiptMailConfigurationViewModel;

public abstract class ReceiptMailConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final LinearLayout formsContainer;

  @NonNull
  public final RadioButton radioEveryPayment;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMonthly;

  @NonNull
  public final RadioButton radioWeekly;

  @NonNull
  public final JMSTextView regionButton;

  @NonNull
  public final JMSSwitch switchUseSsl;

  @NonNull
  public final View viewSeparator;

  /**
   * Stays null until a subclass's setViewModel stores a model, so callers of getViewModel must
   * allow for null.
   */
  @Bindable
  protected ReceiptMailConfigurationViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * Each view argument is kept exactly as passed, so the caller decides which view fills which
   * field.
   */
  protected ReceiptMailConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RaisedButton buttonContinue, LinearLayout formsContainer,
      RadioButton radioEveryPayment, RadioGroup radioGroup, RadioButton radioMonthly,
      RadioButton radioWeekly, JMSTextView regionButton, JMSSwitch switchUseSsl,
      View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.formsContainer = formsContainer;
    this.radioEveryPayment = radioEveryPayment;
    this.radioGroup = radioGroup;
    this.radioMonthly = radioMonthly;
    this.radioWeekly = radioWeekly;
    this.regionButton = regionButton;
    this.switchUseSsl = switchUseSsl;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setViewModel(@Nullable ReceiptMailConfigurationViewModel viewModel);

  @Nullable
  public ReceiptMailConfigurationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReceiptMailConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root as parent. When attachToRoot is false, root only supplies layout params
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptMailConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload lets a specific binding component replace the default one. Every
    // inflate path ends in inflateInternal with this layout id.
    return ViewDataBinding.<ReceiptMailConfigurationBinding>inflateInternal(inflater, R.layout.receipt_mail_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiptMailConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes no parent, so the binding's root view is detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReceiptMailConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false creates the view with no parent and no layout params from one.
    return ViewDataBinding.<ReceiptMailConfigurationBinding>inflateInternal(inflater, R.layout.receipt_mail_configuration, null, false, component);
  }

  public static ReceiptMailConfigurationBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReceiptMailConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast then
    // narrows the result to this type.
    return (ReceiptMailConfigurationBinding)bind(component, view, R.layout.receipt_mail_configuration);
  }
}
