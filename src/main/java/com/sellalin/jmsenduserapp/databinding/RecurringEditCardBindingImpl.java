/*
 * Binds a RecurringEditCardViewModel to a card row, setting the radio button's checked state, the
 * payment method icon, the payer/card text and an expiration label. Only one property is tracked
 * on its own: a change to expiration sets bit 0x2. Replacing the view model sets 0x1, and
 * invalidateAll sets 0x4. executeBindings clears the bits under the lock, re-reads the getters
 * whose mask matches and writes the views.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RecurringEditCardBindingImpl extends RecurringEditCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no id-only views: all five views carry binding tags and are found that
        // way.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;

    public RecurringEditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots. Slots 0 to 3 go to the base class fields and slot 4 is the
        // private expiration label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecurringEditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            );
        // Binding tags are cleared once each view has been captured in the bindings array.
        this.containerCard.setTag(null);
        this.creditCardSelection.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.paymentMethodImage.setTag(null);
        this.textViewPayerAndCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is in both masks, 0x7 and 0x5, so every view is rewritten on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            // A non-matching id returns false. A value of the wrong type throws
            // ClassCastException.
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel ViewModel) {
        // Moves the property listener to the new view model. Bit 0x1 is in both masks, so all four
        // views refresh.
        updateRegistration(0, ViewModel); 
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only expiration has its own bit. isChecked, icon and fullSpan are refreshed only on BR._all,
     * when the view model is replaced, or by invalidateAll.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.expiration) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together means a change that lands during the pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsChecked = false;
        java.lang.String viewModelExpiration = null;
        java.lang.String viewModelFullSpan = null;
        int viewModelIcon = 0;
        com.sellalin.jmsenduserapp.settings.viewmodel.RecurringEditCardViewModel viewModel = mViewModel;

        // 0x7 covers bits 0 to 2, so expiration is read for any change. Example: a lone expiration
        // change gives flags 0x2. That passes 0x7 but not 0x5, so only the expiration label is
        // rewritten.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expiration
                    viewModelExpiration = viewModel.getExpiration();
                }
        }
        // With no view model, false, 0 and null are written to the views.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isChecked()
                    viewModelIsChecked = viewModel.isChecked();
                    // read viewModel.icon()
                    viewModelIcon = viewModel.icon();
                    // read viewModel.fullSpan()
                    viewModelFullSpan = viewModel.fullSpan();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.creditCardSelection.setChecked(viewModelIsChecked);
            // The icon value goes to the view through the ReColorImageView helper.
            com.sellalin.jmsenduserapp.common.view.components.ReColorImageView.setSrcIcon(this.paymentMethodImage, viewModelIcon);
            this.textViewPayerAndCard.setText(viewModelFullSpan);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The expiration label uses the same 0x7 mask as its read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelExpiration);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.expiration
        flag 2 (0x4L): null
    flag mapping end*/
}
