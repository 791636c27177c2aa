/*
 * Declares the binding for the special-group request-made card layout. It holds the card's five
 * text views and a bindable SpecialGroupRequestMadeCardViewModel whose setter is left to a
 * concrete subclass. Static inflate and bind helpers go through ViewDataBinding for layout
 * special_group_request_made_card and return the result as this type.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RoundedTextView;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel;

public abstract class SpecialGroupRequestMadeCardBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView pDescription;

  @NonNull
  public final JMSTextView pName;

  @NonNull
  public final RoundedTextView textViewAmount;

  @NonNull
  public final JMSTextView textViewDate;

  @NonNull
  public final JMSTextView textViewPayerAndCard;

  /**
   * Protected and written by no method here, so only subclasses store the model; getViewModel
   * returns it as is.
   */
  @Bindable
  protected SpecialGroupRequestMadeCardViewModel mViewModel;

  /**
   * The view references are stored as given, in the order pDescription, pName, textViewAmount,
   * textViewDate, textViewPayerAndCard.
   */
  protected SpecialGroupRequestMadeCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView pDescription, JMSTextView pName,
      RoundedTextView textViewAmount, JMSTextView textViewDate, JMSTextView textViewPayerAndCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pDescription = pDescription;
    this.pName = pName;
    this.textViewAmount = textViewAmount;
    this.textViewDate = textViewDate;
    this.textViewPayerAndCard = textViewPayerAndCard;
  }

  public abstract void setViewModel(@Nullable SpecialGroupRequestMadeCardViewModel viewModel);

  @Nullable
  public SpecialGroupRequestMadeCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SpecialGroupRequestMadeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default DataBindingComponent held by
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupRequestMadeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated card is added to root at once; root may be null.
    return ViewDataBinding.<SpecialGroupRequestMadeCardBinding>inflateInternal(inflater, R.layout.special_group_request_made_card, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialGroupRequestMadeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller supplies layout parameters when
    // adding the card.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupRequestMadeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SpecialGroupRequestMadeCardBinding>inflateInternal(inflater, R.layout.special_group_request_made_card, null, false, component);
  }

  public static SpecialGroupRequestMadeCardBinding bind(@NonNull View view) {
    // view must be the root of special_group_request_made_card; the binding found for it is cast
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialGroupRequestMadeCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SpecialGroupRequestMadeCardBinding)bind(component, view, R.layout.special_group_request_made_card);
  }
}
