/*
 * Binds a BuySeasonalsViewModel to the buy_seasonal_fragment layout, whose root LinearLayout
 * includes a populated_parking_header. It observes two slots: slot 1 holds the screen's view model
 * and slot 0 the ParkingPopulatedHeaderViewModel read from it, so a whole-object change on either
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then re-reads the header view
 * model, moves the slot 0 observation onto it and hands it to the included header binding. The
 * swipe container and recycler view are located and exposed but not bound here.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class BuySeasonalFragmentBindingImpl extends BuySeasonalFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: 0 is the root LinearLayout, which holds the populated_parking_header
        // include at slot 1, and 2 and 3 are the two views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"populated_parking_header"},
            new int[] {1},
            new int[] {com.sellalin.jmsenduserapp.R.layout.populated_parking_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.swipe_container, 2);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding mboundView01;

    public BuySeasonalFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BuySeasonalFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the header view model and 1 for the screen view model.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; like every other bit it falls under mask 0x7, so the
                // header is re-read.
                mDirtyFlags = 0x4L;
        }
        // The included header keeps its own dirty state, so it is invalidated as well.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalsViewModel ViewModel) {
        // Slot 1 observes the view model, and bit 0x2 then forces the header view model to be
        // re-read.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is registered in executeBindings and slot 1 in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ViewModelHeaderViewModel, int fieldId) {
        // Only BR._all from the header view model counts; any specific property id returns false
        // and causes no rebind here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalsViewModel ViewModel, int fieldId) {
        // A notification for any single property, including one for headerViewModel, returns
        // false. The header shown changes only on BR._all, a new view model or a full rebind.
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
            dirtyFlags = mDirtyFlags;
            // Copies and clears the flags under the lock, so changes that arrive during binding
            // set bits for the next pass.
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel viewModelHeaderViewModel = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalsViewModel viewModel = mViewModel;

        // Any of the three bits re-reads the header; with a null view model the header stays null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.headerViewModel
                    viewModelHeaderViewModel = viewModel.getHeaderViewModel();
                }
                // Moves slot 0's observation to the current header view model and drops the
                // previous one; null leaves the slot unobserved.
                updateRegistration(0, viewModelHeaderViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            mboundView01.setHeaderViewModel(viewModelHeaderViewModel);
        }
        // Runs the include's pending bindings right after it receives the header.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.headerViewModel
        flag 1 (0x2L): ViewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
