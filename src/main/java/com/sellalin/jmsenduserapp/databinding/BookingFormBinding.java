/*
 * Binds the booking_form layout: it holds four text views and a BookingFormViewModel, and its
 * static factories either inflate R.layout.booking_form or attach to a view already inflated from
 * it. Subclasses supply setViewModel, and getViewModel returns whatever that setter last stored in
 * mViewModel. Each factory without a component argument passes DataBindingUtil's default component
 * to its deprecated overload, so both paths end in ViewDataBinding's inflateInternal or bind.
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
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;

public abstract class BookingFormBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView textViewArea;

  @NonNull
  public final JMSTextView textViewEnterDate;

  @NonNull
  public final JMSTextView textViewExitDate;

  @NonNull
  public final JMSTextView textViewPlaces;

  @Bindable
  protected BookingFormViewModel mViewModel;

  /**
   * The subclass finds the views and passes them in; _localFieldCount is the number of observable
   * slots the base class keeps listeners for.
   */
  protected BookingFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView textViewArea, JMSTextView textViewEnterDate, JMSTextView textViewExitDate,
      JMSTextView textViewPlaces) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewArea = textViewArea;
    this.textViewEnterDate = textViewEnterDate;
    this.textViewExitDate = textViewExitDate;
    this.textViewPlaces = textViewPlaces;
  }

  /**
   * Implementations must assign mViewModel, since getViewModel reads only that field.
   */
  public abstract void setViewModel(@Nullable BookingFormViewModel viewModel);

  @Nullable
  public BookingFormViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates booking_form and returns its binding; root and attachToRoot behave
    // as in LayoutInflater.inflate.
    return ViewDataBinding.<BookingFormBinding>inflateInternal(inflater, R.layout.booking_form, root, attachToRoot, component);
  }

  @NonNull
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root has no parent and gets no
    // layout params from one.
    return ViewDataBinding.<BookingFormBinding>inflateInternal(inflater, R.layout.booking_form, null, false, component);
  }

  @NonNull
  public static BookingFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from booking_form, because the cast assumes the binding
    // made for that layout.
    return (BookingFormBinding)bind(component, view, R.layout.booking_form);
  }
}
