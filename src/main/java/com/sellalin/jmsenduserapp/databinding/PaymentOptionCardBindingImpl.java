/*
 * Pushes a PaymentOptionCardViewModel into the payment option card: price, target type and extra
 * details go into three JMSTextViews, and the model's click listener goes onto containerCard.
 * Setting the model, or hearing a property change from it, only sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the views whose bits are set. Bit 0x1 stands for the whole model; 0x2, 0x4 and
 * 0x8 stand for price, targetType and extraDetails; 0x10 stands for a full invalidation. So either
 * 0x1 or 0x10 refreshes every view.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class PaymentOptionCardBindingImpl extends PaymentOptionCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no expressions sit in slots 5 and 6 of the seven-slot bindings
        // array; the constructor reads the other five slots by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerLeft, 5);
        sViewsWithIds.put(R.id.containerRight, 6);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;

    public PaymentOptionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PaymentOptionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Clears the layout tags that mapBindings used to find these views; the root tag is then
        // replaced by setRootTag, so the binding can be found from the root view.
        this.containerCard.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first bind; this replaces the all-ones start value of mDirtyFlags with
        // 0x10, which every view mask in executeBindings includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already selects every view, which
                // makes any partial bits redundant.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel ViewModel) {
        // Watches the new model in local slot 0 and drops the listener on the old one; this is why
        // onFieldChange sends slot 0 to onChangeViewModel. A null model just empties the slot.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the model to its dirty bit and returns true so a rebind follows; ids
     * the layout does not read return false and cause no work. For example, a price change sets
     * 0x2, which only the 0x13 mask contains, so only the price text is reset.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.price) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.targetType) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.extraDetails) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears it under the lock, so a change that arrives while
            // views are being set marks fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.seasonal.viewmodel.PaymentOptionCardViewModel viewModel = mViewModel;
        java.lang.String viewModelExtraDetails = null;
        java.lang.String viewModelTargetType = null;
        android.view.View.OnClickListener viewModelMethodPaymentClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelPrice = null;
        // Each read mask matches the write mask below, so no value is written without first being
        // read. With a null model every text becomes null and the click listener is removed.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.getExtraDetails()
                    if (viewModel != null) {
                        viewModelExtraDetails = viewModel.getExtraDetails();
                    }
                }

                if ((dirtyFlags & 0x15L) != 0) {
                    // read viewModel.getTargetType()
                    if (viewModel != null) {
                        viewModelTargetType = viewModel.getTargetType();
                    }
                }

                if ((dirtyFlags & 0x11L) != 0) {
                    // read viewModel.getMethodPaymentClicked()
                    if (viewModel != null) {
                        viewModelMethodPaymentClickedAndroidViewViewOnClickListener = viewModel.getMethodPaymentClicked();
                    }
                }

                if ((dirtyFlags & 0x13L) != 0) {
                    // read viewModel.getPrice()
                    if (viewModel != null) {
                        viewModelPrice = viewModel.getPrice();
                    }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Only whole-model (0x1) or full (0x10) changes replace the listener, since no
            // property bit maps to methodPaymentClicked.
            this.containerCard.setOnClickListener(viewModelMethodPaymentClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPrice);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTargetType);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelExtraDetails);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.price
        flag 2 (0x4L): viewModel.targetType
        flag 3 (0x8L): viewModel.extraDetails
        flag 4 (0x10L): null
    flag mapping end*/
}
