/*
 * Declares the typed binding for the terms-and-condition row layout: it holds references to three
 * views of that layout and six bindable variables (a title, a description, checkable and editable
 * flags, a checked-change listener and a view model), whose setters are left to a concrete
 * subclass. The static inflate and bind factories all pass R.layout.terms_and_condition_row to
 * ViewDataBinding and return the instance it builds. The getters hand back the last value a setter
 * stored, or null before any setter has run.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel;

public abstract class TermsAndConditionRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerCheckBoxTitle;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final JMSTextView textViewDescription;

  @Bindable
  protected SpannableString mTitleOfCondition;

  @Bindable
  protected Boolean mIsCheckable;

  @Bindable
  protected Boolean mCanEdit;

  @Bindable
  protected SpannableString mDescriptionOfCondition;

  @Bindable
  protected CompoundButton.OnCheckedChangeListener mListenerOnClick;

  @Bindable
  protected TermsConditionAgreementViewModel mViewModel;

  /**
   * Receives views the subclass has already found in the inflated layout; _localFieldCount tells
   * the base class how many observable fields it must track for change callbacks.
   */
  protected TermsAndConditionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerCheckBoxTitle, LinearLayout rootContainer,
      JMSTextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCheckBoxTitle = containerCheckBoxTitle;
    this.rootContainer = rootContainer;
    this.textViewDescription = textViewDescription;
  }

  /**
   * Each abstract setter is implemented by the generated subclass, which stores the value in the
   * matching m-prefixed field and, for most variables, schedules a rebind of the views.
   */
  public abstract void setTitleOfCondition(@Nullable SpannableString titleOfCondition);

  @Nullable
  public SpannableString getTitleOfCondition() {
    return mTitleOfCondition;
  }

  public abstract void setIsCheckable(@Nullable Boolean isCheckable);

  @Nullable
  public Boolean getIsCheckable() {
    return mIsCheckable;
  }

  public abstract void setCanEdit(@Nullable Boolean canEdit);

  @Nullable
  public Boolean getCanEdit() {
    return mCanEdit;
  }

  public abstract void setDescriptionOfCondition(@Nullable SpannableString descriptionOfCondition);

  @Nullable
  public SpannableString getDescriptionOfCondition() {
    return mDescriptionOfCondition;
  }

  public abstract void setListenerOnClick(@Nullable CompoundButton.OnCheckedChangeListener listenerOnClick);

  @Nullable
  public CompoundButton.OnCheckedChangeListener getListenerOnClick() {
    return mListenerOnClick;
  }

  public abstract void setViewModel(@Nullable TermsConditionAgreementViewModel viewModel);

  @Nullable
  public TermsConditionAgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TermsAndConditionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent, which is null unless one was
    // installed through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsAndConditionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout into root, attaching it only when attachToRoot is
    // true, and builds the binding for the resulting view tree.
    return ViewDataBinding.<TermsAndConditionRowBinding>inflateInternal(inflater, R.layout.terms_and_condition_row, root, attachToRoot, component);
  }

  @NonNull
  public static TermsAndConditionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsAndConditionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<TermsAndConditionRowBinding>inflateInternal(inflater, R.layout.terms_and_condition_row, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from the row layout rather than inflating a new one.
   */
  public static TermsAndConditionRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsAndConditionRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method returns a general ViewDataBinding, so the result is cast back to this
    // row type.
    return (TermsAndConditionRowBinding)bind(component, view, R.layout.terms_and_condition_row);
  }
}
