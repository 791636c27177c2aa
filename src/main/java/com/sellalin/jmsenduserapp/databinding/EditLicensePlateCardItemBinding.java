/*
 * Exposes the two views of the edit_license_plate_card_item layout that the binding keeps as
 * fields, the header text view and the switch, and holds the EditLicensePlateCardViewModel
 * variable. The static inflate and bind overloads resolve through the data binding library by this
 * layout id to the concrete subclass, which fills the fields and implements setViewModel.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSSwitch;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel;

public abstract class EditLicensePlateCardItemBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView headerLicensePlate;

  /**
   * The subclass binds its checked state and click handling to the model's primary flag.
   */
  @NonNull
  public final JMSSwitch switchUseSsl;

  /**
   * Written only by the subclass's setViewModel and null until a model is set.
   */
  @Bindable
  protected EditLicensePlateCardViewModel mViewModel;

  /**
   * The subclass passes views it has already taken from the mapped view array; the count sets how
   * many observable slots are tracked.
   */
  protected EditLicensePlateCardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView headerLicensePlate, JMSSwitch switchUseSsl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLicensePlate = headerLicensePlate;
    this.switchUseSsl = switchUseSsl;
  }

  public abstract void setViewModel(@Nullable EditLicensePlateCardViewModel viewModel);

  @Nullable
  public EditLicensePlateCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EditLicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered through DataBindingUtil, which is null when
    // none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static EditLicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the card view is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<EditLicensePlateCardItemBinding>inflateInternal(inflater, R.layout.edit_license_plate_card_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditLicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static EditLicensePlateCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the card detached.
    return ViewDataBinding.<EditLicensePlateCardItemBinding>inflateInternal(inflater, R.layout.edit_license_plate_card_item, null, false, component);
  }

  @NonNull
  public static EditLicensePlateCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static EditLicensePlateCardItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an edit_license_plate_card_item layout, since the library picks
    // the binding class by this id.
    return (EditLicensePlateCardItemBinding)bind(component, view, R.layout.edit_license_plate_card_item);
  }
}
