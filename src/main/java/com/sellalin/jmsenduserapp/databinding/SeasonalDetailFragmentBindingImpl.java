/*
 * Binds the seasonal pass detail screen: it maps the inflated view tree into an array of 39 slots
 * and keeps references to the plain views and to 19 included layout bindings. Five view models
 * come in through setVariable or their typed setters. Eleven observed objects are tracked under
 * local field ids 0 to 10, and their property changes become bits in mDirtyFlags. A later
 * executeBindings pass takes those bits, reads only the values whose bits are set, and pushes them
 * into views and included bindings. Visibility of the renew, account reference and license plate
 * card sections is derived in that pass.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableCoordinatorLayout;
import com.sellalin.jmsenduserapp.common.view.components.NonTouchableToolbar;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.parking.view.ParkingRoundedTextView;
import com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalAutoRechargeViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailViewModel;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailsActionsMenuViewModel;
import com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.material.appbar.AppBarLayout;

public class SeasonalDetailFragmentBindingImpl extends SeasonalDetailFragmentBinding  {

    /**
     * Describes which layouts are included inside which container view and the binding array slot
     * each included binding will occupy; shared by every instance and read by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to binding array slots for views that are found by id rather than by
     * a binding tag, such as the toolbar at slot 33 and the scroll view at slot 36.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 39 matches the array length passed to mapBindings, so slots 0 through 38 are
        // valid.
        sIncludes = new ViewDataBinding.IncludedLayouts(39);
        // Layouts included directly under the view at slot 0 receive slots 28 and 31; the three
        // parallel arrays must stay the same length and in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"seasonal_details_actions_menu_layout", "parking_detail_actions_menu_layout"},
            new int[] {28, 31},
            new int[] {R.layout.seasonal_details_actions_menu_layout, R.layout.parking_detail_actions_menu_layout});
        // The twelve card sections inside the view at slot 2 take slots 13 to 18 and 22 to 27,
        // leaving 19 to 21 for includes nested in slots 4 and 5.
        sIncludes.setIncludes(2, 
            new String[] {"pass_card_header_1", "pass_card_header_2", "pass_card_parking_section", "seasonal_multisite_section", "seasonal_info_section", "pass_synchronizing_section", "pass_card_info_section", "seasonal_detail_renew_settings_section", "seasonal_detail_auto_recharge_section", "pass_lpn_card", "section_seasonal_account_reference", "pass_card_holostripe"},
            new int[] {13, 14, 15, 16, 17, 18, 22, 23, 24, 25, 26, 27},
            new int[] {R.layout.pass_card_header_1, R.layout.pass_card_header_2, R.layout.pass_card_parking_section, R.layout.seasonal_multisite_section, R.layout.seasonal_info_section, R.layout.pass_synchronizing_section, R.layout.pass_card_info_section, R.layout.seasonal_detail_renew_settings_section, R.layout.seasonal_detail_auto_recharge_section, R.layout.pass_lpn_card, R.layout.section_seasonal_account_reference, R.layout.pass_card_holostripe});
        sIncludes.setIncludes(4, 
            new String[] {"pass_card_timer_and_cost_section", "seasonal_renew_button"},
            new int[] {19, 20},
            new int[] {R.layout.pass_card_timer_and_cost_section, R.layout.seasonal_renew_button});
        sIncludes.setIncludes(5, 
            new String[] {"contract_pay_through_jw_layout"},
            new int[] {21},
            new int[] {R.layout.contract_pay_through_jw_layout});
        sIncludes.setIncludes(7, 
            new String[] {"jp_parking_sliding_section"},
            new int[] {29},
            new int[] {R.layout.jp_parking_sliding_section});
        sIncludes.setIncludes(9, 
            new String[] {"parking_detail_layout"},
            new int[] {30},
            new int[] {R.layout.parking_detail_layout});
        // Slots 12 and 32 to 38 are assigned here, past the tagged views 0 to 11 and the include
        // slots 13 to 31.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapSection, 12);
        sViewsWithIds.put(R.id.app_bar_layout, 32);
        sViewsWithIds.put(R.id.toolbar, 33);
        sViewsWithIds.put(R.id.toolbarImage, 34);
        sViewsWithIds.put(R.id.swipeContainer, 35);
        sViewsWithIds.put(R.id.scroll, 36);
        sViewsWithIds.put(R.id.button_save_to_google_pay, 37);
        sViewsWithIds.put(R.id.merged_appbarlayout, 38);
    }
    /**
     * Each included binding below is owned by this binding once setContainedBinding registers it;
     * plain views are kept only so executeBindings can change their visibility or content.
     */
    private final SeasonalDetailsActionsMenuLayoutBinding mboundView0;
    private final ParkingDetailActionsMenuLayoutBinding mboundView01;
    private final RelativeLayout mboundView1;
    private final PassCardHeader1Binding mboundView2;
    private final PassCardHeader2Binding mboundView21;
    private final PassCardHolostripeBinding mboundView210;
    private final PassCardParkingSectionBinding mboundView22;
    private final SeasonalMultisiteSectionBinding mboundView23;
    private final SeasonalInfoSectionBinding mboundView24;
    private final PassSynchronizingSectionBinding mboundView25;
    private final PassCardInfoSectionBinding mboundView26;
    private final SeasonalDetailAutoRechargeSectionBinding mboundView27;
    private final SectionSeasonalAccountReferenceBinding mboundView28;
    private final PassLpnCardBinding mboundView29;
    private final View mboundView3;
    private final LinearLayout mboundView4;
    private final PassCardTimerAndCostSectionBinding mboundView41;
    private final SeasonalRenewButtonBinding mboundView42;
    private final RelativeLayout mboundView5;
    private final ContractPayThroughJwLayoutBinding mboundView51;
    private final View mboundView6;
    private final LinearLayout mboundView7;
    private final JpParkingSlidingSectionBinding mboundView71;
    private final ParkingRoundedTextView mboundView8;
    private final ParkingDetailLayoutBinding mboundView9;

    /**
     * Public entry point: mapBindings walks the root once and fills the 39-slot array that the
     * private constructor then casts into typed fields.
     */
    public SeasonalDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must come from mapBindings with the sIncludes and sViewsWithIds tables
     * above; each slot index used below must match those tables and the layout, or the casts fail.
     */
    private SeasonalDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 11 is the number of observable local fields, matching the cases 0 to 10
        // handled in onFieldChange.
        super(bindingComponent, root, 11
            , (AppBarLayout) bindings[32]
            , (View) bindings[10]
            , (NestedScrollView) bindings[9]
            , (AppCompatImageView) bindings[37]
            , (NonTouchableCoordinatorLayout) bindings[0]
            , (NonTouchableToolbar) bindings[11]
            , (LinearLayout) bindings[2]
            , (View) bindings[12]
            , (AppBarLayout) bindings[38]
            , (ObservableScrollView) bindings[36]
            , (SeasonalDetailRenewSettingsSectionBinding) bindings[23]
            , (SwipeRefreshLayout) bindings[35]
            , (Toolbar) bindings[33]
            , (ImageView) bindings[34]
            );
        // Clearing the tags used during view lookup leaves the views free for other tag use.
        this.background.setTag(null);
        this.bottomSheet.setTag(null);
        this.coordinator.setTag(null);
        this.expandedToolbar.setTag(null);
        this.innerLayout.setTag(null);
        // Each setContainedBinding links the include to this binding so its lifecycle and
        // invalidation follow the parent.
        this.mboundView0 = (SeasonalDetailsActionsMenuLayoutBinding) bindings[28];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (ParkingDetailActionsMenuLayoutBinding) bindings[31];
        setContainedBinding(this.mboundView01);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (PassCardHeader1Binding) bindings[13];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (PassCardHeader2Binding) bindings[14];
        setContainedBinding(this.mboundView21);
        this.mboundView210 = (PassCardHolostripeBinding) bindings[27];
        setContainedBinding(this.mboundView210);
        this.mboundView22 = (PassCardParkingSectionBinding) bindings[15];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (SeasonalMultisiteSectionBinding) bindings[16];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (SeasonalInfoSectionBinding) bindings[17];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (PassSynchronizingSectionBinding) bindings[18];
        setContainedBinding(this.mboundView25);
        this.mboundView26 = (PassCardInfoSectionBinding) bindings[22];
        setContainedBinding(this.mboundView26);
        this.mboundView27 = (SeasonalDetailAutoRechargeSectionBinding) bindings[24];
        setContainedBinding(this.mboundView27);
        this.mboundView28 = (SectionSeasonalAccountReferenceBinding) bindings[26];
        setContainedBinding(this.mboundView28);
        this.mboundView29 = (PassLpnCardBinding) bindings[25];
        setContainedBinding(this.mboundView29);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (PassCardTimerAndCostSectionBinding) bindings[19];
        setContainedBinding(this.mboundView41);
        this.mboundView42 = (SeasonalRenewButtonBinding) bindings[20];
        setContainedBinding(this.mboundView42);
        this.mboundView5 = (RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (ContractPayThroughJwLayoutBinding) bindings[21];
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView71 = (JpParkingSlidingSectionBinding) bindings[29];
        setContainedBinding(this.mboundView71);
        this.mboundView8 = (ParkingRoundedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ParkingDetailLayoutBinding) bindings[30];
        setContainedBinding(this.mboundView9);
        // Tags the root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Forces the first full pass, replacing the all-ones initial value of mDirtyFlags.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding: bit 0x20000 is part of every mask tested in executeBindings,
     * so the next pass recomputes all values. The assignment replaces the flags instead of OR-ing.
     * Each of the 19 included bindings is invalidated too, then a rebind is scheduled.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView41.invalidateAll();
        mboundView42.invalidateAll();
        mboundView51.invalidateAll();
        mboundView26.invalidateAll();
        seasonalDetailRenewSettingsSection.invalidateAll();
        mboundView27.invalidateAll();
        mboundView29.invalidateAll();
        mboundView28.invalidateAll();
        mboundView210.invalidateAll();
        mboundView0.invalidateAll();
        mboundView71.invalidateAll();
        mboundView9.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any included binding has work pending; the lock
     * covers only the read of this binding's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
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
        if (mboundView23.hasPendingBindings()) {
            return true;
        }
        if (mboundView24.hasPendingBindings()) {
            return true;
        }
        if (mboundView25.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        if (mboundView42.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView26.hasPendingBindings()) {
            return true;
        }
        if (seasonalDetailRenewSettingsSection.hasPendingBindings()) {
            return true;
        }
        if (mboundView27.hasPendingBindings()) {
            return true;
        }
        if (mboundView29.hasPendingBindings()) {
            return true;
        }
        if (mboundView28.hasPendingBindings()) {
            return true;
        }
        if (mboundView210.hasPendingBindings()) {
            return true;
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the matching typed setter. It returns false for ids this
     * layout does not declare so the caller can tell the variable was not accepted. A value of the
     * wrong type causes a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (BR.parkingPopulatedHeaderViewModel == variableId) {
                setParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) variable);
            }
            else if (BR.handicapViewModel == variableId) {
                setHandicapViewModel((HandicapCardViewModel) variable);
            }
            else if (BR.parkingDetailViewModel == variableId) {
                setParkingDetailViewModel((ParkingDetailViewModel) variable);
            }
            else if (BR.specialGroupsEnrollViewModel == variableId) {
                setSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) variable);
            }
            else if (BR.viewModel == variableId) {
                setViewModel((SeasonalDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Every typed setter follows the same order: swap the observer to the new object under its
     * local field id, store it, set that field's dirty bit, notify listeners of this binding, then
     * schedule a rebind.
     */
    @Override
    public void setParkingPopulatedHeaderViewModel(@Nullable ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        // Local field 3 pairs with dirty bit 0x8; a null argument drops observation of the
        // previous object.
        updateRegistration(3, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // This binding is itself observable, so anything bound to this variable through it is told
        // it changed.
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
    public void setParkingDetailViewModel(@Nullable ParkingDetailViewModel ParkingDetailViewModel) {
        // Local field 7 pairs with bit 0x80, which also re-fetches the nested actions view model,
        // park name and parking in executeBindings.
        updateRegistration(7, ParkingDetailViewModel);
        this.mParkingDetailViewModel = ParkingDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.parkingDetailViewModel);
        super.requestRebind();
    }
    @Override
    public void setSpecialGroupsEnrollViewModel(@Nullable SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel) {
        updateRegistration(8, SpecialGroupsEnrollViewModel);
        this.mSpecialGroupsEnrollViewModel = SpecialGroupsEnrollViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.specialGroupsEnrollViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SeasonalDetailViewModel ViewModel) {
        // Local field 10 pairs with bit 0x400, which every view-model-derived value in
        // executeBindings tests, so replacing the view model recomputes all of them.
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Passes the same owner to every included binding so LiveData observed inside them follows
     * this fragment's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
        mboundView42.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView26.setLifecycleOwner(lifecycleOwner);
        seasonalDetailRenewSettingsSection.setLifecycleOwner(lifecycleOwner);
        mboundView27.setLifecycleOwner(lifecycleOwner);
        mboundView29.setLifecycleOwner(lifecycleOwner);
        mboundView28.setLifecycleOwner(lifecycleOwner);
        mboundView210.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed object reports a change. localFieldId picks which of the 11
     * registrations fired, and fieldId is the changed property. A true result tells the base class
     * to schedule a rebind; ids outside 0 to 10 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActionsViewModel((SeasonalDetailsActionsMenuViewModel) object, fieldId);
            case 1 :
                return onChangeSeasonalDetailRenewSettingsSection((SeasonalDetailRenewSettingsSectionBinding) object, fieldId);
            case 2 :
                return onChangeViewModelAutoRechargeViewModel((SeasonalAutoRechargeViewModel) object, fieldId);
            case 3 :
                return onChangeParkingPopulatedHeaderViewModel((ParkingPopulatedHeaderViewModel) object, fieldId);
            case 4 :
                return onChangeHandicapViewModel((HandicapCardViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelRenewViewModel((SeasonalDetailPaymentViewModel) object, fieldId);
            case 6 :
                return onChangeParkingDetailViewModelActionsViewModel((ParkingDetailsActionsViewModel) object, fieldId);
            case 7 :
                return onChangeParkingDetailViewModel((ParkingDetailViewModel) object, fieldId);
            case 8 :
                return onChangeSpecialGroupsEnrollViewModel((SpecialGroupsEnrollViewModel) object, fieldId);
            case 9 :
                return onChangeViewModelInfoSectionViewModel((PassInfoSectionViewModel) object, fieldId);
            case 10 :
                return onChangeViewModel((SeasonalDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) is handled; any single property change on the actions
     * menu model is ignored here and left to the included binding that uses it.
     */
    private boolean onChangeViewModelActionsViewModel(SeasonalDetailsActionsMenuViewModel ViewModelActionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeasonalDetailRenewSettingsSection(SeasonalDetailRenewSettingsSectionBinding SeasonalDetailRenewSettingsSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAutoRechargeViewModel(SeasonalAutoRechargeViewModel ViewModelAutoRechargeViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Besides a whole-object change, a backgroundColor change sets its own bit 0x800 so only the
     * two background drawables are recomputed.
     */
    private boolean onChangeParkingPopulatedHeaderViewModel(ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            // background color changed
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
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
    private boolean onChangeViewModelRenewViewModel(SeasonalDetailPaymentViewModel ViewModelRenewViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeParkingDetailViewModelActionsViewModel(ParkingDetailsActionsViewModel ParkingDetailViewModelActionsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property changes map to narrower bits: parking 0x1000, parkName 0x2000. A replaced actions
     * view model reuses 0x40, the bit of local field 6, so it is fetched again and re-registered.
     */
    private boolean onChangeParkingDetailViewModel(ParkingDetailViewModel ParkingDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.parking) {
            // parking changed
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.parkName) {
            // park name changed
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.actionsViewModel) {
            // actions view model changed
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialGroupsEnrollViewModel(SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoSectionViewModel(PassInfoSectionViewModel ViewModelInfoSectionViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each nested view model property reuses the bit of the local field that observes that nested
     * model: renewViewModel 0x20, infoSectionViewModel 0x200, autoRechargeViewModel 0x4,
     * actionsViewModel 0x1. Plain flags get their own bits 0x4000, 0x8000 and 0x10000.
     */
    private boolean onChangeViewModel(SeasonalDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.infoSectionViewModelVisible) {
            // info section visibility changed
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.hasAccountReferenceId) {
            // account reference / license plate section changed
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.renewViewModel) {
            // renew view model changed
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.contractPayThroughJWInfoVisibility) {
            // pay-through-JW info visibility changed
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.infoSectionViewModel) {
            // info section view model changed
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.autoRechargeViewModel) {
            // auto recharge view model changed
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.actionsViewModel) {
            // actions view model changed
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass: snapshot the dirty bits, compute only the values whose bits are set,
     * apply them to views and includes, then run the includes' own pending bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass sees one consistent set of view
        // models.
        ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        HandicapCardViewModel handicapViewModel = mHandicapViewModel;
        ParkingDetailViewModel parkingDetailViewModel = mParkingDetailViewModel;
        SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel = mSpecialGroupsEnrollViewModel;
        SeasonalDetailViewModel viewModel = mViewModel;
        int backgroundColor = 0;
        ParkingDetailsActionsViewModel parkingDetailViewModelActionsViewModel = null;
        String parkingDetailViewModelParkName = null;
        Parking parkingDetailViewModelParking = null;
        PassInfoSectionViewModel viewModelInfoSectionViewModel = null;
        int renewSectionsVisibility = 0;
        int accountReferenceVisibility = 0;
        SeasonalAutoRechargeViewModel viewModelAutoRechargeViewModel = null;
        SeasonalDetailsActionsMenuViewModel viewModelActionsViewModel = null;
        int licensePlateDividerVisibility = 0;
        boolean licensePlateSectionVisible = false;
        int contractPayThroughJWVisibility = 0;
        boolean hasAccountReference = false;
        int infoSectionVisibility = 0;
        SeasonalDetailPaymentViewModel viewModelRenewViewModel = null;

        // 0x20808 is 0x20000 (all), 0x800 (backgroundColor) and 0x8 (header model replaced); a
        // null header model leaves the color at 0.
        if ((dirtyFlags & 0x20808L) != 0 && parkingPopulatedHeaderViewModel != null) {
            backgroundColor = parkingPopulatedHeaderViewModel.getBackgroundColor();
        }
        // 0x230c0 covers all, the parking (0x1000) and parkName (0x2000) property bits, and fields
        // 6 and 7, so the parking detail block is skipped when none of them changed.
        if ((dirtyFlags & 0x230c0L) != 0) {
            if ((dirtyFlags & 0x200c0L) != 0) {
                if (parkingDetailViewModel != null) {
                    parkingDetailViewModelActionsViewModel = parkingDetailViewModel.getActionsViewModel();
                }
                // Called even with null so the observer on a previous actions model is removed
                // when the parking detail model goes away.
                updateRegistration(6, parkingDetailViewModelActionsViewModel);
            }
            if ((dirtyFlags & 0x22080L) != 0) {
                // Concatenation always gives a non-null title with a trailing space; a null model
                // or null name becomes the text "null ".
                parkingDetailViewModelParkName = (parkingDetailViewModel != null ? parkingDetailViewModel.getParkName() : null) + " ";
            }
            if ((dirtyFlags & 0x21080L) != 0 && parkingDetailViewModel != null) {
                parkingDetailViewModelParking = parkingDetailViewModel.getParking();
            }
        }
        // 0x3c625 is the union of every bit whose value is read from the seasonal view model:
        // fields 0, 2, 5, 9 and 10, the three flag properties, and all.
        if ((dirtyFlags & 0x3c625L) != 0) {
            if ((dirtyFlags & 0x20401L) != 0) {
                if (viewModel != null) {
                    viewModelActionsViewModel = viewModel.getActionsViewModel();
                }
                // Re-registers local field 0 on the current actions menu model, or drops it when
                // the view model is null.
                updateRegistration(0, viewModelActionsViewModel);
            }
            if ((dirtyFlags & 0x20404L) != 0) {
                if (viewModel != null) {
                    viewModelAutoRechargeViewModel = viewModel.getAutoRechargeViewModel();
                }
                updateRegistration(2, viewModelAutoRechargeViewModel);
            }
            if ((dirtyFlags & 0x24400L) != 0) {
                boolean infoSectionViewModelVisible = false;
                if (viewModel != null) {
                    infoSectionViewModelVisible = viewModel.getInfoSectionViewModelVisible();
                }
                if ((dirtyFlags & 0x24400L) != 0) {
                    // The branch bits set here and below lie above 0x20000 and only record which
                    // side was taken; of them, only 0x200000 is tested later, in the LPN card
                    // step.
                    dirtyFlags |= infoSectionViewModelVisible ? 0x80000L : 0x40000L;
                }
                // A true getInfoSectionViewModelVisible() gives GONE for the views at slots 3 and
                // 4 and false gives VISIBLE; a null view model counts as false, so they show.
                infoSectionVisibility = infoSectionViewModelVisible ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x28400L) != 0) {
                // With a null view model both flags stay false, so the account reference is hidden
                // and the renew sections are shown.
                Boolean hasAccountReferenceId = null;
                if (viewModel != null) {
                    hasAccountReferenceId = viewModel.getHasAccountReferenceId();
                    licensePlateSectionVisible = viewModel.isLicensePlateSectionVisible();
                }
                if ((dirtyFlags & 0x28400L) != 0) {
                    dirtyFlags |= licensePlateSectionVisible ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0x20400L) != 0) {
                    dirtyFlags |= licensePlateSectionVisible ? 0x800000L : 0x400000L;
                }
                // safeUnbox turns a null Boolean into false.
                hasAccountReference = ViewDataBinding.safeUnbox(hasAccountReferenceId);
                if ((dirtyFlags & 0x28400L) != 0) {
                    // Example: hasAccountReference true gives account reference VISIBLE and renew
                    // sections GONE; false gives the reverse.
                    dirtyFlags |= hasAccountReference ? (0x2000000L | 0x80000000L) : (0x1000000L | 0x40000000L);
                }
                accountReferenceVisibility = hasAccountReference ? View.VISIBLE : View.GONE;
                renewSectionsVisibility = hasAccountReference ? View.GONE : View.VISIBLE;
                // The divider keeps its default 0, which is View.VISIBLE, unless the license plate
                // section is hidden; it is recomputed only on all or a view model swap, not on a
                // hasAccountReferenceId change alone.
                if ((dirtyFlags & 0x20400L) != 0 && !licensePlateSectionVisible) {
                    licensePlateDividerVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0x20420L) != 0) {
                if (viewModel != null) {
                    viewModelRenewViewModel = viewModel.getRenewViewModel();
                }
                // Local field 5 now watches the current renew model, so its later BR._all changes
                // set 0x20.
                updateRegistration(5, viewModelRenewViewModel);
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                boolean contractPayThroughJWInfoVisibility = false;
                if (viewModel != null) {
                    contractPayThroughJWInfoVisibility = viewModel.getContractPayThroughJWInfoVisibility();
                }
                if ((dirtyFlags & 0x30400L) != 0) {
                    dirtyFlags |= contractPayThroughJWInfoVisibility ? 0x8000000L : 0x4000000L;
                }
                // True shows the slot 5 container and false hides it; a null view model hides it.
                contractPayThroughJWVisibility = contractPayThroughJWInfoVisibility ? View.VISIBLE : View.GONE;
            }
            // 0x20600 means all, view model replaced, or info section model replaced; local field
            // 9 is re-registered on the result.
            if ((dirtyFlags & 0x20600L) != 0) {
                if (viewModel != null) {
                    viewModelInfoSectionViewModel = viewModel.getInfoSectionViewModel();
                }
                updateRegistration(9, viewModelInfoSectionViewModel);
            }
        }
        // the LPN card is shown only with a visible license plate section and no account reference
        boolean lpnCardVisible = false;
        // 0x200000 was set above only when licensePlateSectionVisible was true in the account
        // reference block.
        if ((dirtyFlags & 0x200000L) != 0) {
            lpnCardVisible = !hasAccountReference;
        }
        int lpnCardVisibility = 0;
        // Example: license plate visible and no account reference gives VISIBLE; if either
        // condition fails, the card is GONE.
        if ((dirtyFlags & 0x28400L) != 0) {
            if (!licensePlateSectionVisible) {
                lpnCardVisible = false;
            }
            if ((dirtyFlags & 0x28400L) != 0) {
                dirtyFlags |= lpnCardVisible ? 0x20000000L : 0x10000000L;
            }
            lpnCardVisibility = lpnCardVisible ? View.VISIBLE : View.GONE;
        }

        // batch finished
        if ((dirtyFlags & 0x20808L) != 0) {
            // The same color drives both the slot background and the expanded toolbar, so they
            // always change together.
            ViewBindingAdapter.setBackground(this.background, Converters.convertColorToDrawable(backgroundColor));
            ViewBindingAdapter.setBackground(this.expandedToolbar, Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x22080L) != 0) {
            this.expandedToolbar.setTitle(parkingDetailViewModelParkName);
        }
        // Passes the actions menu model into the include at slot 28; its own pending work runs
        // later in executeBindingsOn.
        if ((dirtyFlags & 0x20401L) != 0) {
            this.mboundView0.setViewModel(viewModelActionsViewModel);
        }
        if ((dirtyFlags & 0x200c0L) != 0) {
            this.mboundView01.setViewModel(parkingDetailViewModelActionsViewModel);
        }
        // On all or a view model swap, the whole seasonal view model is handed to every card
        // include that takes it directly; nested models are handled by their own masks below.
        if ((dirtyFlags & 0x20400L) != 0) {
            this.mboundView2.setViewModelHeader(viewModel);
            this.mboundView21.setViewModelHeader(viewModel);
            this.mboundView210.setViewModelHeader(viewModel);
            this.mboundView22.setViewModelParkingSection(viewModel);
            this.mboundView23.setPresenter(viewModel);
            this.mboundView23.setViewModel(viewModel);
            this.mboundView24.setViewModel(viewModel);
            this.mboundView25.setViewModelWarning(viewModel);
            this.mboundView28.setViewModel(viewModel);
            this.mboundView29.setViewModel(viewModel);
            this.mboundView41.setViewModel(viewModel);
            this.mboundView51.setViewModel(viewModel);
            this.mboundView6.setVisibility(licensePlateDividerVisibility);
        }
        // These six visibilities depend only on the account reference and license plate flags, so
        // they share the 0x28400 mask.
        if ((dirtyFlags & 0x28400L) != 0) {
            this.mboundView26.getRoot().setVisibility(renewSectionsVisibility);
            this.mboundView27.getRoot().setVisibility(renewSectionsVisibility);
            this.mboundView28.getRoot().setVisibility(accountReferenceVisibility);
            this.mboundView29.getRoot().setVisibility(lpnCardVisibility);
            this.mboundView42.getRoot().setVisibility(renewSectionsVisibility);
            this.seasonalDetailRenewSettingsSection.getRoot().setVisibility(renewSectionsVisibility);
        }
        // The info card at slot 22 receives the nested info model, while its visibility is set
        // through renewSectionsVisibility above.
        if ((dirtyFlags & 0x20600L) != 0) {
            this.mboundView26.setViewModel(viewModelInfoSectionViewModel);
        }
        if ((dirtyFlags & 0x20404L) != 0) {
            this.mboundView27.setViewModel(viewModelAutoRechargeViewModel);
        }
        // Both info containers use one value, so they always share visibility.
        if ((dirtyFlags & 0x24400L) != 0) {
            this.mboundView3.setVisibility(infoSectionVisibility);
            this.mboundView4.setVisibility(infoSectionVisibility);
        }
        // One renew model feeds both the renew button and the renew settings section.
        if ((dirtyFlags & 0x20420L) != 0) {
            this.mboundView42.setViewModel(viewModelRenewViewModel);
            this.seasonalDetailRenewSettingsSection.setViewModel(viewModelRenewViewModel);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            this.mboundView5.setVisibility(contractPayThroughJWVisibility);
        }
        // Bit 0x80 alone (model replaced or all) re-sends the parking detail model to the sliding
        // section and the detail include, which takes it as both model and presenter.
        if ((dirtyFlags & 0x20080L) != 0) {
            this.mboundView71.setViewModelParkingSlidingSection(parkingDetailViewModel);
            this.mboundView9.setParkingDetailViewModel(parkingDetailViewModel);
            this.mboundView9.setPresenter(parkingDetailViewModel);
        }
        if ((dirtyFlags & 0x21080L) != 0) {
            // Runs on all, model swap or a parking change; the parking passed in may be null when
            // the model is null.
            ParkingRoundedTextView.loadCompany(this.mboundView8, parkingDetailViewModelParking);
        }
        // The header, handicap and special groups models are only forwarded to the parking detail
        // include; this binding reads nothing else from handicap or special groups.
        if ((dirtyFlags & 0x20008L) != 0) {
            this.mboundView9.setParkingPopulatedHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x20010L) != 0) {
            this.mboundView9.setHandicapViewModel(handicapViewModel);
        }
        if ((dirtyFlags & 0x20100L) != 0) {
            this.mboundView9.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);
        }
        // Runs each include's pending bindings after its variables were set above, so the whole
        // screen updates in this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView41);
        executeBindingsOn(mboundView42);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView26);
        executeBindingsOn(seasonalDetailRenewSettingsSection);
        executeBindingsOn(mboundView27);
        executeBindingsOn(mboundView29);
        executeBindingsOn(mboundView28);
        executeBindingsOn(mboundView210);
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
