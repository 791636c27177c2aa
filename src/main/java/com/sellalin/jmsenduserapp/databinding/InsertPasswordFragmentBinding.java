/*
 * Declares the view fields and the InsertPasswordViewModel slot for the insert-password layout's
 * binding, plus static factories that inflate or bind that layout and return it as this type. The
 * concrete subclass passes the views from its binding map through the protected constructor and
 * implements setViewModel, which stores into mViewModel and schedules the view updates.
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
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.InsertPasswordViewModel;

public abstract class InsertPasswordFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final JMSEditText editTextPassword;

  @NonNull
  public final LinearLayout formPasswords;

  @NonNull
  public final LinearLayout formsContainer;

  @NonNull
  public final DoubleReColorImageView imageView;

  @NonNull
  public final ImageView imageViewPassword;

  /**
   * Marked bindable so that setting it can notify listeners under the BR.viewModel id.
   * getViewModel reads it back.
   */
  @Bindable
  protected InsertPasswordViewModel mViewModel;

  /**
   * The subclass passes the views it pulled from its binding array. The fields are final, so these
   * references stay fixed after construction.
   */
  protected InsertPasswordFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, JMSEditText editTextPassword, LinearLayout formPasswords,
      LinearLayout formsContainer, DoubleReColorImageView imageView,
      ImageView imageViewPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.editTextPassword = editTextPassword;
    this.formPasswords = formPasswords;
    this.formsContainer = formsContainer;
    this.imageView = imageView;
    this.imageViewPassword = imageViewPassword;
  }

  public abstract void setViewModel(@Nullable InsertPasswordViewModel viewModel);

  @Nullable
  public InsertPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InsertPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component. When attachToRoot is false, the parent
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InsertPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InsertPasswordFragmentBinding>inflateInternal(inflater, R.layout.insert_password_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InsertPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters until a container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InsertPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<InsertPasswordFragmentBinding>inflateInternal(inflater, R.layout.insert_password_fragment, null, false, component);
  }

  public static InsertPasswordFragmentBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from insert_password_fragment instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InsertPasswordFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (InsertPasswordFragmentBinding)bind(component, view, R.layout.insert_password_fragment);
  }
}
