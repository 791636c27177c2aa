/*
 * Describes one row of R.layout.region_card_item: a radio button, the region text view and a
 * separator view, plus the row's view model. Callers get an instance with inflate, or with bind on
 * an existing view, and the subclass then shows the model's region text and click handler on
 * regionButton.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.region.viewmodel.RegionCardViewModel;

public abstract class RegionCardItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final JMSTextView regionButton;

  @NonNull
  public final View viewSeparator;

  @Bindable
  protected RegionCardViewModel mViewModel;

  /**
   * The three views come already cast from the subclass's view array. _localFieldCount sizes the
   * observable slots.
   */
  protected RegionCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, JMSTextView regionButton, View viewSeparator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.regionButton = regionButton;
    this.viewSeparator = viewSeparator;
  }

  public abstract void setViewModel(@Nullable RegionCardViewModel viewModel);

  @Nullable
  public RegionCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root supplies layout parameters while the caller still adds the view.
   */
  @NonNull
  public static RegionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RegionCardItemBinding>inflateInternal(inflater, R.layout.region_card_item, root, attachToRoot, component);
  }

  /**
   * There is no parent, so the root element's layout parameters from the layout are not applied.
   */
  @NonNull
  public static RegionCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RegionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegionCardItemBinding>inflateInternal(inflater, R.layout.region_card_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static RegionCardItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RegionCardItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RegionCardItemBinding)bind(component, view, R.layout.region_card_item);
  }
}
