/*
 * Declares the typed view holder for R.layout.recurring_management_card: it exposes the expiry
 * label, payment-method image and payer-and-card text as final fields, and it keeps the card's
 * view model for the binding subclass to render. Callers get an instance through inflate or bind,
 * which route into ViewDataBinding's shared inflateInternal and bind paths with this layout id.
 * The concrete subclass then fills the views whenever setViewModel or a model property change
 * schedules a rebind.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementCardViewModel;

public abstract class RecurringManagementCardBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView expireText;

  @NonNull
  public final ImageView paymentMethodImage;

  @NonNull
  public final JMSTextView textViewPayerAndCard;

  @Bindable
  protected RecurringManagementCardViewModel mViewModel;

  /**
   * The three views arrive from the subclass already cast out of its view array. _localFieldCount
   * tells the base class how many observable slots to track.
   */
  protected RecurringManagementCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView expireText, ImageView paymentMethodImage, JMSTextView textViewPayerAndCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expireText = expireText;
    this.paymentMethodImage = paymentMethodImage;
    this.textViewPayerAndCard = textViewPayerAndCard;
  }

  public abstract void setViewModel(@Nullable RecurringManagementCardViewModel viewModel);

  @Nullable
  public RecurringManagementCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static RecurringManagementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecurringManagementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecurringManagementCardBinding>inflateInternal(inflater, R.layout.recurring_management_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card is attached nowhere and gets no parent layout parameters.
   */
  @NonNull
  public static RecurringManagementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecurringManagementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecurringManagementCardBinding>inflateInternal(inflater, R.layout.recurring_management_card, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static RecurringManagementCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecurringManagementCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecurringManagementCardBinding)bind(component, view, R.layout.recurring_management_card);
  }
}
