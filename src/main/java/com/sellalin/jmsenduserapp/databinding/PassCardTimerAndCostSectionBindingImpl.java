/*
 * Binds a PassCardViewModel to the pass card's timer and cost section: the timer label and value,
 * the total price and its label, a cost row, and a floating action button whose visibility, tint,
 * ripple and click are driven by the view model. Setters and property callbacks OR bits into
 * mDirtyFlags under the object's lock and request a rebind. executeBindings takes and clears the
 * bits, calls only the getters they select, and updates only the affected views. Bit 0x1 means the
 * view model was set or changed as a whole and 0x400 means invalidateAll; every view mask includes
 * 0x400. A tap on the button comes back through _internalCallbackOnClick, which forwards it to the
 * current view model.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

/**
 * Implements the callback Listener so the button's OnClickListener, made with source id 1, reports
 * clicks back to this binding.
 */
public class PassCardTimerAndCostSectionBindingImpl extends PassCardTimerAndCostSectionBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view needs lookup by id here, because all seven views are found through their binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The root, cost row and action button have no public field in the base class, so this class
     * keeps them itself.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;

    public PassCardTimerAndCostSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 3 the cost row, 6 the action button, and 1, 2, 4 and 5 are
        // the four text views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PassCardTimerAndCostSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model at id 0. Slot 2 goes to the time counter and
        // slot 1 to its label, matching the base constructor's order.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // Each bound view's tag is reset to null after mapBindings has used it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6];
        this.mboundView6.setTag(null);
        this.textViewTimeCounter.setTag(null);
        this.textViewTimeCounterLabel.setTag(null);
        this.textViewTotalPrice.setTag(null);
        this.textViewTotalPriceLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // Starts the first pass with 0x400 alone, which matches every view mask, including the
        // click listener's mask that nothing else sets.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, because 0x400 on its own already selects every read and every view
     * write.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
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
        // Only BR.viewModel is accepted; other ids return false and store nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PassCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PassCardViewModel ViewModel) {
        // Moves the property listener from the old view model to the new one as local field 0;
        // passing null only removes the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every read mask, so the next pass rereads every getter. The click
            // listener is left as it is because its callback reads mViewModel at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returning true asks the library for a rebind; only local field 0 is watched.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PassCardViewModel) object, fieldId);
        }
        return false;
    }
    // each changed property id of the view model marks its own dirty flag
    private boolean onChangeViewModel(PassCardViewModel ViewModel, int fieldId) {
        // BR._all is handled like a new view model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.timerLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.timerValueLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.costVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.displayAccountBalance) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.labelCost) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.costValueLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.fabButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.fabButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.rippleFabButtonClicked) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unknown property ids change nothing and return false, so no rebind is scheduled.
        return false;
    }

    /**
     * Reads the needed values first, then writes the views. Some reads depend on earlier results,
     * and these are tracked with extra local bits above 0x400 that never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps a change that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once for the whole pass. If it is null, every getter is skipped
        // and the defaults give GONE for the button, cost row, timer value and cost label, colors
        // of 0 and null texts.
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel viewModel = mViewModel;
        android.text.SpannableStringBuilder viewModelFabButtonTitleText = null;
        int viewModelRippleFabButtonClicked = 0;
        java.lang.String viewModelLabelCost = null;
        int viewModelLabelCostViewModelLabelCostNullViewGONEViewVISIBLE = 0;
        boolean viewModelCostVisible = false;
        int viewModelCostVisibilityViewVISIBLEViewGONE = 0;
        int viewModelFabButtonColor = 0;
        android.text.SpannableStringBuilder viewModelRetrieveLabel = null;
        int viewModelHeaderColor = 0;
        int viewModelFabButtonVisibilityViewVISIBLEViewGONE = 0;
        android.text.SpannableStringBuilder viewModelRetrieveTimeBreakdown = null;
        boolean viewModelRetrieveTimeBreakdownNotNull = false;
        int viewModelRetrieveTimeBreakdownLength = 0;
        boolean viewModelRetrieveTimeBreakdownLengthPositive = false;
        boolean viewModelRetrieveTimeBreakdownVisible = false;
        int viewModelRetrieveTimeBreakdownVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelLabelCostNull = false;
        boolean viewModelDisplayAccountBalance = false;
        boolean viewModelCostVisibleViewModelDisplayAccountBalance = false;
        boolean viewModelFabButtonVisibility = false;

        // 0x7ff covers every bit from 0x1 through 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fabButtonVisibility
                        viewModelFabButtonVisibility = viewModel.isFabButtonVisible();
                    }
                if((dirtyFlags & 0x481L) != 0) {
                    if(viewModelFabButtonVisibility) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // False, including the null-model default, gives GONE, so the button takes no
                // space.
                if (!viewModelFabButtonVisibility) {
                    viewModelFabButtonVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
                } else {
                    viewModelFabButtonVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.fabButtonColor
                        viewModelFabButtonColor = viewModel.getFabButtonColor();
                    }
            }
            // The cost row depends on both costVisible and displayAccountBalance, so its mask
            // holds both their bits (0x8 and 0x10) plus 0x401.
            if ((dirtyFlags & 0x419L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.costVisible
                        viewModelCostVisible = viewModel.isCostVisible();
                    }
                // 0x800 marks costVisible as false, the only case in which displayAccountBalance
                // is needed; 0x1000 marks true, and that read is then skipped.
                if((dirtyFlags & 0x419L) != 0) {
                    if(viewModelCostVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // The cost value label fills the total price text view.
            if ((dirtyFlags & 0x441L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.costValueLabel
                        viewModelFabButtonTitleText = viewModel.getCostValueLabel();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.rippleFabButtonClicked
                        viewModelRippleFabButtonClicked = viewModel.getRippleFabButtonClicked();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timerLabel
                        viewModelRetrieveLabel = viewModel.getTimerLabel();
                    }
            }
            // The header color has no property bit of its own, so it is refreshed only on
            // invalidateAll or when the view model is set or reports BR._all.
            if ((dirtyFlags & 0x401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.headerColor
                        viewModelHeaderColor = viewModel.getHeaderColor();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.timerValueLabel
                        viewModelRetrieveTimeBreakdown = viewModel.getTimerValueLabel();
                    }


                    // read viewModel.timerValueLabel != null
                    viewModelRetrieveTimeBreakdownNotNull = (viewModelRetrieveTimeBreakdown) != (null);
                // 0x100000 records a non-null timer value, so its length is read only in that
                // case; 0x80000 records null.
                if((dirtyFlags & 0x405L) != 0) {
                    if(viewModelRetrieveTimeBreakdownNotNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelCost
                        viewModelLabelCost = viewModel.getLabelCost();
                    }


                    // read viewModel.labelCost == null
                    viewModelLabelCostNull = (viewModelLabelCost) == (null);
                if((dirtyFlags & 0x421L) != 0) {
                    if(viewModelLabelCostNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // Only a null cost label hides its view; an empty string stays VISIBLE with no
                // text.
                if (viewModelLabelCostNull) {
                    viewModelLabelCostViewModelLabelCostNullViewGONEViewVISIBLE = android.view.View.GONE;
                }
                else {
                    viewModelLabelCostViewModelLabelCostNullViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
            }
        }

        // Runs outside the 0x7ff block because it depends on a bit set above. For example, an
        // empty value has length 0, so the flag is false and the timer is later hidden.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModelRetrieveTimeBreakdown != null) {
                    // read viewModel.timerValueLabel.length()
                    viewModelRetrieveTimeBreakdownLength = viewModelRetrieveTimeBreakdown.length();
                }
                viewModelRetrieveTimeBreakdownLengthPositive = viewModelRetrieveTimeBreakdownLength > 0;
        }
        // Reached only when costVisible was false. If costVisible is true this getter is never
        // called, which matches the short-circuit of the ternary below.
        if ((dirtyFlags & 0x800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.displayAccountBalance
                    viewModelDisplayAccountBalance = viewModel.getDisplayAccountBalance();
                }
        }
        // Example: costVisible false with displayAccountBalance true gives true, so the cost row
        // is VISIBLE; both false gives GONE.
        if ((dirtyFlags & 0x419L) != 0) {

                // the cost row is shown when the cost is visible or the account balance is displayed
                viewModelCostVisibleViewModelDisplayAccountBalance = viewModelCostVisible ? true : viewModelDisplayAccountBalance;
            if((dirtyFlags & 0x419L) != 0) {
                if(viewModelCostVisibleViewModelDisplayAccountBalance) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if (!viewModelCostVisibleViewModelDisplayAccountBalance) {
                viewModelCostVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
            }
            else {
                viewModelCostVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
            }
        }
        // Example: a null value gives false without touching its length, and a value of length 3
        // gives true, so the time counter becomes VISIBLE.
        if ((dirtyFlags & 0x405L) != 0) {

                // the timer is shown only for a non-empty value label
                viewModelRetrieveTimeBreakdownVisible = viewModelRetrieveTimeBreakdownNotNull ? viewModelRetrieveTimeBreakdownLengthPositive : false;
            if((dirtyFlags & 0x405L) != 0) {
                if(viewModelRetrieveTimeBreakdownVisible) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if (viewModelRetrieveTimeBreakdownVisible) {
                viewModelRetrieveTimeBreakdownVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
            }
            else {
                viewModelRetrieveTimeBreakdownVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
            }
        }
        // The cost row is the LinearLayout in slot 3.
        if ((dirtyFlags & 0x419L) != 0) {

            this.mboundView3.setVisibility(viewModelCostVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.mboundView6.setVisibility(viewModelFabButtonVisibilityViewVISIBLEViewGONE);
        }
        // Only 0x400 sets the listener, so it is installed once per invalidateAll and not replaced
        // when the view model changes.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView6.setOnClickListener(mCallback19);
        }
        // The tint goes through the static setFabBackgroundTint on ParkingDetailsActionsViewModel
        // rather than a setter on the button.
        if ((dirtyFlags & 0x501L) != 0) {

            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.mboundView6, viewModelFabButtonColor);
        }
        // The ripple color int is passed straight to the button; with a null view model it is 0.
        if ((dirtyFlags & 0x601L) != 0) {

            this.mboundView6.setRippleColor(viewModelRippleFabButtonClicked);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // Text and visibility share the 0x405 mask, so the counter's visibility always matches
            // the value it shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTimeCounter, viewModelRetrieveTimeBreakdown);
            this.textViewTimeCounter.setVisibility(viewModelRetrieveTimeBreakdownVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTimeCounterLabel, viewModelRetrieveLabel);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTotalPrice, viewModelFabButtonTitleText);
        }
        // One header color sets the text color of both the total price and its label.
        if ((dirtyFlags & 0x401L) != 0) {

            this.textViewTotalPrice.setTextColor(viewModelHeaderColor);
            this.textViewTotalPriceLabel.setTextColor(viewModelHeaderColor);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTotalPriceLabel, viewModelLabelCost);
            this.textViewTotalPriceLabel.setVisibility(viewModelLabelCostViewModelLabelCostNullViewGONEViewVISIBLE);
        }
    }
    /**
     * Called by mCallback19 on a tap. sourceId is not checked because this binding creates only
     * the one callback, with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickFabButton();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
