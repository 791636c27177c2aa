/*
 * Typed handle to the loading_activity layout: a result image, message and description texts, a
 * loader view, and the ok, resend, skip and pay buttons, along with the container that holds the
 * pay option. It also carries a JMSLoadingActivityViewModel slot, and the subclass implements its
 * setter. Inflation and binding go through ViewDataBinding with the loading_activity layout id;
 * the overloads without a component fill in DataBindingUtil's default.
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
import com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity;
import com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;

public abstract class LoadingActivityBinding extends ViewDataBinding {
  @NonNull
  public final FlatButton btnSkip;

  @NonNull
  public final RaisedButton buttonOk;

  @NonNull
  public final RaisedButton buttonPayWithJp;

  @NonNull
  public final FlatButton buttonResend;

  @NonNull
  public final LinearLayout containerEnablePayWithJp;

  @NonNull
  public final DoubleReColorImageView imageViewResult;

  /**
   * Declared as a plain View, so any view type under this id in the layout fits.
   */
  @NonNull
  public final View loaderView;

  /**
   * The subclass's executeBindings sets this view's text and visibility from the view model, so
   * values set by hand are replaced whenever those bits are next rebound.
   */
  @NonNull
  public final JMSTextView textViewDescription;

  /**
   * Its text follows the view model's message whenever the message bit or a whole-model bit is
   * dirty.
   */
  @NonNull
  public final JMSTextView textViewMessage;

  /**
   * Read by getLoadingViewModel; the subclass's setter also registers it for property-change
   * callbacks.
   */
  @Bindable
  protected JMSLoadingActivity.JMSLoadingActivityViewModel mLoadingViewModel;

  /**
   * The subclass passes the views from fixed slots of its bindings array, and they are assigned to
   * the public final fields in the order given.
   */
  protected LoadingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlatButton btnSkip, RaisedButton buttonOk, RaisedButton buttonPayWithJp,
      FlatButton buttonResend, LinearLayout containerEnablePayWithJp,
      DoubleReColorImageView imageViewResult, View loaderView, JMSTextView textViewDescription,
      JMSTextView textViewMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSkip = btnSkip;
    this.buttonOk = buttonOk;
    this.buttonPayWithJp = buttonPayWithJp;
    this.buttonResend = buttonResend;
    this.containerEnablePayWithJp = containerEnablePayWithJp;
    this.imageViewResult = imageViewResult;
    this.loaderView = loaderView;
    this.textViewDescription = textViewDescription;
    this.textViewMessage = textViewMessage;
  }

  public abstract void setLoadingViewModel(@Nullable JMSLoadingActivity.JMSLoadingActivityViewModel loadingViewModel);

  @Nullable
  public JMSLoadingActivity.JMSLoadingActivityViewModel getLoadingViewModel() {
    return mLoadingViewModel;
  }

  @NonNull
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LoadingActivityBinding>inflateInternal(inflater, R.layout.loading_activity, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the returned root detached.
    return ViewDataBinding.<LoadingActivityBinding>inflateInternal(inflater, R.layout.loading_activity, null, false, component);
  }

  public static LoadingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from loading_activity.
    return (LoadingActivityBinding)bind(component, view, R.layout.loading_activity);
  }
}
