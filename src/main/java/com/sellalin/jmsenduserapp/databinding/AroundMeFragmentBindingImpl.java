/*
 * Binds the around-me screen's layout to its view models and to four included sub-layouts (map,
 * sliding section, parking detail, actions menu). Each setter or observable change sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes those bits, reads only the
 * view-model values they cover, pushes them into the views and child bindings, and finally flushes
 * the child bindings. Bit 0x200 stands for "everything" and is part of every mask, so
 * invalidateAll forces a full refresh of this binding and, through the calls it makes, of all four
 * children.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AroundMeFragmentBindingImpl extends AroundMeFragmentBinding  {

    /**
     * Tells mapBindings which included layout sits under which parent view index: the views at
     * binding indices 0, 1, 2 and 4 host the includes that land in slots 10, 7, 8 and 9. The size
     * 12 matches the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"parking_detail_actions_menu_layout"},
            new int[] {10},
            new int[] {com.sellalin.jmsenduserapp.R.layout.parking_detail_actions_menu_layout});
        sIncludes.setIncludes(1, 
            new String[] {"map_fragment"},
            new int[] {7},
            new int[] {com.sellalin.jmsenduserapp.R.layout.map_fragment});
        sIncludes.setIncludes(2, 
            new String[] {"jp_parking_sliding_section"},
            new int[] {8},
            new int[] {com.sellalin.jmsenduserapp.R.layout.jp_parking_sliding_section});
        sIncludes.setIncludes(4, 
            new String[] {"parking_detail_layout"},
            new int[] {9},
            new int[] {com.sellalin.jmsenduserapp.R.layout.parking_detail_layout});
        // Views that have an id but no binding expression are found by id; here the app bar layout
        // is placed in slot 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.merged_appbarlayout, 11);
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBinding mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.MapFragmentBinding mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBinding mboundView21;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBinding mboundView4;

    public AroundMeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 12-slot array (root views 0–6, included
        // bindings 7–10, app bar 11), which the private constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AroundMeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of local observable fields (ids 0–5) that updateRegistration and
        // onFieldChange use; each slot cast here must match the view type at that index in the
        // layout.
        super(bindingComponent, root, 6
            , (android.view.View) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            );
        // Clears the marker tags that mapBindings used to find these views, so the tags are free
        // again after binding.
        this.background.setTag(null);
        this.bottomSheet.setTag(null);
        this.coordinator.setTag(null);
        this.expandedToolbar.setTag(null);
        this.mapContainer.setTag(null);
        this.mboundView0 = (com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBinding) bindings[10];
        // Links each included binding to this one as its parent.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.MapFragmentBinding) bindings[7];
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBinding) bindings[9];
        setContainedBinding(this.mboundView4);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings pushes every value, even though
        // no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x200 is included in every
                // mask that executeBindings tests.
                mDirtyFlags = 0x200L;
        }
        mboundView1.invalidateAll();
        mboundView21.invalidateAll();
        mboundView4.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding has dirty bits or any of the four included bindings still has
     * pending work; it stops at the first one that does.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic BR variable id to its typed setter. It returns false for ids this
        // layout does not declare, so callers can tell an unknown variable from a set one.
        boolean variableSet = true;
        if (BR.parkingDetailViewModel == variableId) {
            setParkingDetailViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) variable);
        }
        else if (BR.specialGroupsEnrollViewModel == variableId) {
            setSpecialGroupsEnrollViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel) variable);
        }
        else if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.handicapViewModel == variableId) {
            setHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParkingDetailViewModel(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel) {
        // Moves the listener on local field 1 to the new model (or drops it on null), so later
        // property changes arrive in onFieldChange as case 1.
        updateRegistration(1, ParkingDetailViewModel);
        this.mParkingDetailViewModel = ParkingDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.parkingDetailViewModel);
        // Dirty bit 0x2 is in the masks for the actions menu, sliding section, detail layout,
        // title and company views, so replacing this model refreshes all of them.
        super.requestRebind();
    }
    public void setSpecialGroupsEnrollViewModel(@Nullable com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel) {
        // Only stores the reference. It registers no listener and sets no dirty bit, so no rebind
        // follows from this call.
        this.mSpecialGroupsEnrollViewModel = SpecialGroupsEnrollViewModel;
    }
    public void setParkingPopulatedHeaderViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        // Registers local field 3. Dirty bit 0x8 drives the background colours and the detail
        // layout's header model.
        updateRegistration(3, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    public void setHandicapViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel) {
        // Only stores the reference, like the special-groups setter: no registration and no
        // rebind.
        this.mHandicapViewModel = HandicapViewModel;
    }
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel ViewModel) {
        // Registers local field 5. Bit 0x20 is tested only by the mask 0x220, which passes the
        // model to the included map binding.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to every included binding so their LiveData bindings
        // observe under it too.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes. localFieldId says which registration fired, and
     * fieldId says which property changed. A true return tells the base class the change affects
     * this layout, so a rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParkingDetailViewModelActionsViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel) object, fieldId);
            case 1 :
                return onChangeParkingDetailViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) object, fieldId);
            case 2 :
                return onChangeSpecialGroupsEnrollViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel) object, fieldId);
            case 3 :
                return onChangeParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 4 :
                return onChangeHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) object, fieldId);
            case 5 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeParkingDetailViewModelActionsViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel ParkingDetailViewModelActionsViewModel, int fieldId) {
        // Only a whole-object change counts here; any single property of the actions model is
        // handled inside the included actions menu binding, not here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingDetailViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.parking) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.parkName) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.actionsViewModel) {
            // A new actions model reuses bit 0x1, so executeBindings moves registration 0 onto it
            // and hands it to the actions menu.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialGroupsEnrollViewModel(com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            // A backgroundColor change sets 0x100, which passes mask 0x308 and repaints the
            // background and toolbar without touching the detail layout's model (mask 0x208).
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandicapViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the bits and clears them under the lock, so changes that arrive during this pass
        // set new bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel parkingDetailViewModel = mParkingDetailViewModel;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        java.lang.String parkingDetailViewModelParkName = null;
        java.lang.String parkingDetailViewModelParkNameSpace = null;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel parkingDetailViewModelActionsViewModel = null;
        com.sellalin.jmsenduserapp.model.business.parking.Parking parkingDetailViewModelParking = null;
        com.sellalin.jmsenduserapp.aroundme.viewmodel.AroundMeViewModel viewModel = mViewModel;
        int parkingPopulatedHeaderViewModelBackgroundColor = 0;

        // 0x2c3 joins every bit that needs a value read from parkingDetailViewModel (0x1, 0x2,
        // 0x40, 0x80, 0x200), so no read happens when only unrelated bits are set.
        if ((dirtyFlags & 0x2c3L) != 0) {


            if ((dirtyFlags & 0x203L) != 0) {

                    // A null parent model leaves the actions model null, and updateRegistration
                    // then drops the listener on field 0.
                    if (parkingDetailViewModel != null) {
                        // read parkingDetailViewModel.actionsViewModel
                        parkingDetailViewModelActionsViewModel = parkingDetailViewModel.getActionsViewModel();
                    }
                    // Moves the field-0 listener to whatever actions model the parent now holds. A
                    // later swap of that object then reaches
                    // onChangeParkingDetailViewModelActionsViewModel.
                    updateRegistration(0, parkingDetailViewModelActionsViewModel);
            }
            // Mask 0x282 is 0x200 | 0x80 | 0x2: a full refresh, a parkName change or a new parent
            // model. For example, name "Central" becomes the title "Central " with a trailing
            // space.
            if ((dirtyFlags & 0x282L) != 0) {

                    if (parkingDetailViewModel != null) {
                        // read parkingDetailViewModel.parkName
                        parkingDetailViewModelParkName = parkingDetailViewModel.getParkName();
                    }


                    // read parkingDetailViewModel.parkName + ' '
                    parkingDetailViewModelParkNameSpace = (parkingDetailViewModelParkName) + (" ");
            }
            if ((dirtyFlags & 0x242L) != 0) {

                    if (parkingDetailViewModel != null) {
                        // read parkingDetailViewModel.parking
                        parkingDetailViewModelParking = parkingDetailViewModel.getParking();
                    }
            }
        }
        // Mask 0x308 is 0x200 | 0x100 | 0x8. If the header model is null the colour stays 0, which
        // is fully transparent as an ARGB int.
        if ((dirtyFlags & 0x308L) != 0) {



                if (parkingPopulatedHeaderViewModel != null) {
                    // read parkingPopulatedHeaderViewModel.backgroundColor
                    parkingPopulatedHeaderViewModelBackgroundColor = parkingPopulatedHeaderViewModel.getBackgroundColor();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x308L) != 0) {

            // The same colour is wrapped as a ColorDrawable for both views, so the background and
            // the expanded toolbar always match.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, androidx.databinding.adapters.Converters.convertColorToDrawable(parkingPopulatedHeaderViewModelBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.expandedToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(parkingPopulatedHeaderViewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x282L) != 0) {

            this.expandedToolbar.setTitle(parkingDetailViewModelParkNameSpace);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            this.mboundView0.setViewModel(parkingDetailViewModelActionsViewModel);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.mboundView1.setViewModel(viewModel);
        }
        // The parent model goes to three places: the sliding section, and the detail layout both
        // as its data model and as its presenter.
        if ((dirtyFlags & 0x202L) != 0) {

            this.mboundView21.setViewModelParkingSlidingSection(parkingDetailViewModel);
            this.mboundView4.setParkingDetailViewModel(parkingDetailViewModel);
            this.mboundView4.setPresenter(parkingDetailViewModel);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            // Runs the text view's static loadCompany adapter with the current Parking, which may
            // be null when the parent model is null.
            com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView.loadCompany(this.mboundView3, parkingDetailViewModelParking);
        }
        if ((dirtyFlags & 0x208L) != 0) {

            this.mboundView4.setParkingPopulatedHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        // Child bindings flush after this pass has handed them new models, so they render with the
        // values just set.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
