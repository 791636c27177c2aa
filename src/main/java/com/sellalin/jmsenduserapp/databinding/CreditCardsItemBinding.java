/*
 * Declares the base binding type for the credit_cards_item layout. It exposes the payment-method
 * image and the payer-and-card text view as public fields, and holds a CreditCard that subclasses
 * apply through setCreditCard. Overloads of inflate and bind that lack a component argument
 * delegate with DataBindingUtil.getDefaultComponent(). All of the overloads finish in
 * ViewDataBinding calls keyed by R.layout.credit_cards_item.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.model.business.CreditCard;

public abstract class CreditCardsItemBinding extends ViewDataBinding {
  /**
   * Assigned once from the subclass's mapped view slots. Being final, the reference cannot change
   * after construction.
   */
  @NonNull
  public final ImageView paymentMethodImage;

  @NonNull
  public final JMSTextView textViewPayerAndCard;

  @Bindable
  protected CreditCard mCreditCard;

  protected CreditCardsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView paymentMethodImage, JMSTextView textViewPayerAndCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentMethodImage = paymentMethodImage;
    this.textViewPayerAndCard = textViewPayerAndCard;
  }

  public abstract void setCreditCard(@Nullable CreditCard creditCard);

  public CreditCard getCreditCard() {
    return mCreditCard;
  }

  @NonNull
  public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated row is added to root. For a list row, passing the
    // parent with attachToRoot false keeps the parent's layout parameters without attaching the
    // row.
    return ViewDataBinding.inflateInternal(inflater, R.layout.credit_cards_item, root, attachToRoot, component);
  }

  @NonNull
  public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CreditCardsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.credit_cards_item, null, false, component);
  }

  public static CreditCardsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreditCardsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view using this layout id and narrows the result to this type.
    return (CreditCardsItemBinding)bind(component, view, R.layout.credit_cards_item);
  }
}
