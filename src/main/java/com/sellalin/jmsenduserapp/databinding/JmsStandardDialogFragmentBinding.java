/*
 * Holds the seven views of the standard dialog layout as final fields. It also offers static
 * factories that either inflate jms_standard_dialog_fragment or bind an existing view of it,
 * returning this type. It declares no bindable variable, so it only exposes the views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;

public abstract class JmsStandardDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FlatButton buttonNegative;

  @NonNull
  public final RaisedButton buttonPositive;

  @NonNull
  public final JMSTextView descriptionPopup;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView imageButtonPositive;

  @NonNull
  public final JMSTextView titlePopup;

  /**
   * The concrete binding calls this with the views found in the inflated layout. The references
   * stay fixed for the binding's lifetime.
   */
  protected JmsStandardDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlatButton buttonNegative, RaisedButton buttonPositive,
      JMSTextView descriptionPopup, AppCompatImageView icon, AppCompatImageView image,
      AppCompatImageView imageButtonPositive, JMSTextView titlePopup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.descriptionPopup = descriptionPopup;
    this.icon = icon;
    this.image = image;
    this.imageButtonPositive = imageButtonPositive;
    this.titlePopup = titlePopup;
  }

  @NonNull
  public static JmsStandardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. Under LayoutInflater's rules, attachToRoot true adds
    // the inflated root to the given parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JmsStandardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload takes an explicit binding component. The layout id fixes which resource is
    // inflated.
    return ViewDataBinding.<JmsStandardDialogFragmentBinding>inflateInternal(inflater, R.layout.jms_standard_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static JmsStandardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JmsStandardDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<JmsStandardDialogFragmentBinding>inflateInternal(inflater, R.layout.jms_standard_dialog_fragment, null, false, component);
  }

  public static JmsStandardDialogFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the dialog layout rather than creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JmsStandardDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the given view under this layout id, then casts it to
    // this type.
    return (JmsStandardDialogFragmentBinding)bind(component, view, R.layout.jms_standard_dialog_fragment);
  }
}
