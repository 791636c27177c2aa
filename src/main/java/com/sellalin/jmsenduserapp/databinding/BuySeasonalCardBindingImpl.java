/*
 * Binds a BuySeasonalCardViewModel to a seasonal card layout: the card's description, cost, buy
 * and ask-to-buy buttons, status text, and an included pass_card_header_1 header. Setting the view
 * model, or getting one of its property notifications, ORs a bit into mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears those bits under the lock, re-reads only the
 * view-model values whose masks match, and writes them into the views. Clicks on the two buttons
 * go through two OnClickListener callbacks into _internalCallbackOnClick, which calls buy or
 * askToBuy on the current view model. The included header binding is invalidated, given the
 * lifecycle owner and executed along with this one.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class BuySeasonalCardBindingImpl extends BuySeasonalCardBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    /**
     * Describes the one include in this layout: the view at binding slot 1 holds
     * pass_card_header_1, and that header's binding is placed at slot 8 of the 10-slot bindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the container_buttons id to binding slot 9, so mapBindings also fills that slot with
     * the RelativeLayout handed to the base constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"pass_card_header_1"},
            new int[] {8},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_header_1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.container_buttons, 9);
    }
    // views
    private final com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding passCardHeader;
    /**
     * Description text, set from getDescription whenever bit 0x2, 0x1 or 0x800 is dirty.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    /**
     * Visible only while the view model is not sold out.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows the cost, coloured with headerColor, and is hidden while the view model is pending.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    /**
     * Click callback for buttonBuy; its id 1 selects the buy branch in _internalCallbackOnClick,
     * just as id 2 selects the askToBuy branch for mCallback12.
     */
    private final android.view.View.OnClickListener mCallback11;

    public BuySeasonalCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of 10 slots, indices 0 to 9,
        // holding the views and the included header binding that the private constructor then
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BuySeasonalCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the view model registered in
        // setViewModel. bindings[0] is the CardView root and bindings[9] is the container_buttons
        // layout.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7]
            );
        // Clears the tags that mapBindings used to find each bound view.
        this.buttonAskToBuy.setTag(null);
        this.buttonBuy.setTag(null);
        this.cardView.setTag(null);
        this.innerLayout.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.passCardHeader = (com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) bindings[8];
        // Registers the included header binding as a child of this binding.
        setContainedBinding(this.passCardHeader);
        this.textPendingSuccess.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // The listeners are created once here, and the first full rebind attaches them to the
        // buttons.
        mCallback11 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // Starts with a full rebind, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x800 alone; every mask in executeBindings
                // contains 0x800, so all views and both click listeners are rewritten.
                mDirtyFlags = 0x800L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        passCardHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, such as one from a property change that is not yet bound, counts as
            // pending; otherwise the answer comes from the header binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (passCardHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        // A value of the wrong type throws ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel ViewModel) {
        // Observes the new view model in slot 0 in place of the old one, so its property
        // notifications reach onFieldChange; with null, nothing is observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask except the listener one, so a new view model refreshes
            // every displayed value.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object itself that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included header binding.
        passCardHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field; a true result tells the base class that the change
        // needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId values are the generated property ids; see the flag mapping below
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel ViewModel, int fieldId) {
        // BR._all sets the same bit as replacing the view model, so every view-model-driven view
        // is re-read, but the click listeners are not reattached.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.soldOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.pending) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cost) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.buyButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.sealable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.askToBuyLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.askToBuy) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.pendingOrReadyToBuyOrSoldOut) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.labelToShow) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Unknown property ids return false, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the shared flags and clears them under the lock, so a notification that
            // arrives during binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the view model is null: null text, colour 0, and false
        // booleans. A false flag gives GONE, or VISIBLE after the soldOut and pending negations
        // below.
        int viewModelHeaderColor = 0;
        java.lang.String viewModelDescription = null;
        boolean viewModelPendingOrReadyToBuyOrSoldOut = false;
        int viewModelSealableViewVISIBLEViewGONE = 0;
        android.text.SpannableStringBuilder viewModelCost = null;
        java.lang.String javaLangStringViewModelBuyButtonLabelToUpperCase = null;
        java.lang.String javaLangStringViewModelAskToBuyLabelToUpperCase = null;
        java.lang.String viewModelLabelToShow = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel viewModel = mViewModel;
        int viewModelAskToBuyViewVISIBLEViewGONE = 0;
        boolean viewModelSealable = false;
        boolean viewModelPending = false;
        boolean viewModelSoldOut = false;
        int viewModelPendingOrReadyToBuyOrSoldOutViewVISIBLEViewGONE = 0;
        boolean viewModelAskToBuy = false;
        java.lang.String viewModelAskToBuyLabel = null;
        java.lang.String viewModelBuyButtonLabel = null;
        int viewModelSoldOutViewVISIBLEViewGONE = 0;
        int viewModelPendingViewVISIBLEViewGONE = 0;

        // 0xfff covers bits 0 to 11, every source bit; each block below reads its value only when
        // its own mask matches.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x821 is 0x800 (full rebind), 0x20 (buyButtonLabel) and 0x1 (view model). The label
            // is upper-cased in the default locale, and a null label stays null instead of
            // throwing.
            if ((dirtyFlags & 0x821L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.buyButtonLabel
                        viewModelBuyButtonLabel = viewModel.getBuyButtonLabel();
                    }


                    // read ViewModel.buyButtonLabel.toUpperCase()
                    javaLangStringViewModelBuyButtonLabelToUpperCase = ((viewModelBuyButtonLabel) != null) ? viewModelBuyButtonLabel.toUpperCase() : null;
            }
            // 0x881 works the same way with bit 0x80 for askToBuyLabel, which drives
            // buttonAskToBuy's text.
            if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.askToBuyLabel
                        viewModelAskToBuyLabel = viewModel.getAskToBuyLabel();
                    }


                    // read ViewModel.askToBuyLabel.toUpperCase()
                    javaLangStringViewModelAskToBuyLabelToUpperCase = ((viewModelAskToBuyLabel) != null) ? viewModelAskToBuyLabel.toUpperCase() : null;
            }
            // 0xa01 adds bit 0x200; the combined pending-or-ready-or-sold-out check decides
            // whether textPendingSuccess is VISIBLE or GONE.
            if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.isPendingOrReadyToBuyOrSoldOut()
                    viewModelPendingOrReadyToBuyOrSoldOut = viewModel.isPendingOrReadyToBuyOrSoldOut();
                }
                if((dirtyFlags & 0xa01L) != 0) {
                    if(viewModelPendingOrReadyToBuyOrSoldOut) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read ViewModel.isPendingOrReadyToBuyOrSoldOut() ? View.VISIBLE : View.GONE
                    viewModelPendingOrReadyToBuyOrSoldOutViewVISIBLEViewGONE = ((viewModelPendingOrReadyToBuyOrSoldOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x841 adds the sealable bit 0x40; for example, sealable false makes buttonBuy GONE.
            if ((dirtyFlags & 0x841L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.sealable
                    viewModelSealable = viewModel.isSealable();
                }
                if((dirtyFlags & 0x841L) != 0) {
                    if(viewModelSealable) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read ViewModel.sealable ? View.VISIBLE : View.GONE
                    viewModelSealableViewVISIBLEViewGONE = ((viewModelSealable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x805 adds the soldOut bit 0x4. The flag is negated below, so mboundView3 is shown
            // only when the card is not sold out: soldOut true gives GONE.
            if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.soldOut
                    viewModelSoldOut = viewModel.isSoldOut();
                }
                if((dirtyFlags & 0x805L) != 0) {
                    if(viewModelSoldOut) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read !ViewModel.soldOut
                    viewModelSoldOut = !viewModelSoldOut;


                    // read !ViewModel.soldOut ? View.VISIBLE : View.GONE
                    viewModelSoldOutViewVISIBLEViewGONE = ((viewModelSoldOut) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc01 adds bit 0x400; labelToShow becomes textPendingSuccess's text.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.labelToShow
                    viewModelLabelToShow = viewModel.getLabelToShow();
                }
            }
            // headerColor has no property bit of its own; it is re-read only under 0x801, that is,
            // on a new view model, a BR._all notification or a full rebind.
            if ((dirtyFlags & 0x801L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.headerColor
                    viewModelHeaderColor = viewModel.getHeaderColor();
                }
            }
            if ((dirtyFlags & 0x803L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
            }
            // 0x809 adds the pending bit 0x8. After negation, pending true gives false, so
            // mboundView4 becomes GONE.
            if ((dirtyFlags & 0x809L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.pending
                    viewModelPending = viewModel.isPending();
                }
                if((dirtyFlags & 0x809L) != 0) {
                    if(viewModelPending) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read !ViewModel.pending
                    viewModelPending = !viewModelPending;


                    // read !ViewModel.pending ? View.VISIBLE : View.GONE
                    viewModelPendingViewVISIBLEViewGONE = ((viewModelPending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x901 adds bit 0x100; askToBuy false hides buttonAskToBuy.
            if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.askToBuy
                    viewModelAskToBuy = viewModel.isAskToBuy();
                }
                if((dirtyFlags & 0x901L) != 0) {
                    if(viewModelAskToBuy) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read ViewModel.askToBuy ? View.VISIBLE : View.GONE
                    viewModelAskToBuyViewVISIBLEViewGONE = ((viewModelAskToBuy) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x811 adds bit 0x10. The cost is a SpannableStringBuilder, so its styling reaches
            // mboundView4 through setText.
            if ((dirtyFlags & 0x811L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.cost
                    viewModelCost = viewModel.getCost();
                }
            }
        }

        // Only bit 0x800 attaches the listeners, and it is set by invalidateAll and by the
        // all-ones starting value of mDirtyFlags. A new view model needs no reattachment, because
        // the callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x800L) != 0) {

            this.buttonAskToBuy.setOnClickListener(mCallback12);
            this.buttonBuy.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonAskToBuy, javaLangStringViewModelAskToBuyLabelToUpperCase);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.buttonAskToBuy.setVisibility(viewModelAskToBuyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBuy, javaLangStringViewModelBuyButtonLabelToUpperCase);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.buttonBuy.setVisibility(viewModelSealableViewVISIBLEViewGONE);
        }
        // The header gets the whole view model and mboundView4 takes headerColor; both follow mask
        // 0x801.
        if ((dirtyFlags & 0x801L) != 0) {

            this.passCardHeader.setViewModelHeader(viewModel);
            this.mboundView4.setTextColor(viewModelHeaderColor);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDescription);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView3.setVisibility(viewModelSoldOutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.mboundView4.setVisibility(viewModelPendingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCost);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.textPendingSuccess.setVisibility(viewModelPendingOrReadyToBuyOrSoldOutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textPendingSuccess, viewModelLabelToShow);
        }
        // Runs the included header's pending bindings in this same pass, after it was given the
        // view model above.
        executeBindingsOn(passCardHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.sellalin.jmsenduserapp.seasonal.viewmodel.BuySeasonalCardViewModel viewModel = mViewModel;
        boolean viewModelNotNull = false;
        // viewModel != null
        viewModelNotNull = (viewModel != null);



        // sourceId is the id given to each callback in the constructor: 2 for buttonAskToBuy, 1
        // for buttonBuy. With a null view model, either click does nothing.
        switch(sourceId) {
            case 2: {
                if (viewModelNotNull) {
                    // ViewModel.askToBuy()
                    viewModel.askToBuy();
                }
                break;
            }
            case 1: {

                if (viewModelNotNull) {


                    // buy receives the clicked view, while askToBuy takes no argument.
                    viewModel.buy(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): ViewModel.description
        flag 2 (0x4L): ViewModel.soldOut
        flag 3 (0x8L): ViewModel.pending
        flag 4 (0x10L): ViewModel.cost
        flag 5 (0x20L): ViewModel.buyButtonLabel
        flag 6 (0x40L): ViewModel.sealable
        flag 7 (0x80L): ViewModel.askToBuyLabel
        flag 8 (0x100L): ViewModel.askToBuy
        flag 9 (0x200L): ViewModel.pendingOrReadyToBuyOrSoldOut
        flag 10 (0x400L): ViewModel.labelToShow
        flag 11 (0x800L): full rebind
        flag 12 (0x1000L): ViewModel.sealable ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): ViewModel.sealable ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): ViewModel.isPendingOrReadyToBuyOrSoldOut() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): ViewModel.isPendingOrReadyToBuyOrSoldOut() ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): ViewModel.askToBuy ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): ViewModel.askToBuy ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): !ViewModel.pending ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): !ViewModel.pending ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): !ViewModel.soldOut ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): !ViewModel.soldOut ? View.VISIBLE : View.GONE
    flag mapping end*/
}
