/*
 * Connects the password setup views to a SetupPasswordViewModel through a dirty mask. setViewModel
 * and the view model's property notifications set bits and request a rebind. executeBindings then
 * takes and clears the mask, rereads the flagged values, and writes them into the continue button,
 * the terms text and the PasswordManagerView at slot 1. Bit 0x1 marks a new view model and bit
 * 0x20 a full refresh; only 0x20 also applies the fixed configuration of the password manager
 * view.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SetupPasswordFragmentBindingImpl extends SetupPasswordFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These id-only views take slots 4 and 5 of the bindings array; the views with binding
        // expressions take slots 0 to 3.
        sViewsWithIds.put(R.id.forms_container, 4);
        sViewsWithIds.put(R.id.image_view, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView mboundView1;

    public SetupPasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root layout, 1 the password manager view, 2 the terms text, 3 the
        // continue button, 4 the forms container and 5 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SetupPasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observer slot count 1 covers the view model only. The password manager view has no
        // public field and is kept privately as mboundView1.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.buttonContinue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView) bindings[1];
        this.mboundView1.setTag(null);
        this.textViewTermsAndCond.setTag(null);
        setRootTag(root);
        // The first pass starts with bit 0x20, so the fixed password manager settings are applied
        // here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings, so this bit alone refreshes
                // every view.
                mDirtyFlags = 0x20L;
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
        // currentMode and viewModel are accepted; any other id returns false so the caller knows
        // the variable was not taken.
        if (BR.currentMode == variableId) {
            setCurrentMode((com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel.CurrentMode) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentMode(@Nullable com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel.CurrentMode CurrentMode) {
        this.mCurrentMode = CurrentMode;
    }
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPasswordViewModel ViewModel) {
        // Moves the property listener in slot 0 from the old view model to this one before storing
        // it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask except the 0x20-only block, so a new view model refreshes
            // the button, terms text and callbacks but does not reapply the fixed manager
            // settings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only observer slot 0 is registered, so other ids return false.
                return onChangeViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPasswordViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.termsAndConditionsString
        if (fieldId == BR.termsAndConditionsString) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.continueButtonEnabled
        else if (fieldId == BR.continueButtonEnabled) {
            // Example: a continueButtonEnabled change sets 0x8, which only the 0x29 tests match,
            // so only the button's enabled state is rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.continueString
        else if (fieldId == BR.continueString) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // The callbacks and the click listener have no notification here; they are reread only
        // when 0x1 or 0x20 is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and cleared under the lock, so a change during the pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelContinueString = null;
        com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPasswordViewModel viewModel = mViewModel;
        android.text.SpannableString viewModelTermsAndConditionsString = null;
        kotlin.jvm.functions.Function2 viewModelPasswordConfirmationCallBack = null;
        kotlin.jvm.functions.Function2 viewModelNewPasswordCallBack = null;
        boolean viewModelContinueButtonEnabled = false;
        android.view.View.OnClickListener viewModelContinueListener = null;

        // 0x3d is the union of 0x31, 0x29, 0x25 and 0x21, the masks the read blocks test; when
        // none of those bits is set, nothing is read.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueString
                        viewModelContinueString = viewModel.getContinueString();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueButtonEnabled
                        viewModelContinueButtonEnabled = viewModel.isContinueButtonEnabled();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.termsAndConditionsString
                        viewModelTermsAndConditionsString = viewModel.getTermsAndConditionsString();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordConfirmationCallBack
                        viewModelPasswordConfirmationCallBack = viewModel.passwordConfirmationCallBack;
                        // read viewModel.newPasswordCallBack
                        viewModelNewPasswordCallBack = viewModel.newPasswordCallBack;
                        // read viewModel.continueListener
                        viewModelContinueListener = viewModel.continueListener;
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.buttonContinue.setEnabled(viewModelContinueButtonEnabled);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.buttonContinue.setOnClickListener(viewModelContinueListener);
            // Both password callbacks go to the manager view on every pass that reaches this
            // block; with a null view model they are passed as null.
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.callBackConfirmPasswordChange(this.mboundView1, viewModelPasswordConfirmationCallBack);
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.callBackNewPasswordChange(this.mboundView1, viewModelNewPasswordCallBack);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The label comes from the view model, and it is set to null when there is none.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonContinue, viewModelContinueString);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // These are fixed values that do not depend on the view model: the user name check
            // turned on, NEW_PASSWORD_SETUP mode, and two hint string resources. They run only
            // when 0x20 is set, not after setViewModel.
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.checkAlsoUserName(this.mboundView1, true);
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.confirmPasswordHint(this.mboundView1, com.sellalin.jmsenduserapp.R.string.signUp_setupPassword_confirmPassword);
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.mode(this.mboundView1, com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel.CurrentMode.NEW_PASSWORD_SETUP);
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.newPasswordHint(this.mboundView1, com.sellalin.jmsenduserapp.R.string.generic_password);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTermsAndCond, viewModelTermsAndConditionsString);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
