/*
 * Binds a PassesActionsMenuViewModel to the passes screen. The constructor fills a 17-slot view
 * array and casts its slots into the parent's view fields. A bit set of dirty flags records which
 * inputs changed. Setting the view model, or a property change reported by it, sets flags and
 * requests a rebind. executeBindings then takes and clears the flags under the lock, reads the
 * booking flag and three click listeners from the view model, and applies them to the booking, map
 * and park-now containers. invalidateAll marks everything dirty so the first pass applies every
 * value.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class PassesFragmentBindingImpl extends PassesFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and stored at the slot
        // given here. Slots 4 to 16 therefore come from this table, while slots 0 to 3 hold the
        // bound views found from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.containerMenuBottom, 6);
        sViewsWithIds.put(R.id.snackBarContainer, 7);
        sViewsWithIds.put(R.id.containerWhereParkMenu, 8);
        sViewsWithIds.put(R.id.passesContainer, 9);
        sViewsWithIds.put(R.id.passesIcon, 10);
        sViewsWithIds.put(R.id.passesText, 11);
        sViewsWithIds.put(R.id.parkNowIcon, 12);
        sViewsWithIds.put(R.id.parkNowText, 13);
        sViewsWithIds.put(R.id.bookingIcon, 14);
        sViewsWithIds.put(R.id.bookingText, 15);
        sViewsWithIds.put(R.id.toolbar_shadow, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.RelativeLayout mapContainer;

    public PassesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 17 slots, indices 0 to 16, which is the highest slot in the id table
        // plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PassesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable inputs: only the view model, watched under local field
        // id 0. Each cast picks a slot from the table above, so a slot number changed there must
        // also change here.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[14]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[12]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.SlidingTabLayout) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.bookingContainer.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mapContainer = (android.widget.RelativeLayout) bindings[1];
        this.mapContainer.setTag(null);
        this.parkNowContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the invalidate-all bit 0x4. Both masks in
        // executeBindings include that bit, so the first pass applies the visibility and all three
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x4 means invalidate all, 0x1 marks a new view model, and 0x2 marks a change to its
        // bookingEnabled property.
        synchronized(this) {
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
        // Returns false for any id other than actionsViewModel, so a caller can tell the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.actionsViewModel == variableId) {
            setActionsViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionsViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel ActionsViewModel) {
        // Registers the new view model under local field id 0 so its property changes reach
        // onFieldChange.
        updateRegistration(0, ActionsViewModel);
        this.mActionsViewModel = ActionsViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass re-read both the booking flag and the three listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.actionsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Local field id 0 is the view model registered in setActionsViewModel; no other field
            // is observed.
            return onChangeActionsViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionsViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel ActionsViewModel, int fieldId) {
        // A whole-object change sets 0x1, so the listeners are re-read as well. A bookingEnabled
        // change sets only 0x2, which matches the 0x7 visibility mask but not the 0x5 listener
        // mask. Any other property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.bookingEnabled) {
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
            // Taking and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean actionsViewModelBookingEnabled = false;
        android.view.View.OnClickListener actionsViewModelMapListener = null;
        android.view.View.OnClickListener actionsViewModelOpenPrebookingSearchListener = null;
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel actionsViewModel = mActionsViewModel;
        android.view.View.OnClickListener actionsViewModelParkNowListener = null;
        // Holds View.VISIBLE (0) or View.GONE (8) for the booking container. A null view model
        // leaves bookingEnabled false, so the container is hidden.
        int AndroidBooleanTrueViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (actionsViewModel != null) {
                    // read actionsViewModel.bookingEnabled
                    actionsViewModelBookingEnabled = actionsViewModel.isBookingEnabled();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(actionsViewModelBookingEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                if (actionsViewModelBookingEnabled) {
                    AndroidBooleanTrueViewVISIBLEViewGONE = 0;
                } else {
                    AndroidBooleanTrueViewVISIBLEViewGONE = 8;
                }
        }
        // Listeners are refreshed only for a new view model or a full invalidation. With a null
        // view model all three stay null, so the containers' earlier click listeners are replaced
        // with null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (actionsViewModel != null) {
                    // read actionsViewModel::mapListener
                    actionsViewModelMapListener = actionsViewModel.mapListener;
                    // read actionsViewModel::openPrebookingSearchListener
                    actionsViewModelOpenPrebookingSearchListener = actionsViewModel.openPrebookingSearchListener;
                    // read actionsViewModel::parkNowListener
                    actionsViewModelParkNowListener = actionsViewModel.parkNowListener;
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.bookingContainer.setOnClickListener(actionsViewModelOpenPrebookingSearchListener);
            this.mapContainer.setOnClickListener(actionsViewModelMapListener);
            this.parkNowContainer.setOnClickListener(actionsViewModelParkNowListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.bookingContainer.setVisibility(AndroidBooleanTrueViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
