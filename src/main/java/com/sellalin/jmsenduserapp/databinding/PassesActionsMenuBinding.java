/*
 * Declares the view handles and the view-model slot for the passes actions menu layout. It also
 * provides static entry points that either inflate R.layout.passes_actions_menu or attach to an
 * already inflated view. The abstract setViewModel is left to the concrete binding, which both
 * stores mViewModel and drives the views from it; getViewModel only returns what was last stored.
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
import com.sellalin.jmsenduserapp.ticket.view.PassesActionsMenu;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PassesActionsMenuBinding extends ViewDataBinding {
  @NonNull
  public final PassesActionsMenu actionsMenu;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabImportLpr;

  @NonNull
  public final FloatingActionButton fabScan;

  @NonNull
  public final JMSTextView labelImportLpr;

  @NonNull
  public final JMSTextView labelScan;

  @NonNull
  public final LinearLayout layoutButtonsContainer;

  @NonNull
  public final TutorialUntouchableView overlayView;

  @Bindable
  protected PassesActionsMenuViewModel mViewModel;

  /**
   * The view arguments come from the subclass, which casts them out of the array built by
   * mapBindings. _localFieldCount is how many observable objects the binding can watch.
   */
  protected PassesActionsMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PassesActionsMenu actionsMenu, FloatingActionButton fab, FloatingActionButton fabImportLpr,
      FloatingActionButton fabScan, JMSTextView labelImportLpr, JMSTextView labelScan,
      LinearLayout layoutButtonsContainer, TutorialUntouchableView overlayView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsMenu = actionsMenu;
    this.fab = fab;
    this.fabImportLpr = fabImportLpr;
    this.fabScan = fabScan;
    this.labelImportLpr = labelImportLpr;
    this.labelScan = labelScan;
    this.layoutButtonsContainer = layoutButtonsContainer;
    this.overlayView = overlayView;
  }

  public abstract void setViewModel(@Nullable PassesActionsMenuViewModel viewModel);

  @Nullable
  public PassesActionsMenuViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters to the inflated view.
   */
  @NonNull
  public static PassesActionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassesActionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassesActionsMenuBinding>inflateInternal(inflater, R.layout.passes_actions_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static PassesActionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassesActionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassesActionsMenuBinding>inflateInternal(inflater, R.layout.passes_actions_menu, null, false, component);
  }

  /**
   * Binds to a view already inflated from passes_actions_menu; the cast expects that layout's
   * binding.
   */
  public static PassesActionsMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassesActionsMenuBinding bind(@NonNull View view, @Nullable Object component) {
    return (PassesActionsMenuBinding)bind(component, view, R.layout.passes_actions_menu);
  }
}
