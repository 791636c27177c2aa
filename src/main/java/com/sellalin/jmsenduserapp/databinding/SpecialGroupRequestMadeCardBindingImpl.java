/*
 * Binds a card layout of six views to one observable view model, keeping a bit mask of which model
 * properties have changed and copying only those values onto the views. setViewModel registers the
 * model in observed slot 0, so its property-change callbacks reach onFieldChange, which maps each
 * known property id to one dirty bit. Both paths call requestRebind, after which executeBindings
 * takes and clears the mask under the object lock, reads the getters whose bits are set and writes
 * the results to the views. invalidateAll sets bit 0x200, which every per-view mask in
 * executeBindings includes, so it forces a full refresh.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SpecialGroupRequestMadeCardBindingImpl extends SpecialGroupRequestMadeCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both static tables are null: the layout pulls in no included layouts and no views are listed
     * by id alone, so mapBindings fills the array from the layout's tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout of the card; executeBindings sets or clears its click listener, so the
     * whole card is the tap target.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public SpecialGroupRequestMadeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a six-slot array, indices 0 to 5, which the private constructor
        // casts into the root layout and the five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SpecialGroupRequestMadeCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields and matches the single slot 0 used by
        // setViewModel and onFieldChange; each cast must fit the view at that array index or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.RoundedTextView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag of each bound view once it has been found.
        this.mboundView0.setTag(null);
        this.pDescription.setTag(null);
        this.pName.setTag(null);
        this.textViewAmount.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewPayerAndCard.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x200 alone is enough because every mask tested in
                // executeBindings contains it, so all views are rewritten from the current model.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and the value is ignored, so a
        // caller setting variables generically can tell this layout does not use it.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel ViewModel) {
        // Moves the slot-0 observer onto the new model before storing it, so later property
        // changes from this model arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask in executeBindings, so a new model, or null,
            // rewrites every view; with null each view gets the default values declared there.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Marks the change and requests a rebind rather than writing the views here; the actual
        // view updates happen in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other localFieldId returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel ViewModel, int fieldId) {
        // BR._all maps to bit 0x1, the same bit as a model swap, so all getters are re-read. Each
        // other property sets its own bit; for example a statusTextLabel change sets 0x40, and in
        // executeBindings only the 0x241 test matches it, so just the text of textViewAmount is
        // rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.multiSite) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.multisiteDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.isDescriptionVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.statusTextLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.statusColorOfLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.timeRequest) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Property ids not listed here return false and leave mDirtyFlags unchanged, so changes to
        // other model properties do not update this card.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the mask in one locked step, so a property change that lands while
        // views are being updated sets a fresh bit and requests another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when viewModel is null: null texts, colour 0
        // and visibility 0, which equals View.VISIBLE, so the description view is made visible.
        int viewModelIsDescriptionVisibleViewVISIBLEViewGONE = 0;
        com.sellalin.jmsenduserapp.specialgroups.viewmodel.SpecialGroupRequestMadeCardViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelIsMultiSiteViewModelCardOnClickCR0 = null;
        java.lang.String viewModelMultisiteDescription = null;
        java.lang.String viewModelParkingName = null;
        java.lang.String viewModelStatusTextLabel = null;
        java.lang.String viewModelName = null;
        int viewModelStatusColorOfLabel = 0;
        java.lang.String viewModelTimeRequest = null;
        boolean viewModelIsMultiSite = false;
        android.view.View.OnClickListener viewModelCardOnClick = null;

        // 0x3ff covers bits 0 to 9, every bit that onFieldChange, setViewModel or invalidateAll
        // can set, so no getter is read when none of them is dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is the property's own bit plus 0x1 and 0x200; 0x221, for instance,
            // re-reads isDescriptionVisible when that property changed, the model was replaced, or
            // invalidateAll ran.
            if (((dirtyFlags & 0x221L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getIsDescriptionVisible()
                        viewModelIsDescriptionVisibleViewVISIBLEViewGONE = viewModel.getIsDescriptionVisible();
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getStatusTextLabel()
                        viewModelStatusTextLabel = viewModel.getStatusTextLabel();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getStatusColorOfLabel()
                        viewModelStatusColorOfLabel = viewModel.getStatusColorOfLabel();
                    }
            }
            if (((dirtyFlags & 0x301L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getTimeRequest()
                        viewModelTimeRequest = viewModel.getTimeRequest();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getParkingName()
                        viewModelParkingName = viewModel.getParkingName();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getMultisiteDescription()
                        viewModelMultisiteDescription = viewModel.getMultisiteDescription();
                    }
            }

            // The listener depends on isMultiSite, so it is recomputed under 0x203 (multiSite,
            // model, full refresh); getCardOnClick is read only when isMultiSite is true, and a
            // null model leaves isMultiSite false, so the model is never dereferenced in that
            // case.
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isMultiSite()
                    viewModelIsMultiSite = viewModel.isMultiSite();
                }
            if((dirtyFlags & 0x203L) != 0) {
                if (viewModelIsMultiSite) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read viewModel.isMultiSite() ? viewModel.getCardOnClick() : null
                viewModelCardOnClick = ((viewModelIsMultiSite) ? (viewModel.getCardOnClick()) : (viewModelIsMultiSiteViewModelCardOnClickCR0));
            }
            if (((dirtyFlags & 0x205L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getName()
                        viewModelName = viewModel.getName();
                    }
            }
        }
        // When isMultiSite is false the root receives a null listener, so the model's card handler
        // is not attached to non-multi-site cards.
        if ((dirtyFlags & 0x203L) != 0) {

            this.mboundView0.setOnClickListener(viewModelCardOnClick);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // Description text and its visibility use separate bits, 0x10 and 0x20, so changing
            // one leaves the other untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pDescription, viewModelMultisiteDescription);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // The getter's int goes straight to setVisibility, so the model has to return a View
            // visibility constant such as VISIBLE or GONE.
            this.pDescription.setVisibility(viewModelIsDescriptionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pName, viewModelParkingName);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The status label is written into textViewAmount through its own setText, not through
            // the binding adapter used for the other texts.
            this.textViewAmount.setText(viewModelStatusTextLabel);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            // Same view as the status text, but its colour filter has its own bit 0x80, so a
            // colour change does not rewrite the text.
            com.sellalin.jmsenduserapp.common.view.components.RoundedTextView.setColorFilterToDrawable(this.textViewAmount, viewModelStatusColorOfLabel);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, viewModelTimeRequest);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewPayerAndCard, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.multiSite
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.parkingName
        flag 4 (0x10L): viewModel.multisiteDescription
        flag 5 (0x20L): viewModel.isDescriptionVisible
        flag 6 (0x40L): viewModel.statusTextLabel
        flag 7 (0x80L): viewModel.statusColorOfLabel
        flag 8 (0x100L): viewModel.timeRequest
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.isMultiSite() ? viewModel.getCardOnClick() : null
        flag 11 (0x800L): viewModel.isMultiSite() ? viewModel.getCardOnClick() : null
    flag mapping end*/
}
