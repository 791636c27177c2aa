/*
 * Keeps the edit text and text view of the recharge-threshold alert in step with a
 * SeasonalAutoRechargeViewModel. Setting the model, or a change event for one of its observed
 * properties, sets a bit in mDirtyFlags and leads to a rebind. executeBindings then takes and
 * clears the bits under the lock, calls only the getters whose bits are set, and pushes the values
 * to the edit text (hint, text, text watcher) and the text view (sub-message). Bit 0x1 is the
 * model itself, 0x2 the hint, 0x4 the value string, 0x8 the sub-message, and 0x10 a full
 * invalidation.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AlertUpdateRechargeThresholdBindingImpl extends AlertUpdateRechargeThresholdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views with ids, so mapBindings finds the three views only
        // through their binding tags.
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
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x10, a bit that
     * every mask in executeBindings contains, so the first pass binds all views.
     */
    private long mDirtyFlags = -1L;
    // Watcher attached to mboundView1 by the previous binding pass, detached before the next one
    // is attached.
    @Nullable
    private android.text.TextWatcher mOldBalanceThresholdNumberTextWatcher;
    public AlertUpdateRechargeThresholdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of tagged views, filling bindings[0] to bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AlertUpdateRechargeThresholdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, which setViewModel registers and onFieldChange handles as
        // the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are only needed to locate views, so each is cleared after lookup.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Links the root view to this binding so DataBindingUtil can return this instance for it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits, which loses nothing because 0x10 alone
                // passes every mask in executeBindings.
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
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel) variable);
        }
        else {
            // false tells the caller this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel ViewModel) {
        // Moves the slot 0 listener from the previous model to the new one, so only the current
        // model's changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so a new model causes all four getters
            // to be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules executeBindings; the views change on a later pass, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel ViewModel, int fieldId) {
        // all properties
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
        // thresholdsValueString
        else if (fieldId == BR.thresholdsValueString) {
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
        // Any other property of the model is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String thresholdsValueStringViewModelGetThresholdsValueString = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel viewModel = mViewModel;
        java.lang.String alertSubMessageViewModelGetAlertSubMessage = null;
        java.lang.String balanceThresholdMessageHintViewModelGetBalanceThresholdMessageHint = null;
        android.text.TextWatcher balanceThresholdNumberTextWatcherViewModelGetBalanceThresholdNumberTextWatcher = null;

        // 0x1f covers all five bits; with none set nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x15 is 0x10, 0x4 and 0x1 together: a full invalidation, a new model or a
                // value-string change.
                if ((dirtyFlags & 0x15L) != 0) {
                    // read viewModel != null ? viewModel.getThresholdsValueString() : null
                    thresholdsValueStringViewModelGetThresholdsValueString = ((viewModel) != null) ? viewModel.getThresholdsValueString() : null;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel != null ? viewModel.getAlertSubMessage() : null
                    alertSubMessageViewModelGetAlertSubMessage = ((viewModel) != null) ? viewModel.getAlertSubMessage() : null;
                }
                // No property bit exists for the watcher, so 0x11 re-reads it only for a new model
                // or a full invalidation.
                if ((dirtyFlags & 0x11L) != 0) {
                    // read viewModel != null ? viewModel.getBalanceThresholdNumberTextWatcher() : null
                    balanceThresholdNumberTextWatcherViewModelGetBalanceThresholdNumberTextWatcher = ((viewModel) != null) ? viewModel.getBalanceThresholdNumberTextWatcher() : null;
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    // read viewModel != null ? viewModel.getBalanceThresholdMessageHint() : null
                    balanceThresholdMessageHintViewModelGetBalanceThresholdMessageHint = ((viewModel) != null) ? viewModel.getBalanceThresholdMessageHint() : null;
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setHint(balanceThresholdMessageHintViewModelGetBalanceThresholdMessageHint);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The text adapter leaves the view alone when the content is unchanged, so an equal
            // value does not reset the text or fire the watcher again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, thresholdsValueStringViewModelGetThresholdsValueString);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The previous watcher is detached before the new one is added; without this, each
            // rebind would leave another watcher on the field.
            this.mboundView1.removeTextChangedListener(mOldBalanceThresholdNumberTextWatcher);
            this.mboundView1.addTextChangedListener(balanceThresholdNumberTextWatcherViewModelGetBalanceThresholdNumberTextWatcher);
            mOldBalanceThresholdNumberTextWatcher = balanceThresholdNumberTextWatcherViewModelGetBalanceThresholdNumberTextWatcher;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs for 0x19: a full invalidation, a new model or a sub-message change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, alertSubMessageViewModelGetAlertSubMessage);
        }
    }

}
