/*
 * Declares the typed view holder for the blue_badge_multisite_popup layout. It exposes the popup's
 * RecyclerView and keeps a BlueBadgePopupViewModel reference. Every inflate and bind overload
 * resolves through ViewDataBinding with that layout id, and the concrete subclass implements
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgePopupViewModel;

public abstract class BlueBadgeMultisitePopupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds whatever the subclass's setViewModel stores. getViewModel returns it, or null if nothing
   * has been set.
   */
  @Bindable
  protected BlueBadgePopupViewModel mViewModel;

  /**
   * The RecyclerView is the only view exposed. _localFieldCount sizes the observable slots of the
   * ViewDataBinding base.
   */
  protected BlueBadgeMultisitePopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable BlueBadgePopupViewModel viewModel);

  @Nullable
  public BlueBadgePopupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BlueBadgeMultisitePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeMultisitePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BlueBadgeMultisitePopupBinding>inflateInternal(inflater, R.layout.blue_badge_multisite_popup, root, attachToRoot, component);
  }

  @NonNull
  public static BlueBadgeMultisitePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueBadgeMultisitePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The caller must add the root to a
    // container itself.
    return ViewDataBinding.<BlueBadgeMultisitePopupBinding>inflateInternal(inflater, R.layout.blue_badge_multisite_popup, null, false, component);
  }

  public static BlueBadgeMultisitePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlueBadgeMultisitePopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from blue_badge_multisite_popup; the cast fails for any other
    // layout.
    return (BlueBadgeMultisitePopupBinding)bind(component, view, R.layout.blue_badge_multisite_popup);
  }
}
