/*
 * Declares the binding for the seasonal_card layout: a SeasonalCard root view with an inner
 * LinearLayout and three included sections, each with its own binding, plus a bindable
 * SeasonalCardViewModel. The constructor stores the views and registers each section binding as
 * contained, so their rebind requests go through this card's binding. setViewModel is left to a
 * subclass, and getViewModel returns whatever was last stored in mViewModel. The static inflate
 * and bind overloads supply the default component and resolve R.layout.seasonal_card.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalCard;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;

public abstract class SeasonalCardBinding extends ViewDataBinding {
  @NonNull
  public final SeasonalCard cardView;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final PassCardTimerAndCostSectionBinding passCardTimerAndCostSection;

  @NonNull
  public final SeasonalInfoSectionBinding seasonalInfoSection;

  @NonNull
  public final SeasonalMultisiteSectionBinding seasonalMultisiteSection;

  @Bindable
  protected SeasonalCardViewModel mViewModel;

  protected SeasonalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeasonalCard cardView, LinearLayout innerLayout,
      PassCardTimerAndCostSectionBinding passCardTimerAndCostSection,
      SeasonalInfoSectionBinding seasonalInfoSection,
      SeasonalMultisiteSectionBinding seasonalMultisiteSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.innerLayout = innerLayout;
    this.passCardTimerAndCostSection = passCardTimerAndCostSection;
    // Once registered as contained, a section's rebind requests go through this card's binding and
    // are not scheduled on their own; the other two sections are registered the same way right
    // after they are stored.
    setContainedBinding(this.passCardTimerAndCostSection);
    this.seasonalInfoSection = seasonalInfoSection;
    setContainedBinding(this.seasonalInfoSection);
    this.seasonalMultisiteSection = seasonalMultisiteSection;
    setContainedBinding(this.seasonalMultisiteSection);
  }

  public abstract void setViewModel(@Nullable SeasonalCardViewModel viewModel);

  @Nullable
  public SeasonalCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to inflation; with attachToRoot false the card takes
    // root's layout params but is not added to root.
    return ViewDataBinding.<SeasonalCardBinding>inflateInternal(inflater, R.layout.seasonal_card, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the card is created detached and gets no layout params from a
    // parent.
    return ViewDataBinding.<SeasonalCardBinding>inflateInternal(inflater, R.layout.seasonal_card, null, false, component);
  }

  public static SeasonalCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is resolved from R.layout.seasonal_card, so the view must be the root of that
    // layout.
    return (SeasonalCardBinding)bind(component, view, R.layout.seasonal_card);
  }
}
