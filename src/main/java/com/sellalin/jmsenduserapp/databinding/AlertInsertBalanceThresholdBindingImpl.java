/*
 * Concrete binding that keeps the balance-threshold text field and the message text view in step
 * with a SeasonalDetailPaymentViewModel. setViewModel, property notifications routed through
 * onFieldChange, and invalidateAll each set bits in mDirtyFlags. executeBindings takes and clears
 * those bits and rereads only the view model values whose mask they hit. There are no click
 * callbacks; the only path back to the view model is the text watcher it supplies, which is
 * swapped onto the field when the view model changes.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AlertInsertBalanceThresholdBindingImpl extends AlertInsertBalanceThresholdBinding  {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSEditText mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    /**
     * Bits: 0x1 whole view model, 0x2 balanceThresholdMessageHint, 0x4 currentBalanceThreshold,
     * 0x8 alertSubMessage, 0x10 full invalidation. The value -1 keeps the binding marked dirty
     * until invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    // Watcher currently attached to mboundView1, removed before another one is attached.
    @Nullable
    private android.text.TextWatcher mOldViewModelBalanceThresholdNumberTextWatcher;

    public AlertInsertBalanceThresholdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the three views of the layout by index: 0 root layout, 1 text field, 2
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlertInsertBalanceThresholdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for the view model at local id 0.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10 rather than ORing it in; earlier bits are not needed because every
                // mask in executeBindings includes 0x10.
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
        // Any variable id other than viewModel returns false and leaves the binding unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel ViewModel) {
        // Re-points the slot-0 observer to the new view model; the 0x1 bit set next is in every
        // mask, so the following pass rereads every value.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true for the four known ids so a rebind is scheduled. For example, a
     * currentBalanceThreshold notification sets 0x4, which only the 0x15 mask matches, so only the
     * field text is reset.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // balanceThresholdMessageHint
        else if (fieldId == BR.balanceThresholdMessageHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // currentBalanceThreshold
        else if (fieldId == BR.currentBalanceThreshold) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // alertSubMessage
        else if (fieldId == BR.alertSubMessage) {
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
        // Snapshot and clear under the lock, so changes raised during the pass set new bits for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no view model, a null hint, text, message and watcher are applied, which clears the
        // views and detaches the old watcher.
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel viewModel = mViewModel;
        java.lang.String viewModelCurrentBalanceThreshold = null;
        java.lang.String viewModelAlertSubMessage = null;
        android.text.TextWatcher viewModelBalanceThresholdNumberTextWatcher = null;
        java.lang.String viewModelBalanceThresholdMessageHint = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAlertSubMessage()
                        viewModelAlertSubMessage = viewModel.getAlertSubMessage();
                    }
            }
            // The watcher has no property bit, so it is reread only for a new view model or a full
            // invalidation.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balanceThresholdNumberTextWatcher
                        viewModelBalanceThresholdNumberTextWatcher = viewModel.getBalanceThresholdNumberTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentBalanceThreshold
                        viewModelCurrentBalanceThreshold = viewModel.getCurrentBalanceThreshold();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getBalanceThresholdMessageHint()
                        viewModelBalanceThresholdMessageHint = viewModel.getBalanceThresholdMessageHint();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setHint(viewModelBalanceThresholdMessageHint);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCurrentBalanceThreshold);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Removing the stored watcher before adding the new one keeps at most one watcher from
            // this binding on the field.
            if (mOldViewModelBalanceThresholdNumberTextWatcher != null) {
                this.mboundView1.removeTextChangedListener(mOldViewModelBalanceThresholdNumberTextWatcher);
            }
            if (viewModelBalanceThresholdNumberTextWatcher != null) {
                this.mboundView1.addTextChangedListener(viewModelBalanceThresholdNumberTextWatcher);
            }
            mOldViewModelBalanceThresholdNumberTextWatcher = viewModelBalanceThresholdNumberTextWatcher;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelAlertSubMessage);
        }
    }
}
