/*
 * Declares the binding for the seasonal info section: it exposes the text view that the subclass
 * fills with the card's seasonalDescriptionLabel and holds the SeasonalCardViewModel. The concrete
 * subclass supplies setViewModel. The static inflate and bind methods create or attach an instance
 * for R.layout.seasonal_info_section, falling back to DataBindingUtil's default component when
 * none is given.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;

public abstract class SeasonalInfoSectionBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView textViewCardNumberValue;

  @Bindable
  protected SeasonalCardViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass registers, 1 for the card
   * view model.
   */
  protected SeasonalInfoSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView textViewCardNumberValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewCardNumberValue = textViewCardNumberValue;
  }

  public abstract void setViewModel(@Nullable SeasonalCardViewModel viewModel);

  @Nullable
  public SeasonalCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalInfoSectionBinding>inflateInternal(inflater, R.layout.seasonal_info_section, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SeasonalInfoSectionBinding>inflateInternal(inflater, R.layout.seasonal_info_section, null, false, component);
  }

  public static SeasonalInfoSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalInfoSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (SeasonalInfoSectionBinding)bind(component, view, R.layout.seasonal_info_section);
  }
}
