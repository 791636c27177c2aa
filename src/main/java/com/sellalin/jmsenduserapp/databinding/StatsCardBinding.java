/*
 * Declares the typed binding for the stats_card layout: it keeps the card, label, number, warning
 * label, curve background image and underline views handed in by a concrete subclass, plus the
 * bindable StatsCardViewModel. The inflate and bind factories end in
 * ViewDataBinding.inflateInternal or bind with the stats_card layout id, and the overloads without
 * a component pass DataBindingUtil's default one. Storing the model and reacting to its changes is
 * left to the subclass through the abstract setViewModel.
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
import com.sellalin.jmsenduserapp.statistics.view.StatsCard;
import com.sellalin.jmsenduserapp.statistics.viewmodel.StatsCardViewModel;

public abstract class StatsCardBinding extends ViewDataBinding {
  /**
   * The view references are final and assigned once in the constructor, so callers can hold them
   * for the life of the binding.
   */
  @NonNull
  public final StatsCard cardView;

  @NonNull
  public final JMSTextView label;

  @NonNull
  public final JMSTextView number;

  @NonNull
  public final ImageView statCurveBg;

  @NonNull
  public final View underline;

  @NonNull
  public final JMSTextView warningLabel;

  /**
   * Set through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected StatsCardViewModel mViewModel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding; the six views arrive already cast by
   * the subclass.
   */
  protected StatsCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatsCard cardView, JMSTextView label, JMSTextView number, ImageView statCurveBg,
      View underline, JMSTextView warningLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.label = label;
    this.number = number;
    this.statCurveBg = statCurveBg;
    this.underline = underline;
    this.warningLabel = warningLabel;
  }

  public abstract void setViewModel(@Nullable StatsCardViewModel viewModel);

  @Nullable
  public StatsCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates stats_card under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<StatsCardBinding>inflateInternal(inflater, R.layout.stats_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StatsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StatsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<StatsCardBinding>inflateInternal(inflater, R.layout.stats_card, null, false, bindingComponent);
  }

  public static StatsCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StatsCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts the base bind result for the stats_card layout id.
    return (StatsCardBinding)bind(bindingComponent, view, R.layout.stats_card);
  }
}
