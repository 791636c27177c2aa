/*
 * Binds the favourites_fragment layout to four view models and drives three included layouts, each
 * with its own binding, from them. ParkingDetailViewModel feeds the sliding section, the detail
 * layout, the rounded company text and the toolbar title, and also supplies the actions view model
 * that the actions menu binds to. The header view model colours the background and the expanded
 * toolbar, and the handicap and special-groups view models pass straight to the detail layout.
 * Five observed slots (0 for the actions view model, 1 to 4 for the four variables) raise bits in
 * mDirtyFlags, and executeBindings reads only what those bits require before it runs the child
 * bindings.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;

/**
 * Implements the four setters of FavouritesFragmentBinding and owns the child bindings of the
 * included layouts.
 */
public class FavouritesFragmentBindingImpl extends FavouritesFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen binding slots; each entry names the view index that hosts an include and the
        // slot its child binding fills: the coordinator (0) hosts the actions menu at 8, the
        // LinearLayout (1) the sliding section at 6, and the bottom sheet (3) the detail layout at
        // 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"parking_detail_actions_menu_layout"},
            new int[] {8},
            new int[] {R.layout.parking_detail_actions_menu_layout});
        sIncludes.setIncludes(1, 
            new String[] {"jp_parking_sliding_section"},
            new int[] {6},
            new int[] {R.layout.jp_parking_sliding_section});
        sIncludes.setIncludes(3, 
            new String[] {"parking_detail_layout"},
            new int[] {7},
            new int[] {R.layout.parking_detail_layout});
        // Views that have an ID but no binding expressions go in slots 9 to 14, so the base class
        // can still expose them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.toolbarImage, 11);
        sViewsWithIds.put(R.id.swipe_container, 12);
        sViewsWithIds.put(R.id.my_recycler_view, 13);
        sViewsWithIds.put(R.id.merged_appbarlayout, 14);
    }
    /**
     * mboundView0, mboundView11 and mboundView3 are child bindings of included layouts, not views;
     * mboundView1 and mboundView2 are views from slots 1 and 2.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBinding mboundView11;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBinding mboundView3;

    public FavouritesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 15 slots, creating the child bindings for the three includes as it
        // goes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FavouritesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed slots; slot 0 always tracks whatever actions view model the detail view
        // model currently returns.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.ImageView) bindings[11]
            );
        this.background.setTag(null);
        this.bottomSheet.setTag(null);
        this.coordinator.setTag(null);
        this.expandedToolbar.setTag(null);
        this.mboundView0 = (com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBinding) bindings[8];
        // Links each child binding to this one as its container.
        setContainedBinding(this.mboundView0);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBinding) bindings[6];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBinding) bindings[7];
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // Field initializers run after the super constructor, so this leaves only the 0x100 bit
        // set before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the full-invalidation bit; children are invalidated too, so every
                // included layout rebinds all of its values in the same rebind.
                mDirtyFlags = 0x100L;
        }
        mboundView11.invalidateAll();
        mboundView3.invalidateAll();
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own bits are checked first, then each child in turn; any pending child makes the whole
        // binding pending.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id is routed to its typed setter; any other id returns false and
        // changes nothing.
        if (BR.parkingDetailViewModel == variableId) {
            setParkingDetailViewModel((ParkingDetailViewModel) variable);
        }
        else if (BR.specialGroupsEnrollViewModel == variableId) {
            setSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) variable);
        }
        else if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.handicapViewModel == variableId) {
            setHandicapViewModel((HandicapCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParkingDetailViewModel(@Nullable ParkingDetailViewModel ParkingDetailViewModel) {
        // Moves the slot 1 listener to the new detail view model; passing null stops observing it.
        updateRegistration(1, ParkingDetailViewModel);
        this.mParkingDetailViewModel = ParkingDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.parkingDetailViewModel);
        super.requestRebind();
    }
    @Override
    public void setSpecialGroupsEnrollViewModel(@Nullable SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel) {
        updateRegistration(2, SpecialGroupsEnrollViewModel);
        this.mSpecialGroupsEnrollViewModel = SpecialGroupsEnrollViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.specialGroupsEnrollViewModel);
        super.requestRebind();
    }
    @Override
    public void setParkingPopulatedHeaderViewModel(@Nullable ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        updateRegistration(3, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    @Override
    public void setHandicapViewModel(@Nullable HandicapCardViewModel HandicapViewModel) {
        updateRegistration(4, HandicapViewModel);
        this.mHandicapViewModel = HandicapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handicapViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to every child binding so included layouts observe their
        // lifecycle-aware data under the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView3.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 is the actions view model, and 1 to 4
        // are the setters above.
        switch (localFieldId) {
            case 0 :
                return onChangeParkingDetailViewModelActionsViewModel((ParkingDetailsActionsViewModel) object, fieldId);
            case 1 :
                return onChangeParkingDetailViewModel((ParkingDetailViewModel) object, fieldId);
            case 2 :
                return onChangeSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) object, fieldId);
            case 3 :
                return onChangeParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) object, fieldId);
            case 4 :
                return onChangeHandicapViewModel((HandicapCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change to all properties counts; any single-property change of the actions view model
     * is left to the actions menu binding.
     */
    private boolean onChangeParkingDetailViewModelActionsViewModel(ParkingDetailsActionsViewModel ParkingDetailViewModelActionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingDetailViewModel(ParkingDetailViewModel ParkingDetailViewModel, int fieldId) {
        // parking sets 0x20 and parkName sets 0x40; a new actionsViewModel sets 0x1, so
        // executeBindings re-registers slot 0 and rebinds the actions menu.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.parking) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.parkName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.actionsViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialGroupsEnrollViewModel(SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingPopulatedHeaderViewModel(ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandicapViewModel(HandicapCardViewModel HandicapViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel parkingDetailViewModel = mParkingDetailViewModel;
        java.lang.String parkingDetailViewModelParkName = null;
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel = mSpecialGroupsEnrollViewModel;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        int headerViewModelBackgroundColor = 0;
        com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel handicapViewModel = mHandicapViewModel;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel parkingDetailViewModelActionsViewModel = null;
        com.sellalin.jmsenduserapp.model.business.parking.Parking parkingDetailViewModelParking = null;

        // 0x163 covers every value read from the detail view model, so none of its getters run
        // unless one of those bits is set.
        if ((dirtyFlags & 0x163L) != 0) {


            if ((dirtyFlags & 0x103L) != 0) {

                    if (parkingDetailViewModel != null) {
                        // read parkingDetailViewModel.actionsViewModel
                        parkingDetailViewModelActionsViewModel = parkingDetailViewModel.getActionsViewModel();
                    }
                    // Re-registers slot 0 on the actions view model just read, which moves the
                    // listener if a different object is returned; with a null detail view model,
                    // slot 0 observes nothing.
                    updateRegistration(0, parkingDetailViewModelActionsViewModel);
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    if (parkingDetailViewModel != null) {
                        // read parkingDetailViewModel.parking
                        parkingDetailViewModelParking = parkingDetailViewModel.getParking();
                    }
            }
            // The title gets a trailing space appended; for example, a parkName of North Lot
            // becomes the title "North Lot ".
            if ((dirtyFlags & 0x142L) != 0) {

                    if (parkingDetailViewModel != null) {
                        // read parkingDetailViewModel.parkName
                        parkingDetailViewModelParkName = parkingDetailViewModel.getParkName();
                    }


                    // read (parkingDetailViewModel.parkName) + (" ")
                    parkingDetailViewModelParkName = (parkingDetailViewModelParkName) + (" ");
            }
        }
        // Example: a backgroundColor change gives 0x80, which passes 0x188, so the colour is
        // reread and both views are repainted; a null header view model leaves 0, which converts
        // to a transparent ColorDrawable.
        if ((dirtyFlags & 0x188L) != 0) {

                if (parkingPopulatedHeaderViewModel != null) {
                    // read parkingPopulatedHeaderViewModel.backgroundColor
                    headerViewModelBackgroundColor = parkingPopulatedHeaderViewModel.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, androidx.databinding.adapters.Converters.convertColorToDrawable(headerViewModelBackgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.expandedToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(headerViewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.expandedToolbar.setTitle(parkingDetailViewModelParkName);
        }
        // Hands the actions view model to the actions menu child, which also happens when it is
        // null.
        if ((dirtyFlags & 0x103L) != 0) {

            this.mboundView0.setViewModel(parkingDetailViewModelActionsViewModel);
        }
        // Only a new detail view model or full invalidation resets the children's variables; its
        // single-property changes do not, because the children bind to the same object.
        if ((dirtyFlags & 0x102L) != 0) {

            this.mboundView11.setViewModelParkingSlidingSection(parkingDetailViewModel);
            this.mboundView3.setParkingDetailViewModel(parkingDetailViewModel);
            this.mboundView3.setPresenter(parkingDetailViewModel);
        }
        // Gives the rounded text view the current Parking object, which is null if there is no
        // detail view model.
        if ((dirtyFlags & 0x122L) != 0) {

            com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView.loadCompany(this.mboundView2, parkingDetailViewModelParking);
        }
        // The header, handicap and special-groups models each pass to the detail layout only on
        // their own bit or on full invalidation.
        if ((dirtyFlags & 0x108L) != 0) {

            this.mboundView3.setParkingPopulatedHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x110L) != 0) {

            this.mboundView3.setHandicapViewModel(handicapViewModel);
        }
        if ((dirtyFlags & 0x104L) != 0) {

            this.mboundView3.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);
        }
        // Runs each child's pending bindings now, after its variables were set above, so the
        // included layouts update in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
