/*
 * Declares view handles for the passes screen layout and one @Bindable slot for a
 * PassesActionsMenuViewModel. The handles cover icon, text and container views for booking,
 * park-now and passes entries, two further menu containers, the tab strip and pager, the snackbar
 * container and the toolbar shadow. Static inflate and bind methods either load
 * R.layout.passes_fragment or attach to an already inflated view, and return the binding typed as
 * this class. Storing the view model and updating views is left to the concrete subclass through
 * setActionsViewModel.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.ReColorImageView;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel;

public abstract class PassesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bookingContainer;

  @NonNull
  public final ReColorImageView bookingIcon;

  @NonNull
  public final JMSTextView bookingText;

  @NonNull
  public final LinearLayout containerMenuBottom;

  @NonNull
  public final LinearLayout containerWhereParkMenu;

  @NonNull
  public final LinearLayout parkNowContainer;

  @NonNull
  public final ReColorImageView parkNowIcon;

  @NonNull
  public final JMSTextView parkNowText;

  @NonNull
  public final LinearLayout passesContainer;

  @NonNull
  public final ReColorImageView passesIcon;

  @NonNull
  public final JMSTextView passesText;

  @NonNull
  public final CoordinatorLayout snackBarContainer;

  @NonNull
  public final SlidingTabLayout tabs;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Holds the actions menu view model; it is a bindable property and stays null until a subclass
   * stores one.
   */
  @Bindable
  protected PassesActionsMenuViewModel mActionsViewModel;

  /**
   * All fifteen views are supplied by the subclass from its mapped view array. The constructor
   * only stores them, so each field stays the same for the binding's lifetime.
   */
  protected PassesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bookingContainer, ReColorImageView bookingIcon, JMSTextView bookingText,
      LinearLayout containerMenuBottom, LinearLayout containerWhereParkMenu,
      LinearLayout parkNowContainer, ReColorImageView parkNowIcon, JMSTextView parkNowText,
      LinearLayout passesContainer, ReColorImageView passesIcon, JMSTextView passesText,
      CoordinatorLayout snackBarContainer, SlidingTabLayout tabs, View toolbarShadow,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingContainer = bookingContainer;
    this.bookingIcon = bookingIcon;
    this.bookingText = bookingText;
    this.containerMenuBottom = containerMenuBottom;
    this.containerWhereParkMenu = containerWhereParkMenu;
    this.parkNowContainer = parkNowContainer;
    this.parkNowIcon = parkNowIcon;
    this.parkNowText = parkNowText;
    this.passesContainer = passesContainer;
    this.passesIcon = passesIcon;
    this.passesText = passesText;
    this.snackBarContainer = snackBarContainer;
    this.tabs = tabs;
    this.toolbarShadow = toolbarShadow;
    this.viewPager = viewPager;
  }

  /**
   * Abstract: the subclass decides how the model is stored and observed, while getActionsViewModel
   * only returns mActionsViewModel.
   */
  public abstract void setActionsViewModel(@Nullable PassesActionsMenuViewModel actionsViewModel);

  @Nullable
  public PassesActionsMenuViewModel getActionsViewModel() {
    return mActionsViewModel;
  }

  /**
   * Delegates to the component overload with the default DataBindingComponent. With attachToRoot
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static PassesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates passes_fragment and returns its binding, cast to this type.
    return ViewDataBinding.<PassesFragmentBinding>inflateInternal(inflater, R.layout.passes_fragment, root, attachToRoot, component);
  }

  /**
   * With no parent, the returned root has no layout parameters until it is added to a container.
   */
  @NonNull
  public static PassesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassesFragmentBinding>inflateInternal(inflater, R.layout.passes_fragment, null, false, component);
  }

  /**
   * For a view already inflated from passes_fragment; the cast expects that layout's binding.
   */
  public static PassesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PassesFragmentBinding)bind(component, view, R.layout.passes_fragment);
  }
}
