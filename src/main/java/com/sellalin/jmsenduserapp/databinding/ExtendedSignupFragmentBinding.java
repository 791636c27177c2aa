/*
 * Declares the views and the view-model slot for the extended signup fragment layout, along with
 * static inflate and bind methods that build its binding. A subclass supplies setViewModel, and
 * getViewModel reads the protected field that subclass writes. The overloads that take no
 * component fill in DataBindingUtil's default component and delegate to the overloads that take
 * one.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel;

public abstract class ExtendedSignupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCreditCardLayout;

  @NonNull
  public final RaisedButton buttonContinueToAddCreditCard;

  @NonNull
  public final RelativeLayout containerGeneral;

  @NonNull
  public final LinearLayout creditCardRequiredLayout;

  @NonNull
  public final FlatButton deleteAccount;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final DoubleReColorImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final JMSTextView textCCrequired;

  @Bindable
  protected ExtendedSignupViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass tracks. Each view is stored as
   * given, after the subclass has cast it out of its mapped bindings array.
   */
  protected ExtendedSignupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCreditCardLayout, RaisedButton buttonContinueToAddCreditCard,
      RelativeLayout containerGeneral, LinearLayout creditCardRequiredLayout,
      FlatButton deleteAccount, RelativeLayout footer, DoubleReColorImageView imageView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeContainer, JMSTextView textCCrequired) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCreditCardLayout = addCreditCardLayout;
    this.buttonContinueToAddCreditCard = buttonContinueToAddCreditCard;
    this.containerGeneral = containerGeneral;
    this.creditCardRequiredLayout = creditCardRequiredLayout;
    this.deleteAccount = deleteAccount;
    this.footer = footer;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.textCCrequired = textCCrequired;
  }

  public abstract void setViewModel(@Nullable ExtendedSignupViewModel viewModel);

  @Nullable
  public ExtendedSignupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ExtendedSignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root
    // still supplies the layout params, per LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedSignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.extended_signup_fragment and returns the binding built for
    // it, typed as this class.
    return ViewDataBinding.<ExtendedSignupFragmentBinding>inflateInternal(inflater, R.layout.extended_signup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ExtendedSignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedSignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<ExtendedSignupFragmentBinding>inflateInternal(inflater, R.layout.extended_signup_fragment, null, false, component);
  }

  @NonNull
  public static ExtendedSignupFragmentBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated, instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExtendedSignupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an extended_signup_fragment layout, since the result
    // is cast to this type.
    return (ExtendedSignupFragmentBinding)bind(component, view, R.layout.extended_signup_fragment);
  }
}
