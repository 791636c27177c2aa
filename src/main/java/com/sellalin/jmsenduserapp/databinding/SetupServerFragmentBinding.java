/*
 * Declares the typed handle for the setup-server screen layout, with direct references to its
 * buttons, text fields, radio buttons and switches plus the bound SetupServerViewModel. The static
 * inflate and bind methods delegate to ViewDataBinding, which builds the concrete subclass for
 * R.layout.setup_server_fragment. Callers then pass a view model to setViewModel. The subclass's
 * version of that method stores the view model in mViewModel and schedules a rebind.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.JMSSwitch;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel;

public abstract class SetupServerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final LinearLayout containerCustomConfiguration;

  @NonNull
  public final JMSEditText editTextPort;

  @NonNull
  public final JMSEditText editTextServer;

  @NonNull
  public final LinearLayout formPasswords;

  @NonNull
  public final LinearLayout formsContainer;

  @NonNull
  public final RadioButton radioCustom;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioPreprod;

  @NonNull
  public final RadioButton radioProd;

  @NonNull
  public final RadioButton radioSandbox;

  @NonNull
  public final JMSSwitch switchUseCertificatesSelfSigned;

  @NonNull
  public final JMSSwitch switchUseSsl;

  /**
   * The subclass's setViewModel assigns this field, and getViewModel returns it as is, so it is
   * null until a view model is bound.
   */
  @Bindable
  protected SetupServerViewModel mViewModel;

  /**
   * Receives the views the subclass already located and stores each in its final field.
   * _localFieldCount tells ViewDataBinding how many observable objects the subclass may register
   * for change callbacks.
   */
  protected SetupServerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, LinearLayout containerCustomConfiguration,
      JMSEditText editTextPort, JMSEditText editTextServer, LinearLayout formPasswords,
      LinearLayout formsContainer, RadioButton radioCustom, RadioGroup radioGroup,
      RadioButton radioPreprod, RadioButton radioProd, RadioButton radioSandbox,
      JMSSwitch switchUseCertificatesSelfSigned, JMSSwitch switchUseSsl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.containerCustomConfiguration = containerCustomConfiguration;
    this.editTextPort = editTextPort;
    this.editTextServer = editTextServer;
    this.formPasswords = formPasswords;
    this.formsContainer = formsContainer;
    this.radioCustom = radioCustom;
    this.radioGroup = radioGroup;
    this.radioPreprod = radioPreprod;
    this.radioProd = radioProd;
    this.radioSandbox = radioSandbox;
    this.switchUseCertificatesSelfSigned = switchUseCertificatesSelfSigned;
    this.switchUseSsl = switchUseSsl;
  }

  /**
   * Implemented by the subclass, which also registers the view model for property-change
   * callbacks. Null is accepted, per the annotation.
   */
  public abstract void setViewModel(@Nullable SetupServerViewModel viewModel);

  @Nullable
  public SetupServerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SetupServerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. attachToRoot keeps its usual LayoutInflater
    // meaning, so with false the root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupServerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SetupServerFragmentBinding>inflateInternal(inflater, R.layout.setup_server_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SetupServerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetupServerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned binding's
    // root view to a container itself.
    return ViewDataBinding.<SetupServerFragmentBinding>inflateInternal(inflater, R.layout.setup_server_fragment, null, false, component);
  }

  public static SetupServerFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetupServerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for an already inflated
    // view. The cast depends on that id being this layout.
    return (SetupServerFragmentBinding)bind(component, view, R.layout.setup_server_fragment);
  }
}
