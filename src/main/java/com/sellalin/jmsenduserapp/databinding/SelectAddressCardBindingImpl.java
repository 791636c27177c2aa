/*
 * Keeps one parking-area row in step with its SelectAddressCardViewModel. setViewModel and the
 * model's property notifications, passed in through onFieldChange, only set bits in mDirtyFlags:
 * 0x1 new model, 0x2 address, 0x4 checkedRadioButton, 0x8 full pass from invalidateAll.
 * executeBindings takes and clears those bits and, mask by mask, rereads the label, checked state
 * and click listener and pushes each to its view.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.onstreet.viewmodel.SelectAddressCardViewModel;

/**
 * Writes the area label and the checked state, and installs the model's click listener on the
 * row, so the listener receives the row holding the radio button.
 */
public class SelectAddressCardBindingImpl extends SelectAddressCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final JMSTextView mboundView1;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public SelectAddressCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: slot 0 the row, slot 1 the label, slot 2 the radio button, which the
        // base class keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SelectAddressCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside all three masks 0x9, 0xb and 0xd, so a full pass rereads and
                // rewrites every view.
                mDirtyFlags = 0x8L;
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
            setViewModel((SelectAddressCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelectAddressCardViewModel ViewModel) {
        // Observed as local field 0, so the model's property notifications reach onFieldChange.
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
                return onChangeViewModel((SelectAddressCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelectAddressCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // address
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // checkedRadioButton
        else if (fieldId == BR.checkedRadioButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other properties of the row model don't touch this layout and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock; bits set during the pass wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddress = null;
        boolean viewModelCheckedRadioButton = false;
        View.OnClickListener viewModelChangeAddressListener = null;
        SelectAddressCardViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits. Each mask below is 0x1 and 0x8 plus the bit of its
        // own property: 0xb adds address (0x2) and 0xd adds checkedRadioButton (0x4).
        if ((dirtyFlags & 0xfL) != 0) {
                // The listener is reread only on a new model or a full pass.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read viewModel.changeAddressListener
                    viewModelChangeAddressListener = viewModel.getChangeAddressListener();
                }
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                // Example: a checkedRadioButton notification sets 0x4; 0x4 & 0x9 and 0x4 & 0xb are
                // 0 while 0x4 & 0xd is 4, so only the radio button is updated.
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.checkedRadioButton
                    viewModelCheckedRadioButton = viewModel.isCheckedRadioButton();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // The listener goes on the row root, not on the radio button; with no model it is null
            // and the row's click is cleared.
            this.mboundView0.setOnClickListener(viewModelChangeAddressListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // With no model the label is set to null and cleared.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelAddress);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no model this unchecks the radio button, since the default is false.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelCheckedRadioButton);
        }
    }
}
