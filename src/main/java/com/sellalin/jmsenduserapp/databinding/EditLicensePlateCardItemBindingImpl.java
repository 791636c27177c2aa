/*
 * Binds one license plate card to its EditLicensePlateCardViewModel. A text view takes the model's
 * delete listener, and the switch shows whether the plate is primary. Replacing the model or a
 * property notification from it sets bits in mDirtyFlags under a lock and requests a rebind;
 * executeBindings takes those bits and refreshes only the views they affect. Bits 0x1, 0x2 and 0x4
 * mean model replaced, primary changed and full invalidation. 0x8 and 0x10 are set only during a
 * pass to pick a branch of the primary condition.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel;

public class EditLicensePlateCardItemBindingImpl extends EditLicensePlateCardItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the header has an id entry; slots 0, 1 and 2 (root, switch, delete text view) are
        // found through binding tags, giving four slots in all.
        sViewsWithIds.put(R.id.headerLicensePlate, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;

    public EditLicensePlateCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EditLicensePlateCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the model.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.switchUseSsl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidation bit, which both the 0x5 and
                // 0x7 masks include.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel ViewModel) {
        // Registering in slot 0 routes the model's property notifications to onFieldChange and
        // replaces any earlier model's registration.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.EditLicensePlateCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.primary) {
            synchronized(this) {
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
            // Taking and clearing the flags under the lock keeps notifications that arrive during
            // the pass for the next pass.
            mDirtyFlags = 0;
        }
        EditLicensePlateCardViewModel viewModel = mViewModel;
        View.OnClickListener viewModelDeleteClickLicense = null;
        boolean viewModelPrimary = false;
        View.OnClickListener viewModelSetPrimaryClickListener = null;
        View.OnClickListener viewModelPrimaryNullViewModelSetPrimaryClickListener = null;
        boolean ViewModelPrimaryInverse = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // 0x5 means a replaced model or a full invalidation; only those re-read the delete
                // listener.
                if ((dirtyFlags & 0x5L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deleteClickLicense
                        viewModelDeleteClickLicense = viewModel.deleteClickLicense;
                    }
                }
                // A null model leaves primary false, so the switch ends unchecked and the listener
                // field below stays null.
                if (viewModel != null) {
                    // read viewModel.primary
                    viewModelPrimary = viewModel.isPrimary();
                }

                // For example, primary true sets 0x10, so the block below skips reading
                // setPrimaryClickListener; primary false sets 0x8 and the listener is read.
                if(viewModelPrimary) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // read !viewModel.primary
                ViewModelPrimaryInverse = !viewModelPrimary;
        }
        // Reads the listener only in the non-primary branch, since the ternary below discards it
        // otherwise.
        if ((dirtyFlags & 0x8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.setPrimaryClickListener
                    viewModelSetPrimaryClickListener = viewModel.setPrimaryClickListener;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // read viewModel.primary ? null : viewModel.setPrimaryClickListener
                viewModelPrimaryNullViewModelSetPrimaryClickListener = ((viewModelPrimary) ? (null) : (viewModelSetPrimaryClickListener));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null model this passes null, which removes any earlier click listener from
            // the view.
            this.mboundView2.setOnClickListener(viewModelDeleteClickLicense);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // One 0x7 mask covers model replacement, primary change and full invalidation, so the
            // checked state and the click handling always refresh together.
            CompoundButtonBindingAdapter.setChecked(this.switchUseSsl, viewModelPrimary);
            // the switch is clickable only while the plate is not the primary one
            ViewBindingAdapter.setOnClick(this.switchUseSsl, viewModelPrimaryNullViewModelSetPrimaryClickListener, ViewModelPrimaryInverse);
        }
    }
    /**
     * Bits 0x8 and 0x10 never stay in this field between passes, because executeBindings sets them
     * only on its local copy.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.primary
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.primary ? null : viewModel.setPrimaryClickListener
        flag 4 (0x10L): viewModel.primary ? null : viewModel.setPrimaryClickListener
    flag mapping end*/
}
