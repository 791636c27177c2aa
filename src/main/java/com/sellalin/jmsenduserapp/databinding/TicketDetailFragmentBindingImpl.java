/*
 * Binds the ticket-detail screen's views and sixteen included layouts to five view models through
 * the data binding library's ViewDataBinding base class. The constructor maps the inflated view
 * tree into a 43-slot array, keeps typed references, attaches the child bindings and then marks
 * everything dirty. Setters and observed property changes only set bits in mDirtyFlags and
 * schedule a rebind. executeBindings later takes and clears those bits, reads only the values the
 * bits call for, and pushes them into views and child bindings. It finishes by running each
 * child's own bindings, and nested view models are re-read and re-observed whenever their parent
 * changes.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.appbar.AppBarLayout;

public class TicketDetailFragmentBindingImpl extends TicketDetailFragmentBinding  {

    /**
     * Tells mapBindings which included layouts sit inside which parent view slot and which array
     * slots their bindings occupy; it is filled once in the static block.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to array slots 36 to 42, so mapBindings still
     * finds those views and the superclass gets typed references to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1 to 0x100 match observed local ids 0 to 8 as 1 << id, so id 8 is 0x100. Bits 0x200
     * to 0x200000 mark single properties such as backgroundColor or infoMessage, and 0x400000
     * means refresh everything. The initial -1 sets every bit, and the constructor's call to
     * invalidateAll then replaces it with 0x400000.
     */
    private long mDirtyFlags = -1L;
    // views
    @Nullable
    private final TicketDetailsActionsMenuLayoutBinding mboundView0;
    /**
     * Child binding for the parking-detail actions menu, included in the coordinator next to
     * mboundView0; its view model comes from parkingDetailViewModel, not from viewModel.
     */
    @Nullable
    private final ParkingDetailActionsMenuLayoutBinding mboundView01;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Shows viewModel.spotNumberLabel.
     */
    @NonNull
    private final JMSTextView mboundView10;
    /**
     * Shows viewModel.spotNumber.
     */
    @NonNull
    private final JMSTextView mboundView11;
    /**
     * Visibility follows whether the ticket has a jwTicketId.
     */
    @NonNull
    private final RelativeLayout mboundView12;
    /**
     * Shows infoMessage and is visible only while that message is non-null.
     */
    @NonNull
    private final JMSTextView mboundView13;
    /**
     * Visible only while infoMessage is null, always the opposite of mboundView13.
     */
    @NonNull
    private final View mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    /**
     * Child binding for the sliding section included under mboundView15; it receives
     * parkingDetailViewModel.
     */
    @Nullable
    private final JpParkingSlidingSectionBinding mboundView151;
    /**
     * Badge filled from parkingDetailViewModel.parking by a static loader.
     */
    @NonNull
    private final ParkingRoundedTextView mboundView16;
    /**
     * Child binding for the layout inside the bottom sheet; it receives four of the five view
     * models, and parkingDetailViewModel goes in twice.
     */
    @Nullable
    private final ParkingDetailLayoutBinding mboundView17;
    /**
     * Each child binding from here through mboundView28 receives viewModel itself, except
     * mboundView24, which receives viewModel's nested info-section view model.
     */
    @Nullable
    private final PassCardHeader1Binding mboundView2;
    @Nullable
    private final PassCardHeader2Binding mboundView21;
    @Nullable
    private final PassCardParkingSectionBinding mboundView22;
    @Nullable
    private final PassSynchronizingSectionBinding mboundView23;
    @Nullable
    private final PassCardInfoSectionBinding mboundView24;
    @Nullable
    private final TicketBookingSectionBinding mboundView25;
    @Nullable
    private final PayWithJpSwitchBinding mboundView26;
    @Nullable
    private final PassLpnCardBinding mboundView27;
    @Nullable
    private final PassCardHolostripeBinding mboundView28;
    /**
     * Hosts the timer-and-cost section and the pay button, so hiding it hides both includes.
     */
    @NonNull
    private final RelativeLayout mboundView4;
    @Nullable
    private final PassCardTimerAndCostSectionBinding mboundView41;
    @Nullable
    private final TicketPayButtonBinding mboundView42;
    /**
     * Visibility follows autoPaySectionVisible, together with the pay-with switch root.
     */
    @NonNull
    private final View mboundView5;
    /**
     * Visibility follows licensePlateSectionVisible, together with the license plate card root.
     */
    @NonNull
    private final View mboundView6;
    /**
     * Visible only when viewModel.onStreet is true.
     */
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Shows viewModel.vehicleLabel.
     */
    @NonNull
    private final JMSTextView mboundView8;
    /**
     * Shows viewModel.vehicle.
     */
    @NonNull
    private final JMSTextView mboundView9;

    static {
        // The 43 slots split as follows: 0 to 19 hold views tagged in the layout, 20 to 35 hold
        // included bindings, and 36 to 42 hold the id-only views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        // The first argument is the slot of the view that holds the includes. Slot 0 is the
        // coordinator root, which hosts both action menus in slots 32 and 35.
        sIncludes.setIncludes(0, 
            new String[] {"ticket_details_actions_menu_layout", "parking_detail_actions_menu_layout"},
            new int[] {32, 35},
            new int[] {R.layout.ticket_details_actions_menu_layout,
                R.layout.parking_detail_actions_menu_layout});
        // Slot 2, innerLayout, hosts ten includes. Slot 23 becomes the ticketMediaTypes binding
        // handed to the superclass, and the other nine become mboundView2 through mboundView28.
        sIncludes.setIncludes(2, 
            new String[] {"pass_card_header_1", "pass_card_header_2", "pass_card_parking_section", "ticket_media_types", "pass_synchronizing_section", "pass_card_info_section", "ticket_booking_section", "pay_with_jp_switch", "pass_lpn_card", "pass_card_holostripe"},
            new int[] {20, 21, 22, 23, 24, 27, 28, 29, 30, 31},
            new int[] {R.layout.pass_card_header_1, R.layout.pass_card_header_2,
                R.layout.pass_card_parking_section, R.layout.ticket_media_types,
                R.layout.pass_synchronizing_section, R.layout.pass_card_info_section,
                R.layout.ticket_booking_section, R.layout.pay_with_jp_switch,
                R.layout.pass_lpn_card, R.layout.pass_card_holostripe});
        // Slot 4, mboundView4, hosts slots 25 and 26, which is why a single visibility on
        // mboundView4 covers the timer-and-cost section and the pay button.
        sIncludes.setIncludes(4, 
            new String[] {"pass_card_timer_and_cost_section", "ticket_pay_button"},
            new int[] {25, 26},
            new int[] {R.layout.pass_card_timer_and_cost_section,
                R.layout.ticket_pay_button});
        sIncludes.setIncludes(15, 
            new String[] {"jp_parking_sliding_section"},
            new int[] {33},
            new int[] {R.layout.jp_parking_sliding_section});
        // Slot 17, the bottomSheet scroll view, hosts parking_detail_layout in slot 34.
        sIncludes.setIncludes(17, 
            new String[] {"parking_detail_layout"},
            new int[] {34},
            new int[] {R.layout.parking_detail_layout});
        // These views have ids but no binding expressions; they still get slots so the superclass
        // constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 36);
        sViewsWithIds.put(R.id.toolbar, 37);
        sViewsWithIds.put(R.id.toolbarImage, 38);
        sViewsWithIds.put(R.id.swipeContainer, 39);
        sViewsWithIds.put(R.id.scroll, 40);
        sViewsWithIds.put(R.id.button_save_to_google_pay, 41);
        sViewsWithIds.put(R.id.merged_appbarlayout, 42);
    }


    /**
     * mapBindings walks root once and fills a 43-entry array using sIncludes and sViewsWithIds;
     * the private constructor then casts typed references out of that array.
     */
    public TicketDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private TicketDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observable local field ids and matches cases 0 to 8 in
        // onFieldChange. The remaining arguments are the views the superclass keeps as fields,
        // picked from their slots.
        super(bindingComponent, root, 9
            , (AppBarLayout) bindings[36]
            , (View) bindings[18]
            , (NestedScrollView) bindings[17]
            , (AppCompatImageView) bindings[41]
            , (NonTouchableCoordinatorLayout) bindings[0]
            , (NonTouchableToolbar) bindings[19]
            , (LinearLayout) bindings[2]
            , (AppBarLayout) bindings[42]
            , (ObservableScrollView) bindings[40]
            , (SwipeRefreshLayout) bindings[39]
            , (JMSTextView) bindings[3]
            , (TicketMediaTypesBinding) bindings[23]
            , (Toolbar) bindings[37]
            , (ImageView) bindings[38]
            );
        // Each bound view's tag is cleared once mapBindings has located it.
        this.background.setTag(null);
        this.bottomSheet.setTag(null);
        this.coordinator.setTag(null);
        this.expandedToolbar.setTag(null);
        this.innerLayout.setTag(null);
        // Included bindings are cast from their slots and passed to setContainedBinding so they
        // are attached to this binding as children.
        this.mboundView0 = (TicketDetailsActionsMenuLayoutBinding) bindings[32];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ParkingDetailActionsMenuLayoutBinding) bindings[35];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (JMSTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (JMSTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (JMSTextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView151 = (JpParkingSlidingSectionBinding) bindings[33];
        setContainedBinding(this.mboundView151);
        this.mboundView16 = (ParkingRoundedTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (ParkingDetailLayoutBinding) bindings[34];
        setContainedBinding(this.mboundView17);
        this.mboundView2 = (PassCardHeader1Binding) bindings[20];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (PassCardHeader2Binding) bindings[21];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (PassCardParkingSectionBinding) bindings[22];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (PassSynchronizingSectionBinding) bindings[24];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (PassCardInfoSectionBinding) bindings[27];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (TicketBookingSectionBinding) bindings[28];
        setContainedBinding(this.mboundView25);
        this.mboundView26 = (PayWithJpSwitchBinding) bindings[29];
        setContainedBinding(this.mboundView26);
        this.mboundView27 = (PassLpnCardBinding) bindings[30];
        setContainedBinding(this.mboundView27);
        this.mboundView28 = (PassCardHolostripeBinding) bindings[31];
        setContainedBinding(this.mboundView28);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (PassCardTimerAndCostSectionBinding) bindings[25];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (TicketPayButtonBinding) bindings[26];
        setContainedBinding(this.mboundView42);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (JMSTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (JMSTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.textViewWarning.setTag(null);
        // Links this binding to the root view so the binding can be found again from the root.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before any view model is
        // set. With all view models null, booleans read as false and strings as null.
        invalidateAll();
    }

    /**
     * Assigns the flag instead of OR-ing it because 0x400000 is part of every mask tested in
     * executeBindings, so that bit alone forces every branch. Each of the sixteen child bindings
     * is invalidated as well, and a single rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        ticketMediaTypes.invalidateAll();
        mboundView23.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView26.invalidateAll();
        mboundView27.invalidateAll();
        mboundView28.invalidateAll();
        mboundView0.invalidateAll();
        mboundView151.invalidateAll();
        mboundView17.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or if any child binding has pending work,
     * stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        // Only the read of the flags is locked; the child checks run outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (ticketMediaTypes.hasPendingBindings()) {
            return true;
        }
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView151.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Routes a variable id to its typed setter and returns false for any other id, leaving the
     * value unused. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.specialGroupsEnrollViewModel == variableId) {
            setSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) variable);
        }
        else if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.handicapViewModel == variableId) {
            setHandicapViewModel((HandicapCardViewModel) variable);
        }
        else if (BR.parkingDetailViewModel == variableId) {
            setParkingDetailViewModel((ParkingDetailViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation to the new object under local id 3 and stores it. It then sets bit 0x8 (1
     * << 3), notifies listeners of this binding's own property and schedules a rebind. Passing
     * null stops observing the previous object.
     */
    @Override
    public void setSpecialGroupsEnrollViewModel(@Nullable com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel) {
        updateRegistration(3, SpecialGroupsEnrollViewModel);
        this.mSpecialGroupsEnrollViewModel = SpecialGroupsEnrollViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.specialGroupsEnrollViewModel);
        super.requestRebind();
    }
    /**
     * Follows the same pattern with local id 4 and bit 0x10. The apply phase sends this object to
     * mboundView17, and its backgroundColor to background and expandedToolbar.
     */
    @Override
    public void setParkingPopulatedHeaderViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        updateRegistration(4, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    /**
     * Uses local id 5 and bit 0x20; only mboundView17 receives this value.
     */
    @Override
    public void setHandicapViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapCardViewModel) {
        updateRegistration(5, HandicapCardViewModel);
        this.mHandicapViewModel = HandicapCardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.handicapViewModel);
        super.requestRebind();
    }
    /**
     * Uses local id 6 and bit 0x40. This view model drives the toolbar title, company badge,
     * sliding section, bottom-sheet layout and the parking actions menu.
     */
    @Override
    public void setParkingDetailViewModel(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel) {
        updateRegistration(6, ParkingDetailViewModel);
        this.mParkingDetailViewModel = ParkingDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.parkingDetailViewModel);
        super.requestRebind();
    }
    /**
     * Uses local id 8 and bit 0x100. Bit 0x100 appears in every viewModel-related mask, so
     * replacing the view model refreshes all ticket views and re-reads its nested actions and
     * info-section view models.
     */
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel ViewModel) {
        updateRegistration(8, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner to all sixteen child bindings so the included layouts use the same
     * lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        ticketMediaTypes.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView26.setLifecycleOwner(lifecycleOwner);
        mboundView27.setLifecycleOwner(lifecycleOwner);
        mboundView28.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView151.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object reports a change. localFieldId is the id given to
     * updateRegistration: 0 and 1 are the two action menus, 2 is ticketMediaTypes, 3 to 6 are the
     * directly set view models, 7 is the info section and 8 is viewModel. Returning true means a
     * dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActionsViewModel((TicketDetailsActionsMenuViewModel) object, fieldId);
            case 1 :
                return onChangeParkingDetailViewModelActionsViewModel((ParkingDetailsActionsViewModel) object, fieldId);
            case 2 :
                return onChangeTicketMediaTypes((TicketMediaTypesBinding) object, fieldId);
            case 3 :
                return onChangeSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) object, fieldId);
            case 4 :
                return onChangeParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) object, fieldId);
            case 5 :
                return onChangeHandicapViewModel((HandicapCardViewModel) object, fieldId);
            case 6 :
                return onChangeParkingDetailViewModel((ParkingDetailViewModel) object, fieldId);
            case 7 :
                return onChangeViewModelInfoSectionViewModel((PassInfoSectionViewModel) object, fieldId);
            case 8 :
                return onChangeViewModel((TicketDetailViewModel) object, fieldId);
        }
        // Ids outside 0 to 8 report no change.
        return false;
    }
    /**
     * Only BR._all is recognised here. It sets 0x1, which makes the next pass re-read the menu,
     * re-register it and send it again to mboundView0.
     */
    private boolean onChangeViewModelActionsViewModel(TicketDetailsActionsMenuViewModel ViewModelActionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingDetailViewModelActionsViewModel(ParkingDetailsActionsViewModel ParkingDetailViewModelActionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTicketMediaTypes(TicketMediaTypesBinding TicketMediaTypes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialGroupsEnrollViewModel(com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * backgroundColor has its own bit 0x200, so a colour change repaints only background and
     * expandedToolbar (mask 0x400210) and does not resend the object to mboundView17, whose mask
     * is 0x400010.
     */
    private boolean onChangeParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandicapViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapCardViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property maps to a narrow bit: parking (0x400) reloads only the badge, and parkName
     * (0x800) updates only the title. actionsViewModel shares 0x2 with the menu's own change, so
     * either one re-reads and re-registers the menu.
     */
    private boolean onChangeParkingDetailViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.parking) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.parkName) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.actionsViewModel) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Shares 0x80 with viewModel's infoSectionViewModel property, so the same re-read runs whether
     * the nested object changed or was replaced.
     */
    private boolean onChangeViewModelInfoSectionViewModel(PassInfoSectionViewModel ViewModelInfoSectionViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Gives each property of viewModel its own bit so one changed property redraws only its views.
     * For example, warningMessage sets 0x1000, and only the 0x401100 block updates
     * textViewWarning.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.warningMessage) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.transientCard) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.infoSectionViewModelVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.infoSectionViewModel) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.autoPaySectionVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.onStreet) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.vehicleLabel) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.vehicle) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.spotNumberLabel) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.spotNumber) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.infoMessage) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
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

    /**
     * Runs in two phases. First it reads from the view models only the values whose bits are
     * dirty, without touching any view. It then writes each view only when its mask matches and
     * finally runs the child bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the flags and clears them under the lock, so a change arriving during
        // the pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works with one set of view models
        // even if a setter runs at the same time.
        SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel = mSpecialGroupsEnrollViewModel;
        ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        HandicapCardViewModel handicapViewModel = mHandicapViewModel;
        ParkingDetailViewModel parkingDetailViewModel = mParkingDetailViewModel;
        TicketDetailViewModel viewModel = mViewModel;
        int parkingPopulatedHeaderViewModelBackgroundColor;
        // Mask 0x400210 means a full refresh, a backgroundColor change (0x200) or a new header
        // view model (0x10). Without a header view model the colour stays 0, which as an ARGB int
        // is fully transparent.
        if ((dirtyFlags & 0x400210L) != 0 && parkingPopulatedHeaderViewModel != null) {
            // read parkingPopulatedHeaderViewModel.backgroundColor
            parkingPopulatedHeaderViewModelBackgroundColor = parkingPopulatedHeaderViewModel.getBackgroundColor();
        }
        else {
            parkingPopulatedHeaderViewModelBackgroundColor = 0;
        }
        // Starts as null because it is assigned only when viewModel is present. Otherwise
        // registration 7 is cleared and mboundView24 receives null.
        PassInfoSectionViewModel viewModelInfoSectionViewModel = null;
        ParkingDetailsActionsViewModel parkingDetailViewModelActionsViewModel;
        String parkingDetailViewModelParkNameTitle;
        Parking parkingDetailViewModelParking;
        // 0x400c42 is the union of the three masks below: the menu with the view model (0x42), the
        // park name (0x800) and the parking (0x400). If none of them is set, nothing is read from
        // the parking detail view model.
        if ((dirtyFlags & 0x400c42L) != 0) {
                // Re-reading also re-registers the nested menu under local id 1. This moves
                // observation from any previous menu to the current one, or drops it when the menu
                // is null.
                if ((dirtyFlags & 0x400042L) != 0) {
                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.actionsViewModel
                            parkingDetailViewModelActionsViewModel = parkingDetailViewModel.getActionsViewModel();
                        }
                        else {
                            parkingDetailViewModelActionsViewModel = null;
                        }
                        updateRegistration(1, parkingDetailViewModelActionsViewModel);
                }
                else {
                    parkingDetailViewModelActionsViewModel = null;
                }
                // read parkingDetailViewModel.parkName + " "
                parkingDetailViewModelParkNameTitle = (dirtyFlags & 0x400840L) != 0
                        ? (parkingDetailViewModel != null ? parkingDetailViewModel.getParkName() : null) + " " : null;
                if ((dirtyFlags & 0x400440L) != 0 && parkingDetailViewModel != null) {
                    // read parkingDetailViewModel.parking
                    parkingDetailViewModelParking = parkingDetailViewModel.getParking();
                }
                else {
                    parkingDetailViewModelParking = null;
                }
        }
        else {
            parkingDetailViewModelParkNameTitle = null;
            parkingDetailViewModelParking = null;
            parkingDetailViewModelActionsViewModel = null;
        }
        // Visibility locals are named after their mapping. "ViewVISIBLEViewGONE" means true gives
        // VISIBLE, and "ViewGONEViewVISIBLE" means true gives GONE.
        int viewModelOnStreetViewVISIBLEViewGONE;
        int viewModelWarningMessageViewGONEViewVISIBLE;
        int viewModelLicensePlateSectionVisibleViewVISIBLEViewGONE;
        int ticketJwTicketIdViewVISIBLEViewGONE;
        int viewModelTransientCardViewVISIBLEViewGONE;
        String viewModelInfoMessage;
        int infoMessageNullViewGONEViewVISIBLE;
        String viewModelSpotNumber;
        int viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE;
        String viewModelVehicleLabel;
        String viewModelVehicle;
        String viewModelWarningMessage;
        TicketDetailsActionsMenuViewModel viewModelActionsViewModel;
        String viewModelSpotNumberLabel;
        int infoMessageNotNullViewGONEViewVISIBLE;
        int viewModelAutoPaySectionVisibleViewVISIBLEViewGONE;
        // 0x7ff181 combines a full refresh, viewModel (0x100), its menu (0x1), its info section
        // (0x80) and every single-property bit from 0x1000 to 0x200000. When none is set, the else
        // branch assigns defaults. No apply block below uses them, because each of those masks
        // needs one of these bits.
        if ((dirtyFlags & 0x7ff181L) != 0) {
                // The nested menu is re-read and re-registered under id 0 on a full refresh, on a
                // new viewModel, or on a change of or to the menu (0x1).
                if ((dirtyFlags & 0x400101L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.actionsViewModel
                            viewModelActionsViewModel = viewModel.getActionsViewModel();
                        }
                        else {
                            viewModelActionsViewModel = null;
                        }
                        updateRegistration(0, viewModelActionsViewModel);
                }
                else {
                    viewModelActionsViewModel = null;
                }
                // Only a new viewModel or a full refresh re-evaluates the license plate and
                // ticket-id visibilities. onChangeViewModel has no case for these properties, so
                // changes to them show only after such a refresh.
                long viewModelFlags = dirtyFlags & 0x400100L;
                if (viewModelFlags != 0) {
                        boolean viewModelLicensePlateSectionVisible;
                        TransientCard ticket;
                        if (viewModel != null) {
                            // read viewModel.licensePlateSectionVisible
                            viewModelLicensePlateSectionVisible = viewModel.isLicensePlateSectionVisible();
                            // read viewModel.ticket
                            ticket = viewModel.getTicket();
                        }
                        else {
                            // With no viewModel both rows hide, because false and null each map to
                            // GONE.
                            ticket = null;
                            viewModelLicensePlateSectionVisible = false;
                        }
                    if(viewModelFlags != 0) {
                        dirtyFlags |= viewModelLicensePlateSectionVisible ? 0x400000000L : 0x200000000L;
                    }
                        viewModelLicensePlateSectionVisibleViewVISIBLEViewGONE = viewModelLicensePlateSectionVisible ? View.VISIBLE : View.GONE;
                        // read ticket.jwTicketId != null
                        boolean ticketJwTicketIdNotNull = (ticket != null ? ticket.getJwTicketId() : null) != null;
                    if((dirtyFlags & 0x400100L) != 0) {
                        dirtyFlags |= ticketJwTicketIdNotNull ? 0x4000000L : 0x2000000L;
                    }
                        ticketJwTicketIdViewVISIBLEViewGONE = ticketJwTicketIdNotNull ? View.VISIBLE : View.GONE;
                }
                else {
                    viewModelLicensePlateSectionVisibleViewVISIBLEViewGONE = 0;
                    ticketJwTicketIdViewVISIBLEViewGONE = 0;
                }
                // Also runs for the transientCard bit 0x2000. True shows the root of
                // ticketMediaTypes, while false or a missing viewModel hides it.
                long transientCardFlags = dirtyFlags & 0x402100L;
                if (transientCardFlags != 0) {
                        boolean viewModelTransientCard;
                        if (viewModel != null) {
                            // read viewModel.transientCard
                            viewModelTransientCard = viewModel.isTransientCard();
                        }
                        else {
                            viewModelTransientCard = false;
                        }
                    if(transientCardFlags != 0) {
                        dirtyFlags |= viewModelTransientCard ? 0x1000000L : 0x800000L;
                    }
                        viewModelTransientCardViewVISIBLEViewGONE = viewModelTransientCard ? View.VISIBLE : View.GONE;
                }
                else {
                    viewModelTransientCardViewVISIBLEViewGONE = 0;
                }
                // 0x600100 adds the infoMessage bit, and one read feeds two opposite visibilities.
                long infoMessageFlags = dirtyFlags & 0x600100L;
                if (infoMessageFlags != 0) {
                        if (viewModel != null) {
                            // read viewModel.infoMessage
                            viewModelInfoMessage = viewModel.getInfoMessage();
                        }
                        else {
                            viewModelInfoMessage = null;
                        }
                        // For example, infoMessage "Paid" shows mboundView13 with that text and
                        // hides mboundView14, while null hides mboundView13 and shows
                        // mboundView14.
                        boolean infoMessageNull = viewModelInfoMessage == null;
                        boolean infoMessageNotNull = viewModelInfoMessage != null;
                    if(infoMessageFlags != 0) {
                        dirtyFlags |= infoMessageNull ? 0x4000000000L : 0x2000000000L;
                    }
                    if((dirtyFlags & 0x600100L) != 0) {
                        dirtyFlags |= infoMessageNotNull ? 0x1000000000L : 0x800000000L;
                    }
                        // read viewModel.infoMessage == null ? View.GONE : View.VISIBLE
                        infoMessageNullViewGONEViewVISIBLE = infoMessageNull ? View.GONE : View.VISIBLE;
                        // read viewModel.infoMessage != null ? View.GONE : View.VISIBLE
                        infoMessageNotNullViewGONEViewVISIBLE = infoMessageNotNull ? View.GONE : View.VISIBLE;
                }
                else {
                    viewModelInfoMessage = null;
                    infoMessageNullViewGONEViewVISIBLE = 0;
                    infoMessageNotNullViewGONEViewVISIBLE = 0;
                }
                // The spot number, its label, the vehicle and its label each have their own bit
                // (0x100000, 0x80000, 0x40000, 0x20000), so each text can update alone.
                if ((dirtyFlags & 0x500100L) != 0 && viewModel != null) {
                    // read viewModel.spotNumber
                    viewModelSpotNumber = viewModel.getSpotNumber();
                }
                else {
                    viewModelSpotNumber = null;
                }
                // The mapping is inverted: infoSectionViewModelVisible true hides mboundView4, and
                // with it the timer-and-cost section and the pay button. False, or no viewModel,
                // shows them.
                long infoSectionFlags = dirtyFlags & 0x404100L;
                if (infoSectionFlags != 0) {
                        boolean viewModelInfoSectionViewModelVisible;
                        if (viewModel != null) {
                            // read viewModel.infoSectionViewModelVisible
                            viewModelInfoSectionViewModelVisible = viewModel.getInfoSectionViewModelVisible();
                        }
                        else {
                            viewModelInfoSectionViewModelVisible = false;
                        }
                    if(infoSectionFlags != 0) {
                        dirtyFlags |= viewModelInfoSectionViewModelVisible ? 0x10000000L : 0x8000000L;
                    }
                        viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE = viewModelInfoSectionViewModelVisible ? View.GONE : View.VISIBLE;
                }
                else {
                    viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE = 0;
                }
                // One value drives both the pay-with switch root and mboundView5; false or no
                // viewModel hides both.
                long autoPayFlags = dirtyFlags & 0x408100L;
                if (autoPayFlags != 0) {
                        boolean viewModelAutoPaySectionVisible;
                        if (viewModel != null) {
                            // read viewModel.autoPaySectionVisible
                            viewModelAutoPaySectionVisible = viewModel.isAutoPaySectionVisible();
                        }
                        else {
                            viewModelAutoPaySectionVisible = false;
                        }
                    if(autoPayFlags != 0) {
                        dirtyFlags |= viewModelAutoPaySectionVisible ? 0x10000000000L : 0x8000000000L;
                    }
                        viewModelAutoPaySectionVisibleViewVISIBLEViewGONE = viewModelAutoPaySectionVisible ? View.VISIBLE : View.GONE;
                }
                else {
                    viewModelAutoPaySectionVisibleViewVISIBLEViewGONE = 0;
                }
                // read viewModel.spotNumberLabel
                viewModelSpotNumberLabel = (dirtyFlags & 0x480100L) != 0 && viewModel != null ? viewModel.getSpotNumberLabel() : null;
                if ((dirtyFlags & 0x420100L) != 0 && viewModel != null) {
                    // read viewModel.vehicleLabel
                    viewModelVehicleLabel = viewModel.getVehicleLabel();
                }
                else {
                    viewModelVehicleLabel = null;
                }
                if ((dirtyFlags & 0x440100L) != 0 && viewModel != null) {
                    // read viewModel.vehicle
                    viewModelVehicle = viewModel.getVehicle();
                }
                else {
                    viewModelVehicle = null;
                }
                // A null warningMessage hides textViewWarning, and a non-null one shows it with
                // the text; without a viewModel the warning is hidden.
                long warningFlags = dirtyFlags & 0x401100L;
                if (warningFlags != 0) {
                        if (viewModel != null) {
                            // read viewModel.warningMessage
                            viewModelWarningMessage = viewModel.getWarningMessage();
                        }
                        else {
                            viewModelWarningMessage = null;
                        }
                        boolean warningMessageNull = viewModelWarningMessage == null;
                    if(warningFlags != 0) {
                        dirtyFlags |= warningMessageNull ? 0x100000000L : 0x80000000L;
                    }
                        // read viewModel.warningMessage == null ? View.GONE : View.VISIBLE
                        viewModelWarningMessageViewGONEViewVISIBLE = warningMessageNull ? View.GONE : View.VISIBLE;
                }
                else {
                    viewModelWarningMessage = null;
                    viewModelWarningMessageViewGONEViewVISIBLE = 0;
                }
                // Re-reads the nested info-section view model and moves observation id 7 onto it,
                // so its own later changes set 0x80 and send it again to mboundView24.
                if ((dirtyFlags & 0x400180L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.infoSectionViewModel
                            viewModelInfoSectionViewModel = viewModel.getInfoSectionViewModel();
                        }
                        updateRegistration(7, viewModelInfoSectionViewModel);
                }
                // onStreet true shows mboundView7; false or no viewModel hides it.
                long onStreetFlags = dirtyFlags & 0x410100L;
                if (onStreetFlags != 0) {
                        boolean viewModelOnStreet;
                        if (viewModel != null) {
                            // read viewModel.onStreet
                            viewModelOnStreet = viewModel.isOnStreet();
                        }
                        else {
                            viewModelOnStreet = false;
                        }
                    if(onStreetFlags != 0) {
                        dirtyFlags |= viewModelOnStreet ? 0x40000000L : 0x20000000L;
                    }
                        viewModelOnStreetViewVISIBLEViewGONE = viewModelOnStreet ? View.VISIBLE : View.GONE;
                }
                else {
                    viewModelOnStreetViewVISIBLEViewGONE = 0;
                }
        }
        else {
            // These defaults never reach a view, since every apply block that uses them needs a
            // bit that was clear in this case.
            viewModelActionsViewModel = null;
            viewModelSpotNumber = null;
            viewModelInfoMessage = null;
            viewModelInfoSectionViewModel = null;
            viewModelVehicleLabel = null;
            viewModelVehicle = null;
            viewModelWarningMessage = null;
            viewModelLicensePlateSectionVisibleViewVISIBLEViewGONE = 0;
            infoMessageNullViewGONEViewVISIBLE = 0;
            infoMessageNotNullViewGONEViewVISIBLE = 0;
            ticketJwTicketIdViewVISIBLEViewGONE = 0;
            viewModelAutoPaySectionVisibleViewVISIBLEViewGONE = 0;
            viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE = 0;
            viewModelOnStreetViewVISIBLEViewGONE = 0;
            viewModelWarningMessageViewGONEViewVISIBLE = 0;
            viewModelTransientCardViewVISIBLEViewGONE = 0;
            viewModelSpotNumberLabel = null;
        }
        // Apply phase: each block fires only when one of its mask bits was dirty, so a single
        // property change touches only its own views.
        if ((dirtyFlags & 0x400210L) != 0) {
            ViewBindingAdapter.setBackground(this.background, Converters.convertColorToDrawable(parkingPopulatedHeaderViewModelBackgroundColor));
            ViewBindingAdapter.setBackground(this.expandedToolbar, Converters.convertColorToDrawable(parkingPopulatedHeaderViewModelBackgroundColor));
        }
        // The expandedToolbar title comes from the parking detail view model, while its background
        // comes from the header view model.
        if ((dirtyFlags & 0x400840L) != 0) {
            this.expandedToolbar.setTitle(parkingDetailViewModelParkNameTitle);
        }
        // Fires on a new viewModel, a full refresh or a menu change (0x400101).
        if ((dirtyFlags & 0x400101L) != 0) {
            this.mboundView0.setViewModel(viewModelActionsViewModel);
        }
        if ((dirtyFlags & 0x400042L) != 0) {
            this.mboundView01.setViewModel(parkingDetailViewModelActionsViewModel);
        }
        if ((dirtyFlags & 0x480100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, viewModelSpotNumberLabel);
        }
        if ((dirtyFlags & 0x500100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelSpotNumber);
        }
        // A new viewModel or a full refresh hands viewModel to each included ticket section;
        // mboundView24 gets the nested info section separately below.
        if ((dirtyFlags & 0x400100L) != 0) {
            this.mboundView12.setVisibility(ticketJwTicketIdViewVISIBLEViewGONE);
            this.mboundView2.setViewModelHeader(viewModel);
            this.mboundView21.setViewModelHeader(viewModel);
            this.mboundView22.setViewModelParkingSection(viewModel);
            this.mboundView23.setViewModelWarning(viewModel);
            this.mboundView25.setViewModelBooking(viewModel);
            this.mboundView26.setViewModel(viewModel);
            this.mboundView27.setViewModel(viewModel);
            // The license plate card root and mboundView6 share one visibility value.
            this.mboundView27.getRoot().setVisibility(viewModelLicensePlateSectionVisibleViewVISIBLEViewGONE);
            this.mboundView28.setViewModelHeader(viewModel);
            this.mboundView41.setViewModel(viewModel);
            this.mboundView42.setViewModel(viewModel);
            this.mboundView6.setVisibility(viewModelLicensePlateSectionVisibleViewVISIBLEViewGONE);
            this.ticketMediaTypes.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelInfoMessage);
            this.mboundView13.setVisibility(infoMessageNullViewGONEViewVISIBLE);
            this.mboundView14.setVisibility(infoMessageNotNullViewGONEViewVISIBLE);
        }
        // The same parking detail view model serves as both the data and the presenter for the
        // bottom-sheet layout.
        if ((dirtyFlags & 0x400040L) != 0) {
            this.mboundView151.setViewModelParkingSlidingSection(parkingDetailViewModel);
            this.mboundView17.setParkingDetailViewModel(parkingDetailViewModel);
            this.mboundView17.setPresenter(parkingDetailViewModel);
        }
        if ((dirtyFlags & 0x400440L) != 0) {
            // The loader receives null when there is no parking detail view model.
            ParkingRoundedTextView.loadCompany(this.mboundView16, parkingDetailViewModelParking);
        }
        // The header, handicap and special-groups view models go only to mboundView17, each on its
        // own bit.
        if ((dirtyFlags & 0x400010L) != 0) {
                this.mboundView17.setParkingPopulatedHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x400020L) != 0) {
                this.mboundView17.setHandicapViewModel(handicapViewModel);
        }
        if ((dirtyFlags & 0x400008L) != 0) {
                this.mboundView17.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);
        }
        // Also fires on 0x80, so a replaced or changed info section is sent to mboundView24 again.
        if ((dirtyFlags & 0x400180L) != 0) {
            this.mboundView24.setViewModel(viewModelInfoSectionViewModel);
        }
        // The same value hides or shows the pay-with switch root and mboundView5 together.
        if ((dirtyFlags & 0x408100L) != 0) {
            this.mboundView26.getRoot().setVisibility(viewModelAutoPaySectionVisibleViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(viewModelAutoPaySectionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x404100L) != 0) {
            this.mboundView4.setVisibility(viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x410100L) != 0) {
            this.mboundView7.setVisibility(viewModelOnStreetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x420100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelVehicleLabel);
        }
        if ((dirtyFlags & 0x440100L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelVehicle);
        }
        if ((dirtyFlags & 0x401100L) != 0) {
            TextViewBindingAdapter.setText(this.textViewWarning, viewModelWarningMessage);
            this.textViewWarning.setVisibility(viewModelWarningMessageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x402100L) != 0) {
            // ticketMediaTypes is a field of the superclass; its root visibility follows
            // transientCard.
            this.ticketMediaTypes.getRoot().setVisibility(viewModelTransientCardViewVISIBLEViewGONE);
        }
        // Child bindings run after all their variables have been set above, so each included
        // layout works from this pass's values.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(ticketMediaTypes);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView26);
        executeBindingsOn(mboundView27);
        executeBindingsOn(mboundView28);
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView151);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView01);
    }
}
