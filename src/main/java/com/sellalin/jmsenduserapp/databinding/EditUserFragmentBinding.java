/*
 * Ties the edit_user_fragment layout to a typed binding. It exposes three view fields and two
 * bindable variables, which sit in protected fields, and offers static factories that inflate or
 * attach the layout. A subclass supplies the abstract setters, which store the variables and
 * refresh the views, while the getters return whatever was stored last. Every factory ends in a
 * ViewDataBinding call carrying this layout's resource ID, so the data binding library chooses the
 * concrete class that comes back.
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
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel;
import com.sellalin.jmsenduserapp.settings.viewmodel.EditUserViewModel;

public abstract class EditUserFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton buttonContinue;

  @NonNull
  public final LinearLayout formWrapper;

  @NonNull
  public final LinearLayout formsContainer;

  @Bindable
  protected PasswordManagerViewModel.CurrentMode mCurrentMode;

  @Bindable
  protected EditUserViewModel mViewModel;

  /**
   * Takes views the subclass has already located. The local field count tells the base class how
   * many observable variables it may hold listeners for.
   */
  protected EditUserFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaisedButton buttonContinue, LinearLayout formWrapper, LinearLayout formsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContinue = buttonContinue;
    this.formWrapper = formWrapper;
    this.formsContainer = formsContainer;
  }

  /**
   * Implementations write the value into mCurrentMode, which getCurrentMode then returns.
   */
  public abstract void setCurrentMode(@Nullable PasswordManagerViewModel.CurrentMode currentMode);

  @Nullable
  public PasswordManagerViewModel.CurrentMode getCurrentMode() {
    return mCurrentMode;
  }

  /**
   * Implementations write the value into mViewModel, which getViewModel then returns.
   */
  public abstract void setViewModel(@Nullable EditUserViewModel viewModel);

  @Nullable
  public EditUserViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated layout is added to
   * root, and root may be null when nothing is to be attached.
   */
  @NonNull
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null. The other inflate
   * overloads delegate to this one or to its rootless twin.
   */
  @NonNull
  @Deprecated
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditUserFragmentBinding>inflateInternal(inflater, R.layout.edit_user_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * hierarchy itself.
   */
  @NonNull
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditUserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditUserFragmentBinding>inflateInternal(inflater, R.layout.edit_user_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static EditUserFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditUserFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from edit_user_fragment.
    return (EditUserFragmentBinding)bind(component, view, R.layout.edit_user_fragment);
  }
}
