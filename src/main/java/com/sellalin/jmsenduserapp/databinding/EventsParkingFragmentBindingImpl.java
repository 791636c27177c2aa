/*
 * Binds an events-parking layout to an EventsParkingViewModel, handing that view model's header
 * view model to an included populated-parking header binding. The root LinearLayout, the header
 * include, a SwipeRefreshLayout and a RecyclerView are pulled from one mapped array of slots.
 * Setting the view model, or a whole-object change reported for it or its header, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, moves the
 * observer onto the current header view model, passes it to the header binding and runs that
 * binding's pending work. The header binding shares this binding's lifecycle owner, invalidation
 * and pending-binding check.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EventsParkingFragmentBindingImpl extends EventsParkingFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots, the same count later given to mapBindings: 0 is the root, 1 the header
        // include, 2 the swipe container and 3 the recycler view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 hosts one include, the populated_parking_header layout, which becomes
        // its own binding object in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"populated_parking_header"},
            new int[] {1},
            new int[] {com.sellalin.jmsenduserapp.R.layout.populated_parking_header});
        // The swipe container and recycler view have no bound expressions but still need slots, 2
        // and 3, so the constructor can pass them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.swipe_container, 2);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.recycler_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding mboundView01;

    public EventsParkingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an array of four entries indexed by
        // the slot numbers in the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EventsParkingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: slot 0 watches the header view model and
        // slot 1 the events view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        // setRootTag attaches this binding to the root view so it can be looked up again from that
        // view.
        setRootTag(root);
        // Marking everything dirty here makes the first pass bind every expression, even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2, the full-refresh bit, and it falls inside the 0x7 mask in
                // executeBindings. Plain assignment is enough because that bit already forces
                // every read.
                mDirtyFlags = 0x4L;
        }
        // The header is invalidated too, so it redraws in the same pass as its container.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is reported if this binding has dirty bits or if the header binding
            // still has its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id leaves state unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsParkingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.EventsParkingViewModel ViewModel) {
        // Moves the slot 1 observer onto the new view model, or drops it when null, so later
        // changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the view model itself as replaced, so the next pass reads its header
            // view model again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner gives the included header binding the same lifecycle owner as this
        // one.
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Unknown slots return false
        // and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsParkingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ViewModelParkingPopulatedHeaderViewModel, int fieldId) {
        // Only a whole-object notice (BR._all) marks the header dirty. A single-property change on
        // it returns false here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.EventsParkingViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
            // Taking and clearing the bits under the lock means a change that arrives mid-pass
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel viewModelParkingPopulatedHeaderViewModel = null;
        com.sellalin.jmsenduserapp.events.viewmodel.EventsParkingViewModel viewModel = mViewModel;

        // 0x7 joins the header (0x1), view model (0x2) and full-refresh (0x4) bits. Example: after
        // setViewModel the flags are 0x2, and 0x2 & 0x7 = 2, so the header view model is read and
        // re-registered.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelParkingPopulatedHeaderViewModel = viewModel.getParkingPopulatedHeaderViewModel();
            }
            // With a null view model the local stays null, and registering null in slot 0 drops
            // the observer on the previous header view model.
            updateRegistration(0, viewModelParkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The header view model is passed on even when it is null.
            this.mboundView01.setHeaderViewModel(viewModelParkingPopulatedHeaderViewModel);
        }
        // Runs the header binding's pending work now, so it shows the new header view model in
        // this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.parkingPopulatedHeaderViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
