/*
 * Binds the special-group enroll list layout by feeding an included header layout from the list
 * view model. It observes two objects: the list view model as local field 1 and the header view
 * model it returns as local field 0. Any change on either, or a full invalidation, makes
 * executeBindings re-read getHeaderViewModel, move the header observer and hand the header model
 * to the included PopulatedParkingHeaderBinding. That binding is then executed in the same pass.
 * The recycler view and swipe container are mapped here but not bound.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SpecialGroupEnrollListFragmentBindingImpl extends SpecialGroupEnrollListFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the swipe container index 2 and the recycler view index 3; index 0 is the root
     * LinearLayout and index 1 the included header.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    /**
     * Included header binding with its own dirty state; it is invalidated, given the lifecycle
     * owner and executed alongside this binding.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding mboundView0;
    /**
     * Bits: 0x1 header view model changed, 0x2 list view model set or fully changed, 0x4 full
     * invalidation. It is read and written only inside synchronized(this) after construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"populated_parking_header"}, new int[]{1}, new int[]{R.layout.populated_parking_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public SpecialGroupEnrollListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private SpecialGroupEnrollListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the header view model and 1 for the list view model.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 replaces any pending bits and falls inside the 0x7 mask, forcing a full re-read.
            mDirtyFlags = 0x4L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupEnrollListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupEnrollListViewModel ViewModel) {
        // Uses field 1, which leaves field 0 for the header view model that executeBindings
        // registers.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 carries callbacks from the header view model and field 1 from the list
                // view model; the casts rely on that registration order.
                return onChangeViewModelHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1:
                return onChangeViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupEnrollListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only BR._all counts; a change to one named property of the list view model returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupEnrollListViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupEnrollListViewModel viewModel = mViewModel;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel viewModelHeaderViewModel = null;

        // Every bit, including a header-only change, re-reads the header from the list view model.
        // Example: the header fires BR._all, bit 0x1 is set, and this pass calls
        // getHeaderViewModel again and passes the result to the included binding.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.headerViewModel
                viewModelHeaderViewModel = viewModel.getHeaderViewModel();
            }
            // Moves the field-0 observer to the current header, or drops it when the list view
            // model or its header is null, so callbacks from a replaced header are no longer
            // received.
            updateRegistration(0, viewModelHeaderViewModel);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The header binding receives null when no list view model is set.
            this.mboundView0.setHeaderViewModel(viewModelHeaderViewModel);
        }
        // Runs the included header's pending bindings in this same pass.
        executeBindingsOn(mboundView0);
    }
}
