/*
 * Keeps the event_booked_card views in step with a BookedCardViewModel. setViewModel registers the
 * model as observable slot 0, and onChangeViewModel turns each property change the model reports
 * into one bit of mDirtyFlags. executeBindings later takes and clears those bits and rewrites only
 * the views whose masks overlap them. The two included layouts get the model through their own
 * setters, and they are invalidated, rebound and given the lifecycle owner together with this
 * binding. The action button's click goes through mCallback6 to _internalCallbackOnClick, which
 * calls pay on the current model.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EventBookedCardBindingImpl extends EventBookedCardBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine view slots are mapped; the two includes sit inside the view in slot 1
        // (innerLayout), and their bindings land in slots 6 and 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1,
            new String[] {"pass_card_header_1", "pass_card_parking_section"},
            new int[] {6, 7},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_header_1,
                com.sellalin.jmsenduserapp.R.layout.pass_card_parking_section});
        // containerDates has an id but no expression, so it is mapped only by id, into slot 8, to
        // fill the public field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.containerDates, 8);
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    /**
     * The button-like text view in slot 5; its text, enabled state, visibility, background and
     * click listener all come from the model.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.PassCardParkingSectionBinding mboundView11;
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    /**
     * mapBindings walks root once and returns the nine-slot array that the private constructor
     * unpacks by index.
     */
    public EventBookedCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EventBookedCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observable slot (0) used for the model; the
        // indices must match the static block: 0 is the root card, 1 innerLayout, 4 the total
        // price and 8 containerDates.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.events.view.TicketCard) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // The tags were only needed to locate views while mapping; resetting them to null leaves
        // the views' tags free.
        this.cardView.setTag(null);
        this.innerLayout.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) bindings[6];
        // Linking the included binding to this one forwards its rebind requests to this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.PassCardParkingSectionBinding) bindings[7];
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textViewTotalPrice.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // Runs last, so every view and mCallback6 exist before the first pass; it sets flag 0x200,
        // which is the only flag that makes executeBindings attach the click listener.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 instead of ORing it in; every mask in executeBindings contains
     * that bit, so the next pass rewrites every view, reattaches the click listener and pushes the
     * model to both includes, even when the model is null.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has dirty bits or if either include does; the lock
     * covers only the read of mDirtyFlags.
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
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves the binding untouched.
     * A value of the wrong class for viewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registering first makes the binding observe the new model in slot 0, in place of the
     * previous one. Bit 0x1 then marks every view that depends on the model, and
     * notifyPropertyChanged informs observers of the binding's own viewModel property.
     */
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the owner to both includes so all three bindings share the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is the only registered observable, so any other slot id is ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each reported property to one bit: _all 0x1, enterDate 0x2, exitDate 0x4,
     * costValueLabel 0x8, expire 0x10, expireButtonLabel 0x20, payButtonLabel 0x40, payable 0x80,
     * drawableBackground 0x100. Returning true asks for a rebind; an unknown property returns
     * false and changes nothing.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.enterDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.exitDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.costValueLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.expire) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.expireButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.payButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.payable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.drawableBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change reported while the views are being
     * written sets fresh bits for the next pass instead of being lost. The model is read once into
     * a local, and every getter call is guarded against null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel viewModel = mViewModel;
        android.text.SpannableStringBuilder viewModelCostValueLabel = null;
        int viewModelPayableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelExitDate = null;
        boolean safeUnboxViewModelExpire = false;
        boolean notViewModelExpire = false;
        java.lang.String viewModelEnterDate = null;
        int viewModelDrawableBackground = 0;
        java.lang.String viewModelPayButtonLabelToUpperCase = null;
        java.lang.String viewModelExpireButtonLabelToUpperCase = null;
        java.lang.String viewModelExpireButtonText = null;

        // 0x3ff covers bits 0x1 through 0x200: the whole model, its eight properties and the
        // full-invalidate bit.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is 0x200 | 0x1 | the property's own bit; here 0x209 adds costValueLabel's
            // 0x8.
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    // read viewModel.costValueLabel
                    viewModelCostValueLabel = viewModel.getCostValueLabel();
                }
            }
            // With a null model or a null Boolean, safeUnbox yields false, so the button becomes
            // GONE.
            if ((dirtyFlags & 0x281L) != 0) {

                // read safeUnbox(viewModel.payable)
                boolean safeUnboxViewModelPayable = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getPayable() : null);
                if ((dirtyFlags & 0x281L) != 0) {
                    if (safeUnboxViewModelPayable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // read viewModel.payable ? View.VISIBLE : View.GONE
                viewModelPayableViewVISIBLEViewGONE = (safeUnboxViewModelPayable) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    // read viewModel.exitDate
                    viewModelExitDate = viewModel.getExitDate();
                }
            }
            // 0x371 joins the masks of the three button outputs that depend on expire: enabled
            // (0x211), text (0x271) and background (0x311). Expire is therefore read whenever any
            // of them must be rewritten; for example, a drawableBackground change alone (0x100)
            // still reads expire, because the background setter takes both values.
            if ((dirtyFlags & 0x371L) != 0) {

                // read safeUnbox(viewModel.expire)
                safeUnboxViewModelExpire = androidx.databinding.ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getExpire() : null);
                if ((dirtyFlags & 0x211L) != 0) {
                    if (safeUnboxViewModelExpire) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Sets 0x2000 when expire is true and 0x1000 when it is false, so the blocks below
                // read only the label that will be shown. Example: expireButtonLabel reports a
                // change (0x20), and 0x20 & 0x271 is nonzero. If expire is true, 0x2000 is set and
                // the expire label is read and upper-cased. If expire is false, 0x1000 is set and
                // the pay label is read again, leaving the shown text as it was.
                if ((dirtyFlags & 0x271L) != 0) {
                    if (safeUnboxViewModelExpire) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The button is disabled while expire is true; a null model reads as not expired,
                // so the button stays enabled.
                if ((dirtyFlags & 0x211L) != 0) {
                    // read !viewModel.expire
                    notViewModelExpire = !safeUnboxViewModelExpire;
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enterDate
                    viewModelEnterDate = viewModel.getEnterDate();
                }
            }
            if ((dirtyFlags & 0x311L) != 0) {
                if (viewModel != null) {
                    // read viewModel.drawableBackground
                    viewModelDrawableBackground = viewModel.getDrawableBackground();
                }
            }
        }
        // toUpperCase uses the default locale; a null label or a null model leaves the text null.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read viewModel.payButtonLabel
                java.lang.String viewModelPayButtonLabel = viewModel != null ? viewModel.getPayButtonLabel() : null;

                // read viewModel.payButtonLabel.toUpperCase()
                viewModelPayButtonLabelToUpperCase = (viewModelPayButtonLabel) != null ? (viewModelPayButtonLabel).toUpperCase() : null;
        }
        if ((dirtyFlags & 0x2000L) != 0) {

                // read viewModel.expireButtonLabel
                java.lang.String viewModelExpireButtonLabel = viewModel != null ? viewModel.getExpireButtonLabel() : null;

                // read viewModel.expireButtonLabel.toUpperCase()
                viewModelExpireButtonLabelToUpperCase = (viewModelExpireButtonLabel) != null ? (viewModelExpireButtonLabel).toUpperCase() : null;
        }

        // With a null model, expire reads false and the pay label is null, so the button text is
        // cleared.
        if ((dirtyFlags & 0x271L) != 0) {

                // read viewModel.expire ? expire label : pay label
                viewModelExpireButtonText = ((safeUnboxViewModelExpire) ? (viewModelExpireButtonLabelToUpperCase) : (viewModelPayButtonLabelToUpperCase));
        }
        // The includes receive the model only when it is replaced or on a full invalidate; a
        // change to a single property is not pushed to them here.
        if ((dirtyFlags & 0x201L) != 0) {
            this.mboundView1.setViewModelHeader(viewModel);
            this.mboundView11.setViewModelParkingSection(viewModel);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelEnterDate);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelExitDate);
        }
        // The listener is attached only on a full invalidate, which the constructor triggers, and
        // it is never detached.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView5.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.mboundView5.setEnabled(notViewModelExpire);
        }
        if ((dirtyFlags & 0x271L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelExpireButtonText);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.mboundView5.setVisibility(viewModelPayableViewVISIBLEViewGONE);
        }
        // Hands the view, the background value and the expire flag to the model's static setter;
        // with a null model the background value is 0.
        if ((dirtyFlags & 0x311L) != 0) {
            com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel.set(this.mboundView5, viewModelDrawableBackground, safeUnboxViewModelExpire);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTotalPrice, viewModelCostValueLabel);
        }
        // Runs the includes' pending bindings inside this pass, after their model has been set
        // above, so they are updated together with this card.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is not checked because mCallback6 (id 1) is the only callback. The model is
        // read at click time, and pay is called only when one is set, so a click before
        // setViewModel does nothing.
        com.sellalin.jmsenduserapp.events.viewmodel.BookedCardViewModel bookedCardViewModel = mViewModel;
        // viewModel != null
        boolean bookedCardViewModelJavaLangObjectNull = false;



        bookedCardViewModelJavaLangObjectNull = (bookedCardViewModel) != (null);
        if (bookedCardViewModelJavaLangObjectNull) {




            bookedCardViewModel.pay();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
