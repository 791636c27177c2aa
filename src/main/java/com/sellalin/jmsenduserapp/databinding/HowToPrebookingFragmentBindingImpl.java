/*
 * Concrete binding for the prebooking screen: it wraps an included pre-booking map form binding
 * held inside a nested RelativeLayout. It passes the where-to-park view model and the lifecycle
 * owner down to that child binding. Slot 0 observes the header view model and slot 1 the
 * where-to-park view model; the dirty bits are 0x1 and 0x2, plus 0x4 for the first pass. Each
 * binding pass gives the child a new view model when bit 0x2 or 0x4 is set, then runs the child's
 * bindings, so the child's own pending changes are applied in the same pass.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

@SuppressWarnings("unchecked")
public class HowToPrebookingFragmentBindingImpl extends HowToPrebookingFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The IncludedLayouts size of 6 matches the bindings array; the layout included inside the
        // view at index 1 puts its binding at index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"pre_booking_map_form"},
            new int[] {2},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pre_booking_map_form});
        sViewsWithIds = new android.util.SparseIntArray();
        // The views that have ids are found at indices 3 to 5 and passed to the base class.
        sViewsWithIds.put(R.id.fake_layout_booking_form_map, 3);
        sViewsWithIds.put(R.id.floating_search_view, 4);
        sViewsWithIds.put(R.id.image_view_pin_1, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PreBookingMapFormBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public HowToPrebookingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HowToPrebookingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the header view model and 1 for the where-to-park view
        // model.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (com.arlib.floatingsearchview.FloatingSearchView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Index 2 holds the included layout's binding object, not a view.
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.PreBookingMapFormBinding) bindings[2];
        // Registers the child as a contained binding of this one, so the library treats it as part
        // of this binding's tree.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so the first pass refreshes the form as well as this
        // layout.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child counts as pending for this binding.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variable ids are accepted; any other id returns false.
        if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParkingPopulatedHeaderViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        // The header model is only stored: no registration and no dirty bit, so setting it causes
        // no rebind, and executeBindings never reads it.
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel ViewModel) {
        // Observes the new model in slot 1 and releases the one set before.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner, so its bindings follow the same lifecycle as
        // this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        // Bit 0x1 is outside the 0x6 mask in executeBindings, so this change only leads to a pass
        // that runs the child's bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel ViewModel, int fieldId) {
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
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel viewModel = mViewModel;
        // 0x6 combines a new view model (0x2) and the first pass (0x4); either one passes the
        // current model, which may be null, to the child.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setViewModel(viewModel);
        }
        // Runs the child's bindings now instead of waiting for a pass of its own.
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): parkingPopulatedHeaderViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
