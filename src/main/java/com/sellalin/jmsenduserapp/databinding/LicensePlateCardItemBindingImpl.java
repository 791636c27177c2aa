/*
 * Keeps one text view in step with a LicensePlateCardViewModel: the model's licensePlate becomes
 * the licensePlateButton text, and its editLicensePlate listener becomes the button's click
 * handler. The setter observes the model in slot 0. onFieldChange sets bit 0x1 for the whole model
 * and 0x2 for licensePlate, and invalidateAll sets 0x4. executeBindings takes and clears those
 * bits, then sets the listener and the text according to separate masks.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LicensePlateCardItemBindingImpl extends LicensePlateCardItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the separator needs an id, at index 2. The root (0) and the button (1) are found by
        // their binding tags.
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.view_separator, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LicensePlateCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 covers the root, the button and the separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LicensePlateCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Only the button's tag is cleared. The separator carries no expression and keeps whatever
        // tag it had.
        this.licensePlateButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and is part of both masks used in executeBindings
                // (0x5 and 0x7).
                mDirtyFlags = 0x4L;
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
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new model refreshes both the click listener and the
            // text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel ViewModel, int fieldId) {
        // all fields
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // licensePlate
        if (fieldId == BR.licensePlate) {
            synchronized(this) {
                    // Bit 0x2 is only in the 0x7 mask, so a licensePlate change resets the text
                    // but leaves the click listener alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateCardViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelEditLicensePlate = null;
        java.lang.String viewModelLicensePlate = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // editLicensePlate is read as a plain field rather than an observed property. It is
            // picked up again only when the model is replaced or everything is invalidated (0x5).
            if ((dirtyFlags & 0x5L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editLicensePlate
                        viewModelEditLicensePlate = viewModel.editLicensePlate;
                    }
            }

                    // The text is read whenever any of the bits 0x1, 0x2 or 0x4 is set.
                    if (viewModel != null) {
                        // read viewModel.licensePlate
                        viewModelLicensePlate = viewModel.getLicensePlate();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            this.licensePlateButton.setOnClickListener(viewModelEditLicensePlate);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // This adapter compares the new text with the current text and skips the call when
            // they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licensePlateButton, viewModelLicensePlate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.licensePlate
    flag mapping end*/
}
