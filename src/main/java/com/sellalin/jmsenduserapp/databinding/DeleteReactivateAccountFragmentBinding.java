/*
 * Declares the base binding type for the delete_reactivate_account_fragment layout, with three
 * public view fields: the continue button, the image view and the message text. It declares no
 * bindable variable, so it only gives typed access to these views; callers set their content and
 * listeners through the fields. Overloads of inflate and bind that lack a component argument
 * delegate with DataBindingUtil.getDefaultComponent(). All of the overloads finish in
 * ViewDataBinding calls keyed by R.layout.delete_reactivate_account_fragment.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;

public abstract class DeleteReactivateAccountFragmentBinding extends ViewDataBinding {
  /**
   * The subclass constructor assigns these three fields from its mapped view slots. Because they
   * are final, the references are fixed for the life of the binding.
   */
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final DoubleReColorImageView imageView;

  @NonNull
  public final JMSTextView messageText;

  protected DeleteReactivateAccountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RaisedButton buttonContinue, DoubleReColorImageView imageView,
      JMSTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.imageView = imageView;
    this.messageText = messageText;
  }

  @NonNull
  public static DeleteReactivateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteReactivateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; with a null root, no parent
    // layout parameters are applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.delete_reactivate_account_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeleteReactivateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeleteReactivateAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.delete_reactivate_account_fragment, null, false, component);
  }

  public static DeleteReactivateAccountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteReactivateAccountFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view using this layout id and narrows the result to this type.
    return (DeleteReactivateAccountFragmentBinding)bind(component, view, R.layout.delete_reactivate_account_fragment);
  }
}
