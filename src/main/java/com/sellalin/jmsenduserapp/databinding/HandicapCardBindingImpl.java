/*
 * Binds a HandicapCardViewModel to the card views: a click listener on the card, a description
 * text, a status text and a status background color. Setter calls and property callbacks set bits
 * in mDirtyFlags under a lock and request a rebind. executeBindings then takes and clears those
 * bits, calls only the getters whose bits are set, and writes the matching views. Bit 0 (new view
 * model) and bit 4 (full invalidation) appear in every mask, so either one refreshes the whole
 * card.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class HandicapCardBindingImpl extends HandicapCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views located only by id, so all five array slots
        // are filled by mapBindings from the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public HandicapCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, which match the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HandicapCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which the view model uses in setHandicapViewModel and
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        this.cardView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.textViewParkName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 4 (0x10). Every apply mask contains that bit, so the next pass rewrites all
     * four bound values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    /**
     * Accepts only BR.handicapViewModel. Any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.handicapViewModel == variableId) {
            setHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandicapViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel) {
        // Registers for property changes on the new view model in slot 0, so later notifications
        // reach onChangeHandicapViewModel.
        updateRegistration(0, HandicapViewModel);
        this.mHandicapViewModel = HandicapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handicapViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit: BR._all to 0x1, labelDescription to 0x2, statusColor to
     * 0x4 and labelStatus to 0x8. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeHandicapViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel, int fieldId) {
        // _all
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // labelDescription
        else if (fieldId == BR.labelDescription) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // statusColor
        else if (fieldId == BR.statusColor) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // labelStatus
        else if (fieldId == BR.labelStatus) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads first, then writes. For example, after a statusColor change the bits are 0x4; only
     * mask 0x15 overlaps, so only getStatusColor is called and only mboundView3's background
     * changes. A null view model leaves the defaults: no click listener, null texts and color 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change during this pass sets fresh bits
        // and triggers a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel handicapViewModel = mHandicapViewModel;
        java.lang.String handicapViewModelLabelDescription = null;
        android.view.View.OnClickListener handicapViewModelGetCardClick = null;
        java.lang.String handicapViewModelLabelStatus = null;
        int handicapViewModelStatusColor = 0;

        // 0x1f covers bits 0 to 4.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The click handler has no property bit of its own, so it refreshes only when the view
            // model is replaced or everything is invalidated.
            if (((dirtyFlags & 0x11L) != 0)) {

                    if (handicapViewModel != null) {
                        // read handicapViewModel.getCardClick()
                        handicapViewModelGetCardClick = handicapViewModel.getCardClick();
                    }
            }
            if (((dirtyFlags & 0x19L) != 0)) {

                    if (handicapViewModel != null) {
                        // read handicapViewModel.labelStatus
                        handicapViewModelLabelStatus = handicapViewModel.getLabelStatus();
                    }
            }
            if (((dirtyFlags & 0x15L) != 0)) {

                    if (handicapViewModel != null) {
                        // read handicapViewModel.statusColor
                        handicapViewModelStatusColor = handicapViewModel.getStatusColor();
                    }
            }
            if (((dirtyFlags & 0x13L) != 0)) {

                    if (handicapViewModel != null) {
                        // read handicapViewModel.labelDescription
                        handicapViewModelLabelDescription = handicapViewModel.getLabelDescription();
                    }
            }
        }
        // Each write uses the same mask as its read above.
        if ((dirtyFlags & 0x11L) != 0) {

            this.cardView.setOnClickListener(handicapViewModelGetCardClick);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, handicapViewModelLabelDescription);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(handicapViewModelStatusColor));
        }
        // The labelStatus value is the text shown in textViewParkName.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, handicapViewModelLabelStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handicapViewModel
        flag 1 (0x2L): handicapViewModel.labelDescription
        flag 2 (0x4L): handicapViewModel.statusColor
        flag 3 (0x8L): handicapViewModel.labelStatus
        flag 4 (0x10L): null
    flag mapping end*/
}
