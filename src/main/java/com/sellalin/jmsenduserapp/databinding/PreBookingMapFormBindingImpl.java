/*
 * Binds the pre-booking map form to a MapViewModel. The check-in and check-out texts show the
 * model's entry and exit dates, the reset and search buttons show its labels, and the buttons and
 * close icon get its click listeners. setViewModel registers the model as observable local field
 * 0, so each property change arrives in onFieldChange and sets one bit of a six-bit dirty mask.
 * executeBindings snapshots the mask, reads from the model only the values whose bits are set, and
 * writes only the views that show them. invalidateAll sets bit 0x20, which every mask in that
 * method includes, forcing a complete pass.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class PreBookingMapFormBindingImpl extends PreBookingMapFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only these two views are found by id, in slots 6 and 7. Slots 0 to 5 hold the root and
        // the five views that receive bound values, as the casts below show.
        sViewsWithIds.put(R.id.titlePrebooking, 6);
        sViewsWithIds.put(R.id.text_view_check_in_1, 7);
    }

    public PreBookingMapFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array length, slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PreBookingMapFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            );
        // Clears the tags of the six views in slots 0 to 5, the markers mapBindings used to locate
        // them. The id-only views in slots 6 and 7 are left alone.
        this.bookingReset.setTag(null);
        this.bookingSearch.setTag(null);
        this.closePopupPrebooking.setTag(null);
        this.layoutBookingFormMap.setTag(null);
        this.textViewCheckIn.setTag(null);
        this.textViewCheckOut.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is bit 5. Every read and write mask in executeBindings contains it, so the
                // next pass refreshes all five outputs.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel ViewModel) {
        // Moves the registration for local field 0 to this model, so its property changes reach
        // onFieldChange. A null model leaves nothing registered.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask. Replacing the model therefore re-reads everything,
            // including the listener fields that no property change flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel ViewModel, int fieldId) {
        // Field ids come from BR. Each matched id sets the bit for one property and returns true
        // to request a rebind; any other id returns false and causes no work.
        switch (fieldId) {
            case 0: {
                // Id 0 means all properties changed, so it sets the same bit as replacing the
                // model.
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // entryDate
            case 159: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // exitDate
            case 169: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // labelReset
            case 260: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // labelSearch
            case 262: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under one lock. A change flagged while this pass runs then
        // lands in the emptied mask and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabelSearch = null;
        android.view.View.OnClickListener viewModelPrebookingSearchListener = null;
        android.view.View.OnClickListener viewModelPrebookingResetListener = null;
        com.sellalin.jmsenduserapp.aroundme.model.DateTime viewModelEntryDate = null;
        // The model is read once into a local, so every block in this pass uses the same model
        // even if setViewModel runs meanwhile. If it is null, the locals keep their null defaults
        // and the write blocks apply those nulls.
        com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel viewModel = mViewModel;
        com.sellalin.jmsenduserapp.aroundme.model.DateTime viewModelExitDate = null;
        java.lang.String viewModelLabelReset = null;
        android.view.View.OnClickListener viewModelClosePrebookingLayout = null;

        // 0x3f covers all six flags. When none is set, no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is bits 0, 4 and 5: model replaced, labelSearch changed, or full refresh.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelSearch
                    viewModelLabelSearch = viewModel.getLabelSearch();
                }
            }
            // Example: an entryDate change sets only 0x2. Then 0x2 & 0x23 is nonzero, while 0x31,
            // 0x21, 0x25 and 0x29 each give zero, so only the check-in date is read and written.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.entryDate
                    viewModelEntryDate = viewModel.getEntryDate();
                }
            }
            // The three listeners are plain fields, not observable properties, so only bits 0 and
            // 5 (mask 0x21) refresh them.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.prebookingSearchListener
                    viewModelPrebookingSearchListener = viewModel.prebookingSearchListener;
                    // read viewModel.prebookingResetListener
                    viewModelPrebookingResetListener = viewModel.prebookingResetListener;
                    // read viewModel.closePrebookingLayout
                    viewModelClosePrebookingLayout = viewModel.closePrebookingLayout;
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.exitDate
                    viewModelExitDate = viewModel.getExitDate();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelReset
                    viewModelLabelReset = viewModel.getLabelReset();
                }
            }
        }
        // Each write mask repeats its read mask, so a view is written only in a pass where its
        // value was just read.
        if ((dirtyFlags & 0x21L) != 0) {

            this.bookingReset.setOnClickListener(viewModelPrebookingResetListener);
            this.bookingSearch.setOnClickListener(viewModelPrebookingSearchListener);
            this.closePopupPrebooking.setOnClickListener(viewModelClosePrebookingLayout);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Example: a labelReset change sets 0x8. Only 0x29 matches it, so the reset button's
            // text alone is rewritten.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingReset, viewModelLabelReset);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bookingSearch, viewModelLabelSearch);
        }
        // The separate masks 0x23 and 0x25 let a change to one date rewrite only its own text
        // view.
        if ((dirtyFlags & 0x23L) != 0) {

            com.sellalin.jmsenduserapp.common.view.components.JMSTextView.setUTCDateTimeText(this.textViewCheckIn, viewModelEntryDate);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.sellalin.jmsenduserapp.common.view.components.JMSTextView.setUTCDateTimeText(this.textViewCheckOut, viewModelExitDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.entryDate
        flag 2 (0x4L): viewModel.exitDate
        flag 3 (0x8L): viewModel.labelReset
        flag 4 (0x10L): viewModel.labelSearch
        flag 5 (0x20L): null
    flag mapping end*/
}
