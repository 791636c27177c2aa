/*
 * Binds a SeasonalCardViewModel to the seasonal card layout. It maps the inflated views, owns
 * eleven included child bindings, and pushes into them the view model, two nested view models and
 * three visibility values. Changes arrive through setViewModel or onFieldChange, which OR bits
 * into mDirtyFlags under the object lock and request a rebind. executeBindings later takes and
 * clears those bits, recomputes only the values whose masks match, then runs every child's
 * bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each walk the
 * same eleven children, so a child added to the layout needs an entry in all four.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SeasonalCardBindingImpl extends SeasonalCardBinding {

    /**
     * Describes the 15 binding slots that mapBindings fills; each setIncludes call below gives a
     * parent slot, the included layout names, the slots their bindings land in, and their layout
     * resources.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null means no view is looked up by id alone; every mapped view comes from a binding tag or
     * an include.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Slot 2 (innerLayout) holds eight includes in slots 4 to 8 and 11 to 13, slot 1 holds the
        // use button in slot 14, and slot 3 holds the timer-and-cost section and renew button in
        // slots 9 and 10.
        sIncludes.setIncludes(2, 
            new String[] {"pass_card_header_1", "pass_card_header_2", "pass_card_parking_section", "seasonal_multisite_section", "seasonal_info_section", "pass_card_info_section", "section_seasonal_account_reference", "pass_card_holostripe"},
            new int[] {4, 5, 6, 7, 8, 11, 12, 13},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_header_1, com.sellalin.jmsenduserapp.R.layout.pass_card_header_2,
                com.sellalin.jmsenduserapp.R.layout.pass_card_parking_section, com.sellalin.jmsenduserapp.R.layout.seasonal_multisite_section,
                com.sellalin.jmsenduserapp.R.layout.seasonal_info_section, com.sellalin.jmsenduserapp.R.layout.pass_card_info_section,
                com.sellalin.jmsenduserapp.R.layout.section_seasonal_account_reference, com.sellalin.jmsenduserapp.R.layout.pass_card_holostripe});
        sIncludes.setIncludes(1, 
            new String[] {"pass_card_use_button"},
            new int[] {14},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_use_button});
        sIncludes.setIncludes(3, 
            new String[] {"pass_card_timer_and_cost_section", "seasonal_renew_button"},
            new int[] {9, 10},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_timer_and_cost_section, com.sellalin.jmsenduserapp.R.layout.seasonal_renew_button});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardUseButtonBinding mboundView11;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardHeader2Binding mboundView21;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardParkingSectionBinding mboundView22;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardInfoSectionBinding mboundView23;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.SectionSeasonalAccountReferenceBinding mboundView24;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardHolostripeBinding mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.SeasonalRenewButtonBinding mboundView31;
    /**
     * One bit per thing to rebind, guarded by synchronized(this): 0x1 timer-and-cost section, 0x2
     * renew view model, 0x4 multisite section, 0x8 info section, 0x10 info-section view model,
     * 0x20 the whole view model, 0x40 tutorial, 0x80 infoSectionViewModelVisible, 0x100
     * hasAccountReferenceId, 0x200 full invalidation. The initial -1L is replaced with 0x200 by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SeasonalCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 15 views and include bindings, indexed by
        // the slot numbers used in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SeasonalCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, ids 0 to 5, matching the cases dispatched
        // by onFieldChange.
        super(bindingComponent, root, 6
            , (com.sellalin.jmsenduserapp.seasonal.view.SeasonalCard) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.sellalin.jmsenduserapp.databinding.PassCardTimerAndCostSectionBinding) bindings[9]
            , (com.sellalin.jmsenduserapp.databinding.SeasonalInfoSectionBinding) bindings[8]
            , (com.sellalin.jmsenduserapp.databinding.SeasonalMultisiteSectionBinding) bindings[7]
            );
        // Clears the binding tags that mapBindings used to find these views; only the root keeps a
        // tag, set by setRootTag below.
        this.cardView.setTag(null);
        this.innerLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.PassCardUseButtonBinding) bindings[14];
        // Each include is registered as contained in this binding, so its rebind requests are
        // routed through this parent.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader2Binding) bindings[5];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.sellalin.jmsenduserapp.databinding.PassCardParkingSectionBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.sellalin.jmsenduserapp.databinding.PassCardInfoSectionBinding) bindings[11];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.sellalin.jmsenduserapp.databinding.SectionSeasonalAccountReferenceBinding) bindings[12];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (com.sellalin.jmsenduserapp.databinding.PassCardHolostripeBinding) bindings[13];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.sellalin.jmsenduserapp.databinding.SeasonalRenewButtonBinding) bindings[10];
        setContainedBinding(this.mboundView31);
        setRootTag(root);
        // Schedules the first full bind; nothing from a view model reaches the views until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops narrower pending bits, which loses nothing
                // because every mask in executeBindings includes 0x200, so the next pass
                // recomputes every value.
                mDirtyFlags = 0x200L;
        }
        // Children are invalidated as well, so the executeBindingsOn calls at the end of
        // executeBindings rebuild them in the same pass.
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        seasonalMultisiteSection.invalidateAll();
        seasonalInfoSection.invalidateAll();
        passCardTimerAndCostSection.invalidateAll();
        mboundView31.invalidateAll();
        mboundView23.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the children are then asked in turn and the first
            // true short-circuits.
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
        if (seasonalMultisiteSection.hasPendingBindings()) {
            return true;
        }
        if (seasonalInfoSection.hasPendingBindings()) {
            return true;
        }
        if (passCardTimerAndCostSection.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and the value is ignored, and
        // a value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel viewModel) {
        // Local field 5 now observes the new view model, so its property changes reach
        // onChangeViewModel; bit 0x20 matches every mask, so all view-model expressions are
        // recomputed.
        updateRegistration(5, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is handed to each of the eleven children, so their lifecycle-aware
        // observations follow this card.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        seasonalMultisiteSection.setLifecycleOwner(lifecycleOwner);
        seasonalInfoSection.setLifecycleOwner(lifecycleOwner);
        passCardTimerAndCostSection.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView23.setLifecycleOwner(lifecycleOwner);
        mboundView24.setLifecycleOwner(lifecycleOwner);
        mboundView25.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the one given to updateRegistration: 0 timer-and-cost section, 1
        // renew view model, 2 multisite section, 3 info section, 4 info-section view model, 5 card
        // view model. Returning true tells the base class a rebind is needed; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangePassCardTimerAndCostSection((com.sellalin.jmsenduserapp.databinding.PassCardTimerAndCostSectionBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRenewViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel) object, fieldId);
            case 2 :
                return onChangeSeasonalMultisiteSection((com.sellalin.jmsenduserapp.databinding.SeasonalMultisiteSectionBinding) object, fieldId);
            case 3 :
                return onChangeSeasonalInfoSection((com.sellalin.jmsenduserapp.databinding.SeasonalInfoSectionBinding) object, fieldId);
            case 4 :
                return onChangeViewModelInfoSectionViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel) object, fieldId);
            case 5 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0x1, 0x4 and 0x8, set here and by the multisite and info handlers, match no mask in
     * executeBindings, so such a rebind only reruns the children at its end.
     */
    private boolean onChangePassCardTimerAndCostSection(com.sellalin.jmsenduserapp.databinding.PassCardTimerAndCostSectionBinding PassCardTimerAndCostSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches mask 0x222, so the renew view model is read again and handed to the renew
     * button.
     */
    private boolean onChangeViewModelRenewViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel ViewModelRenewViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeasonalMultisiteSection(com.sellalin.jmsenduserapp.databinding.SeasonalMultisiteSectionBinding SeasonalMultisiteSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeasonalInfoSection(com.sellalin.jmsenduserapp.databinding.SeasonalInfoSectionBinding SeasonalInfoSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoSectionViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel ViewModelInfoSectionViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property maps to its own bit so only that part reruns: BR.tutorial sets 0x40, and of
     * the value masks only 0x260 contains it, so just the info section's visibility is recomputed.
     * renewViewModel and infoSectionViewModel reuse the bits of fields 1 and 4, so replacing the
     * nested object and changing it both refresh the same child. BR._all sets 0x20, which
     * recomputes everything.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.tutorial) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.infoSectionViewModelVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.hasAccountReferenceId) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.renewViewModel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.infoSectionViewModel) {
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
        // The flags are copied and cleared under the lock, so a change that lands while bindings
        // run sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel viewModelRenewViewModel = null;
        java.lang.Boolean viewModelHasAccountReferenceIdBoxed = null;
        // With a null view model every value keeps its default: no nested view models and both
        // booleans false.
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel viewModel = mViewModel;
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel viewModelInfoSectionViewModel = null;
        boolean viewModelInfoSectionViewModelVisible = false;
        boolean viewModelHasAccountReferenceId = false;
        boolean viewModelNotTutorial = false;
        int viewModelInfoSectionViewModelVisibleGoneVisible = 0;
        int viewModelHasAccountReferenceIdVisibleGone = 0;
        int viewModelHasAccountReferenceIdGoneVisible = 0;
        int viewModelNotTutorialVisibleGone = 0;

        // 0x3f2 is the union of the masks below (0x2 and 0x10 through 0x200), so a rebind caused
        // only by a child binding skips every read.
        if ((dirtyFlags & 0x3f2L) != 0) {


                if ((dirtyFlags & 0x222L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.renewViewModel
                            viewModelRenewViewModel = viewModel.getRenewViewModel();
                        }
                        // Moves the field-1 listener onto the renew view model read now, so later
                        // changes to that object reach onChangeViewModelRenewViewModel.
                        updateRegistration(1, viewModelRenewViewModel);
                }
                if ((dirtyFlags & 0x2a0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.infoSectionViewModelVisible
                            viewModelInfoSectionViewModelVisible = viewModel.getInfoSectionViewModelVisible();
                        }
                    if((dirtyFlags & 0x2a0L) != 0) {
                        if(viewModelInfoSectionViewModelVisible) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // A true infoSectionViewModelVisible yields 0x8 (View.GONE) and false yields
                    // 0x0 (View.VISIBLE); the value is applied to mboundView3, the container of
                    // the timer-and-cost section and the renew button.
                    if (viewModelInfoSectionViewModelVisible) {
                            viewModelInfoSectionViewModelVisibleGoneVisible = 0x8;
                    } else {
                            viewModelInfoSectionViewModelVisibleGoneVisible = 0x0;
                    }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hasAccountReferenceId
                            viewModelHasAccountReferenceIdBoxed = viewModel.getHasAccountReferenceId();
                        }
                        // safeUnbox turns a null Boolean, which a null view model also leaves,
                        // into false.
                        viewModelHasAccountReferenceId = ViewDataBinding.safeUnbox(viewModelHasAccountReferenceIdBoxed);
                    if((dirtyFlags & 0x320L) != 0) {
                        if(viewModelHasAccountReferenceId) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // The two values are opposite: with an account reference id the
                    // account-reference section is VISIBLE (0) and the renew button GONE (8), and
                    // without one the reverse.
                    viewModelHasAccountReferenceIdVisibleGone = viewModelHasAccountReferenceId ? 0x0 : 0x8;
                    viewModelHasAccountReferenceIdGoneVisible = viewModelHasAccountReferenceId ? 0x8 : 0x0;
                }
                if ((dirtyFlags & 0x260L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tutorial
                            viewModelNotTutorial = viewModel.isTutorial();
                        }
                        // read !viewModel.tutorial
                        viewModelNotTutorial = !viewModelNotTutorial;
                    if((dirtyFlags & 0x260L) != 0) {
                        if(viewModelNotTutorial) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if (!viewModelNotTutorial) {
                            viewModelNotTutorialVisibleGone = 0x8;
                    } else {
                            viewModelNotTutorialVisibleGone = 0x0;
                    }
                }
                if ((dirtyFlags & 0x230L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.infoSectionViewModel
                            viewModelInfoSectionViewModel = viewModel.getInfoSectionViewModel();
                        }
                        // Same as field 1: the field-4 listener follows whichever info-section
                        // view model was just read.
                        updateRegistration(4, viewModelInfoSectionViewModel);
                }


        }
        // Only a new view model or a full invalidation (0x220) re-sends it to the children; the
        // multisite section receives it both as presenter and as view model.
        if ((dirtyFlags & 0x220L) != 0) {
            mboundView11.setViewModel(viewModel);
            mboundView2.setViewModelHeader(viewModel);
            mboundView21.setViewModelHeader(viewModel);
            mboundView22.setViewModelParkingSection(viewModel);
            mboundView24.setViewModel(viewModel);
            mboundView25.setViewModelHeader(viewModel);
            passCardTimerAndCostSection.setViewModel(viewModel);
            seasonalInfoSection.setViewModel(viewModel);
            seasonalMultisiteSection.setPresenter(viewModel);
            seasonalMultisiteSection.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x230L) != 0) {
            mboundView23.setViewModel(viewModelInfoSectionViewModel);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Visibility is set on the roots of the included layouts, since the include bindings
            // themselves are not views.
            this.mboundView24.getRoot().setVisibility(viewModelHasAccountReferenceIdVisibleGone);
            this.mboundView31.getRoot().setVisibility(viewModelHasAccountReferenceIdGoneVisible);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.mboundView3.setVisibility(viewModelInfoSectionViewModelVisibleGoneVisible);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            mboundView31.setViewModel(viewModelRenewViewModel);
        }
        if ((dirtyFlags & 0x260L) != 0) {
            seasonalInfoSection.getRoot().setVisibility(viewModelNotTutorialVisibleGone);
        }
        // Children run last, so their own bindings see the variables and visibility set above
        // within this same pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(seasonalMultisiteSection);
        executeBindingsOn(seasonalInfoSection);
        executeBindingsOn(passCardTimerAndCostSection);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView23);
        executeBindingsOn(mboundView24);
        executeBindingsOn(mboundView25);
        executeBindingsOn(mboundView11);
    }
}
