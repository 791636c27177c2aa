/*
 * Binds the enroll card layout, seven views, to a SpecialGroupsEnrollViewModel and updates them
 * from a dirty bit mask. setSpecialGroupsEnrollViewModel observes the model in slot 0 and sets bit
 * 0x1; property changes reach onFieldChange, which sets one bit per known property, and
 * invalidateAll sets 0x20. executeBindings takes and clears the mask under the lock, reads the
 * getters whose masks match, and writes the description and status texts, the card click listener
 * and three status-coloured backgrounds.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;

public class SpecialGroupsEnrollBindingImpl extends SpecialGroupsEnrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Root and the views at indices 1, 3, 4 and 5 have no public fields; they are kept here so
     * executeBindings can set their text and backgrounds.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;

    public SpecialGroupsEnrollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6; index 2 is the card and index 6 the park-name text handed
        // to the base class, the rest are stored in the private fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SpecialGroupsEnrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed slot 0 used by the setter and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            );
        // Clears the lookup tag of each bound view once it has been found.
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.textViewParkName.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is contained in every mask tested in executeBindings, so setting it alone
                // rewrites every bound value from the current model.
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
        // Only BR.specialGroupsEnrollViewModel is accepted; other ids return false and the value
        // is dropped.
        if (BR.specialGroupsEnrollViewModel == variableId) {
            setSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialGroupsEnrollViewModel(@Nullable SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel) {
        // Moves the slot-0 observer to the new model so its property changes arrive at
        // onFieldChange.
        updateRegistration(0, SpecialGroupsEnrollViewModel);
        this.mSpecialGroupsEnrollViewModel = SpecialGroupsEnrollViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so replacing the model, or clearing it to null,
            // refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.specialGroupsEnrollViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialGroupsEnrollViewModel(SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel, int fieldId) {
        // _all shares bit 0x1 with a model swap. There is no bit for the card click listener:
        // getCardClick is read under 0x21 only, so a changed listener takes effect only after a
        // model swap, a _all notification or invalidateAll.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.labelDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.statusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.statusColorLight) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.labelStatus) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Other property ids return false and set no bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving during binding set new bits
            // for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null model: null texts, no click listener, and colour 0 for the
        // backgrounds, which convertColorToDrawable turns into a fully transparent colour
        // drawable.
        java.lang.String specialGroupsEnrollViewModelLabelStatus = null;
        android.view.View.OnClickListener specialGroupsEnrollViewModelCardClick = null;
        int specialGroupsEnrollViewModelStatusColor = 0;
        java.lang.String specialGroupsEnrollViewModelLabelDescription = null;
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel = mSpecialGroupsEnrollViewModel;
        int specialGroupsEnrollViewModelStatusColorLight = 0;

        // 0x3f covers bits 0 to 5, every bit this class sets.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Each mask pairs a property bit with 0x1 and 0x20; 0x31, for example, matches a
            // labelStatus change (0x10), a new model or invalidateAll.
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (specialGroupsEnrollViewModel != null) {
                        // read specialGroupsEnrollViewModel.getLabelStatus()
                        specialGroupsEnrollViewModelLabelStatus = specialGroupsEnrollViewModel.getLabelStatus();
                    }
            }
            if (((dirtyFlags & 0x21L) != 0)) {
                    if (specialGroupsEnrollViewModel != null) {
                        // read specialGroupsEnrollViewModel.getCardClick()
                        specialGroupsEnrollViewModelCardClick = specialGroupsEnrollViewModel.getCardClick();
                    }
            }
            if (((dirtyFlags & 0x25L) != 0)) {
                    if (specialGroupsEnrollViewModel != null) {
                        // read specialGroupsEnrollViewModel.getStatusColor()
                        specialGroupsEnrollViewModelStatusColor = specialGroupsEnrollViewModel.getStatusColor();
                    }
            }
            if (((dirtyFlags & 0x23L) != 0)) {
                    if (specialGroupsEnrollViewModel != null) {
                        // read specialGroupsEnrollViewModel.getLabelDescription()
                        specialGroupsEnrollViewModelLabelDescription = specialGroupsEnrollViewModel.getLabelDescription();
                    }
            }
            if (((dirtyFlags & 0x29L) != 0)) {
                    if (specialGroupsEnrollViewModel != null) {
                        // read specialGroupsEnrollViewModel.getStatusColorLight()
                        specialGroupsEnrollViewModelStatusColorLight = specialGroupsEnrollViewModel.getStatusColorLight();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.cardView.setOnClickListener(specialGroupsEnrollViewModelCardClick);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, specialGroupsEnrollViewModelLabelDescription);
        }
        // statusColor drives two views, so one change to it (0x4) repaints both mboundView3 and
        // mboundView4, while statusColorLight (0x8) repaints only mboundView5.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(specialGroupsEnrollViewModelStatusColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(specialGroupsEnrollViewModelStatusColor));
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(specialGroupsEnrollViewModelStatusColorLight));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The labelStatus value is written into the view named textViewParkName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, specialGroupsEnrollViewModelLabelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialGroupsEnrollViewModel
        flag 1 (0x2L): specialGroupsEnrollViewModel.labelDescription
        flag 2 (0x4L): specialGroupsEnrollViewModel.statusColor
        flag 3 (0x8L): specialGroupsEnrollViewModel.statusColorLight
        flag 4 (0x10L): specialGroupsEnrollViewModel.labelStatus
        flag 5 (0x20L): null
    flag mapping end*/
}
