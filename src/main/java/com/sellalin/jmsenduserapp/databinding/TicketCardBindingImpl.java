/*
 * Binds a whole ticket card by handing one TicketCardViewModel down to ten included sub-layouts,
 * and it drives two visibility rules at this level. Three objects are observed as local fields:
 * the media-types include as 0, the model's nested PassInfoSectionViewModel as 1 and the model
 * itself as 2. onFieldChange turns their callbacks into bits in mDirtyFlags. executeBindings takes
 * and clears those bits, recomputes the visibilities, passes the model (or the nested info-section
 * model) down, and then runs each child's pending bindings so the whole card updates in one pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all fan out to every include, so a child
 * is never left invalidated, pending or without an owner on its own.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

public class TicketCardBindingImpl extends TicketCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 14 binding slots in all. setIncludes gives the parent slot, the include names,
        // the slots the includes fill and their layout ids: slot 1 holds the use button in slot
        // 13, slot 2 holds seven includes in slots 4 to 8, 11 and 12, and slot 3 holds the
        // includes in slots 9 and 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"pass_card_use_button"},
            new int[] {13},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_use_button});
        sIncludes.setIncludes(2, 
            new String[] {"pass_card_header_1","pass_card_header_2","pass_card_parking_section","ticket_card_booking_info","ticket_media_types","pass_card_info_section","pass_card_holostripe"},
            new int[] {4,5,6,7,8,11,12},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_header_1,com.sellalin.jmsenduserapp.R.layout.pass_card_header_2,com.sellalin.jmsenduserapp.R.layout.pass_card_parking_section,com.sellalin.jmsenduserapp.R.layout.ticket_card_booking_info,com.sellalin.jmsenduserapp.R.layout.ticket_media_types,com.sellalin.jmsenduserapp.R.layout.pass_card_info_section,com.sellalin.jmsenduserapp.R.layout.pass_card_holostripe});
        sIncludes.setIncludes(3, 
            new String[] {"pass_card_timer_and_cost_section","ticket_pay_button"},
            new int[] {9,10},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_timer_and_cost_section,com.sellalin.jmsenduserapp.R.layout.ticket_pay_button});
        // No views are captured by id. Everything comes from the tagged slots and the includes.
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
    private final com.sellalin.jmsenduserapp.databinding.TicketCardBookingInfoBinding mboundView23;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardInfoSectionBinding mboundView24;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardHolostripeBinding mboundView25;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardTimerAndCostSectionBinding mboundView31;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.TicketPayButtonBinding mboundView32;
    /**
     * 0x1 is the media-types include, 0x2 the nested info-section model, 0x4 the card model, 0x8,
     * 0x10 and 0x20 single model properties, and 0x40 a full refresh. Bits 0x80 to 0x1000 are only
     * ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TicketCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private TicketCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 matches ids 0 to 2 in onFieldChange. Slot 0 is the TicketCard
        // root, slot 2 is innerLayout and slot 8 is the media-types include.
        super(bindingComponent, root, 3
            , (com.sellalin.jmsenduserapp.ticket.view.TicketCard) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.sellalin.jmsenduserapp.databinding.TicketMediaTypesBinding) bindings[8]
            );
        // Clears the tag that mapBindings used to find the root.
        this.cardView.setTag(null);
        setContainedBinding(this.ticketMediaTypes);
        this.innerLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The field named mboundView11 holds slot 13, the use-button include nested in slot 1.
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.PassCardUseButtonBinding) bindings[13];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader2Binding) bindings[5];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (com.sellalin.jmsenduserapp.databinding.PassCardParkingSectionBinding) bindings[6];
        setContainedBinding(this.mboundView22);
        this.mboundView23 = (com.sellalin.jmsenduserapp.databinding.TicketCardBookingInfoBinding) bindings[7];
        setContainedBinding(this.mboundView23);
        this.mboundView24 = (com.sellalin.jmsenduserapp.databinding.PassCardInfoSectionBinding) bindings[11];
        setContainedBinding(this.mboundView24);
        this.mboundView25 = (com.sellalin.jmsenduserapp.databinding.PassCardHolostripeBinding) bindings[12];
        setContainedBinding(this.mboundView25);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = (com.sellalin.jmsenduserapp.databinding.PassCardTimerAndCostSectionBinding) bindings[9];
        setContainedBinding(this.mboundView31);
        this.mboundView32 = (com.sellalin.jmsenduserapp.databinding.TicketPayButtonBinding) bindings[10];
        setContainedBinding(this.mboundView32);
        setRootTag(root);
        // This makes the first executeBindings pass compute everything and hand the model to every
        // include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every outer mask (0x7e, 0x64, 0x5c, 0x46 and 0x44), so it alone forces a
            // full pass. The includes keep their own flags, so each one is invalidated here as
            // well.
            mDirtyFlags = 0x40L;
        }
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView23.invalidateAll();
        ticketMediaTypes.invalidateAll();
        mboundView31.invalidateAll();
        mboundView32.invalidateAll();
        mboundView24.invalidateAll();
        mboundView25.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The card counts as pending if it has bits of its own or if any one of its ten includes
        // has pending work.
        synchronized (this) {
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
        if (ticketMediaTypes.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView32.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted, and any other id returns false with nothing changed.
        if (BR.viewModel == variableId) {
            setViewModel((TicketCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TicketCardViewModel ViewModel) {
        // The model is registered as local field 2, so its property changes arrive in
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in masks 0x44, 0x46, 0x5c and 0x64. A new model therefore reaches every
            // include, re-reads the nested model and recomputes both visibility rules.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include gets the same lifecycle owner as the card itself.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView2.setLifecycleOwner(lifecycleOwner);
        this.mboundView21.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
        this.mboundView23.setLifecycleOwner(lifecycleOwner);
        this.ticketMediaTypes.setLifecycleOwner(lifecycleOwner);
        this.mboundView31.setLifecycleOwner(lifecycleOwner);
        this.mboundView32.setLifecycleOwner(lifecycleOwner);
        this.mboundView24.setLifecycleOwner(lifecycleOwner);
        this.mboundView25.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are the media-types include, the nested info-section model and the card
        // model, in that order. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTicketMediaTypes((com.sellalin.jmsenduserapp.databinding.TicketMediaTypesBinding) object, fieldId);
            case 1 :
                return onChangeViewModelInfoSectionViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((TicketCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTicketMediaTypes(com.sellalin.jmsenduserapp.databinding.TicketMediaTypesBinding TicketMediaTypes, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change anywhere in the nested model sets 0x2. Mask 0x46 then re-reads it and passes it to
     * the info-section include.
     */
    private boolean onChangeViewModelInfoSectionViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel ViewModelInfoSectionViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets 0x4, the same as a new model. 492 and 493 set 0x8 and 0x10, both in mask
     * 0x5c for the media-types visibility. 232 sets 0x20 in mask 0x64 for the slot 3 visibility.
     * 231 sets 0x2, the same bit as a change inside the nested model, so replacing the nested
     * model re-reads and re-registers it.
     */
    private boolean onChangeViewModel(TicketCardViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 492: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 493: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 232: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 231: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means changes made during the pass set fresh bits
        // for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel viewModelInfoSectionViewModel = null;
        boolean viewModelInfoSectionViewModelVisible = false;
        int viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelTransientCard = false;
        boolean viewModelTutorial = false;
        boolean viewModelTransientCardNotViewModelTutorialFalse = false;
        int viewModelTransientCardNotViewModelTutorialFalseViewVISIBLEViewGONE = 0;
        // The model is read once, so every step of this pass sees the same reference.
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel viewModel = mViewModel;

        // 0x7e covers 0x2 to 0x40, which are all the bits that lead to a model read. Bit 0x1 is
        // not part of it.
        if ((dirtyFlags & 0x7eL) != 0) {


            // The rule is inverted: the slot 3 layout, which holds the timer and cost section and
            // the pay button, is GONE while infoSectionViewModelVisible is true and VISIBLE
            // otherwise. A null model reads as false and so shows it.
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoSectionViewModelVisible
                        viewModelInfoSectionViewModelVisible = viewModel.getInfoSectionViewModelVisible();
                    }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelInfoSectionViewModelVisible) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.infoSectionViewModelVisible ? View.GONE : View.VISIBLE
                    viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE = viewModelInfoSectionViewModelVisible ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // When transientCard is true, 0x1000 is set and lets the tutorial read below run; when
            // it is false, 0x800 is set instead.
            if ((dirtyFlags & 0x5cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.transientCard
                        viewModelTransientCard = viewModel.isTransientCard();
                    }
                if((dirtyFlags & 0x5cL) != 0) {
                    if(viewModelTransientCard) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // With a null model the nested model stays null.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.infoSectionViewModel
                        viewModelInfoSectionViewModel = viewModel.getInfoSectionViewModel();
                    }
                // Registering again after each read keeps local field 1 on the nested object that
                // was just read, and drops it for null.
                updateRegistration(1, viewModelInfoSectionViewModel);
            }
        }
        // the tutorial flag is only needed for transient cards
        if ((dirtyFlags & 0x1000L) != 0) {

                    // Example: transientCard true and tutorial false set 0x1000, the tutorial read
                    // gives false, and the media types become VISIBLE. With transientCard false,
                    // tutorial is never read and the media types are GONE whatever its value.
                    if (viewModel != null) {
                        // read viewModel.tutorial
                        viewModelTutorial = viewModel.isTutorial();
                    }
        }
        // Mask 0x5c is 0x4, 0x8, 0x10 or 0x40, the only bits that can change either of the two
        // inputs.
        if ((dirtyFlags & 0x5cL) != 0) {

                // read viewModel.transientCard ? !viewModel.tutorial : false
                viewModelTransientCardNotViewModelTutorialFalse = viewModelTransientCard ? !viewModelTutorial : false;
            if((dirtyFlags & 0x5cL) != 0) {
                if(viewModelTransientCardNotViewModelTutorialFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read (viewModel.transientCard ? !viewModel.tutorial : false) ? View.VISIBLE : View.GONE
                viewModelTransientCardNotViewModelTutorialFalseViewVISIBLEViewGONE = viewModelTransientCardNotViewModelTutorialFalse ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Only a new model or a full refresh hands the model down again. The same object goes to
        // nine includes, through the setter names each of them declares.
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView11.setViewModel(viewModel);
            this.mboundView2.setViewModelHeader(viewModel);
            this.mboundView21.setViewModelHeader(viewModel);
            this.mboundView22.setViewModelParkingSection(viewModel);
            this.mboundView23.setViewModelBooking(viewModel);
            this.mboundView25.setViewModelHeader(viewModel);
            this.mboundView31.setViewModel(viewModel);
            this.mboundView32.setViewModel(viewModel);
            this.ticketMediaTypes.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            // The info-section include gets the nested model rather than the card model.
            this.mboundView24.setViewModel(viewModelInfoSectionViewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView3.setVisibility(viewModelInfoSectionViewModelVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5cL) != 0) {
            // The visibility is set on the include's root view, so the whole media-types layout
            // shows or hides as one.
            this.ticketMediaTypes.getRoot().setVisibility(viewModelTransientCardNotViewModelTutorialFalseViewVISIBLEViewGONE);
        }
        // Each include's pending bindings run now, so children reflect the values just handed to
        // them in this same pass.
        executeBindingsOn(this.mboundView2);
        executeBindingsOn(this.mboundView21);
        executeBindingsOn(this.mboundView22);
        executeBindingsOn(this.mboundView23);
        executeBindingsOn(this.ticketMediaTypes);
        executeBindingsOn(this.mboundView31);
        executeBindingsOn(this.mboundView32);
        executeBindingsOn(this.mboundView24);
        executeBindingsOn(this.mboundView25);
        executeBindingsOn(this.mboundView11);
    }
}
