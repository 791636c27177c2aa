/*
 * Binds the pre_booking_events_show_more card. mapBindings places the CardView root in slot 0 and
 * the text view, found by its id, in slot 1. The constructor hands both to the parent class. A
 * dirty mask records pending work, setViewModel stores the EventsCardViewModel, and onFieldChange
 * maps a whole-object change on the model to bit 0x1. executeBindings writes nothing to the views;
 * it only resets the mask.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class PreBookingEventsShowMoreBindingImpl extends PreBookingEventsShowMoreBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // text_view takes slot 1 because slot 0 holds the root card.
        sViewsWithIds.put(R.id.text_view, 1);
    }

    public PreBookingEventsShowMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length: the root plus one id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PreBookingEventsShowMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable local field, the view model handled in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            );
        this.containerSeeMoreEvents.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting mask for the refresh bit 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the refresh flag in the map below. Assigning it discards any bits
                // already set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending while any bit is set, from either invalidateAll or
            // onChangeViewModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id. A value that is not an EventsCardViewModel makes the
        // cast throw.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel ViewModel) {
        // Only keeps the reference. It neither registers for callbacks nor requests a rebind, and
        // executeBindings reads nothing from it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 means all properties changed. It sets 0x1 and returns true; other ids return
            // false and cause no rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a pass only zeroes the mask, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
