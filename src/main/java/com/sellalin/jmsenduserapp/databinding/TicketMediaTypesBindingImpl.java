/*
 * Keeps a ticket card's media-type strip, licence plate text and media-type description in step
 * with a TicketCardViewModel. setViewModel and property-change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, calls only the getters whose masks overlap them, and writes the results to the views. Bit
 * 0x1 stands for the whole view model, 0x2 for mediaTypes, 0x4 for licensePlate, 0x8 for
 * descriptionMediaType and 0x10 for a full invalidation, and every read mask includes 0x10.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class TicketMediaTypesBindingImpl extends TicketMediaTypesBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings finds all four views from
     * their layout tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.ticket.view.TicketMediaTypesView mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;

    public TicketMediaTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array: index 0 is the root LinearLayout and indices 1
        // to 3 are the media view and the two text views, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TicketMediaTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, slot 0, which setViewModel and onFieldChange use for
        // the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag only served to locate the view in mapBindings, so it is cleared once the field
        // holds the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.ticket.view.TicketMediaTypesView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings write every view even before a view
        // model is set; with a null view model both texts and the media list are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x10 alone lies inside every mask used in
                // executeBindings, so any earlier bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change is waiting, whether or not the scheduled rebind has
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout; any other id returns false so the caller
        // knows it was not applied, and a value of another type fails the cast with
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel ViewModel) {
        // Moves the property listener from the old view model to the new one, so its notifications
        // arrive in onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three read masks, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its own bit and returns true so the base class schedules a rebind;
     * BR._all marks everything like a new view model, and any other property returns false with no
     * rebind.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.mediaTypes) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.licensePlate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.descriptionMediaType) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel viewModel = mViewModel;
        java.lang.String viewModelLicensePlate = null;
        java.lang.String viewModelDescriptionMediaType = null;
        java.util.List viewModelMediaTypes = null;

        // 0x1f is the union of the three read masks, so the getters are skipped entirely when
        // nothing relevant is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a licensePlate notification sets 0x4, and 0x4 & 0x15 is non-zero, so the
            // plate is read; 0x4 & 0x13 and 0x4 & 0x19 are zero, so the media list and the
            // description stay untouched.
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.licensePlate
                        viewModelLicensePlate = viewModel.getLicensePlate();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mediaTypes
                        viewModelMediaTypes = viewModel.getMediaTypes();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.descriptionMediaType
                        viewModelDescriptionMediaType = viewModel.getDescriptionMediaType();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // getDimension returns pixels as a float, so the image size and margin follow screen
            // density; a null list is passed when there is no view model.
            com.sellalin.jmsenduserapp.ticket.view.TicketMediaTypesView.loadMediaTypes(this.mboundView1, viewModelMediaTypes, this.mboundView1.getResources().getDimension(R.dimen.image_media_type_size), this.mboundView1.getResources().getDimension(R.dimen.margin));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLicensePlate);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDescriptionMediaType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
