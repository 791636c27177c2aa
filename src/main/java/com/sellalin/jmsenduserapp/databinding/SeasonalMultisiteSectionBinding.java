/*
 * Abstract binding type for the seasonal_multisite_section layout. It exposes five views as public
 * final fields and holds two bindable variables, a SeasonalCardPresenter and a
 * SeasonalCardViewModel. Every static inflate and bind factory resolves through ViewDataBinding,
 * using either the default DataBindingComponent or a given component. The concrete subclass
 * returned implements the setters and the view updates, while the getters here return whatever
 * those setters last stored.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.presenter.SeasonalCardPresenter;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalSitesView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel;

public abstract class SeasonalMultisiteSectionBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView blueLine;

  @NonNull
  public final ImageButton buttonToggleSites;

  @NonNull
  public final SeasonalSitesView seasonalSitesView;

  @NonNull
  public final JMSTextView textViewMultisite;

  @NonNull
  public final JMSTextView textViewParkAddress;

  /**
   * Written by the subclass setter, which also fires notifyPropertyChanged(BR.presenter).
   */
  @Bindable
  protected SeasonalCardPresenter mPresenter;

  @Bindable
  protected SeasonalCardViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The view arguments come
   * from the subclass's mapped bindings array.
   */
  protected SeasonalMultisiteSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView blueLine, ImageButton buttonToggleSites, SeasonalSitesView seasonalSitesView,
      JMSTextView textViewMultisite, JMSTextView textViewParkAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueLine = blueLine;
    this.buttonToggleSites = buttonToggleSites;
    this.seasonalSitesView = seasonalSitesView;
    this.textViewMultisite = textViewMultisite;
    this.textViewParkAddress = textViewParkAddress;
  }

  /**
   * Implementations store the presenter and request a rebind rather than updating views at once.
   */
  public abstract void setPresenter(@Nullable SeasonalCardPresenter presenter);

  @Nullable
  public SeasonalCardPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setViewModel(@Nullable SeasonalCardViewModel viewModel);

  @Nullable
  public SeasonalCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SeasonalMultisiteSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters. The inflated view is added to it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalMultisiteSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.seasonal_multisite_section and returns the binding created
    // for it.
    return ViewDataBinding.<SeasonalMultisiteSectionBinding>inflateInternal(inflater, R.layout.seasonal_multisite_section, root, attachToRoot, component);
  }

  @NonNull
  public static SeasonalMultisiteSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeasonalMultisiteSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<SeasonalMultisiteSectionBinding>inflateInternal(inflater, R.layout.seasonal_multisite_section, null, false, component);
  }

  @NonNull
  public static SeasonalMultisiteSectionBinding bind(@NonNull View view) {
    // Use on a view already inflated from seasonal_multisite_section.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeasonalMultisiteSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view really was inflated from this layout.
    return (SeasonalMultisiteSectionBinding)bind(component, view, R.layout.seasonal_multisite_section);
  }
}
