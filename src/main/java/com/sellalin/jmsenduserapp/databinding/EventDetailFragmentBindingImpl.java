/*
 * Binds the event_detail_fragment layout to an EventDetailViewModel by passing the model on to two
 * of its three included layouts. The model is observed in slot 0, but only a whole-object change
 * (BR._all) or a new model marks bit 0x1; invalidateAll uses bit 0x2. executeBindings pushes the
 * model when either bit is set and then runs all three includes. The includes are also
 * invalidated, checked for pending work and given the lifecycle owner together with this binding.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EventDetailFragmentBindingImpl extends EventDetailFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root coordinator, 1 the linear layout holding the three includes,
        // 2 to 4 their bindings, and 5 and 6 the id-only bottom sheet and recycler view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"event_details_sliding_section", "event_detail_layout", "event_detail_parking_available"},
            new int[] {2, 3, 4},
            new int[] {com.sellalin.jmsenduserapp.R.layout.event_details_sliding_section,
                com.sellalin.jmsenduserapp.R.layout.event_detail_layout,
                com.sellalin.jmsenduserapp.R.layout.event_detail_parking_available});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.bottom_sheet, 5);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.EventDetailLayoutBinding mboundView12;
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.EventDetailParkingAvailableBinding mboundView13;
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.EventDetailsSlidingSectionBinding mboundView11;

    /**
     * mapBindings fills the seven-slot array once from root; the private constructor then reads it
     * by the indices set up above.
     */
    public EventDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EventDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Tags used to locate these views while mapping are reset to null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The field names don't follow slot order: mboundView12 is slot 3 (event_detail_layout),
        // mboundView13 is slot 4 (parking available) and mboundView11 is slot 2 (sliding section).
        this.mboundView12 = (com.sellalin.jmsenduserapp.databinding.EventDetailLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.sellalin.jmsenduserapp.databinding.EventDetailParkingAvailableBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.EventDetailsSlidingSectionBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which the 0x3 mask in executeBindings includes, so the model is pushed to
     * the includes again even if it is null.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Switching models re-registers slot 0 before the field is written; bit 0x1 then makes the
     * next pass hand the new model to the includes.
     */
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications mark the binding dirty; a change to a single
     * EventDetailViewModel property returns false and causes no rebind here.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock, so a change made during this pass schedules
     * another one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel viewModel = mViewModel;

        // The parking-available include (mboundView13) gets no model from this binding; it is only
        // invalidated and executed with the others.
        if ((dirtyFlags & 0x3L) != 0) {

                this.mboundView11.setViewModel(viewModel);
                this.mboundView12.setViewModel(viewModel);
        }
        // Each include is executed on every pass, after any new model was set, so its own pending
        // changes are applied even when this binding's flags are clear.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
