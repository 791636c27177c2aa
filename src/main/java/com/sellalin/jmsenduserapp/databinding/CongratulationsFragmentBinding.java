/*
 * Declares the binding for the congratulations_fragment layout. Four views from it, a
 * RaisedButton, a DoubleReColorImageView and two JMSTextViews, are exposed as final fields, and a
 * bindable CongratulationsViewModel is held for a concrete subclass to set. The static inflate and
 * bind factories all pass that layout id to the data binding library, using DataBindingUtil's
 * default component when none is given.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.CongratulationsViewModel;

public abstract class CongratulationsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonDone;

  @NonNull
  public final DoubleReColorImageView congratualtionsImageView;

  @NonNull
  public final JMSTextView textViewDescription;

  @NonNull
  public final JMSTextView textViewTitle;

  /**
   * Written only through the abstract setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected CongratulationsViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass uses; the four
   * views are supplied by the subclass after it maps the layout.
   */
  protected CongratulationsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonDone, DoubleReColorImageView congratualtionsImageView,
      JMSTextView textViewDescription, JMSTextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.congratualtionsImageView = congratualtionsImageView;
    this.textViewDescription = textViewDescription;
    this.textViewTitle = textViewTitle;
  }

  public abstract void setViewModel(@Nullable CongratulationsViewModel viewModel);

  @Nullable
  public CongratulationsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CongratulationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component, this uses DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CongratulationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view, and attachToRoot decides
    // whether the view is also added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.congratulations_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CongratulationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CongratulationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view comes back unattached.
    return ViewDataBinding.<CongratulationsFragmentBinding>inflateInternal(inflater, R.layout.congratulations_fragment, null, false, component);
  }

  public static CongratulationsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CongratulationsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a congratulations_fragment layout for this cast to hold.
    return (CongratulationsFragmentBinding)bind(component, view, R.layout.congratulations_fragment);
  }
}
