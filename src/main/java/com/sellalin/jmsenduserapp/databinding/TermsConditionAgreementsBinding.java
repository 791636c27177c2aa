/*
 * Declares the typed binding for the agreements screen layout: it exposes the accept and cancel
 * buttons and two nested row bindings, one for the privacy policy and one for the terms and
 * conditions, together with one bindable view model. The constructor links both rows to this
 * binding. The static inflate and bind factories hand R.layout.terms_condition_agreements to
 * ViewDataBinding, which builds the instance whose subclass implements setViewModel.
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
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel;

public abstract class TermsConditionAgreementsBinding extends ViewDataBinding {
  @NonNull
  public final RaisedButton acceptBtn;

  @NonNull
  public final FlatButton cancelBtn;

  /**
   * A binding for an included row layout rather than a plain view; its title, description and
   * flags are set through the row binding's own setters.
   */
  @Nullable
  @NonNull
  public final TermsAndConditionRowBinding privacyPolicyRow;

  @Nullable
  @NonNull
  public final TermsAndConditionRowBinding termsAndConditionRow;

  @Bindable
  protected TermsConditionAgreementViewModel mViewModel;

  protected TermsConditionAgreementsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RaisedButton acceptBtn, FlatButton cancelBtn,
      TermsAndConditionRowBinding privacyPolicyRow,
      TermsAndConditionRowBinding termsAndConditionRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptBtn = acceptBtn;
    this.cancelBtn = cancelBtn;
    this.privacyPolicyRow = privacyPolicyRow;
    // setContainedBinding makes this binding the row's container, so rebind requests raised by the
    // row are forwarded here instead of being scheduled separately.
    setContainedBinding(this.privacyPolicyRow);
    this.termsAndConditionRow = termsAndConditionRow;
    setContainedBinding(this.termsAndConditionRow);
  }

  /**
   * Abstract here; getViewModel returns whatever the subclass's setter last stored, or null before
   * it is called.
   */
  public abstract void setViewModel(@Nullable TermsConditionAgreementViewModel viewModel);

  @Nullable
  public TermsConditionAgreementViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TermsConditionAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsConditionAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the agreements layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<TermsConditionAgreementsBinding>inflateInternal(inflater, R.layout.terms_condition_agreements, root, attachToRoot, component);
  }

  @NonNull
  public static TermsConditionAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TermsConditionAgreementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root view is detached and must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<TermsConditionAgreementsBinding>inflateInternal(inflater, R.layout.terms_condition_agreements, null, false, component);
  }

  public static TermsConditionAgreementsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TermsConditionAgreementsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method returns a general ViewDataBinding, so the result is cast back to this
    // screen's binding type.
    return (TermsConditionAgreementsBinding)bind(component, view, R.layout.terms_condition_agreements);
  }
}
