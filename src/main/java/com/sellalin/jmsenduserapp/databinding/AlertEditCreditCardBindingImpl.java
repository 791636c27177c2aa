/*
 * Concrete binding for the edit-credit-card alert: it keeps the switch, text field and two buttons
 * in step with an EditCreditCardViewModel and sends their clicks and checks back to it. Changes
 * arrive as bits in mDirtyFlags, set by setViewModel, by the view model's property notifications
 * through onFieldChange, or by invalidateAll. executeBindings later takes and clears those bits
 * and updates only the views whose mask they hit. Listeners are created once in the constructor
 * and attached on full invalidation; each routes through a numeric source id to a view model
 * method and skips the call when no view model is set.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AlertEditCreditCardBindingImpl extends AlertEditCreditCardBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener, com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener.Listener {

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
    /**
     * Not exposed by the base class; held here so executeBindings can set its checked state and
     * attach its listener.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSSwitch mboundView1;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // watcher added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldViewModelNickNameTextWatcher;
    /**
     * Bit layout: 0x1 whole view model, 0x2 nickNameHint, 0x4 currentNickNameValue, 0x8
     * labelCancel, 0x10 enableButtonSave, 0x20 labelSave, 0x40 full invalidation. Starting at -1
     * keeps hasPendingBindings true until the constructor's invalidateAll narrows the value to
     * 0x40.
     */
    private long mDirtyFlags = -1L;

    public AlertEditCreditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the five views of the layout and returns them by index: 0 root layout,
        // 1 switch, 2 text field, 3 cancel button, 4 proceed button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AlertEditCreditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; setViewModel uses it for the view model at local id 0.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[2]
            );
        // The tags are cleared once each view is held in a field; setRootTag then marks the root
        // with this binding.
        this.buttonCancel.setTag(null);
        this.buttonProceed.setTag(null);
        this.editTextRecharge.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener(this, 1);
        mCallback6 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // Schedules the first pass, which with flag 0x40 sets every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are dropped; nothing is lost because
                // every mask tested in executeBindings contains 0x40.
                mDirtyFlags = 0x40L;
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
        // Only the viewModel variable is known; any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel ViewModel) {
        // Moves the slot-0 observer from the old view model to the new one, so later property
        // notifications come only from this object; a null argument leaves no view model observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every per-view mask except the listener one, so a new view model
            // refreshes all bound values in the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn the viewModel variable changed; the views themselves are
        // refreshed later by the scheduled rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other local id is ignored and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the view model notifies to its dirty bit and returns true so the base
     * class schedules a rebind; an unlisted property returns false and changes nothing. A BR._all
     * notification sets 0x1, the same bit as a new view model, so every property is reread.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // nickNameHint
        else if (fieldId == BR.nickNameHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // currentNickNameValue
        else if (fieldId == BR.currentNickNameValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // labelCancel
        else if (fieldId == BR.labelCancel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // enableButtonSave
        else if (fieldId == BR.enableButtonSave) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // labelSave
        else if (fieldId == BR.labelSave) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are taken and cleared in one step under the lock, so a change raised
        // during this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps one view model for the whole pass even if setViewModel runs
        // meanwhile. With no view model, the defaults below (null text, false flags, no watcher)
        // are pushed to the views.
        com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel viewModel = mViewModel;
        java.lang.String viewModelLabelSave = null;
        android.text.TextWatcher viewModelNickNameTextWatcher = null;
        java.lang.String viewModelLabelCancel = null;
        java.lang.String viewModelCurrentNickNameValue = null;
        boolean viewModelEnableButtonSave = false;
        java.lang.String viewModelNickNameHint = null;
        boolean viewModelMakeDefault = false;

        // 0x7f covers every bit, so the reads are skipped only when nothing is dirty. Each read
        // runs when its property bit, 0x1 or 0x40 is set; for example, a nickNameHint notification
        // gives 0x2, which only the 0x43 mask contains, so only the hint is reread and reapplied.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabelSave()
                        viewModelLabelSave = viewModel.getLabelSave();
                    }
            }
            // makeDefault and the watcher have no property bit of their own, so they are reread
            // only for a new view model or a full invalidation; safeUnbox turns a null Boolean
            // into false.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.makeDefault
                        viewModelMakeDefault = ViewDataBinding.safeUnbox(viewModel.getMakeDefault());
                        // read viewModel.nickNameTextWatcher
                        viewModelNickNameTextWatcher = viewModel.getNickNameTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentNickNameValue
                        viewModelCurrentNickNameValue = viewModel.getCurrentNickNameValue();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enableButtonSave
                        viewModelEnableButtonSave = viewModel.isEnableButtonSave();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelEnableButtonSave) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getLabelCancel()
                        viewModelLabelCancel = viewModel.getLabelCancel();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNickNameHint()
                        viewModelNickNameHint = viewModel.getNickNameHint();
                    }
            }
        }
        // Listeners are attached only on full invalidation; replacing the view model keeps the
        // same listener objects, which read mViewModel at the moment of the event.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonCancel.setOnClickListener(mCallback6);
            this.buttonProceed.setOnClickListener(mCallback5);
            // No inverse listener is passed, so binding does not write the checked state back to
            // the view model; changes reach it only through mCallback4.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback4, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCancel, viewModelLabelCancel);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // With no view model the proceed button ends up disabled, since the flag defaults to
            // false.
            this.buttonProceed.setEnabled(viewModelEnableButtonSave);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonProceed, viewModelLabelSave);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.editTextRecharge.setHint(viewModelNickNameHint);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextRecharge, viewModelCurrentNickNameValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The previous watcher is removed before the new one is added, so the field never
            // carries two watchers from this binding; a null new watcher leaves none attached.
            if (mOldViewModelNickNameTextWatcher != null) {
                this.editTextRecharge.removeTextChangedListener(mOldViewModelNickNameTextWatcher);
            }
            if (viewModelNickNameTextWatcher != null) {
                this.editTextRecharge.addTextChangedListener(viewModelNickNameTextWatcher);
            }
            mOldViewModelNickNameTextWatcher = viewModelNickNameTextWatcher;
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelMakeDefault);
        }
    }
    // Listener Stub Implementations
    // callback impl #2 and #3
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source id 2 is the cancel button and 3 the proceed button; each case reads mViewModel
        // once and does nothing when it is null.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.closeAlertDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.saveButtonClick();
                }
                break;
            }
        }
    }
    // callback impl #1
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.sellalin.jmsenduserapp.settings.viewmodel.EditCreditCardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The switch is also checked for null before its pressed state is read.
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {





            // Forwards the switch and whether it is pressed at this moment, rather than the new
            // checked value.
            viewModel.switchMakeDefault(callbackArg_0, callbackArg_0.isPressed());
        }
    }
}
