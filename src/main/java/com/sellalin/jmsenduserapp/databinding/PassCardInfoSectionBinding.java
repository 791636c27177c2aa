/*
 * Declares the binding for the pass_card_info_section layout, exposing its two JMSTextViews and a
 * PassInfoSectionViewModel variable. Every static inflate and bind method ends in ViewDataBinding
 * with this layout id. The variants without a component pass DataBindingUtil's default component.
 * setViewModel is abstract, so the subclass registers the model and refreshes the views.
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
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel;

public abstract class PassCardInfoSectionBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView textViewTimeCounter;

  @NonNull
  public final JMSTextView textViewTimeCounterLabel;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is, so it is null
   * until a model is set.
   */
  @Bindable
  protected PassInfoSectionViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The two text views come
   * from the subclass's mapped view array.
   */
  protected PassCardInfoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView textViewTimeCounter, JMSTextView textViewTimeCounterLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewTimeCounter = textViewTimeCounter;
    this.textViewTimeCounterLabel = textViewTimeCounterLabel;
  }

  public abstract void setViewModel(@Nullable PassInfoSectionViewModel viewModel);

  @Nullable
  public PassInfoSectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static PassCardInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassCardInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassCardInfoSectionBinding>inflateInternal(inflater, R.layout.pass_card_info_section, root, attachToRoot, component);
  }

  @NonNull
  public static PassCardInfoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PassCardInfoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and the caller must add it.
    return ViewDataBinding.<PassCardInfoSectionBinding>inflateInternal(inflater, R.layout.pass_card_info_section, null, false, component);
  }

  public static PassCardInfoSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassCardInfoSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from pass_card_info_section, returns its binding cast to this
    // type.
    return (PassCardInfoSectionBinding) bind(component, view, R.layout.pass_card_info_section);
  }
}
