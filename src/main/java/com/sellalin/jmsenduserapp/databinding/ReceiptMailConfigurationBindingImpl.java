/*
 * Binds a ReceiptMailConfigurationViewModel to the receipt mail settings screen: a switch, a radio
 * group with three options and their labels, and a continue button. setViewModel registers the
 * view model as observed field 0, and its property callbacks reach onChangeViewModel, which sets
 * one bit per property in mDirtyFlags. executeBindings takes a snapshot of those bits and clears
 * them under the lock. It then reads only the getters whose masks overlap the snapshot and writes
 * the results to the matching views. Bit 0x400, set by invalidateAll, and bit 0x1, set when the
 * view model object changes, are part of every mask, so either one causes a full refresh.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class ReceiptMailConfigurationBindingImpl extends ReceiptMailConfigurationBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and put in fixed slots
        // of the bindings array: forms_container in slot 10 and view_separator in slot 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 10);
        sViewsWithIds.put(R.id.view_separator, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView3 and mboundView5 are labels without ids, so they are kept privately here rather
     * than exposed by the base class.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;

    public ReceiptMailConfigurationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills 12 slots (0 to 11), which the private constructor
        // then casts to view types by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReceiptMailConfigurationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model is observed; it is registration slot
        // 0 in setViewModel and onFieldChange.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[1]
            , (android.view.View) bindings[11]
            );
        // Each bound view's layout tag was only needed so mapBindings could find it, so the tag is
        // cleared once the view has been captured.
        this.buttonContinue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.radioEveryPayment.setTag(null);
        this.radioGroup.setTag(null);
        this.radioMonthly.setTag(null);
        this.radioWeekly.setTag(null);
        this.regionButton.setTag(null);
        this.switchUseSsl.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first bind, so every view gets its value even before a view model is set.
        invalidateAll();
    }

    /**
     * Setting 0x400 replaces every other bit, which is enough because 0x400 is in every read and
     * write mask in executeBindings. For example, 0x400 & 0x441 is not zero, so the weekly radio
     * button is refreshed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including one from a field change that was not yet bound, counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id returns false and leaves the binding unchanged.
     * A value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.ReceiptMailConfigurationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.ReceiptMailConfigurationViewModel ViewModel) {
        // Moves the property listener from the old view model to the new one, so later property
        // changes from the new object arrive as field 0 in onFieldChange.
        updateRegistration(0, ViewModel); 
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model, or null, re-reads every getter and
            // rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed, separately
        // from rebinding the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot reports no change and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.ReceiptMailConfigurationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true so the base class requests a rebind.
     * BR._all means every property may have changed and maps to 0x1. An id not listed returns
     * false and nothing is redrawn. For example, weeklySelected sets 0x40, and in executeBindings
     * only the 0x441 block then re-reads isWeeklySelected and re-checks radioWeekly.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.ReceiptMailConfigurationViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.userEnableMailNotification) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.schedulationVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.radioEveryPayment) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.everyPaymentSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.radioWeekly) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.weeklySelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.radioMonthly) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.monthlySelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.saveButtonEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while binding
        // sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRadioEveryPayment = null;
        android.view.View.OnClickListener viewModelSaveListener = null;
        android.view.View.OnClickListener viewModelOnRadioGroupClicked = null;
        int viewModelSchedulationVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelSchedulationVisible = false;
        boolean viewModelUserEnableMailNotification = false;
        java.lang.String viewModelRadioWeekly = null;
        // A local copy is used so that a setViewModel call during the pass cannot switch objects
        // between two reads.
        com.sellalin.jmsenduserapp.settings.viewmodel.ReceiptMailConfigurationViewModel viewModel = mViewModel;
        java.lang.String viewModelRadioMonthly = null;
        android.view.View.OnClickListener viewModelEnableDisableReceiptMailListener = null;
        boolean viewModelIsMonthlySelected = false;
        boolean viewModelIsWeeklySelected = false;
        boolean viewModelIsEveryPaymentSelected = false;
        boolean viewModelIsSaveButtonEnable = false;

        // 0x7ff covers bits 0 to 10, the only bits that onChangeViewModel, setViewModel or
        // invalidateAll can set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is 0x400 plus 0x1 plus the property's own bit, here 0x8 for
            // radioEveryPayment. When viewModel is null the defaults above (null, false, 0) are
            // what get written.
            if ((dirtyFlags & 0x409L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.radioEveryPayment
                        viewModelRadioEveryPayment = viewModel.getRadioEveryPayment();
                    }
            }
            // The three listeners have no bit of their own, so they are only refreshed when the
            // view model object is replaced or invalidateAll runs.
            if ((dirtyFlags & 0x401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.saveListener
                        viewModelSaveListener = viewModel.getSaveListener();
                        // read viewModel.enableDisableReceiptMailListener
                        viewModelEnableDisableReceiptMailListener = viewModel.getEnableDisableReceiptMailListener();
                        // read viewModel.onRadioGroupClicked
                        viewModelOnRadioGroupClicked = viewModel.getOnRadioGroupClicked();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.userEnableMailNotification
                        viewModelUserEnableMailNotification = viewModel.getUserEnableMailNotification();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.radioWeekly
                        viewModelRadioWeekly = viewModel.getRadioWeekly();
                    }
            }
            // 0x405 also covers schedulationVisible's own bit 0x4. When the flag is true the radio
            // group is shown; when it is false the group is set to GONE, which removes it from the
            // layout.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.schedulationVisible
                        viewModelSchedulationVisible = viewModel.isSchedulationVisible();
                    }
                // 0x1000 and 0x800 record which branch was taken, but only in the local snapshot,
                // not in mDirtyFlags.
                if((dirtyFlags & 0x405L) != 0) {
                    if(viewModelSchedulationVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.schedulationVisible ? View.VISIBLE : View.GONE
                    viewModelSchedulationVisibleViewVISIBLEViewGONE = ((viewModelSchedulationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x501L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.monthlySelected()
                        viewModelIsMonthlySelected = viewModel.isMonthlySelected();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.everyPaymentSelected()
                        viewModelIsEveryPaymentSelected = viewModel.isEveryPaymentSelected();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.weeklySelected()
                        viewModelIsWeeklySelected = viewModel.isWeeklySelected();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.radioMonthly
                        viewModelRadioMonthly = viewModel.getRadioMonthly();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.saveButtonEnable
                        viewModelIsSaveButtonEnable = viewModel.isSaveButtonEnable();
                    }
            }
        }
        // The write masks match the read masks, so a view is only written in a pass where its
        // value was just read.
        if ((dirtyFlags & 0x601L) != 0) {

            this.buttonContinue.setEnabled(viewModelIsSaveButtonEnable);
        }
        // All three radio buttons share one click listener, while the switch gets the
        // enable/disable listener.
        if ((dirtyFlags & 0x401L) != 0) {

            this.buttonContinue.setOnClickListener(viewModelSaveListener);
            this.radioEveryPayment.setOnClickListener(viewModelOnRadioGroupClicked);
            this.radioMonthly.setOnClickListener(viewModelOnRadioGroupClicked);
            this.radioWeekly.setOnClickListener(viewModelOnRadioGroupClicked);
            this.switchUseSsl.setOnClickListener(viewModelEnableDisableReceiptMailListener);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
            // avoiding extra layout work.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRadioEveryPayment);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelRadioWeekly);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // The checked state of each radio button comes from its own getter, so it is written
            // separately from the group's listeners.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioEveryPayment, viewModelIsEveryPaymentSelected);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // Uses the VISIBLE or GONE value worked out in the read phase under the same 0x405
            // mask.
            this.radioGroup.setVisibility(viewModelSchedulationVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioMonthly, viewModelIsMonthlySelected);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioWeekly, viewModelIsWeeklySelected);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            // regionButton's text comes from the radioMonthly string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.regionButton, viewModelRadioMonthly);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // switchUseSsl's checked state follows userEnableMailNotification under mask 0x403;
            // bit 0x2 alone triggers this write.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchUseSsl, viewModelUserEnableMailNotification);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.userEnableMailNotification
        flag 2 (0x4L): viewModel.schedulationVisible
        flag 3 (0x8L): viewModel.radioEveryPayment
        flag 4 (0x10L): viewModel.everyPaymentSelected
        flag 5 (0x20L): viewModel.radioWeekly
        flag 6 (0x40L): viewModel.weeklySelected
        flag 7 (0x80L): viewModel.radioMonthly
        flag 8 (0x100L): viewModel.monthlySelected
        flag 9 (0x200L): viewModel.saveButtonEnable
        flag 10 (0x400L): null
        flag 11 (0x800L): viewModel.schedulationVisible ? View.VISIBLE : View.GONE (false)
        flag 12 (0x1000L): viewModel.schedulationVisible ? View.VISIBLE : View.GONE (true)
    flag mapping end*/
}
