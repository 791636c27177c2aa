/*
 * Renders a recurring-payment card from its view model. The constructor collects ten views, and
 * setViewModel registers the model as the observable in slot 0. Each property change the model
 * announces sets one bit in mDirtyFlags. A later executeBindings takes and clears those bits under
 * the lock, calls only the getters whose mask matches, and writes only the affected views. The
 * email and expiration values also decide visibility, and their views are hidden when the value is
 * null.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementCardViewModel;

public class RecurringManagementCardBindingImpl extends RecurringManagementCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id, so mapBindings fills all ten
        // array slots from the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView3 shows the renewal cost, mboundView5 and mboundView8 appear only with an email,
     * mboundView6 shows the contract number, mboundView7 the expiration and mboundView9 the
     * description type. None of these has a public field.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView6;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView7;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView8;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView9;

    /**
     * Bits of pending work: 0x1 the whole model, 0x2 renewalCost, 0x4 expiration, 0x8
     * contractNumber, 0x10 descriptionType and 0x20 a full invalidation. The constructor's
     * invalidateAll replaces the initial all-ones value with 0x20.
     */
    private long mDirtyFlags = -1L;

    public RecurringManagementCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers view indexes 1 to 9 plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecurringManagementCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local observable slot, the view model. Array indexes 4, 1 and 2 become
        // expireText, paymentMethodImage and textViewPayerAndCard.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        // Each view is untagged once it is in the array. setRootTag then ties this binding to the
        // root view, so a later bind on that view can find it.
        this.expireText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.paymentMethodImage.setTag(null);
        this.textViewPayerAndCard.setTag(null);
        setRootTag(root);
        // Runs a first full pass even before any model is set, which shows the null-model state:
        // empty text and hidden email and expiration views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because a full invalidation covers any
                // narrower bits already pending.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false and leaves the
        // binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((RecurringManagementCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RecurringManagementCardViewModel ViewModel) {
        // Moves the slot-0 listener from the previous model to this one, or drops it for null, so
        // later property notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone refreshes every view, because each mask in executeBindings includes
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementCardViewModel ViewModel, int fieldId) {
        // The _all id takes bit 0x1, the same as a new model, so every view is refreshed.
        // Returning true lets the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.renewalCost) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.expiration) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.contractNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.descriptionType) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids, such as those for email, icon or name, return false and schedule
        // nothing. Those views refresh only on a new model, _all or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.settings.viewmodel.RecurringManagementCardViewModel viewModel = mViewModel;
        int viewModelExpirationViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEmail = null;
        Drawable viewModelIcon = null;
        java.lang.String viewModelDescriptionType = null;
        SpannableStringBuilder viewModelRenewalCost = null;
        int viewModelEmailViewVISIBLEViewGONE = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelContractNumber = null;
        java.lang.String viewModelExpiration = null;

        // 0x3f covers all six bits. Each inner mask combines the model bit 0x1 and the
        // invalidation bit 0x20 with at most one property bit; for example, 0x23 = 0x20|0x2|0x1
        // for renewalCost.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Email, icon and name have no property bit of their own, so only 0x1 or 0x20 causes
            // them to be read.
            if ((dirtyFlags & 0x21L) != 0) {
                // With a null model every value stays null, so the text is cleared and the null
                // check below yields View.GONE.
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    // read viewModel.icon
                    viewModelIcon = viewModel.getIcon();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                // read viewModel.email != null
                boolean viewModelEmailNotNull = viewModelEmail != null;
                if ((dirtyFlags & 0x21L) != 0) {
                    if (viewModelEmailNotNull) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // read viewModel.email != null ? View.VISIBLE : View.GONE
                viewModelEmailViewVISIBLEViewGONE = ((viewModelEmailNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.contractNumber
                    viewModelContractNumber = viewModel.getContractNumber();
                }
            }
            // Example: after an expiration notification mDirtyFlags is 0x4. 0x4 & 0x25 is nonzero,
            // so getExpiration is read, while 0x4 & 0x21, 0x4 & 0x23, 0x4 & 0x29 and 0x4 & 0x31
            // are zero, so the other getters and views are skipped.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expiration
                    viewModelExpiration = viewModel.getExpiration();
                }
                // read viewModel.expiration != null
                boolean viewModelExpirationNotNull = viewModelExpiration != null;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (viewModelExpirationNotNull) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.expiration != null ? View.VISIBLE : View.GONE
                viewModelExpirationViewVISIBLEViewGONE = ((viewModelExpirationNotNull) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.renewalCost
                    viewModelRenewalCost = viewModel.getRenewalCost();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptionType
                    viewModelDescriptionType = viewModel.getDescriptionType();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x25L) != 0) {
            // expireText gets no text of its own. It shares mboundView7's visibility, so the label
            // hides together with a null expiration.
            this.expireText.setVisibility(viewModelExpirationViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelExpiration);
            this.mboundView7.setVisibility(viewModelExpirationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelRenewalCost);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // mboundView5 follows only the email's visibility, so it hides together with
            // mboundView8 when there is no email.
            this.mboundView5.setVisibility(viewModelEmailViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView8, viewModelEmail);
            this.mboundView8.setVisibility(viewModelEmailViewVISIBLEViewGONE);
            ImageViewBindingAdapter.setImageDrawable(this.paymentMethodImage, viewModelIcon);
            this.textViewPayerAndCard.setText(viewModelName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelContractNumber);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelDescriptionType);
        }
    }
}
