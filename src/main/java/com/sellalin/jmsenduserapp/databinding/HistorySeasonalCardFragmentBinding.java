/*
 * Declares the binding for the history_seasonal_card_fragment layout. It holds three public text
 * views, the bound SeasonalHistoryCardViewModel, and static factories that inflate or bind that
 * layout. The subclass implementing setViewModel is responsible for copying view-model values into
 * the views.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryCardViewModel;

public abstract class HistorySeasonalCardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView textViewDate;

  @NonNull
  public final JMSTextView textViewEvent;

  @NonNull
  public final JMSTextView textViewPlate;

  /**
   * Assigned by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  protected SeasonalHistoryCardViewModel mViewModel;

  /**
   * The subclass passes in the three views already found and cast, along with the number of
   * observable slots.
   */
  protected HistorySeasonalCardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JMSTextView textViewDate, JMSTextView textViewEvent,
      JMSTextView textViewPlate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDate = textViewDate;
    this.textViewEvent = textViewEvent;
    this.textViewPlate = textViewPlate;
  }

  public abstract void setViewModel(@Nullable SeasonalHistoryCardViewModel viewModel);

  @Nullable
  public SeasonalHistoryCardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; the four-argument overload inflates
   * history_seasonal_card_fragment.
   */
  @NonNull
  public static HistorySeasonalCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistorySeasonalCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistorySeasonalCardFragmentBinding>inflateInternal(inflater, R.layout.history_seasonal_card_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, using the default component.
   */
  @NonNull
  public static HistorySeasonalCardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistorySeasonalCardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistorySeasonalCardFragmentBinding>inflateInternal(inflater, R.layout.history_seasonal_card_fragment, null, false, component);
  }

  /**
   * Binds a view already inflated from history_seasonal_card_fragment, using the default
   * component.
   */
  public static HistorySeasonalCardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistorySeasonalCardFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HistorySeasonalCardFragmentBinding)bind(component, view, R.layout.history_seasonal_card_fragment);
  }
}
