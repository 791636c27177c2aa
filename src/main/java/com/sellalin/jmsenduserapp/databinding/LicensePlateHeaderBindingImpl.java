/*
 * Keeps the header text view in step with a LicensePlateHeaderViewModel. The setter observes the
 * model in slot 0, onFieldChange marks bit 0x1 for the whole model or 0x2 for licensePlateHeader,
 * and invalidateAll sets 0x4. executeBindings takes and clears the bits and, if any is set,
 * rereads the header string and applies it.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LicensePlateHeaderBindingImpl extends LicensePlateHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LicensePlateHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only, because the root view is itself headerLicensePlate at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LicensePlateHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[0]
            );
        // Clears the binding tag on the root text view once it has been located.
        this.headerLicensePlate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit and falls inside the single 0x7 mask used in
                // executeBindings.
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
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateHeaderViewModel ViewModel) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateHeaderViewModel ViewModel, int fieldId) {
        // all fields
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // licensePlateHeader
        if (fieldId == BR.licensePlateHeader) {
            synchronized(this) {
                    // Any of the three bits triggers the same rebind, because this binding shows
                    // only one value.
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
        java.lang.String viewModelLicensePlateHeader = null;
        com.sellalin.jmsenduserapp.settings.viewmodel.LicensePlateHeaderViewModel viewModel = mViewModel;

        // 0x7 combines the model (0x1), licensePlateHeader (0x2) and invalidate (0x4) bits. Any
        // one of them rereads the header.
        if ((dirtyFlags & 0x7L) != 0) {


                // With a null model the text is set to null.
                if (viewModel != null) {
                    // read viewModel.licensePlateHeader
                    viewModelLicensePlateHeader = viewModel.getLicensePlateHeader();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerLicensePlate, viewModelLicensePlateHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.licensePlateHeader
    flag mapping end*/
}
