/*
 * Ties the enter_email_fragment layout to a typed binding. It exposes five view fields and one
 * bindable view model, held in a protected field, and offers static factories that inflate or
 * attach the layout. A subclass supplies the abstract setter, which stores the model and refreshes
 * the views, while the getter returns whatever was stored last. Every factory passes this layout's
 * resource ID to ViewDataBinding, so the data binding library chooses the concrete class that
 * comes back.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.MailViewModel;

public abstract class EnterEmailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final JMSEditText editTextEmail;

  @NonNull
  public final LinearLayout formEmail;

  @NonNull
  public final LinearLayout formsContainer;

  @NonNull
  public final ImageView imageViewEmail;

  @Bindable
  protected MailViewModel mViewModel;

  /**
   * Takes views the subclass has already located. The local field count tells the base class how
   * many observable variables it may hold listeners for.
   */
  protected EnterEmailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, JMSEditText editTextEmail, LinearLayout formEmail,
      LinearLayout formsContainer, ImageView imageViewEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.editTextEmail = editTextEmail;
    this.formEmail = formEmail;
    this.formsContainer = formsContainer;
    this.imageViewEmail = imageViewEmail;
  }

  /**
   * Implementations write the value into mViewModel, which getViewModel then returns.
   */
  public abstract void setViewModel(@Nullable MailViewModel viewModel);

  @Nullable
  public MailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated layout is added to
   * root, and root may be null when nothing is to be attached.
   */
  @NonNull
  public static EnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null. The other inflate
   * overloads delegate to this one or to its rootless twin.
   */
  @NonNull
  @Deprecated
  public static EnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterEmailFragmentBinding>inflateInternal(inflater, R.layout.enter_email_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static EnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EnterEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnterEmailFragmentBinding>inflateInternal(inflater, R.layout.enter_email_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static EnterEmailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterEmailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from enter_email_fragment.
    return (EnterEmailFragmentBinding)bind(component, view, R.layout.enter_email_fragment);
  }
}
