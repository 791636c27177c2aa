/*
 * Declares typed handles for the renew settings section (two switches, their titles and a
 * notification title message) plus a bindable SeasonalDetailPaymentViewModel slot. The setter is
 * abstract and left to the concrete subclass. The static inflate and bind overloads fill in the
 * default component and end in ViewDataBinding.inflateInternal or bind with the
 * seasonal_detail_renew_settings_section layout id.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;

public abstract class SeasonalDetailRenewSettingsSectionBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView notificationTitleMessage;

  @NonNull
  public final JMSSwitch switchRenewAutomatically;

  @NonNull
  public final JMSSwitch switchRenewNotifications;

  @NonNull
  public final JMSTextView textViewRenewAutomaticallyTitle;

  @NonNull
  public final JMSTextView textViewRenewNotificationsTitle;

  /**
   * Starts null, and getViewModel returns it as stored.
   */
  @Bindable
  protected SeasonalDetailPaymentViewModel mViewModel;

  /**
   * Only assigns views; the observed-field count and the view references come from the subclass.
   */
  protected SeasonalDetailRenewSettingsSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView notificationTitleMessage, JMSSwitch switchRenewAutomatically,
      JMSSwitch switchRenewNotifications, JMSTextView textViewRenewAutomaticallyTitle,
      JMSTextView textViewRenewNotificationsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationTitleMessage = notificationTitleMessage;
    this.switchRenewAutomatically = switchRenewAutomatically;
    this.switchRenewNotifications = switchRenewNotifications;
    this.textViewRenewAutomaticallyTitle = textViewRenewAutomaticallyTitle;
    this.textViewRenewNotificationsTitle = textViewRenewNotificationsTitle;
  }

  public abstract void setViewModel(@Nullable SeasonalDetailPaymentViewModel viewModel);

  @Nullable
  public SeasonalDetailPaymentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static SeasonalDetailRenewSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides layout params, and attachToRoot decides whether the tree is also added to it.
   */
  @NonNull
  public static SeasonalDetailRenewSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeasonalDetailRenewSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalDetailRenewSettingsSectionBinding>inflateInternal(inflater, R.layout.seasonal_detail_renew_settings_section, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SeasonalDetailRenewSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeasonalDetailRenewSettingsSectionBinding>inflateInternal(inflater, R.layout.seasonal_detail_renew_settings_section, null, false, component);
  }

  @NonNull
  public static SeasonalDetailRenewSettingsSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SeasonalDetailRenewSettingsSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result, so the view must come from this layout for the cast to hold.
    return (SeasonalDetailRenewSettingsSectionBinding)bind(component, view, R.layout.seasonal_detail_renew_settings_section);
  }
}
