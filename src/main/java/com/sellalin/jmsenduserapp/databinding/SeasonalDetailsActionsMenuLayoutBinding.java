/*
 * Declares the binding type for the seasonal details actions menu layout: it holds the menu, three
 * floating action buttons, two labels, a button container and an overlay view, plus the bindable
 * view-model reference. The static inflate and bind methods create an instance from
 * R.layout.seasonal_details_actions_menu_layout, and the subclass implements setViewModel.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() and delegate
 * to the overloads that take one.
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
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActionsMenu;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SeasonalDetailsActionsMenuLayoutBinding extends ViewDataBinding {
  public final SeasonalDetailActionsMenu actionsMenuDetails;

  public final FloatingActionButton fabDetails;

  public final FloatingActionButton fabDispose;

  public final FloatingActionButton fabHistorySubscriptions;

  public final JMSTextView labelDispose;

  public final JMSTextView labelHistorySubscriptions;

  public final LinearLayout layoutButtonsContainerDetails;

  public final TutorialUntouchableView overlayViewDetails;

  @Bindable
  protected SeasonalDetailsActionsMenuViewModel mViewModel;

  /**
   * Assigns the views that the subclass has already resolved from the layout; _localFieldCount is
   * the number of observable fields the subclass tracks.
   */
  protected SeasonalDetailsActionsMenuLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeasonalDetailActionsMenu actionsMenuDetails,
      FloatingActionButton fabDetails, FloatingActionButton fabDispose,
      FloatingActionButton fabHistorySubscriptions, JMSTextView labelDispose,
      JMSTextView labelHistorySubscriptions, LinearLayout layoutButtonsContainerDetails,
      TutorialUntouchableView overlayViewDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenuDetails = actionsMenuDetails;
    this.fabDetails = fabDetails;
    this.fabDispose = fabDispose;
    this.fabHistorySubscriptions = fabHistorySubscriptions;
    this.labelDispose = labelDispose;
    this.labelHistorySubscriptions = labelHistorySubscriptions;
    this.layoutButtonsContainerDetails = layoutButtonsContainerDetails;
    this.overlayViewDetails = overlayViewDetails;
  }

  /**
   * Abstract so that each layout variant's subclass can update observer registration and schedule
   * a rebind.
   */
  public abstract void setViewModel(@Nullable SeasonalDetailsActionsMenuViewModel viewModel);

  @Nullable
  public SeasonalDetailsActionsMenuViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, if one was set with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns its binding. When
    // attachToRoot is true the views are added to root.
    return ViewDataBinding.<SeasonalDetailsActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.seasonal_details_actions_menu_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalDetailsActionsMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SeasonalDetailsActionsMenuLayoutBinding>inflateInternal(inflater, R.layout.seasonal_details_actions_menu_layout, null, false, component);
  }

  public static SeasonalDetailsActionsMenuLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalDetailsActionsMenuLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view that has already been inflated. The cast assumes the view was inflated from
    // this same layout resource.
    return (SeasonalDetailsActionsMenuLayoutBinding)bind(component, view, R.layout.seasonal_details_actions_menu_layout);
  }
}
