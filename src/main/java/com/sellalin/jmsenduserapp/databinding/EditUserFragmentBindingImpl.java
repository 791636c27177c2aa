/*
 * Keeps the edit-user screen in step with an EditUserViewModel. The constructor locates the views,
 * setViewModel registers for the model's property changes, and each change sets a bit in
 * mDirtyFlags. executeBindings later takes and clears those bits in one locked step, reads only
 * the model properties whose bits are set, and pushes them into the button, title, form wrapper
 * and password manager view. Bit 0x1 means the model was replaced, 0x4 title, 0x8 isPasswordForm,
 * 0x10 currentMode, 0x20 continueButtonEnabled and 0x40 a full refresh, and each view update is
 * gated by a mask of the bits it depends on.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView;
import com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel;
import com.sellalin.jmsenduserapp.settings.viewmodel.EditUserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class EditUserFragmentBindingImpl extends EditUserFragmentBinding {

    /**
     * There are no included layouts. The ID map sends forms_container to slot 5 of the array
     * filled by mapBindings, because that view is found by its ID rather than by a binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final JMSTextView mboundView1;
    @NonNull
    private final PasswordManagerView mboundView3;

    /**
     * mapBindings walks the view tree under root into a six-slot array: tagged views fill slots 0
     * to 4 and forms_container fills slot 5.
     */
    public EditUserFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves one listener slot, index 0, which setViewModel uses for
     * the view model.
     */
    private EditUserFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RaisedButton) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            );
        // Clears the tags mapBindings used to find each tagged view. forms_container was found by
        // ID, so it is not touched here.
        this.buttonContinue.setTag(null);
        this.formWrapper.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (PasswordManagerView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by the full-refresh bit 0x40 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is inside every gate mask in executeBindings (0x41, 0x45, 0x49, 0x51, 0x61,
                // 0x7d). A full refresh therefore rewrites every view and makes the
                // checkAlsoUserName call, which no other bit triggers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means executeBindings still has work to do. The read takes the same lock
     * that every writer of mDirtyFlags uses.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the currentMode and viewModel IDs. Any other ID reports false and
     * changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // currentMode
        if (BR.currentMode == variableId) {
            setCurrentMode((PasswordManagerViewModel.CurrentMode) variable);
        }
        // viewModel
        else if (BR.viewModel == variableId) {
            setViewModel((EditUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit is set and no rebind is requested. executeBindings takes
     * the mode it shows from the view model's currentMode, not from this field.
     */
    @Override
    public void setCurrentMode(@Nullable PasswordManagerViewModel.CurrentMode CurrentMode) {
        this.mCurrentMode = CurrentMode;
    }
    @Override
    public void setViewModel(@Nullable EditUserViewModel ViewModel) {
        // Moves the slot-0 listener onto the new model, so property changes on a replaced model no
        // longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every gate mask, so replacing the model refreshes every model-driven
            // view. Only checkAlsoUserName, which is gated by 0x40 alone, is skipped.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered field. A true result tells the base class that the change
     * matters, and a rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((EditUserViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property ID to its dirty bit. BR._all, which signals that every property
     * changed, maps to 0x1 so all values are read again. For example, a title change sets 0x4, and
     * the next pass then matches only mask 0x45 and rewrites just the title text view.
     */
    private boolean onChangeViewModel(EditUserViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.title
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.isPasswordForm
        else if (fieldId == BR.isPasswordForm) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.currentMode
        else if (fieldId == BR.currentMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.continueButtonEnabled
        else if (fieldId == BR.continueButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Properties this layout does not use return false, so no rebind follows.
        return false;
    }

    /**
     * Works in two phases. It first reads the model only for the groups whose mask overlaps the
     * taken bits, then writes to the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps any bit set during this pass for
        // the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isPasswordForm = false;
        boolean isNotPasswordForm = false;
        int formWrapperVisibility = 0;
        PasswordManagerViewModel.CurrentMode viewModelCurrentMode = null;
        boolean isChangePassword = false;
        String continueButtonText = null;
        boolean continueButtonEnabled = false;
        int normalPasswordHint = 0;
        int confirmPasswordHint = 0;
        int newPasswordHint = 0;
        int passwordManagerVisibility = 0;
        // Read once into a local so the whole pass uses one model object. Every read below is
        // null-checked, so a null model leaves the defaults: null texts and callbacks, a disabled
        // button, a visible form wrapper and a hidden password manager.
        EditUserViewModel viewModel = mViewModel;
        Function2<String, Boolean, Unit> viewModelCallbackNewPassword = null;
        Function2<String, Boolean, Unit> viewModelCallbackConfirmPassword = null;
        String viewModelTitle = null;
        Function2<String, Boolean, Unit> viewModelCallbackNormalPassword = null;
        View.OnClickListener viewModelContinueListener = null;

        // 0x7d holds every bit that any read below depends on. When none of them is set, no model
        // property is read at all.
        if ((dirtyFlags & 0x7dL) != 0) {


            // The callbacks, click listener and button text have no property bit of their own.
            // They are read only when the model is replaced or on a full refresh.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.callbackNewPassword
                        viewModelCallbackNewPassword = viewModel.callbackNewPassword;
                        // read viewModel.callbackConfirmPassword
                        viewModelCallbackConfirmPassword = viewModel.callbackConfirmPassword;
                        // read viewModel.continueButtonText
                        continueButtonText = viewModel.getContinueButtonText();
                        // read viewModel.callbackNormalPassword
                        viewModelCallbackNormalPassword = viewModel.callbackNormalPassword;
                        // read viewModel.continueListener
                        viewModelContinueListener = viewModel.continueListener;
                    }
            }


            // The two visibilities are complementary. With isPasswordForm true the form wrapper is
            // GONE and the password manager VISIBLE; with false, as for a null model, it is the
            // other way round.
            if ((dirtyFlags & 0x49L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isPasswordForm
                        isPasswordForm = viewModel.getIsPasswordForm();
                    }
                if((dirtyFlags & 0x49L) != 0) {
                    if(isPasswordForm) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read !isPasswordForm
                    isNotPasswordForm = !isPasswordForm;
                if((dirtyFlags & 0x49L) != 0) {
                    if(isNotPasswordForm) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read !isPasswordForm ? View.VISIBLE : View.GONE
                    formWrapperVisibility = ((isNotPasswordForm) ? (View.VISIBLE) : (View.GONE));
                    // read isPasswordForm ? View.VISIBLE : View.GONE
                    passwordManagerVisibility = ((isPasswordForm) ? (View.VISIBLE) : (View.GONE));
            }


            // The hints follow the mode. CHANGE_PASSWORD gives the old-password hint to the normal
            // field and the new-password hint to the new field, while any other mode, or null,
            // gives both the generic password hint.
            if ((dirtyFlags & 0x51L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.currentMode
                        viewModelCurrentMode = viewModel.getCurrentMode();
                    }


                    // read currentMode == CHANGE_PASSWORD
                    isChangePassword = (viewModelCurrentMode) == (PasswordManagerViewModel.CurrentMode.CHANGE_PASSWORD);
                if((dirtyFlags & 0x51L) != 0) {
                    if(isChangePassword) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read currentMode == CHANGE_PASSWORD ? @string/user_settings_oldPassword : @string/generic_password
                    normalPasswordHint = ((isChangePassword) ? (R.string.user_settings_oldPassword) : (R.string.generic_password));
                    // read currentMode == CHANGE_PASSWORD ? @string/user_settings_newPassword : @string/generic_password
                    newPasswordHint = ((isChangePassword) ? (R.string.user_settings_newPassword) : (R.string.generic_password));
                    // The confirm hint is the same in every mode.
                    confirmPasswordHint = R.string.signUp_setupPassword_confirmPassword;
            }


            // continueButtonEnabled has bit 0x20, so toggling it on the model changes only the
            // button's enabled state.
            if ((dirtyFlags & 0x61L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.continueButtonEnabled
                        continueButtonEnabled = viewModel.isContinueButtonEnabled();
                    }
            }


            // Title depends on bit 0x4 plus model replacement and full refresh.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
        }
        // The write steps reuse the read masks, so each view is written only when the values for
        // it were read in this same pass.
        if ((dirtyFlags & 0x61L) != 0) {

            this.buttonContinue.setEnabled(continueButtonEnabled);
        }
        // The click listener, button text and all three password callbacks are handed over
        // together. With a null model each of them receives null.
        if ((dirtyFlags & 0x41L) != 0) {

            this.buttonContinue.setOnClickListener(viewModelContinueListener);
            TextViewBindingAdapter.setText(this.buttonContinue, continueButtonText);
            PasswordManagerView.callBackConfirmPasswordChange(this.mboundView3, viewModelCallbackConfirmPassword);
            PasswordManagerView.callBackNewPasswordChange(this.mboundView3, viewModelCallbackNewPassword);
            PasswordManagerView.callBackNormalPasswordChange(this.mboundView3, viewModelCallbackNormalPassword);
        }
        // Both visibilities are always written together, which keeps exactly one of the two forms
        // shown.
        if ((dirtyFlags & 0x49L) != 0) {

            this.formWrapper.setVisibility(formWrapperVisibility);
            this.mboundView3.setVisibility(passwordManagerVisibility);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
        }
        // The password manager is told to check the user name as well only on a full refresh, such
        // as the first pass after construction.
        if ((dirtyFlags & 0x40L) != 0) {

            PasswordManagerView.checkAlsoUserName(this.mboundView3, true);
        }
        // The mode and all three hints go to the password manager in the same pass, so the hints
        // shown match the mode just set.
        if ((dirtyFlags & 0x51L) != 0) {

            PasswordManagerView.confirmPasswordHint(this.mboundView3, confirmPasswordHint);
            PasswordManagerView.mode(this.mboundView3, viewModelCurrentMode);
            PasswordManagerView.newPasswordHint(this.mboundView3, newPasswordHint);
            PasswordManagerView.normalPasswordHint(this.mboundView3, normalPasswordHint);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
