/*
 * Declares the binding for the pass_card_parking_section layout. It holds six view fields and a
 * PassCardViewModel variable named viewModelParkingSection. Each static inflate and bind method
 * funnels into ViewDataBinding with that layout id, and the shorter forms supply DataBindingUtil's
 * default component. The setter is abstract, so a subclass must register the model and refresh the
 * views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public abstract class PassCardParkingSectionBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView blueLine;

  @NonNull
  public final ImageView imageViewQrcode;

  @NonNull
  public final LinearLayout layoutParkInfo;

  @NonNull
  public final JMSTextView textViewParkAddress;

  @NonNull
  public final JMSTextView textViewParkArea;

  @NonNull
  public final JMSTextView textViewParkName;

  /**
   * Written by the subclass's setter and returned as is by the getter, so it is null until a model
   * is set.
   */
  @Bindable
  protected PassCardViewModel mViewModelParkingSection;

  /**
   * Each view reference is stored in a final field matching its parameter name. The subclass
   * supplies them from its mapped views, and _localFieldCount from its count of observable slots.
   */
  protected PassCardParkingSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView blueLine, ImageView imageViewQrcode,
      LinearLayout layoutParkInfo, JMSTextView textViewParkAddress, JMSTextView textViewParkArea,
      JMSTextView textViewParkName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueLine = blueLine;
    this.imageViewQrcode = imageViewQrcode;
    this.layoutParkInfo = layoutParkInfo;
    this.textViewParkAddress = textViewParkAddress;
    this.textViewParkArea = textViewParkArea;
    this.textViewParkName = textViewParkName;
  }

  /**
   * Implementations are expected to store the model in mViewModelParkingSection, which is the
   * field the getter below reads.
   */
  public abstract void setViewModelParkingSection(@Nullable PassCardViewModel viewModelParkingSection);

  @Nullable
  public PassCardViewModel getViewModelParkingSection() {
    return mViewModelParkingSection;
  }

  @NonNull
  public static PassCardParkingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassCardParkingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassCardParkingSectionBinding>inflateInternal(inflater, R.layout.pass_card_parking_section, root, attachToRoot, component);
  }

  @NonNull
  public static PassCardParkingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassCardParkingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view is detached and must be added by the
    // caller.
    return ViewDataBinding.<PassCardParkingSectionBinding>inflateInternal(inflater, R.layout.pass_card_parking_section, null, false, component);
  }

  public static PassCardParkingSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCardParkingSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from pass_card_parking_section, returns its binding cast to this
    // type.
    return (PassCardParkingSectionBinding) bind(component, view, R.layout.pass_card_parking_section);
  }
}
