/*
 * Binds a MapViewModel to the filter_parking_view views and keeps three included marker bindings
 * in step with this one. Setters and change callbacks OR bits into mDirtyFlags under the object
 * lock and request a rebind. executeBindings then takes and clears those bits and updates only the
 * views they cover. Click listeners follow the model object itself. The on-street row's visibility
 * also follows the model's onStreetEnabled property. invalidateAll, run once from the constructor,
 * forces a full pass that also marks the "all" marker as primary-dark.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class FilterParkingViewBindingImpl extends FilterParkingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in total. For the rows at slots 2, 3 and 4, each setIncludes entry
        // says the row contains one marker layout, whose binding goes into slot 5, 6 or 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, 
            new String[] {"marker"},
            new int[] {5},
            new int[] {R.layout.marker});
        sIncludes.setIncludes(3, 
            new String[] {"marker"},
            new int[] {6},
            new int[] {R.layout.marker});
        sIncludes.setIncludes(4, 
            new String[] {"marker"},
            new int[] {7},
            new int[] {R.layout.marker});
        // menuContainer has an id but no tag, so it is located by id and placed in slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuContainer, 8);
    }

    public FilterParkingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and returns the nine-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FilterParkingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observed fields. Each slot is routed to its field: 7 to
        // allMarker, 5 to garageMarker, 6 to onStreetMarker, 0 to the root navigation view, 1 to
        // optionClose, 4 to optionAll, 2 to optionGarage, 3 to optionOnStreet, 8 to menuContainer.
        super(bindingComponent, root, 4
            , (com.sellalin.jmsenduserapp.databinding.MarkerBinding) bindings[7]
            , (com.google.android.material.navigation.NavigationView) bindings[0]
            , (com.sellalin.jmsenduserapp.databinding.MarkerBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.sellalin.jmsenduserapp.databinding.MarkerBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, so the views' tags are free
        // again after binding.
        this.filterParkingNav.setTag(null);
        this.optionAll.setTag(null);
        this.optionClose.setTag(null);
        this.optionGarage.setTag(null);
        this.optionOnStreet.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single invalidateAll bit
        // before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits; 0x20 is included in
                // every mask that executeBindings tests, so nothing is lost.
                mDirtyFlags = 0x20L;
        }
        // Each marker child is invalidated too, so a full refresh reaches the included layouts as
        // well as this one.
        garageMarker.invalidateAll();
        onStreetMarker.invalidateAll();
        allMarker.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included marker counts as pending work here, even when this
        // binding's own flags are clear.
        if (garageMarker.hasPendingBindings()) {
            return true;
        }
        if (onStreetMarker.hasPendingBindings()) {
            return true;
        }
        if (allMarker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false without changing
        // state.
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
        // Slot 2 matches the case 2 branch of onFieldChange. Registering the new model stops
        // observation of the previous one, so changes on an old model no longer mark this binding
        // dirty.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls inside both the 0x24 and 0x34 masks, so a new model refreshes the click
            // listeners and the on-street visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded to all three marker bindings, so each child binding
        // gets the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        garageMarker.setLifecycleOwner(lifecycleOwner);
        onStreetMarker.setLifecycleOwner(lifecycleOwner);
        allMarker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3 are garageMarker, allMarker, viewModel and onStreetMarker; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGarageMarker((com.sellalin.jmsenduserapp.databinding.MarkerBinding) object, fieldId);
            case 1 :
                return onChangeAllMarker((com.sellalin.jmsenduserapp.databinding.MarkerBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel) object, fieldId);
            case 3 :
                return onChangeOnStreetMarker((com.sellalin.jmsenduserapp.databinding.MarkerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAllMarker(com.sellalin.jmsenduserapp.databinding.MarkerBinding AllMarker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOnStreetMarker(com.sellalin.jmsenduserapp.databinding.MarkerBinding OnStreetMarker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel ViewModel, int fieldId) {
        // A change to the whole model (_all) is treated like a new model; a change to
        // onStreetEnabled alone sets only 0x10, which later updates visibility but leaves the
        // listeners alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.onStreetEnabled) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGarageMarker(com.sellalin.jmsenduserapp.databinding.MarkerBinding GarageMarker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnAllTypeListener = null;
        android.view.View.OnClickListener viewModelParkingTypeListener = null;
        android.view.View.OnClickListener viewModelGarageTypeListener = null;
        android.view.View.OnClickListener viewModelOnStreetTypeListener = null;
        boolean viewModelOnStreetEnabled = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOnStreetEnabledViewVISIBLEVIEWGONE = 0;

        // Example: when only onStreetEnabled changed, the flags are 0x10. Then 0x10 & 0x34 is not
        // zero, so visibility is recomputed. But 0x10 & 0x24 is zero, so the four listeners stay
        // null here and are not reapplied below.
        if ((dirtyFlags & 0x34L) != 0) {

                if ((dirtyFlags & 0x24L) != 0) {
                    // With a null model every listener stays null, and the setOnClickListener
                    // calls below then clear the rows' click handlers.
                    if (viewModel != null) {
                        // read viewModel.onAllTypeListener
                        viewModelOnAllTypeListener = viewModel.onAllTypeListener;
                        // read viewModel.onStreetTypeListener
                        viewModelOnStreetTypeListener = viewModel.onStreetTypeListener;
                        // read viewModel.garageTypeListener
                        viewModelGarageTypeListener = viewModel.garageTypeListener;
                        // read viewModel.parkingTypeListener
                        viewModelParkingTypeListener = viewModel.parkingTypeListener;
                    }
                }


                // A null model leaves the flag false, so the on-street row is hidden with GONE
                // rather than left visible.
                if (viewModel != null) {
                    // read viewModel.isOnStreetEnabled()
                    viewModelOnStreetEnabled = viewModel.isOnStreetEnabled();
                }
            if((dirtyFlags & 0x34L) != 0) {
                if(viewModelOnStreetEnabled) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnStreetEnabled)
                androidxDatabindingViewDataBindingSafeUnboxViewModelOnStreetEnabledViewVISIBLEVIEWGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOnStreetEnabled)? View.VISIBLE:View.GONE;
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Only a full invalidation sets 0x20, so this style call runs on the first pass and
            // after later invalidateAll calls, never on ordinary model changes.
            this.allMarker.setAsPrimaryDark(true);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.optionAll.setOnClickListener(viewModelOnAllTypeListener);
            // The close row is wired to the model's parkingTypeListener.
            this.optionClose.setOnClickListener(viewModelParkingTypeListener);
            this.optionGarage.setOnClickListener(viewModelGarageTypeListener);
            this.optionOnStreet.setOnClickListener(viewModelOnStreetTypeListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.optionOnStreet.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelOnStreetEnabledViewVISIBLEVIEWGONE);
        }
        // The children run after this binding's own views, so every marker's pending changes are
        // applied in the same frame.
        executeBindingsOn(garageMarker);
        executeBindingsOn(onStreetMarker);
        executeBindingsOn(allMarker);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: garageMarker
        0x2L: allMarker
        0x4L: viewModel
        0x8L: onStreetMarker
        0x10L: viewModel.onStreetEnabled
        0x20L: null (invalidateAll)
        0x40L / 0x80L: viewModel.onStreetEnabled false / true
    */
}
