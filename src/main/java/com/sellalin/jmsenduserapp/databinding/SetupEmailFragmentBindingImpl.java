/*
 * Connects the email setup views to a SetupEmailViewModel through a 12-bit dirty mask. Setting the
 * view model, or a property change reported by it, sets bits under the object lock and requests a
 * rebind. executeBindings then takes and clears the mask in one step, reads only the view model
 * values whose bits are set, and pushes them into the views. Bit 0x1 stands for the whole view
 * model and bit 0x800 for a full refresh; every mask tested in executeBindings contains both, so
 * either one refreshes every view.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SetupEmailFragmentBindingImpl extends SetupEmailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These entries cover views that have an id but no binding expression: the forms
        // container, image and email form go to indexes 7, 8 and 9 of the bindings array, after
        // the bound views at 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 7);
        sViewsWithIds.put(R.id.image_view, 8);
        sViewsWithIds.put(R.id.form_email, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SetupEmailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills an array of 10 slots, 0 to 9, which
        // the private constructor then casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SetupEmailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves observer slot 0, which setViewModel uses for the view
        // model. Slot mapping used here: 0 is the root layout, 1 first name, 2 last name, 3 email,
        // 4 email icon, 5 terms text and 6 continue button.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            );
        // Clears the tag on each view that carries a binding expression; the id-only views at 7 to
        // 9 are not touched here.
        this.buttonContinue.setTag(null);
        this.editTextEmail.setTag(null);
        this.editTextFirstName.setTag(null);
        this.editTextLastName.setTag(null);
        this.imageViewEmail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTermsAndCond.setTag(null);
        // The root tag lets DataBindingUtil.getBinding on the root return this instance;
        // invalidateAll then schedules the first pass that fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits instead of ORing them in; 0x800 on its own is enough
                // because every mask in executeBindings contains it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is still set, including the full-refresh bit that the constructor
            // sets before the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.viewModel, so the caller can tell the variable
        // does not belong to this layout; a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel ViewModel) {
        // Moves the property listener in observer slot 0 from the previous view model to this one
        // before storing it, so changes reported by the old object stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so the next pass rereads every view model value. With a
            // null view model, that pass clears the texts, hints, icon, click listener and
            // watchers, and disables the button and the email field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it now, so several setters called in a row
        // lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observer slot 0 exists, so any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            // BR._all means any property may have changed, so this sets the whole-view-model bit
            // instead of each property bit.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.firstNameHint
        if (fieldId == BR.firstNameHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.firstName
        else if (fieldId == BR.firstName) {
            // Each property owns one bit. For example, a firstName change sets 0x4; in
            // executeBindings only the 0x805 tests match it, so only the first name text is
            // rewritten.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.lastNameHint
        else if (fieldId == BR.lastNameHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.lastName
        else if (fieldId == BR.lastName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.mailEditable
        else if (fieldId == BR.mailEditable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewModel.emailHint
        else if (fieldId == BR.emailHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // viewModel.email
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // viewModel.emailIcon
        else if (fieldId == BR.emailIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // viewModel.termsAndConditionsString
        else if (fieldId == BR.termsAndConditionsString) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // viewModel.continueButtonEnabled
        else if (fieldId == BR.continueButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Properties not listed here, including the watchers and the continue listener, return
        // false and cause no pass; those values are reread only when bit 0x1 or 0x800 is set.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each read block below uses the same mask as its matching write block further down, so a
        // default null or false reaches a view only when viewModel itself is null.
        java.lang.String viewModelEmail = null;
        com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailHint = null;
        boolean viewModelContinueButtonEnabled = false;
        java.lang.String viewModelLastNameHint = null;
        android.text.SpannableString viewModelTermsAndConditionsString = null;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelFirstNameHint = null;
        android.text.TextWatcher viewModelFirstNameTextWatcher = null;
        android.text.TextWatcher viewModelLastNameTextWatcher = null;
        boolean viewModelMailEditable = false;
        java.lang.String viewModelFirstName = null;
        android.graphics.drawable.Drawable viewModelEmailIcon = null;
        android.text.TextWatcher viewModelEmailTextWatcher = null;
        android.view.View.OnClickListener viewModelContinueListener = null;

        // 0xfff is the union of all 12 bits; when none is set, nothing is read.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.termsAndConditionsString
                        viewModelTermsAndConditionsString = viewModel.getTermsAndConditionsString();
                    }
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastName
                        viewModelLastName = viewModel.getLastName();
                    }
            }
            if ((dirtyFlags & 0x801L) != 0) {

                    // The three watchers and the click listener are read as plain fields with no
                    // change notification, so they change in the views only on a new view model or
                    // a full refresh.
                    if (viewModel != null) {
                        // read viewModel.firstNameTextWatcher
                        viewModelFirstNameTextWatcher = viewModel.firstNameTextWatcher;
                        // read viewModel.continueListener
                        viewModelContinueListener = viewModel.continueListener;
                        // read viewModel.lastNameTextWatcher
                        viewModelLastNameTextWatcher = viewModel.lastNameTextWatcher;
                        // read viewModel.emailTextWatcher
                        viewModelEmailTextWatcher = viewModel.emailTextWatcher;
                    }
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstName
                        viewModelFirstName = viewModel.getFirstName();
                    }
            }
            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mailEditable
                        viewModelMailEditable = viewModel.isMailEditable();
                    }
            }
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continueButtonEnabled
                        viewModelContinueButtonEnabled = viewModel.isContinueButtonEnabled();
                    }
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lastNameHint
                        viewModelLastNameHint = viewModel.getLastNameHint();
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailIcon
                        viewModelEmailIcon = viewModel.getEmailIcon();
                    }
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailHint
                        viewModelEmailHint = viewModel.getEmailHint();
                    }
            }
            if ((dirtyFlags & 0x803L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstNameHint
                        viewModelFirstNameHint = viewModel.getFirstNameHint();
                    }
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.buttonContinue.setEnabled(viewModelContinueButtonEnabled);
        }
        // This block runs before the text blocks below, so on a pass that sets both, the new
        // watchers are already attached when the field texts are written.
        if ((dirtyFlags & 0x801L) != 0) {

            this.buttonContinue.setOnClickListener(viewModelContinueListener);
            // The watcher added by the previous pass is removed before the new one is added;
            // without this, each new view model would leave its old watcher attached and edits
            // would reach both.
            if (mOldViewModelEmailTextWatcher != null) {
                this.editTextEmail.removeTextChangedListener(mOldViewModelEmailTextWatcher);
            }
            if (viewModelEmailTextWatcher != null) {
                this.editTextEmail.addTextChangedListener(viewModelEmailTextWatcher);
            }
            // Recording what was added is what lets the next pass remove it; a null here means no
            // watcher from this binding is attached.
            mOldViewModelEmailTextWatcher = viewModelEmailTextWatcher;
            if (mOldViewModelFirstNameTextWatcher != null) {
                this.editTextFirstName.removeTextChangedListener(mOldViewModelFirstNameTextWatcher);
            }
            if (viewModelFirstNameTextWatcher != null) {
                this.editTextFirstName.addTextChangedListener(viewModelFirstNameTextWatcher);
            }
            mOldViewModelFirstNameTextWatcher = viewModelFirstNameTextWatcher;
            if (mOldViewModelLastNameTextWatcher != null) {
                this.editTextLastName.removeTextChangedListener(mOldViewModelLastNameTextWatcher);
            }
            if (viewModelLastNameTextWatcher != null) {
                this.editTextLastName.addTextChangedListener(viewModelLastNameTextWatcher);
            }
            mOldViewModelLastNameTextWatcher = viewModelLastNameTextWatcher;
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // The email field is enabled only while the view model reports it editable, and
            // disabled when there is no view model.
            this.editTextEmail.setEnabled(viewModelMailEditable);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.editTextEmail.setHint(viewModelEmailHint);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // TextViewBindingAdapter.setText returns early when the field already shows the same
            // text, so writing back a value equal to the current input leaves the view unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, viewModelEmail);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            this.editTextFirstName.setHint(viewModelFirstNameHint);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFirstName, viewModelFirstName);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.editTextLastName.setHint(viewModelLastNameHint);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextLastName, viewModelLastName);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewEmail, viewModelEmailIcon);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTermsAndCond, viewModelTermsAndConditionsString);
        }
    }
    // watchers added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldViewModelEmailTextWatcher;
    /**
     * Pairs with editTextFirstName in the same way as the email watcher above.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelFirstNameTextWatcher;
    /**
     * Pairs with editTextLastName in the same way as the email watcher above.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelLastNameTextWatcher;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x800 before
     * any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
