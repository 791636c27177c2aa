/*
 * Declares the typed handle for the pending seasonal card layout. It holds eleven public view
 * fields for the buttons, containers, status image, timestamp text and minus view, plus a bindable
 * PendingSeasonalCardViewModel. The constructor copies into these fields the views that the
 * subclass finds in the inflated hierarchy, and the static inflate and bind methods resolve to
 * R.layout.pending_seasonal_card through ViewDataBinding. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), so both forms of each factory give the
 * same result by default.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel;

public abstract class PendingSeasonalCardBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView buttonBuy;

  @NonNull
  public final JMSTextView buttonDeclined;

  @NonNull
  public final JMSTextView buttonPending;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout containerButtons;

  @NonNull
  public final RelativeLayout containerCard;

  @NonNull
  public final ImageView imageViewStatus;

  @NonNull
  public final LinearLayout innerLayout;

  /**
   * Typed as a plain View, so only View methods can be used on minus without a cast.
   */
  @NonNull
  public final View minus;

  @NonNull
  public final JMSTextView textViewTimestamp;

  /**
   * Set only through the subclass's setViewModel; getViewModel returns null until then.
   */
  @Bindable
  protected PendingSeasonalCardViewModel mViewModel;

  /**
   * The view parameters arrive in alphabetical order of their ids and must match the field
   * assignments below one for one; _localFieldCount is passed straight to ViewDataBinding.
   */
  protected PendingSeasonalCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView buttonBuy, JMSTextView buttonDeclined, JMSTextView buttonPending,
      CardView cardView, RelativeLayout container, RelativeLayout containerButtons,
      RelativeLayout containerCard, ImageView imageViewStatus, LinearLayout innerLayout, View minus,
      JMSTextView textViewTimestamp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBuy = buttonBuy;
    this.buttonDeclined = buttonDeclined;
    this.buttonPending = buttonPending;
    this.cardView = cardView;
    this.container = container;
    this.containerButtons = containerButtons;
    this.containerCard = containerCard;
    this.imageViewStatus = imageViewStatus;
    this.innerLayout = innerLayout;
    this.minus = minus;
    this.textViewTimestamp = textViewTimestamp;
  }

  public abstract void setViewModel(@Nullable PendingSeasonalCardViewModel viewModel);

  @Nullable
  public PendingSeasonalCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PendingSeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static PendingSeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent so the root gets its layout parameters; with attachToRoot false, the
    // caller adds the root itself.
    return ViewDataBinding.<PendingSeasonalCardBinding>inflateInternal(inflater, R.layout.pending_seasonal_card, root, attachToRoot, component);
  }

  @NonNull
  public static PendingSeasonalCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PendingSeasonalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout parameters are not resolved against one and the
    // view is left detached.
    return ViewDataBinding.<PendingSeasonalCardBinding>inflateInternal(inflater, R.layout.pending_seasonal_card, null, false, component);
  }

  @NonNull
  public static PendingSeasonalCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated: Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static PendingSeasonalCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding produces for this layout id, so the view must come
    // from pending_seasonal_card.
    return (PendingSeasonalCardBinding)bind(component, view, R.layout.pending_seasonal_card);
  }
}
