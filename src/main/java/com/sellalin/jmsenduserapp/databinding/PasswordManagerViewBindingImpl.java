/*
 * Binds a password screen layout to a PasswordManagerViewModel. A root LinearLayout holds three
 * section layouts, three JMSTextView descriptions and six nested PasswordFieldBinding instances
 * for the password fields. Setting the view model, or a property notification from it, ORs a bit
 * into mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits, reads
 * only the view-model values whose bits are set, and pushes them into the views and nested
 * bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each reach
 * all six nested bindings, so the fields stay in step with this parent.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class PasswordManagerViewBindingImpl extends PasswordManagerViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 13 slots match the count passed to mapBindings. Slot 1 includes one password_field
        // whose binding lands in slot 7, slot 3 includes two that land in 8 and 9, and slot 5
        // includes three that land in 10 to 12; the constructor reads the nested bindings from
        // exactly those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, 
            new String[] {"password_field"},
            new int[] {7},
            new int[] {R.layout.password_field});
        sIncludes.setIncludes(3, 
            new String[] {"password_field", "password_field"},
            new int[] {8, 9},
            new int[] {R.layout.password_field, R.layout.password_field});
        sIncludes.setIncludes(5, 
            new String[] {"password_field", "password_field", "password_field"},
            new int[] {10, 11, 12},
            new int[] {R.layout.password_field, R.layout.password_field, R.layout.password_field});
        // There are no id-only views to look up, so the bindings array holds just the root, the
        // three section layouts, three text views and six included bindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The single password field included in the slot-1 section; it gets the normal-password hint
     * and watcher, and its description state is turned off.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding mboundView3;
    /**
     * Second of the two fields in the slot-3 section; it is fed the confirm-password hint,
     * watcher, enable flag and description text.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding mboundView31;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding mboundView5;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding mboundView51;
    /**
     * Third of the three fields in the slot-5 section; it mirrors mboundView31 with the
     * confirm-password values.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding mboundView52;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView6;

    public PasswordManagerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 13-entry array by slot, and the private
        // constructor casts that array into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PasswordManagerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: only the view model, registered in slot 0.
        // Slots 5, 1 and 3 are the section LinearLayouts the superclass takes as its section
        // fields.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clearing the tags used while mapping leaves each view's tag free for other code.
        this.changePasswordMode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding) bindings[7];
        // Ties the included binding to this one as its container; invalidateAll,
        // hasPendingBindings and executeBindings then drive it through this field.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding) bindings[8];
        setContainedBinding(this.mboundView3);
        this.mboundView31 = (com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding) bindings[9];
        setContainedBinding(this.mboundView31);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding) bindings[10];
        setContainedBinding(this.mboundView5);
        this.mboundView51 = (com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding) bindings[11];
        setContainedBinding(this.mboundView51);
        this.mboundView52 = (com.sellalin.jmsenduserapp.databinding.PasswordFieldBinding) bindings[12];
        setContainedBinding(this.mboundView52);
        this.mboundView6 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.signInMode.setTag(null);
        this.signUpMode.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll marks every block dirty, so the first binding pass fills every
        // view, including the fixed field settings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. 0x200 is the full-refresh
                // bit and is part of every mask tested in executeBindings, so this bit alone makes
                // every block run, including the fixed settings that no property bit reaches.
                mDirtyFlags = 0x200L;
        }
        // The children are invalidated as well, so their own views are rebound when
        // executeBindingsOn runs them.
        mboundView1.invalidateAll();
        mboundView3.invalidateAll();
        mboundView31.invalidateAll();
        mboundView5.invalidateAll();
        mboundView51.invalidateAll();
        mboundView52.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first under the lock. After that, the first
            // child with pending work ends the scan with true, so false means neither this binding
            // nor any of the six children has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView52.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so the caller knows the
        // variable does not belong here. An object of another type fails the cast with a
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel ViewModel) {
        // Slot 0 matches the single case in onFieldChange, so property notifications from the new
        // view model arrive there. With a null view model every read in executeBindings is skipped
        // and the defaults apply, which leaves all three sections and the descriptions GONE and
        // the fields without hints or watchers.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask except the fixed-settings one, so a new view model re-reads
            // all properties but does not reapply the fixed field settings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to all six included bindings as well as this one.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView52.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the view model, is the only registered observable; notifications for any other
        // slot return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel ViewModel, int fieldId) {
        // Each property id sets its own bit and returns true to ask for a rebind; unknown ids
        // return false. For example, BR.canShowLoader sets 0x10, which matches only the 0x211
        // block, so it touches just the loaders of the two new-password fields. BR._all sets 0x1,
        // which refreshes every view-model-driven block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.normalMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.showDescriptionLayout) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.signUpMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.canShowLoader) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.labelNewPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.confirmPasswordEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.labelDescriptionConfirmPassword) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.changePasswordMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags under the lock means a bit set by another thread while
        // the views are updated is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, false, 0) are what the views receive when a block runs with a null
        // view model.
        java.lang.String hintNewPassword = null;
        android.text.SpannableString labelNewPassword = null;
        int changePasswordModeVisibility = 0;
        boolean isConfirmPasswordEnable = false;
        java.lang.String hintConfirmPassword = null;
        android.text.TextWatcher normalPasswordTextWatcher = null;
        com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel viewModel = mViewModel;
        android.text.TextWatcher newPasswordTextWatcher = null;
        java.lang.String hintNormalPassword = null;
        android.text.SpannableString labelDescriptionConfirmPassword = null;
        int normalModeVisibility = 0;
        boolean canShowLoader = false;
        int showDescriptionLayoutVisibility = 0;
        int signUpModeVisibility = 0;
        android.text.TextWatcher confirmPasswordTextWatcher = null;

        // 0x3ff covers bits 0 to 9, so any pending view-model or full-refresh bit enters the
        // reading phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Hints and text watchers have no bit of their own. They are re-read only when the
            // view model is replaced or fully refreshed, so a notification such as BR.normalMode
            // leaves them untouched.
            if ((dirtyFlags & 0x201L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getHintNewPassword()
                    hintNewPassword = viewModel.getHintNewPassword();
                    // read viewModel.getHintConfirmPassword()
                    hintConfirmPassword = viewModel.getHintConfirmPassword();
                    // read viewModel.getConfirmPasswordTextWatcher()
                    confirmPasswordTextWatcher = viewModel.getConfirmPasswordTextWatcher();
                    // read viewModel.getNormalPasswordTextWatcher()
                    normalPasswordTextWatcher = viewModel.getNormalPasswordTextWatcher();
                    // read viewModel.getNewPasswordTextWatcher()
                    newPasswordTextWatcher = viewModel.getNewPasswordTextWatcher();
                    // read viewModel.getHintNormalPassword()
                    hintNormalPassword = viewModel.getHintNormalPassword();
                }
            }
            // Mask 0x221 re-reads the new-password label on its own bit 0x20, on a new view model
            // or on a full refresh. Each block below follows the same pattern of its property bit
            // plus 0x1 and 0x200.
            if ((dirtyFlags & 0x221L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLabelNewPassword()
                    labelNewPassword = viewModel.getLabelNewPassword();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCanShowLoader()
                    canShowLoader = viewModel.isCanShowLoader();
                }
            }
            // A false or missing signUpMode hides the signUpMode section with GONE rather than
            // INVISIBLE, so it takes no space in the root layout.
            if ((dirtyFlags & 0x209L) != 0) {
                boolean isSignUpMode = false;

                if (viewModel != null) {
                    // read viewModel.isSignUpMode()
                    isSignUpMode = viewModel.isSignUpMode();
                }
                if((dirtyFlags & 0x209L) != 0) {
                    if(isSignUpMode) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.isSignUpMode() ? View.VISIBLE : View.GONE
                    signUpModeVisibility = ((isSignUpMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isConfirmPasswordEnable()
                    isConfirmPasswordEnable = viewModel.isConfirmPasswordEnable();
                }
            }
            // One result drives all three description text views, which are set together further
            // down.
            if ((dirtyFlags & 0x205L) != 0) {
                boolean isShowDescriptionLayout = false;

                if (viewModel != null) {
                    // read viewModel.isShowDescriptionLayout()
                    isShowDescriptionLayout = viewModel.isShowDescriptionLayout();
                }
                if((dirtyFlags & 0x205L) != 0) {
                    if(isShowDescriptionLayout) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.isShowDescriptionLayout() ? View.VISIBLE : View.GONE
                    showDescriptionLayoutVisibility = ((isShowDescriptionLayout) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x301L) != 0) {
                boolean isChangePasswordMode = false;

                if (viewModel != null) {
                    // read viewModel.isChangePasswordMode()
                    isChangePasswordMode = viewModel.isChangePasswordMode();
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(isChangePasswordMode) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isChangePasswordMode() ? View.VISIBLE : View.GONE
                    changePasswordModeVisibility = ((isChangePasswordMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // normalMode decides the visibility of the signInMode section, not of a section with
            // its own name.
            if ((dirtyFlags & 0x203L) != 0) {
                boolean isNormalMode = false;

                if (viewModel != null) {
                    // read viewModel.isNormalMode()
                    isNormalMode = viewModel.isNormalMode();
                }
                if((dirtyFlags & 0x203L) != 0) {
                    if(isNormalMode) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isNormalMode() ? View.VISIBLE : View.GONE
                    normalModeVisibility = ((isNormalMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getLabelDescriptionConfirmPassword()
                    labelDescriptionConfirmPassword = viewModel.getLabelDescriptionConfirmPassword();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x301L) != 0) {

            this.changePasswordMode.setVisibility(changePasswordModeVisibility);
        }
        // Each watcher and hint pair is attached to two fields. The normal-password pair goes to
        // the slot-1 field and the first slot-5 field, the new-password pair to the first slot-3
        // field and the second slot-5 field, and the confirm pair to the second slot-3 field and
        // the third slot-5 field.
        if ((dirtyFlags & 0x201L) != 0) {

            this.mboundView1.setAddTextChangedListener(normalPasswordTextWatcher);
            this.mboundView1.setHint(hintNormalPassword);
            this.mboundView3.setAddTextChangedListener(newPasswordTextWatcher);
            this.mboundView3.setHint(hintNewPassword);
            this.mboundView31.setAddTextChangedListener(confirmPasswordTextWatcher);
            this.mboundView31.setHint(hintConfirmPassword);
            this.mboundView5.setAddTextChangedListener(normalPasswordTextWatcher);
            this.mboundView5.setHint(hintNormalPassword);
            this.mboundView51.setAddTextChangedListener(newPasswordTextWatcher);
            this.mboundView51.setHint(hintNewPassword);
            this.mboundView52.setAddTextChangedListener(confirmPasswordTextWatcher);
            this.mboundView52.setHint(hintConfirmPassword);
        }
        // This runs only on a full refresh. It enables the normal and new-password fields, shows
        // the description state on every field except the slot-1 one, and turns the loader off on
        // all fields except the two new-password ones. The confirm fields' enable state and the
        // new-password loaders are left to the property-driven blocks below.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView1.setIsEnable(true);
            this.mboundView1.setShowDescriptionPasswordState(false);
            this.mboundView1.setShowLoader(false);
            this.mboundView3.setIsEnable(true);
            this.mboundView3.setShowDescriptionPasswordState(true);
            this.mboundView31.setShowDescriptionPasswordState(true);
            this.mboundView31.setShowLoader(false);
            this.mboundView5.setIsEnable(true);
            this.mboundView5.setShowDescriptionPasswordState(true);
            this.mboundView5.setShowLoader(false);
            this.mboundView51.setIsEnable(true);
            this.mboundView51.setShowDescriptionPasswordState(true);
            this.mboundView52.setShowDescriptionPasswordState(true);
            this.mboundView52.setShowLoader(false);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.mboundView2.setVisibility(showDescriptionLayoutVisibility);
            this.mboundView4.setVisibility(showDescriptionLayoutVisibility);
            this.mboundView6.setVisibility(showDescriptionLayoutVisibility);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // Only the two new-password fields follow canShowLoader; the others keep the loader
            // off from the full-refresh block.
            this.mboundView3.setShowLoader(canShowLoader);
            this.mboundView51.setShowLoader(canShowLoader);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.mboundView3.setTextDescriptionPasswordState(labelNewPassword);
            this.mboundView51.setTextDescriptionPasswordState(labelNewPassword);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            this.signInMode.setVisibility(normalModeVisibility);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // Only the two confirm fields are enabled or disabled by the view model; the other
            // fields are enabled by the full-refresh block.
            this.mboundView31.setIsEnable(isConfirmPasswordEnable);
            this.mboundView52.setIsEnable(isConfirmPasswordEnable);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            this.signUpMode.setVisibility(signUpModeVisibility);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.mboundView31.setTextDescriptionPasswordState(labelDescriptionConfirmPassword);
            this.mboundView52.setTextDescriptionPasswordState(labelDescriptionConfirmPassword);
        }
        // This binding's values are pushed into the included bindings first, and then each one is
        // run at once. That way their views show the new hints, states and watchers in this same
        // pass rather than a later one.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView52);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.normalMode
        flag 2 (0x4L): viewModel.showDescriptionLayout
        flag 3 (0x8L): viewModel.signUpMode
        flag 4 (0x10L): viewModel.canShowLoader
        flag 5 (0x20L): viewModel.labelNewPassword
        flag 6 (0x40L): viewModel.confirmPasswordEnable
        flag 7 (0x80L): viewModel.labelDescriptionConfirmPassword
        flag 8 (0x100L): viewModel.changePasswordMode
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.isSignUpMode ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isSignUpMode ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isShowDescriptionLayout ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isShowDescriptionLayout ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isNormalMode ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.isNormalMode ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.isChangePasswordMode ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.isChangePasswordMode ? View.VISIBLE : View.GONE
    flag mapping end*/
}
