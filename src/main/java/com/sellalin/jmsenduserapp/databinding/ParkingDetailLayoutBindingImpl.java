/*
 * Binds a parking detail screen to five observable view models and pushes their values into plain
 * views, custom parking views and three nested layout bindings. Setters and property-change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits, reads just the properties whose bits are set, and writes the results to the
 * matching views before running the nested bindings. The constructor maps the inflated hierarchy
 * into a 24-slot array, assigns the fields and calls invalidateAll, so the first pass refreshes
 * every view. A click on sendRating returns through _internalCallbackOnClick, which hands the
 * rating bar's value to the presenter.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

/**
 * Implements the click Listener so that mCallback39 can route a click on sendRating back into this
 * instance through _internalCallbackOnClick.
 */
public class ParkingDetailLayoutBindingImpl extends ParkingDetailLayoutBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes which binding slots host included layouts. Its size, 24, must match the count
     * passed to mapBindings in the public constructor, or the higher indices would fall outside
     * the array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        // Slot 1 hosts the populated_parking_header layout, whose binding lands at index 19. Slot
        // 16 hosts handicap_card at index 20, and slot 18 hosts special_groups_enroll at index 21.
        sIncludes.setIncludes(1, 
            new String[] {"populated_parking_header"},
            new int[] {19},
            new int[] {R.layout.populated_parking_header});
        sIncludes.setIncludes(16, 
            new String[] {"handicap_card"},
            new int[] {20},
            new int[] {R.layout.handicap_card});
        sIncludes.setIncludes(18, 
            new String[] {"special_groups_enroll"},
            new int[] {21},
            new int[] {R.layout.special_groups_enroll});
        // Views looked up by resource id instead of by binding tag. review_image goes to index 22
        // and review_text to index 23. No expression in executeBindings writes to either; they
        // only reach the parent's constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.review_image, 22);
        sViewsWithIds.put(R.id.review_text, 23);
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding mboundView1;
    /**
     * Each mboundViewN field holds the view at binding index N. The custom parking views at
     * indices 3 to 10 all receive the same Parking object through loadCompany whenever the parking
     * property changes.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingAddressView mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingMailView mboundView4;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingPhoneNumberView mboundView5;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingWebSiteView mboundView6;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingExternalLinksContainerView mboundView7;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingTimeScheduleView mboundView8;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingTariffView mboundView9;
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.ParkingFeaturesView mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView12;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * The nested handicap-card binding found at index 20 inside container 16. It is fed the
     * handicap view model and is invalidated, executed and given the lifecycle owner together with
     * this binding.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.HandicapCardBinding mboundView161;
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * The nested special-groups binding found at index 21 inside container 18. It receives the
     * special-groups view model in executeBindings.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.SpecialGroupsEnrollBinding mboundView181;
    /**
     * Created once in the constructor with source id 1. It is attached to sendRating only during a
     * pass that carries the full-refresh bit 0x80000.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback39;

    /**
     * mapBindings walks the inflated root and fills a 24-element array with the views and nested
     * bindings, using the sIncludes layout table and the sViewsWithIds lookup table.
     */
    public ParkingDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The 5 passed to the parent is the number of observable slots. These are the local field ids
     * 0 to 4 that the setters register through updateRegistration and that onFieldChange switches
     * on. The seven casts fill the parent's view fields in its parameter order.
     */
    private ParkingDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , (com.iarcuschin.simpleratingbar.SimpleRatingBar) bindings[13]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[23]
            , (com.sellalin.jmsenduserapp.common.view.components.SubmitButton) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        // Clearing a tag removes the marker that mapBindings used to locate the view. After this,
        // the view's tag no longer carries binding data.
        this.blueHeader.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.PopulatedParkingHeaderBinding) bindings[19];
        // Registers the included header's binding as a child of this binding. The pattern repeats
        // for the handicap and special-groups bindings at indices 20 and 21.
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (com.sellalin.jmsenduserapp.parking.view.ParkingFeaturesView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView161 = (com.sellalin.jmsenduserapp.databinding.HandicapCardBinding) bindings[20];
        setContainedBinding(this.mboundView161);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView181 = (com.sellalin.jmsenduserapp.databinding.SpecialGroupsEnrollBinding) bindings[21];
        setContainedBinding(this.mboundView181);
        this.mboundView3 = (com.sellalin.jmsenduserapp.parking.view.ParkingAddressView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.parking.view.ParkingMailView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.parking.view.ParkingPhoneNumberView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.parking.view.ParkingWebSiteView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.parking.view.ParkingExternalLinksContainerView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.parking.view.ParkingTimeScheduleView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sellalin.jmsenduserapp.parking.view.ParkingTariffView) bindings[9];
        this.mboundView9.setTag(null);
        this.reviewRatingBar.setTag(null);
        this.sendRating.setTag(null);
        this.topView.setTag(null);
        this.unpopulatedBlueHeader.setTag(null);
        // Stores this binding on the root view so that it can be found again from the view
        // hierarchy.
        setRootTag(root);
        // listeners
        mCallback39 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // This call must come after every field is assigned, because invalidateAll touches the
        // three nested bindings. A null nested binding there would throw.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of this binding and of its three nested bindings, then schedules a
     * rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000 is the bit just above the nineteen property bits, which run from 0x1 to
                // 0x40000. Every test in executeBindings that writes to a view includes this bit,
                // so setting it alone runs every write branch. It also replaces any bits that were
                // pending.
                mDirtyFlags = 0x80000L;
        }
        // The nested bindings hold their own dirty state, so they must be invalidated separately
        // to refresh the included layouts too.
        mboundView1.invalidateAll();
        mboundView161.invalidateAll();
        mboundView181.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding still has dirty bits or when any of the three nested bindings
     * reports pending work. It returns false only when all four are clean.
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
        if (mboundView161.hasPendingBindings()) {
            return true;
        }
        if (mboundView181.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a generic variable assignment by its BR id to the typed setter. It returns false
     * for ids this layout does not declare. presenter and parkingDetailViewModel share a type but
     * are separate variables: the presenter is read only when sendRating is clicked, while
     * parkingDetailViewModel drives what the views display.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.parkingPopulatedHeaderViewModel == variableId) {
            setParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) variable);
        }
        else if (BR.handicapViewModel == variableId) {
            setHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) variable);
        }
        else if (BR.parkingDetailViewModel == variableId) {
            setParkingDetailViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) variable);
        }
        else if (BR.specialGroupsEnrollViewModel == variableId) {
            setSpecialGroupsEnrollViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order. updateRegistration moves the change listener in local
     * slot 0 to the new object, or drops it on null. The setter then stores the field, marks bit
     * 0x1, announces the change and schedules a rebind. Slots 0 to 4 map to bits 0x1, 0x2, 0x4,
     * 0x8 and 0x10.
     */
    @Override
    public void setParkingPopulatedHeaderViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel) {
        updateRegistration(0, ParkingPopulatedHeaderViewModel);
        this.mParkingPopulatedHeaderViewModel = ParkingPopulatedHeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.parkingPopulatedHeaderViewModel);
        super.requestRebind();
    }
    @Override
    public void setHandicapViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel) {
        updateRegistration(1, HandicapViewModel);
        this.mHandicapViewModel = HandicapViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handicapViewModel);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel Presenter) {
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setParkingDetailViewModel(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel) {
        updateRegistration(3, ParkingDetailViewModel);
        this.mParkingDetailViewModel = ParkingDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.parkingDetailViewModel);
        super.requestRebind();
    }
    @Override
    public void setSpecialGroupsEnrollViewModel(@Nullable com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel) {
        updateRegistration(4, SpecialGroupsEnrollViewModel);
        this.mSpecialGroupsEnrollViewModel = SpecialGroupsEnrollViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.specialGroupsEnrollViewModel);
        super.requestRebind();
    }

    /**
     * Passes the lifecycle owner on to the three nested bindings, so that they observe their own
     * values under the same owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView161.setLifecycleOwner(lifecycleOwner);
        mboundView181.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed view model reports a property change. localFieldId is the slot it
     * was registered under by a setter. Returning true means a dirty bit was set and a rebind is
     * needed. Unknown slots and unknown property ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeParkingPopulatedHeaderViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel) object, fieldId);
            case 1 :
                return onChangeHandicapViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel) object, fieldId);
            case 2 :
                return onChangePresenter((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) object, fieldId);
            case 3 :
                return onChangeParkingDetailViewModel((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) object, fieldId);
            case 4 :
                return onChangeSpecialGroupsEnrollViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all marks the whole header model, bit 0x1. A backgroundColor change marks only 0x20.
     * Both bits fall within the 0x80021 mask that rereads the color and repaints blueHeader.
     */
    private boolean onChangeParkingPopulatedHeaderViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel ParkingPopulatedHeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change is tracked, through bit 0x2. Any other property id on this model
     * returns false and triggers no rebind.
     */
    private boolean onChangeHandicapViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel HandicapViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each observed property gets its own bit, from 0x40 to 0x40000, so that only dependent views
     * are updated. For example, a userRating change sets 0x800. That bit matches only the 0x80808
     * mask, which rereads getUserRating and sets the rating bar; every other branch is skipped.
     */
    private boolean onChangeParkingDetailViewModel(com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ParkingDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.exploreParkingString) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.parkingInfoVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.parking) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.blueBadgeReady) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.userRatingSectionVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.userRating) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.userRatingButtonEnabled) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.userRatingButtonAsIndicator) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.userRatingButtonBackground) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.userRatingButtonChecked) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.userRatingButtonProgressBarVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.userRatingButtonLabel) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.canApplySpecialGroups) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change is tracked, through bit 0x10. Other property ids return false.
     */
    private boolean onChangeSpecialGroupsEnrollViewModel(com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel SpecialGroupsEnrollViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. Each view-model property is read only when its bit, the owning
     * model's bit or the full-refresh bit 0x80000 is set, and only the views that depend on it are
     * written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the same lock that the setters and change
        // handlers use. A change that arrives during the pass therefore sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel = mParkingPopulatedHeaderViewModel;
        com.sellalin.jmsenduserapp.parking.viewmodel.HandicapCardViewModel handicapViewModel = mHandicapViewModel;
        com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel parkingDetailViewModel = mParkingDetailViewModel;
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupsEnrollViewModel specialGroupsEnrollViewModel = mSpecialGroupsEnrollViewModel;
        // These defaults apply when a branch runs with a null view model. For example, with no
        // parking detail model, every boolean is false: the rating section becomes GONE, the
        // unpopulated header VISIBLE and the rating bar 0.
        int parkingPopulatedHeaderViewModelBackgroundColor = 0;
        com.sellalin.jmsenduserapp.model.business.parking.Parking parkingDetailViewModelParking = null;
        android.graphics.drawable.Drawable parkingDetailViewModelUserRatingButtonBackground = null;
        boolean parkingDetailViewModelIsBlueBadgeReady = false;
        boolean parkingDetailViewModelUserRatingSectionVisible = false;
        boolean parkingDetailViewModelUserRatingButtonProgressBarVisible = false;
        boolean parkingDetailViewModelUserRatingButtonAsIndicator = false;
        java.lang.String parkingDetailViewModelUserRatingButtonLabel = null;
        java.lang.String parkingDetailViewModelExploreParkingString = null;
        int parkingDetailViewModelUserRatingSectionVisibleViewVISIBLEViewGONE = 0;
        boolean parkingDetailViewModelUserRatingButtonChecked = false;
        int parkingDetailViewModelIsParkingInfoVisibleViewGONEViewVISIBLE = 0;
        int parkingDetailViewModelIsParkingInfoVisibleViewVISIBLEViewGONE = 0;
        int parkingDetailViewModelUserRating = 0;
        int parkingDetailViewModelIsBlueBadgeReadyViewVISIBLEViewGONE = 0;
        int parkingDetailViewModelCanApplySpecialGroupsViewVISIBLEViewGONE = 0;
        boolean parkingDetailViewModelUserRatingButtonEnabled = false;
        boolean notParkingDetailViewModelUserRatingSectionVisible = false;
        boolean blueBadgeReadyAndNotUserRatingSectionVisible = false;
        int blueBadgeReadyAndNotUserRatingSectionVisibleViewGONEViewVISIBLE = 0;

        // 0x80021 combines full refresh (0x80000), a replaced header model (0x20) and a changed
        // backgroundColor (0x1).
        if ((dirtyFlags & 0x80021L) != 0) {

                if (parkingPopulatedHeaderViewModel != null) {
                    // read parkingPopulatedHeaderViewModel.backgroundColor
                    parkingPopulatedHeaderViewModelBackgroundColor = parkingPopulatedHeaderViewModel.getBackgroundColor();
                }
        }

        // 0xfffc8 is the union of the full-refresh bit, the model bit 0x8 and the property bits
        // 0x40 to 0x40000. It lets the pass skip every parking detail read when none of them is
        // set.
        if ((dirtyFlags & 0xfffc8L) != 0) {

            // Each inner mask pairs 0x80000 and 0x8 with one property bit. For example, 0x90008 is
            // full refresh, a replaced model or a change to userRatingButtonProgressBarVisible
            // (0x10000).
            if ((dirtyFlags & 0x90008L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingButtonProgressBarVisible
                            parkingDetailViewModelUserRatingButtonProgressBarVisible = parkingDetailViewModel.isUserRatingButtonProgressBarVisible();
                        }
            }
            if ((dirtyFlags & 0x84008L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingButtonBackground
                            parkingDetailViewModelUserRatingButtonBackground = parkingDetailViewModel.getUserRatingButtonBackground();
                        }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                boolean parkingDetailViewModelCanApplySpecialGroups = false;

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.canApplySpecialGroups
                            parkingDetailViewModelCanApplySpecialGroups = parkingDetailViewModel.isCanApplySpecialGroups();
                        }
                if((dirtyFlags & 0xc0008L) != 0) {
                    if(parkingDetailViewModelCanApplySpecialGroups) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                        // read parkingDetailViewModel.canApplySpecialGroups ? View.VISIBLE : View.GONE
                        parkingDetailViewModelCanApplySpecialGroupsViewVISIBLEViewGONE = ((parkingDetailViewModelCanApplySpecialGroups) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x82008L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingButtonAsIndicator
                            parkingDetailViewModelUserRatingButtonAsIndicator = parkingDetailViewModel.isUserRatingButtonAsIndicator();
                        }
            }
            if ((dirtyFlags & 0xa0008L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingButtonLabel
                            parkingDetailViewModelUserRatingButtonLabel = parkingDetailViewModel.getUserRatingButtonLabel();
                        }
            }
            if ((dirtyFlags & 0x80048L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.exploreParkingString
                            parkingDetailViewModelExploreParkingString = parkingDetailViewModel.getExploreParkingString();
                        }
            }
            // 0x80608 adds the rating-section bit 0x400 to the badge bit 0x200. The badge flag is
            // therefore also read when only the section changes, because the combined visibility
            // of mboundView11 needs both values.
            if ((dirtyFlags & 0x80608L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.isBlueBadgeReady
                            parkingDetailViewModelIsBlueBadgeReady = parkingDetailViewModel.isBlueBadgeReady();
                        }
                if((dirtyFlags & 0x80208L) != 0) {
                    if(parkingDetailViewModelIsBlueBadgeReady) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // Bit 0x20000000 records that the badge is ready. It enables the block below,
                // which computes the negated rating-section flag. Without the badge, that negation
                // is not needed, because the combined result is false.
                if((dirtyFlags & 0x80608L) != 0) {
                    if(parkingDetailViewModelIsBlueBadgeReady) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                        // read parkingDetailViewModel.isBlueBadgeReady ? View.VISIBLE : View.GONE
                        parkingDetailViewModelIsBlueBadgeReadyViewVISIBLEViewGONE = ((parkingDetailViewModelIsBlueBadgeReady) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x80108L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.parking
                            parkingDetailViewModelParking = parkingDetailViewModel.getParking();
                        }
            }
            if ((dirtyFlags & 0x80408L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingSectionVisible
                            parkingDetailViewModelUserRatingSectionVisible = parkingDetailViewModel.isUserRatingSectionVisible();
                        }
                if((dirtyFlags & 0x80408L) != 0) {
                    if(parkingDetailViewModelUserRatingSectionVisible) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                        // read parkingDetailViewModel.userRatingSectionVisible ? View.VISIBLE : View.GONE
                        parkingDetailViewModelUserRatingSectionVisibleViewVISIBLEViewGONE = ((parkingDetailViewModelUserRatingSectionVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x81008L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingButtonEnabled
                            parkingDetailViewModelUserRatingButtonEnabled = parkingDetailViewModel.isUserRatingButtonEnabled();
                        }
            }
            if ((dirtyFlags & 0x88008L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingButtonChecked
                            parkingDetailViewModelUserRatingButtonChecked = parkingDetailViewModel.isUserRatingButtonChecked();
                        }
            }
            // One flag yields two opposite visibilities. When parking info is visible, the
            // populated header is shown and the unpopulated header hidden, and the reverse when it
            // is not.
            if ((dirtyFlags & 0x80088L) != 0) {
                boolean parkingDetailViewModelIsParkingInfoVisible = false;

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.isParkingInfoVisible
                            parkingDetailViewModelIsParkingInfoVisible = parkingDetailViewModel.isParkingInfoVisible();
                        }
                if((dirtyFlags & 0x80088L) != 0) {
                    if(parkingDetailViewModelIsParkingInfoVisible) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x100000000L;
                    }
                }


                        // read parkingDetailViewModel.isParkingInfoVisible ? View.VISIBLE : View.GONE
                        parkingDetailViewModelIsParkingInfoVisibleViewVISIBLEViewGONE = ((parkingDetailViewModelIsParkingInfoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                        // read parkingDetailViewModel.isParkingInfoVisible ? View.GONE : View.VISIBLE
                        parkingDetailViewModelIsParkingInfoVisibleViewGONEViewVISIBLE = ((parkingDetailViewModelIsParkingInfoVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x80808L) != 0) {

                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRating
                            parkingDetailViewModelUserRating = parkingDetailViewModel.getUserRating();
                        }
            }
        }

        // only evaluated when the blue badge is ready
        if ((dirtyFlags & 0x20000000L) != 0) {

                        // The reread is needed because the section flag may not have been loaded
                        // yet. If only the badge bit 0x200 changed, the 0x80408 read above was
                        // skipped. For example, badge becomes true and the section is true:
                        // without the reread, the local stays false, the negation becomes true and
                        // mboundView11 is wrongly hidden.
                        if (parkingDetailViewModel != null) {
                            // read parkingDetailViewModel.userRatingSectionVisible
                            parkingDetailViewModelUserRatingSectionVisible = parkingDetailViewModel.isUserRatingSectionVisible();
                        }
            if((dirtyFlags & 0x80408L) != 0) {
                if(parkingDetailViewModelUserRatingSectionVisible) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }


                        // read !parkingDetailViewModel.userRatingSectionVisible
                        notParkingDetailViewModelUserRatingSectionVisible = !parkingDetailViewModelUserRatingSectionVisible;
        }

        // The result is true only when the badge is ready and the rating section is hidden; that
        // case hides mboundView11. For example, badge true with section false gives GONE. A badge
        // that is not ready gives VISIBLE whatever the section flag is.
        if ((dirtyFlags & 0x80608L) != 0) {

                        // read parkingDetailViewModel.isBlueBadgeReady ? !parkingDetailViewModel.userRatingSectionVisible : false
                        blueBadgeReadyAndNotUserRatingSectionVisible = ((parkingDetailViewModelIsBlueBadgeReady) ? (notParkingDetailViewModelUserRatingSectionVisible) : (false));
            if((dirtyFlags & 0x80608L) != 0) {
                if(blueBadgeReadyAndNotUserRatingSectionVisible) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }


                        // read (parkingDetailViewModel.isBlueBadgeReady ? !parkingDetailViewModel.userRatingSectionVisible : false) ? View.GONE : View.VISIBLE
                        blueBadgeReadyAndNotUserRatingSectionVisibleViewGONEViewVISIBLE = ((blueBadgeReadyAndNotUserRatingSectionVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // The color int is wrapped in a drawable for the background. With a null header model, the
        // default 0 set earlier is used.
        if ((dirtyFlags & 0x80021L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blueHeader, androidx.databinding.adapters.Converters.convertColorToDrawable(parkingPopulatedHeaderViewModelBackgroundColor));
        }
        // The same branch writes both headers, so they always switch together and exactly one of
        // them is visible.
        if ((dirtyFlags & 0x80088L) != 0) {

            this.mboundView1.getRoot().setVisibility(parkingDetailViewModelIsParkingInfoVisibleViewVISIBLEViewGONE);
            this.unpopulatedBlueHeader.setVisibility(parkingDetailViewModelIsParkingInfoVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80001L) != 0) {

            // Hands the header model to the included header binding. That binding reads the
            // model's own properties when it is executed at the end of this pass.
            this.mboundView1.setHeaderViewModel(parkingPopulatedHeaderViewModel);
        }
        if ((dirtyFlags & 0x80108L) != 0) {

            // The same Parking object, or null when the model is absent, is passed to each of the
            // eight parking views through loadCompany overloads. Each overload decides how its
            // view presents the parking.
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView10, parkingDetailViewModelParking);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView3, parkingDetailViewModelParking);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView4, parkingDetailViewModelParking);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView5, parkingDetailViewModelParking);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView6, parkingDetailViewModelParking);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView7, parkingDetailViewModelParking);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView8, parkingDetailViewModelParking);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.loadCompany(this.mboundView9, parkingDetailViewModelParking);
        }
        if ((dirtyFlags & 0x80608L) != 0) {

            // Visibility comes from the combined badge and rating-section expression computed
            // above.
            this.mboundView11.setVisibility(blueBadgeReadyAndNotUserRatingSectionVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80408L) != 0) {

            // Shows or hides the rating-section container according to userRatingSectionVisible.
            this.mboundView12.setVisibility(parkingDetailViewModelUserRatingSectionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80208L) != 0) {

            // Badge containers 15 and 16 always share one visibility value.
            this.mboundView15.setVisibility(parkingDetailViewModelIsBlueBadgeReadyViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(parkingDetailViewModelIsBlueBadgeReadyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80002L) != 0) {

            // Forwards the handicap model to the nested binding. The nested binding binds it
            // during executeBindingsOn below.
            this.mboundView161.setHandicapViewModel(handicapViewModel);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {

            // Containers 17 and 18 share the canApplySpecialGroups visibility, so both are hidden
            // together.
            this.mboundView17.setVisibility(parkingDetailViewModelCanApplySpecialGroupsViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(parkingDetailViewModelCanApplySpecialGroupsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80010L) != 0) {

            this.mboundView181.setSpecialGroupsEnrollViewModel(specialGroupsEnrollViewModel);
        }
        if ((dirtyFlags & 0x80808L) != 0) {

            // The rating bar receives the integer user rating, or 0 when the model is null.
            this.reviewRatingBar.setRating(parkingDetailViewModelUserRating);
        }
        if ((dirtyFlags & 0x81008L) != 0) {

            // One enabled flag drives both the rating bar and the submit button, so the user can
            // only rate while the button accepts input.
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.ratingEnabled(this.reviewRatingBar, parkingDetailViewModelUserRatingButtonEnabled);
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.submitButtonSetIsEnabled(this.sendRating, parkingDetailViewModelUserRatingButtonEnabled);
        }
        if ((dirtyFlags & 0x82008L) != 0) {

            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.ratingAvailable(this.reviewRatingBar, parkingDetailViewModelUserRatingButtonAsIndicator);
        }
        if ((dirtyFlags & 0x80000L) != 0) {

            // The mask is the full-refresh bit alone, so the listener is set only in passes that
            // follow invalidateAll and then stays attached.
            this.sendRating.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x84008L) != 0) {

            // The remaining calls each pass one submit-button property to a static helper on
            // ParkingDetailViewModel, each guarded by that property's own bit.
            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.submitButtonSetBackground(this.sendRating, parkingDetailViewModelUserRatingButtonBackground);
        }
        if ((dirtyFlags & 0x88008L) != 0) {

            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.submitButtonSetIsChecked(this.sendRating, parkingDetailViewModelUserRatingButtonChecked);
        }
        if ((dirtyFlags & 0x90008L) != 0) {

            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.submitButtonShowProgressBar(this.sendRating, parkingDetailViewModelUserRatingButtonProgressBarVisible);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {

            com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel.submitButtonSetText(this.sendRating, parkingDetailViewModelUserRatingButtonLabel);
        }
        if ((dirtyFlags & 0x80048L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unpopulatedBlueHeader, parkingDetailViewModelExploreParkingString);
        }
        // The nested bindings run after this binding's own writes. This way, the view models
        // forwarded above are bound in the same pass rather than waiting for a later frame.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView161);
        executeBindingsOn(mboundView181);
    }

    /**
     * Only mCallback39, with source id 1, targets this method, so sourceId is not checked. The
     * presenter is read once into a local, which keeps it from changing between the null check and
     * the call. With no presenter, the click does nothing; otherwise, the rating bar's current
     * rating goes to onModifyRating.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel presenter = mPresenter;
        // presenter != null && reviewRatingBar != null
        boolean presenterJavaLangObjectNullReviewRatingBarJavaLangObjectNull = false;



        presenterJavaLangObjectNullReviewRatingBarJavaLangObjectNull = ((presenter) != (null)) && ((this.reviewRatingBar) != (null));
        if (presenterJavaLangObjectNullReviewRatingBarJavaLangObjectNull) {


            presenter.onModifyRating(this.reviewRatingBar.getRating());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
