/*
 * Exposes the menu_item_row layout's description text view and item LinearLayout, and holds the
 * row's JMSMenuItemViewModel for binding. The static inflate and bind methods create or look up
 * the binding for that layout. The overloads without a component pass the default one on to the
 * deprecated overloads. Assigning the model goes through the abstract setViewModel, which
 * MenuItemRowBindingImpl implements.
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
import com.sellalin.jmsenduserapp.menu.viewmodel.JMSMenuItemViewModel;

public abstract class MenuItemRowBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView textViewMenuItemDescription;

  @NonNull
  public final LinearLayout viewMenuItem;

  @Bindable
  protected JMSMenuItemViewModel mViewModel;

  /**
   * The subclass passes in views it has already found, and they stay fixed for the binding's
   * lifetime; _localFieldCount tells the base class how many observed fields to track.
   */
  protected MenuItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView textViewMenuItemDescription, LinearLayout viewMenuItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewMenuItemDescription = textViewMenuItemDescription;
    this.viewMenuItem = viewMenuItem;
  }

  /**
   * The implementation re-registers the change listener and schedules a rebind, neither of which a
   * plain field write would do.
   */
  public abstract void setViewModel(@Nullable JMSMenuItemViewModel viewModel);

  @Nullable
  public JMSMenuItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates menu_item_row and returns its binding object. If attachToRoot is false, root only
    // lends layout parameters.
    return ViewDataBinding.<MenuItemRowBinding>inflateInternal(inflater, R.layout.menu_item_row, root, attachToRoot, component);
  }

  @NonNull
  public static MenuItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MenuItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The row is inflated without a parent, so it has no container layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<MenuItemRowBinding>inflateInternal(inflater, R.layout.menu_item_row, null, false, component);
  }

  public static MenuItemRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MenuItemRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from menu_item_row; the cast depends on that
    // being true.
    return (MenuItemRowBinding)bind(component, view, R.layout.menu_item_row);
  }
}
