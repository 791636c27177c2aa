/*
 * Binds a VerifyPhoneNumberViewModel to the phone verification views: it enables the done button,
 * sets the code field's width in ems and its text, and sets the validation icon as an image view's
 * background. setViewModel and property callbacks from the observed model set bits in mDirtyFlags.
 * executeBindings later takes and clears those bits under the lock, calls only the getters whose
 * bits are set and writes the matching views. Bit 0x20, set by invalidateAll, is in every mask, so
 * it refreshes all four views at once.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.VerifyPhoneNumberViewModel;

public class VerifyPhoneNumberFragmentBindingImpl extends VerifyPhoneNumberFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Three views that have no binding expression are placed by
        // id in slots 4 to 6 of the seven-slot array, after the four tagged views in slots 0 to 3.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.text_view_description, 5);
        sViewsWithIds.put(R.id.button_resendSMS, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageView boundImageView;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.verificationCodeLength
        flag 2 (0x4L): viewModel.verificationCode
        flag 3 (0x8L): viewModel.verificationCodeValidationIcon
        flag 4 (0x10L): viewModel.verificationCodeValid
        flag 5 (0x20L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    public VerifyPhoneNumberFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills seven slots, placing tagged views
        // by their tag index and the id-mapped views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VerifyPhoneNumberFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the count of observed objects, which matches the single registration slot 0
        // used for the view model, and hands slots 3, 6, 1, 4 and 5 to the superclass fields.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            );
        // mapBindings needed these tags only to find the views, and clearing them leaves each
        // view's tag free.
        this.buttonDone.setTag(null);
        this.editTextVerificationCode.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boundImageView = (android.widget.ImageView) bindings[2];
        this.boundImageView.setTag(null);
        // Links this binding to the root view so DataBindingUtil can find it from that view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass writes every view even with no view model:
        // the button is disabled, the field is zero ems wide, the text is null and the background
        // is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because 0x20 is in every mask used in executeBindings,
                // so any bits it replaces would be updated anyway.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, and it clears them all when
            // it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is known here. false tells the caller that this layout has no such
        // variable, and an object of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((VerifyPhoneNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VerifyPhoneNumberViewModel ViewModel) {
        // Moves observation in slot 0 to the new model, so its property changes arrive through
        // onFieldChange and the old model's changes no longer do. Bit 0x1 is in every mask, so all
        // four values are read again from the new model.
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
        // Slot 0 is the only observed object, and returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VerifyPhoneNumberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(VerifyPhoneNumberViewModel VerifyPhoneNumberViewModel, int fieldId) {
        // BR._all, meaning every property changed, sets the same bit as a new model. Unknown
        // property ids return false and cause no rebind. For example, a verificationCode change
        // sets 0x4, which matches only mask 0x25, so the next pass calls only getVerificationCode
        // and setText.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.verificationCodeLength) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.verificationCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.verificationCodeValidationIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.verificationCodeValid) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a change flagged while the views are being
        // written is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable viewModelVerificationCodeValidationIcon = null;
        boolean viewModelIsVerificationCodeValid = false;
        int viewModelVerificationCodeLength = 0;
        java.lang.String viewModelVerificationCode = null;
        com.sellalin.jmsenduserapp.firstsetup.viewmodel.VerifyPhoneNumberViewModel viewModel = mViewModel;

        // 0x3f covers bits 0 to 5, so this is true whenever anything is pending. With a null model
        // the locals keep their defaults, and those defaults are written to the views.
        if ((dirtyFlags & 0x3fL) != 0) {


                if (viewModel != null) {
                    // Each mask is the property's own bit plus 0x1 (new model) and 0x20 (full
                    // refresh); here 0x29 is 0x20 | 0x8 | 0x1.
                    if ((dirtyFlags & 0x29L) != 0) {
                        // read viewModel.verificationCodeValidationIcon
                        viewModelVerificationCodeValidationIcon = viewModel.getVerificationCodeValidationIcon();
                    }
                    if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.isVerificationCodeValid
                        viewModelIsVerificationCodeValid = viewModel.isVerificationCodeValid();
                    }
                    if ((dirtyFlags & 0x23L) != 0) {
                        // read viewModel.verificationCodeLength
                        viewModelVerificationCodeLength = viewModel.getVerificationCodeLength();
                    }
                    if ((dirtyFlags & 0x25L) != 0) {
                        // read viewModel.verificationCode
                        viewModelVerificationCode = viewModel.getVerificationCode();
                    }
                }
        }
        // The write masks repeat the read masks, so a view is written only when its value was just
        // read, or when a null model sends the default.
        if ((dirtyFlags & 0x31L) != 0) {

            this.buttonDone.setEnabled(viewModelIsVerificationCodeValid);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Width in ems follows the code length, so a length of 6 sizes the field to 6 ems.
            this.editTextVerificationCode.setEms(viewModelVerificationCodeLength);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // rebinding the same code does not reset the cursor while typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextVerificationCode, viewModelVerificationCode);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The icon is applied as the view's background, not as its image source, and a null
            // icon clears the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundImageView, viewModelVerificationCodeValidationIcon);
        }
    }
}
