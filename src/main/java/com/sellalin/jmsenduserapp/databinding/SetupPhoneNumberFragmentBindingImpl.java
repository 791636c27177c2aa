/*
 * Writes values from a SetupPhoneNumberViewModel into the phone number setup views and keeps track
 * of what is stale in the bit set mDirtyFlags. setViewModel and onChangeViewModel only set bits
 * and ask for a rebind. executeBindings later takes the bits and clears them under a lock, reads
 * only the properties whose bits are set, and writes them to the matching views. Every write mask
 * includes the view-model bit 0x1 and the invalidate bit 0x20, so replacing the model or
 * invalidating refreshes all four bound views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SetupPhoneNumberFragmentBindingImpl extends SetupPhoneNumberFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // image_view and text_view_description have ids but no binding expression. mapBindings
        // places them in slots 5 and 6 of the bindings array. Slots 0 to 4 hold the views that
        // take bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 5);
        sViewsWithIds.put(R.id.text_view_description, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This image view, in slot 3, shows the phone number validation icon as its background and has
     * no public field.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;

    public SetupPhoneNumberFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills an array of 7 slots, one for each numbered
        // view, before the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SetupPhoneNumberFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which setViewModel uses for the view model.
        // The arguments come from slot 4 (button), slot 2 (phone edit text), slot 5 (image), slot
        // 1 (country code) and slot 6 (description).
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            );
        // The tags that mapBindings used to find these views are cleared once the views have been
        // captured.
        this.buttonDone.setTag(null);
        this.editTextPhoneNumber.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.textViewCountryPhoneCode.setTag(null);
        // Links the root view to this binding so that DataBindingUtil.getBinding can find it
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value with only 0x20. Because every mask in
                // executeBindings contains 0x20, the first pass writes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included layouts, any set bit is the only sign that work is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing, and a
        // value of the wrong type fails at the cast.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPhoneNumberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPhoneNumberViewModel ViewModel) {
        // Moves the property listener in slot 0 from the old model to the new one. With null, it
        // only drops the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its own viewModel property changed; the views
        // update later, in executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPhoneNumberViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the view model into a dirty bit and returns true, so that a rebind
     * is requested. Properties not listed return false and leave the views as they are. BR._all
     * sets 0x1, which refreshes everything.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPhoneNumberViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // countryPhoneCode
        else if (fieldId == BR.countryPhoneCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // phoneNumber
        else if (fieldId == BR.phoneNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // phoneNumberValidationIcon
        else if (fieldId == BR.phoneNumberValidationIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // phoneNumberValid
        else if (fieldId == BR.phoneNumberValid) {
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
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A change that arrives during
            // this pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountryPhoneCode = null;
        boolean viewModelPhoneNumberValid = false;
        android.graphics.drawable.Drawable viewModelPhoneNumberValidationIcon = null;
        java.lang.String viewModelPhoneNumber = null;
        com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPhoneNumberViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // For example, if only countryPhoneCode changed, dirtyFlags is 0x2. 0x2 & 0x23 is
            // non-zero, while 0x31, 0x29 and 0x25 give 0, so only the country code is read and
            // written.
            if ((dirtyFlags & 0x23L) != 0) {

                    // With a null view model, every local keeps its default (null text, null
                    // drawable, false), so the views are cleared and the button is disabled.
                    if (viewModel != null) {
                        // read viewModel.countryPhoneCode
                        viewModelCountryPhoneCode = viewModel.getCountryPhoneCode();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumberValid
                        viewModelPhoneNumberValid = viewModel.isPhoneNumberValid();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumberValidationIcon
                        viewModelPhoneNumberValidationIcon = viewModel.getPhoneNumberValidationIcon();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.getPhoneNumber();
                    }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The button is enabled only while phoneNumberValid is true.
            this.buttonDone.setEnabled(viewModelPhoneNumberValid);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so typing
            // that the model echoes back does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPhoneNumber, viewModelPhoneNumber);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // A null icon removes the background from the image view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelPhoneNumberValidationIcon);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCountryPhoneCode, viewModelCountryPhoneCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.countryPhoneCode
        flag 2 (0x4L): viewModel.phoneNumber
        flag 3 (0x8L): viewModel.phoneNumberValidationIcon
        flag 4 (0x10L): viewModel.phoneNumberValid
        flag 5 (0x20L): null
    flag mapping end*/
}
