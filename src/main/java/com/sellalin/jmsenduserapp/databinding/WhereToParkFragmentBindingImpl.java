/*
 * Binds the where-to-park screen layout to up to five view models. mapBindings fills 42 slots with
 * views and included-layout bindings. Setters and observable callbacks set bits in mDirtyFlags,
 * and executeBindings later reads only the values whose bits are set and pushes them into views
 * and nested bindings. Bit 0x800000 is a full-refresh bit contained in every mask in
 * executeBindings, so invalidateAll alone refreshes everything. One WhereToParkViewModel feeds
 * several included bindings, while the parking-detail view models feed parkingDetailLayout,
 * parkingSlidingSection and actionsMenu; after construction, mDirtyFlags is read and written only
 * under the instance lock.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

/**
 * Holds a static slot table shared by all instances plus per-instance dirty bits. An instance must
 * be built on the root of the matching inflated layout, because the constructor casts each slot to
 * a fixed type.
 */
public class WhereToParkFragmentBindingImpl extends WhereToParkFragmentBinding  {

    /**
     * Describes the include tags. For each parent slot it lists which included layout sits inside
     * it and which slot that layout's binding takes; slot 6, for example, holds both
     * pre_booking_map_form (slot 20) and pre_booking_events (slot 21).
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots 26 to 41, so mapBindings can store those views by id as well as
     * the tagged ones.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 42 is the total slot count and must equal the count passed to mapBindings in the public
        // constructor. Together, the include entries below fill slots 17 to 25 exactly once each.
        sIncludes = new ViewDataBinding.IncludedLayouts(42);
        // Slot 0 is the root, cast to DrawerLayout in the constructor, and it holds the
        // filter_parking_view include whose binding lands in slot 25.
        sIncludes.setIncludes(0, 
            new String[] {"filter_parking_view"},
            new int[] {25},
            new int[] {com.sellalin.jmsenduserapp.R.layout.filter_parking_view});
        // Slot 1 is the RelativeLayout that hosts map_fragment. Its binding sits in slot 17 and
        // becomes mboundView1, while the RelativeLayout in slot 1 itself is passed to the
        // superclass.
        sIncludes.setIncludes(1, 
            new String[] {"map_fragment"},
            new int[] {17},
            new int[] {com.sellalin.jmsenduserapp.R.layout.map_fragment});
        sIncludes.setIncludes(3, 
            new String[] {"populated_parking_header"},
            new int[] {18},
            new int[] {com.sellalin.jmsenduserapp.R.layout.populated_parking_header});
        sIncludes.setIncludes(4, 
            new String[] {"booking_form"},
            new int[] {19},
            new int[] {com.sellalin.jmsenduserapp.R.layout.booking_form});
        // One parent can hold several includes; the name, slot and layout arrays are matched by
        // position, so their lengths and order must agree.
        sIncludes.setIncludes(6, 
            new String[] {"pre_booking_map_form", "pre_booking_events"},
            new int[] {20, 21},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pre_booking_map_form, com.sellalin.jmsenduserapp.R.layout.pre_booking_events});
        sIncludes.setIncludes(11, 
            new String[] {"parking_detail_actions_menu_layout"},
            new int[] {24},
            new int[] {com.sellalin.jmsenduserapp.R.layout.parking_detail_actions_menu_layout});
        sIncludes.setIncludes(12, 
            new String[] {"jp_parking_sliding_section"},
            new int[] {22},
            new int[] {com.sellalin.jmsenduserapp.R.layout.jp_parking_sliding_section});
        sIncludes.setIncludes(14, 
            new String[] {"parking_detail_layout"},
            new int[] {23},
            new int[] {com.sellalin.jmsenduserapp.R.layout.parking_detail_layout});
        // None of the ids below appears in sIncludes. The 42 slots therefore split into 0 to 16
        // for tagged views, 17 to 25 for included bindings and 26 to 41 for these id'd views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.coordinator2, 26);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.slidingHorizontal, 27);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.parkings_view, 28);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.my_recycler_view, 29);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.slidingLayerWithBookingForm, 30);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.list_overView, 31);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.snackBarContainer, 32);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.containerWhereParkMenu, 33);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.passesContainer, 34);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.passesIcon, 35);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.passesText, 36);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.parkNowIcon, 37);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.parkNowText, 38);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.bookingIcon, 39);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.bookingText, 40);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.merged_appbarlayout, 41);
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.MapFragmentBinding mboundView1;
    /**
     * Binding of the booking_form include inside slot 4, stored from slot 19. executeBindings
     * gives it the booking form view model under mask 0x802080.
     */
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.BookingFormBinding mboundView41;
    /**
     * LinearLayout in slot 12 that hosts the jp_parking_sliding_section include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * View in slot 13 that executeBindings passes, together with the current parking, to
     * ParkingRoundedTextView.loadCompany.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView mboundView13;
    /**
     * LinearLayout in slot 3 that hosts the populated_parking_header include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * LinearLayout in slot 4 that hosts the booking_form include.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * RelativeLayout in slot 7 that receives the view model's passesListener as its click
     * listener.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView7;

    /**
     * mapBindings walks root once and returns the 42-element slot array, which the private
     * constructor then unpacks. A root from another layout would not match the casts there.
     */
    public WhereToParkFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * The 14 passed to super is the number of observable local field ids, which matches cases 0 to
     * 13 in onFieldChange. Each cast fixes the type expected in its slot.
     */
    private WhereToParkFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 14
            , (com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBinding) bindings[24]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[39]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[40]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[33]
            , (com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout) bindings[11]
            , (com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout) bindings[26]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar) bindings[16]
            , (com.sellalin.jmsenduserapp.databinding.PreBookingEventsBinding) bindings[21]
            , (android.view.View) bindings[31]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (com.sellalin.jmsenduserapp.databinding.FilterParkingViewBinding) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[37]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[38]
            , (com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBinding) bindings[23]
            , (com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBinding) bindings[22]
            , (com.sellalin.jmsenduserapp.prebooking.view.ParkingsView) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[35]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[36]
            , (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[18]
            , (com.sellalin.jmsenduserapp.databinding.PreBookingMapFormBinding) bindings[20]
            , (com.wunderlist.slidinglayer.SlidingLayer) bindings[27]
            , (com.wunderlist.slidinglayer.SlidingLayer) bindings[30]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[32]
            );
        // mapBindings has already captured these views, so the tags it used to find them are
        // cleared; the views stay reachable through the fields.
        this.background.setTag(null);
        this.bookingContainer.setTag(null);
        this.bottomSheet.setTag(null);
        this.buttonBookNow.setTag(null);
        this.containerMenuBottom.setTag(null);
        this.coordinator.setTag(null);
        this.counterTotalPasses.setTag(null);
        this.drawerLayout.setTag(null);
        this.expandedToolbar.setTag(null);
        this.locationFab.setTag(null);
        this.mapContainer.setTag(null);
        // The map_fragment binding comes from slot 17 and is registered as contained, which ties
        // it to this parent. invalidateAll, hasPendingBindings, setLifecycleOwner and
        // executeBindings all forward to it explicitly.
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.MapFragmentBinding) bindings[17];
        setContainedBinding(this.mboundView1);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Same pattern for the booking_form binding from slot 19. The include sits inside slot 4,
        // hence the field name.
        this.mboundView41 = (com.sellalin.jmsenduserapp.databinding.BookingFormBinding) bindings[19];
        setContainedBinding(this.mboundView41);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.parkNowContainer.setTag(null);
        // Associates this binding with root so it can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with the full-refresh bit and schedules the
        // first pass, which fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending specific bits are dropped. That
                // loses nothing, because 0x800000 is in every mask in executeBindings and so
                // forces every block to run.
                mDirtyFlags = 0x800000L;
        }
        // Each included binding is invalidated as well. Its own refresh happens when
        // executeBindingsOn reaches it at the end of executeBindings.
        mboundView1.invalidateAll();
        populatedBlueHeader.invalidateAll();
        mboundView41.invalidateAll();
        preBookingLayout.invalidateAll();
        layoutEvents.invalidateAll();
        parkingSlidingSection.invalidateAll();
        parkingDetailLayout.invalidateAll();
        actionsMenu.invalidateAll();
        navView.invalidateAll();
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations in a row lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the read of mDirtyFlags is locked. Children are asked afterwards, and the first one
        // with pending work ends the search with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (populatedBlueHeader.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (preBookingLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutEvents.hasPendingBindings()) {
            return true;
        }
        if (parkingSlidingSection.hasPendingBindings()) {
            return true;
        }
        if (parkingDetailLayout.hasPendingBindings()) {
            return true;
        }
        if (actionsMenu.hasPendingBindings()) {
            return true;
        }
        if (navView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Supports setting a variable by id. A known id is routed to its typed setter and returns
        // true; an unknown id returns false and changes nothing. An object of the wrong type for a
        // known id fails at the cast.
        boolean variableSet = true;
        if (BR.specialGroupsEnrollViewModel == variableId) {
            setSpecialGroupsEnrollViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel) variable);
        }
        else if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.handicapViewModel == variableId) {
            setHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) variable);
        }
        else if (BR.parkingDetailViewModel == variableId) {
            setParkingDetailViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpecialGroupsEnrollViewModel(@Nullable com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel) {
        // updateRegistration comes first, so this binding stops observing the previous object and
        // observes the new one under local id 6. Changes from the new object then reach
        // onChangeSpecialGroupsEnrollViewModel, and passing null just drops the old registration.
        updateRegistration(6, SpecialGroupsEnrollViewModel);
        this.mSpecialGroupsEnrollViewModel = SpecialGroupsEnrollViewModel;
        synchronized(this) {
            // Bit 0x40 selects the block with mask 0x800040, which forwards this model to
            // parkingDetailLayout.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding itself learn the variable changed; the rebind is then
        // scheduled for the new bit.
        notifyPropertyChanged(BR.specialGroupsEnrollViewModel);
        super.requestRebind();
    }
    public void setParkingPopulatedHeaderViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        // Local id 8 matches case 8 in onFieldChange. Bit 0x100 drives both the background-color
        // read (mask 0x804100) and the forwarding to parkingDetailLayout and populatedBlueHeader
        // (mask 0x800100).
        updateRegistration(8, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    public void setHandicapViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel) {
        // Local id 9 and bit 0x200. Only mask 0x800200 tests that bit, and it forwards the model
        // to parkingDetailLayout.
        updateRegistration(9, HandicapViewModel);
        this.mHandicapViewModel = HandicapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.handicapViewModel);
        super.requestRebind();
    }
    public void setParkingDetailViewModel(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel) {
        // Local id 10 and bit 0x400. The bit is in the masks for actionsViewModel (0x800410),
        // parkName (0x810400), parking (0x808400) and forwarding (0x800400), so a new model
        // re-reads all four.
        updateRegistration(10, ParkingDetailViewModel);
        this.mParkingDetailViewModel = ParkingDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.parkingDetailViewModel);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel ViewModel) {
        // Local id 13 and bit 0x2000. Every mask in executeBindings that reads viewModel contains
        // 0x2000, so a new view model re-reads all of its properties and listeners.
        updateRegistration(13, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Hands the same owner to all nine included bindings after this binding, so the whole
        // screen shares one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        populatedBlueHeader.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        preBookingLayout.setLifecycleOwner(lifecycleOwner);
        layoutEvents.setLifecycleOwner(lifecycleOwner);
        parkingSlidingSection.setLifecycleOwner(lifecycleOwner);
        parkingDetailLayout.setLifecycleOwner(lifecycleOwner);
        actionsMenu.setLifecycleOwner(lifecycleOwner);
        navView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the one given to updateRegistration, so each case casts to the type
        // registered under that id. Ids 0 to 3, 5, 11 and 12 carry included bindings; the rest
        // carry view models. A true result reports that this binding became dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutEvents((com.sellalin.jmsenduserapp.databinding.PreBookingEventsBinding) object, fieldId);
            case 1 :
                return onChangeNavView((com.sellalin.jmsenduserapp.databinding.FilterParkingViewBinding) object, fieldId);
            case 2 :
                return onChangeParkingDetailLayout((com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBinding) object, fieldId);
            case 3 :
                return onChangePreBookingLayout((com.sellalin.jmsenduserapp.databinding.PreBookingMapFormBinding) object, fieldId);
            case 4 :
                return onChangeParkingDetailViewModelActionsViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel) object, fieldId);
            case 5 :
                return onChangeParkingSlidingSection((com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBinding) object, fieldId);
            case 6 :
                return onChangeSpecialGroupsEnrollViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel) object, fieldId);
            case 7 :
                return onChangeViewModelBookingFormViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel) object, fieldId);
            case 8 :
                return onChangeParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 9 :
                return onChangeHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) object, fieldId);
            case 10 :
                return onChangeParkingDetailViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) object, fieldId);
            case 11 :
                return onChangePopulatedBlueHeader((com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) object, fieldId);
            case 12 :
                return onChangeActionsMenu((com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBinding) object, fieldId);
            case 13 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel) object, fieldId);
        }
        // Any id outside 0 to 13 is ignored.
        return false;
    }
    private boolean onChangeLayoutEvents(com.sellalin.jmsenduserapp.databinding.PreBookingEventsBinding LayoutEvents, int fieldId) {
        // Only a whole-object change (BR._all) counts here. A notification about a single field of
        // the included binding returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavView(com.sellalin.jmsenduserapp.databinding.FilterParkingViewBinding NavView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingDetailLayout(com.sellalin.jmsenduserapp.databinding.ParkingDetailLayoutBinding ParkingDetailLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreBookingLayout(com.sellalin.jmsenduserapp.databinding.PreBookingMapFormBinding PreBookingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached through local id 4, which executeBindings registers on whatever actionsViewModel it
     * last read. Bit 0x10 reruns the read under mask 0x800410 and hands the object to actionsMenu
     * again.
     */
    private boolean onChangeParkingDetailViewModelActionsViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel ParkingDetailViewModelActionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingSlidingSection(com.sellalin.jmsenduserapp.databinding.JpParkingSlidingSectionBinding ParkingSlidingSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialGroupsEnrollViewModel(com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookingFormViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel ViewModelBookingFormViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandicapViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingDetailViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.parking) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.parkName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.actionsViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopulatedBlueHeader(com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding PopulatedBlueHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActionsMenu(com.sellalin.jmsenduserapp.databinding.ParkingDetailActionsMenuLayoutBinding ActionsMenu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property maps to its own bit. For example, a bookButtonText change (0x80000) reruns
     * only the mask 0x882000 blocks that read and set the button text, leaving listeners and
     * visibility untouched.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.fabButtonLocationVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.bookButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.bookButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.totalPasses) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.totalCountVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.bookingEnable) {
            // A bookingEnable change sets 0x400000, which selects only the mask 0xc02000 blocks
            // that recompute and apply bookingContainer's visibility.
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock before any view work. A notification that
        // arrives during this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at a neutral default (null listener or text, false, 0). When the
        // owning view model is null, the views receive these defaults instead of keeping stale
        // values.
        android.view.View.OnClickListener viewModelPassesListenerAndroidViewViewOnClickListenerNullViewModelPassesListener = null;
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel = mSpecialGroupsEnrollViewModel;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        int backgroundColor = 0;
        int viewModelBookingEnableVisibleInt0Int8 = 0;
        int viewModelFabButtonLocationVisibleVISIBLEGONE = 0;
        int viewModelTotalCountVisibleVISIBLEGONE = 0;
        com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel handicapViewModel = mHandicapViewModel;
        com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel parkingDetailViewModel = mParkingDetailViewModel;
        android.view.View.OnClickListener viewModelParkNowListener = null;
        android.view.View.OnClickListener viewModelBookNowClickListener = null;
        android.view.View.OnClickListener viewModelOpenPrebookingSearchListener = null;
        com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel viewModelBookingFormViewModel = null;
        java.lang.String viewModelBookButtonText = null;
        android.view.View.OnClickListener viewModelResetGpsPositionListener = null;
        java.lang.String viewModelTotalPasses = null;
        boolean viewModelBookingEnable = false;
        boolean viewModelFabButtonLocationVisible = false;
        boolean viewModelTotalCountVisible = false;
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel parkingDetailViewModelActionsViewModel = null;
        java.lang.String viewModelParkName = null;
        com.sellalin.jmsenduserapp.model.business.parking.Parking viewModelParking = null;
        com.sellalin.jmsenduserapp.prebooking.viewmodel.WhereToParkViewModel viewModel = mViewModel;
        boolean bookButtonEnabled = false;

        // Mask 0x804100 = full refresh 0x800000 + backgroundColor 0x4000 + header model 0x100.
        // With a null header model, backgroundColor stays 0, which as an ARGB color is fully
        // transparent.
        if ((dirtyFlags & 0x804100L) != 0) {



                if (parkingPopulatedHeaderViewModel != null) {
                    // read ParkingPopulatedHeaderViewModel.backgroundColor
                    backgroundColor = parkingPopulatedHeaderViewModel.getBackgroundColor();
                }
        }
        // Mask 0x800410 joins full refresh, the parkingDetailViewModel bit 0x400 and the
        // actionsViewModel bit 0x10.
        if ((dirtyFlags & 0x800410L) != 0) {



                if (parkingDetailViewModel != null) {
                    // read ParkingDetailViewModel.actionsViewModel
                    parkingDetailViewModelActionsViewModel = parkingDetailViewModel.getActionsViewModel();
                }
                // Registering local id 4 on the object just read makes its own changes arrive
                // through onChangeParkingDetailViewModelActionsViewModel. With a null
                // parkingDetailViewModel, null is passed and the old registration is dropped.
                updateRegistration(4, parkingDetailViewModelActionsViewModel);
        }
        // The passes listener is read as a plain field with no bit of its own. It is refreshed
        // only when the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x802000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.passesListener
                    viewModelPassesListenerAndroidViewViewOnClickListenerNullViewModelPassesListener = viewModel.passesListener;
                }
        }
        // Reruns on full refresh, a new parkingDetailViewModel (0x400) or a parkName change
        // (0x10000). The name gets a trailing space before it becomes the toolbar title.
        if ((dirtyFlags & 0x810400L) != 0) {



                if (parkingDetailViewModel != null) {
                    // read ParkingDetailViewModel.parkName
                    viewModelParkName = parkingDetailViewModel.getParkName();
                }


                // read ParkingDetailViewModel.parkName + " "
                viewModelParkName = viewModelParkName + " ";
        }
        // Reruns on full refresh, a new parkingDetailViewModel (0x400) or a parking change
        // (0x8000).
        if ((dirtyFlags & 0x808400L) != 0) {



                if (parkingDetailViewModel != null) {
                    // read ParkingDetailViewModel.parking
                    viewModelParking = parkingDetailViewModel.getParking();
                }
        }
        // These four listeners are plain fields with no bit of their own, so they follow the same
        // 0x802000 rule as the passes listener.
        if ((dirtyFlags & 0x802000L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.parkNowListener
                    viewModelParkNowListener = viewModel.parkNowListener;
                    // read ViewModel.bookNowClickListener
                    viewModelBookNowClickListener = viewModel.bookNowClickListener;
                    // read ViewModel.openPrebookingSearchListener
                    viewModelOpenPrebookingSearchListener = viewModel.openPrebookingSearchListener;
                    // read ViewModel.resetGpsPositionListener
                    viewModelResetGpsPositionListener = viewModel.resetGpsPositionListener;
                }
        }
        // Mask 0x822000 = full refresh + the fabButtonLocationVisible bit 0x20000 + the viewModel
        // bit 0x2000.
        if ((dirtyFlags & 0x822000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.fabButtonLocationVisible
                    viewModelFabButtonLocationVisible = viewModel.isFabButtonLocationVisible();
                }
            if((dirtyFlags & 0x822000L) != 0) {
                if(viewModelFabButtonLocationVisible) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
        }
        // Mask 0x802080 covers a new viewModel and a whole-object change of the nested booking
        // form model (bit 0x80).
        if ((dirtyFlags & 0x802080L) != 0) {




                if (viewModel != null) {
                    // read ViewModel.bookingFormViewModel
                    viewModelBookingFormViewModel = viewModel.getBookingFormViewModel();
                }
                // Local id 7 follows the nested booking form model, so replacing or changing it as
                // a whole sets 0x80 and hands the current one to mboundView41 again.
                updateRegistration(7, viewModelBookingFormViewModel);
        }
        // Example: a false fabButtonLocationVisible, including the default when viewModel is null,
        // yields View.GONE, so locationFab is hidden and takes no space.
        if ((dirtyFlags & 0x822000L) != 0) {

                // read ViewModel.fabButtonLocationVisible ? View.VISIBLE : View.GONE
                viewModelFabButtonLocationVisibleVISIBLEGONE = ((viewModelFabButtonLocationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x882000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.bookButtonText
                    viewModelBookButtonText = viewModel.getBookButtonText();
                }
        }
        if ((dirtyFlags & 0x902000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.totalPasses
                    viewModelTotalPasses = viewModel.getTotalPasses();
                }
        }
        // The default stays false, so with a null viewModel buttonBookNow ends up disabled.
        if ((dirtyFlags & 0x842000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.bookButtonEnabled
                    bookButtonEnabled = viewModel.isBookButtonEnabled();
                }
        }
        // Mask 0xc02000 = full refresh 0x800000 + bookingEnable 0x400000 + viewModel 0x2000.
        if ((dirtyFlags & 0xc02000L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.bookingEnable
                    viewModelBookingEnable = viewModel.getBookingEnable();
                }
            if((dirtyFlags & 0xc02000L) != 0) {
                if(viewModelBookingEnable) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }


                // read ViewModel.bookingEnable ? View.VISIBLE : View.GONE
                viewModelBookingEnableVisibleInt0Int8 = ((viewModelBookingEnable) ? (0) : (8));
        }
        // Mask 0xa02000 = full refresh + totalCountVisible 0x200000 + viewModel 0x2000; a false
        // value hides counterTotalPasses.
        if ((dirtyFlags & 0xa02000L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.totalCountVisible
                    viewModelTotalCountVisible = viewModel.isTotalCountVisible();
                }
            if((dirtyFlags & 0xa02000L) != 0) {
                if(viewModelTotalCountVisible) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                // read ViewModel.totalCountVisible ? View.VISIBLE : View.GONE
                viewModelTotalCountVisibleVISIBLEGONE = ((viewModelTotalCountVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Values are applied only after all reads, each under the same mask that guarded its read,
        // so a view is touched only when a source bit for it was set.
        if ((dirtyFlags & 0x800410L) != 0) {

                actionsMenu.setViewModel(parkingDetailViewModelActionsViewModel);
        }
        if ((dirtyFlags & 0x804100L) != 0) {

                // The color int is wrapped in a drawable and applied to both background and
                // expandedToolbar, so the two always share one color.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.background, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.expandedToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0xc02000L) != 0) {

            this.bookingContainer.setVisibility(viewModelBookingEnableVisibleInt0Int8);
        }
        // The whole WhereToParkViewModel is also handed to the map, filter and pre-booking
        // included bindings, which bind their own views from it in their own passes.
        if ((dirtyFlags & 0x802000L) != 0) {

            this.bookingContainer.setOnClickListener(viewModelOpenPrebookingSearchListener);
            this.buttonBookNow.setOnClickListener(viewModelBookNowClickListener);
            this.locationFab.setOnClickListener(viewModelResetGpsPositionListener);
            this.mboundView1.setViewModel(viewModel);
            // A null viewModel sets a null click listener here, as it does for the other listeners
            // in this block.
            this.mboundView7.setOnClickListener(viewModelPassesListenerAndroidViewViewOnClickListenerNullViewModelPassesListener);
            navView.setViewModel(viewModel);
            this.parkNowContainer.setOnClickListener(viewModelParkNowListener);
            preBookingLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x842000L) != 0) {

                this.buttonBookNow.setEnabled(bookButtonEnabled);
        }
        if ((dirtyFlags & 0x882000L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBookNow, viewModelBookButtonText);
        }
        if ((dirtyFlags & 0x902000L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterTotalPasses, viewModelTotalPasses);
        }
        if ((dirtyFlags & 0xa02000L) != 0) {

                this.counterTotalPasses.setVisibility(viewModelTotalCountVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x810400L) != 0) {

                // The title is the name read under the same mask, with its trailing space.
                this.expandedToolbar.setTitle(viewModelParkName);
        }
        if ((dirtyFlags & 0x822000L) != 0) {

                this.locationFab.setVisibility(viewModelFabButtonLocationVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0x808400L) != 0) {

                // Receives whatever parking was read, which is null when parkingDetailViewModel is
                // null.
                com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView.loadCompany(this.mboundView13, viewModelParking);
        }
        if ((dirtyFlags & 0x802080L) != 0) {

                mboundView41.setViewModel(viewModelBookingFormViewModel);
        }
        // Each of the following forwarding blocks tests a single model bit plus full refresh, so
        // changes to that model's properties alone do not re-forward it.
        if ((dirtyFlags & 0x800200L) != 0) {

            parkingDetailLayout.setHandicapViewModel(handicapViewModel);
        }
        if ((dirtyFlags & 0x800040L) != 0) {

                parkingDetailLayout.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);
        }
        if ((dirtyFlags & 0x800400L) != 0) {

                // The same ParkingDetailViewModel serves as both view model and presenter of
                // parkingDetailLayout, and as the model of parkingSlidingSection.
                parkingDetailLayout.setParkingDetailViewModel(parkingDetailViewModel);
                parkingDetailLayout.setPresenter(parkingDetailViewModel);
                parkingSlidingSection.setViewModelParkingSlidingSection(parkingDetailViewModel);
        }
        if ((dirtyFlags & 0x800100L) != 0) {

                // One header model feeds both parkingDetailLayout and populatedBlueHeader.
                parkingDetailLayout.setParkingPopulatedHeaderViewModel(parkingPopulatedHeaderViewModel);
            populatedBlueHeader.setHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        // Included bindings run last, after their variables were set above, so each one binds the
        // values it was given in this same pass.
        executeBindingsOn(mboundView1);
        executeBindingsOn(populatedBlueHeader);
        executeBindingsOn(mboundView41);
        executeBindingsOn(preBookingLayout);
        executeBindingsOn(layoutEvents);
        executeBindingsOn(parkingSlidingSection);
        executeBindingsOn(parkingDetailLayout);
        executeBindingsOn(actionsMenu);
        executeBindingsOn(navView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutEvents
        flag 1 (0x2L): navView
        flag 2 (0x4L): parkingDetailLayout
        flag 3 (0x8L): preBookingLayout
        flag 4 (0x10L): parkingDetailViewModel.actionsViewModel
        flag 5 (0x20L): parkingSlidingSection
        flag 6 (0x40L): specialGroupsEnrollViewModel
        flag 7 (0x80L): viewModel.bookingFormViewModel
        flag 8 (0x100L): parkingPopulatedHeaderViewModel
        flag 9 (0x200L): handicapViewModel
        flag 10 (0x400L): parkingDetailViewModel
        flag 11 (0x800L): populatedBlueHeader
        flag 12 (0x1000L): actionsMenu
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): parkingPopulatedHeaderViewModel.backgroundColor
        flag 15 (0x8000L): parkingDetailViewModel.parking
        flag 16 (0x10000L): parkingDetailViewModel.parkName
        flag 17 (0x20000L): viewModel.fabButtonLocationVisible
        flag 18 (0x40000L): viewModel.bookButtonEnabled
        flag 19 (0x80000L): viewModel.bookButtonText
        flag 20 (0x100000L): viewModel.totalPasses
        flag 21 (0x200000L): viewModel.totalCountVisible
        flag 22 (0x400000L): viewModel.bookingEnable
        flag 23 (0x800000L): null
        flag 24 (0x1000000L): viewModel.totalCountVisible ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.totalCountVisible ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.bookingEnable ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.bookingEnable ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.fabButtonLocationVisible ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.fabButtonLocationVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
