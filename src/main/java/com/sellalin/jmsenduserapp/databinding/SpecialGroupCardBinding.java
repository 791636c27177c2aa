/*
 * Gives typed access to the special group card's views (the card, its inner layout, the button
 * row, the ask-to-buy text and the pending/success text) and to the bound
 * SpecialGroupCardViewModel. The static inflate and bind methods pass R.layout.special_group_card
 * to ViewDataBinding, which builds the concrete subclass. That subclass implements setViewModel.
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
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupCardViewModel;

public abstract class SpecialGroupCardBinding extends ViewDataBinding {
  @NonNull
  public final JMSTextView buttonAskToBuy;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout containerButtons;

  @NonNull
  public final LinearLayout innerLayout;

  @NonNull
  public final JMSTextView textPendingSuccess;

  /**
   * The subclass's setViewModel assigns this field, and getViewModel returns it, so it is null
   * until a view model is bound.
   */
  @Bindable
  protected SpecialGroupCardViewModel mViewModel;

  /**
   * Stores the views the subclass found in the inflated card. _localFieldCount is how many
   * observables the subclass may register for change callbacks.
   */
  protected SpecialGroupCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JMSTextView buttonAskToBuy, CardView cardView, RelativeLayout containerButtons,
      LinearLayout innerLayout, JMSTextView textPendingSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAskToBuy = buttonAskToBuy;
    this.cardView = cardView;
    this.containerButtons = containerButtons;
    this.innerLayout = innerLayout;
    this.textPendingSuccess = textPendingSuccess;
  }

  public abstract void setViewModel(@Nullable SpecialGroupCardViewModel viewModel);

  @Nullable
  public SpecialGroupCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SpecialGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot false, the root only supplies
    // layout parameters and the card is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SpecialGroupCardBinding>inflateInternal(inflater, R.layout.special_group_card, root, attachToRoot, component);
  }

  @NonNull
  public static SpecialGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpecialGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the binding's root view to a
    // container itself.
    return ViewDataBinding.<SpecialGroupCardBinding>inflateInternal(inflater, R.layout.special_group_card, null, false, component);
  }

  public static SpecialGroupCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpecialGroupCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for an already inflated
    // view. The cast depends on that id being this card's layout.
    return (SpecialGroupCardBinding)bind(component, view, R.layout.special_group_card);
  }
}
