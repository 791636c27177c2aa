/*
 * Holds the views of the buy_seasonal_card layout (a card, its inner layout, a button container,
 * two button text views and a pending-success text) together with the bindable view model that a
 * subclass stores through setViewModel. Static inflate and bind methods build or attach the layout
 * by its resource id and return the binding. The shorter overloads pass the default binding
 * component.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel;

public abstract class BuySeasonalCardBinding extends ViewDataBinding {

  @NonNull
  public final com.sellalin.jmsenduserapp.common.view.components.JMSTextView buttonAskToBuy;

  @NonNull
  public final com.sellalin.jmsenduserapp.common.view.components.JMSTextView buttonBuy;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout containerButtons;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final com.sellalin.jmsenduserapp.common.view.components.JMSTextView textPendingSuccess;

  @Bindable
  protected BuySeasonalCardViewModel mViewModel;

  /**
   * _localFieldCount is passed to the superclass for the number of observer slots; the view
   * references come from the subclass after it maps the layout.
   */
  protected BuySeasonalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.sellalin.jmsenduserapp.common.view.components.JMSTextView buttonAskToBuy,
      com.sellalin.jmsenduserapp.common.view.components.JMSTextView buttonBuy, CardView cardView,
      RelativeLayout containerButtons, LinearLayout innerLayout,
      com.sellalin.jmsenduserapp.common.view.components.JMSTextView textPendingSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAskToBuy = buttonAskToBuy;
    this.buttonBuy = buttonBuy;
    this.cardView = cardView;
    this.containerButtons = containerButtons;
    this.innerLayout = innerLayout;
    this.textPendingSuccess = textPendingSuccess;
  }

  /**
   * Implementations are expected to store the model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable BuySeasonalCardViewModel viewModel);

  @Nullable
  public BuySeasonalCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BuySeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so no custom component is needed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuySeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<BuySeasonalCardBinding>inflateInternal(inflater, R.layout.buy_seasonal_card, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static BuySeasonalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BuySeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the views are not attached to anything and get no parent layout
    // parameters.
    return ViewDataBinding.<BuySeasonalCardBinding>inflateInternal(inflater, R.layout.buy_seasonal_card, null, false, bindingComponent);
  }

  public static BuySeasonalCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuySeasonalCardBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view is bound against buy_seasonal_card and the result is cast to this type.
    return (BuySeasonalCardBinding)bind(bindingComponent, view, R.layout.buy_seasonal_card);
  }
}
