/*
 * Binds a SeasonalDetailPaymentViewModel to a renew button. The button text comes from
 * labelButtonPayment, its visibility comes from paymentOptionsVisible, and a click calls
 * openPopupMethoodsPayment on the model. setViewModel observes the model in slot 0, and
 * onChangeViewModel turns each property change into a bit of mDirtyFlags. executeBindings then
 * reads and applies only the dirty values. Bit 0x8 marks the full refresh set by invalidateAll,
 * and it alone attaches the click listener.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.BR;

public class SeasonalRenewButtonBindingImpl extends SeasonalRenewButtonBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;

    public SeasonalRenewButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root RelativeLayout at 0 and the button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SeasonalRenewButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            );
        this.buttonContinue.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask, and the listener block tests it alone, so this full
                // refresh is what sets the click listener.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        boolean variableSet = true;
        if (com.sellalin.jmsenduserapp.BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel ViewModel) {
        // Moves the observation in slot 0 to the new model, so property changes on it reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes both properties be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sellalin.jmsenduserapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel ViewModel, int fieldId) {
        // BR._all marks the whole model, while labelButtonPayment and paymentOptionsVisible get
        // bits 0x2 and 0x4; any other id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.labelButtonPayment) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.paymentOptionsVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step; changes that arrive during the
            // pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabelButtonPayment = null;
        int viewModelPaymentOptionsVisibleViewVISIBLEViewGONE = 0;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel viewModel = mViewModel;
        boolean viewModelPaymentOptionsVisible = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8 | 0x4 | 0x1: a refresh, a new model or a paymentOptionsVisible change.
            // For example, a labelButtonPayment change sets only 0x2, which skips this block and
            // leaves the visibility as it is.
            if ((dirtyFlags & 0xdL) != 0) {

                    // With no model, paymentOptionsVisible stays false and the button is hidden
                    // with View.GONE.
                    if (viewModel != null) {
                        // read viewModel.paymentOptionsVisible
                        viewModelPaymentOptionsVisible = viewModel.isPaymentOptionsVisible();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelPaymentOptionsVisible) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.paymentOptionsVisible ? View.VISIBLE : View.GONE
                    viewModelPaymentOptionsVisibleViewVISIBLEViewGONE = ((viewModelPaymentOptionsVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xb is 0x8 | 0x2 | 0x1 for the label; a missing model leaves the text null.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelButtonPayment
                        viewModelLabelButtonPayment = viewModel.getLabelButtonPayment();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonContinue, viewModelLabelButtonPayment);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.buttonContinue.setVisibility(viewModelPaymentOptionsVisibleViewVISIBLEViewGONE);
        }
        // The listener is attached only on a full refresh, not on model changes, because the
        // callback reads mViewModel itself at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.buttonContinue.setOnClickListener(mCallback8);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel viewModel = mViewModel;



        // The model is taken once into a local, so the null check and the call use the same model
        // even if setViewModel runs in between; a click with no model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openPopupMethoodsPayment();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.labelButtonPayment
        flag 2 (0x4L): viewModel.paymentOptionsVisible
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.paymentOptionsVisible ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.paymentOptionsVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
