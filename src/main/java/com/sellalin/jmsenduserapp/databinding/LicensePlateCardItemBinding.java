/*
 * Declares the binding for the license_plate_card_item layout. It exposes the licensePlateButton
 * text view and the separator view, and holds a LicensePlateCardViewModel variable. Each inflate
 * overload calls ViewDataBinding.inflateInternal with that layout id, and each bind overload calls
 * the base bind with the same id. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The setter is left abstract so the subclass can register
 * the model for change callbacks and request a rebind.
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
import com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel;

public abstract class LicensePlateCardItemBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView licensePlateButton;

  @NonNull
  public final View viewSeparator;

  /**
   * Set only through the subclass setter. It is null until a model is assigned, and the binding
   * pass then leaves the text and click listener null.
   */
  @Bindable
  protected LicensePlateCardViewModel mViewModel;

  /**
   * The subclass passes in the button and separator views it has already extracted from the
   * inflated root.
   */
  protected LicensePlateCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView licensePlateButton, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.licensePlateButton = licensePlateButton;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setViewModel(@Nullable LicensePlateCardViewModel viewModel);

  @Nullable
  public LicensePlateCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated card is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LicensePlateCardItemBinding>inflateInternal(inflater, R.layout.license_plate_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static LicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return ViewDataBinding.<LicensePlateCardItemBinding>inflateInternal(inflater, R.layout.license_plate_card_item, null, false, component);
  }

  public static LicensePlateCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LicensePlateCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing inflated view. The cast depends on the view having been inflated from
    // license_plate_card_item.
    return (LicensePlateCardItemBinding)bind(component, view, R.layout.license_plate_card_item);
  }
}
