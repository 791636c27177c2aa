/*
 * Fills a credit card row from a CreditCard: an icon, the fullSpan text, the nickname, a localized
 * expiry label, the last-usage date, and a marker shown only when the card is the default. The
 * card is stored as a plain value and is not observed. Changes inside the CreditCard therefore do
 * not refresh the row; only setCreditCard (bit 0x1) and invalidateAll (bit 0x2) mark it dirty.
 * executeBindings reads every card value once per pass and writes the results to the six bound
 * views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class CreditCardsItemBindingImpl extends CreditCardsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed. mapBindings fills seven slots: 0 is the root, 1 the image, 2 the
        // payer-and-card text, and 3 to 6 the remaining text views.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView6;

    public CreditCardsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CreditCardsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields because nothing is registered for change notifications, which
        // is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.paymentMethodImage.setTag(null);
        this.textViewPayerAndCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with the invalidate bit 0x2, which lies
                // inside the 0x3 mask checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the creditCard id is accepted; other ids return false and leave the row unchanged.
        if (BR.creditCard == variableId) {
            setCreditCard((com.sellalin.jmsenduserapp.model.business.CreditCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreditCard(@Nullable com.sellalin.jmsenduserapp.model.business.CreditCard CreditCard) {
        // The card is stored without calling updateRegistration. To reflect a change made to the
        // same card object, call setCreditCard again or invalidateAll.
        this.mCreditCard = CreditCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.creditCard);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String creditCardExpiration = null;
        com.sellalin.jmsenduserapp.model.business.CreditCard creditCard = mCreditCard;
        java.lang.Boolean creditCardIsDefault = null;
        int creditCardIcon = 0;
        boolean viewModelLblDefaultCard = false;
        java.lang.String creditCardNickname = null;
        java.lang.String viewModelLblExpire = null;
        int viewModelLblDefaultCardViewVISIBLEViewGONE = 0;
        java.lang.String creditCardFullSpan = null;
        java.lang.String creditCardLastUsage = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null card the reads are skipped and the locals keep their defaults: icon
                // 0, strings null, and isDefault null.
                if (creditCard != null) {
                    // read creditCard.icon()
                    creditCardIcon = creditCard.icon();
                    // read creditCard.expiration()
                    creditCardExpiration = creditCard.expiration();
                    // read creditCard.fullSpan()
                    creditCardFullSpan = creditCard.fullSpan();
                    // read creditCard.nickname
                    creditCardNickname = creditCard.getNickname();
                    // read creditCard.isDefault()
                    creditCardIsDefault = creditCard.isDefault();
                    // read creditCard.lastUsage
                    creditCardLastUsage = creditCard.getLastUsage();
                }


                // localized "expire in" label followed by creditCard.expiration()
                viewModelLblExpire = com.brivemex.common.utils.JWLocalizer.get(R.string.user_creditCard_expireIn, getRoot().getContext(), new Object[0]) + " " + (creditCardExpiration);


                // read safeUnbox(creditCard.isDefault())
                viewModelLblDefaultCard = androidx.databinding.ViewDataBinding.safeUnbox(creditCardIsDefault);
            // safeUnbox turns a null isDefault() into false, so a card with no default flag takes
            // the else branch and sets 0x4 on the local copy; a default card sets 0x8.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLblDefaultCard) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(creditCard.isDefault()) ? View.VISIBLE : View.GONE
                viewModelLblDefaultCardViewVISIBLEViewGONE = (viewModelLblDefaultCard) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // GONE removes the marker from layout rather than leaving an empty gap. For example,
            // isDefault() true gives VISIBLE, while false or null gives GONE.
            this.mboundView3.setVisibility(viewModelLblDefaultCardViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, creditCardNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelLblExpire);
            // The last-usage string goes through JMSTextView.setLocalizedDateTimeText instead of
            // plain setText. The icon int from icon() is applied through
            // ReColorImageView.setSrcIcon.
            com.sellalin.jmsenduserapp.common.view.components.JMSTextView.setLocalizedDateTimeText(this.mboundView6, creditCardLastUsage);
            com.sellalin.jmsenduserapp.common.view.components.ReColorImageView.setSrcIcon(this.paymentMethodImage, creditCardIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPayerAndCard, creditCardFullSpan);
        }
    }
    /**
     * Starts with every bit set, so the row counts as fully dirty until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
