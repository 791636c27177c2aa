/*
 * Declares the binding for the import-from-email layout: it exposes the forms container view and
 * holds the SeasonalViewModel, while the concrete subclass supplies setViewModel and writes the
 * bound values. The static inflate and bind methods create or attach an instance for
 * R.layout.seasonal_import_from_email, and the overloads without a component fall back to
 * DataBindingUtil's default component.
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalViewModel;

public abstract class SeasonalImportFromEmailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout formsContainer;

  @Bindable
  protected SeasonalViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass registers, 1 for the view
   * model.
   */
  protected SeasonalImportFromEmailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout formsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formsContainer = formsContainer;
  }

  public abstract void setViewModel(@Nullable SeasonalViewModel viewModel);

  @Nullable
  public SeasonalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalImportFromEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalImportFromEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeasonalImportFromEmailBinding>inflateInternal(inflater, R.layout.seasonal_import_from_email, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalImportFromEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalImportFromEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<SeasonalImportFromEmailBinding>inflateInternal(inflater, R.layout.seasonal_import_from_email, null, false, component);
  }

  public static SeasonalImportFromEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalImportFromEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (SeasonalImportFromEmailBinding)bind(component, view, R.layout.seasonal_import_from_email);
  }
}
