/*
 * Binds one pending seasonal card to a PendingSeasonalCardViewModel and keeps the card's views in
 * step with it. Each observable property of the view model has its own bit in mDirtyFlags.
 * executeBindings re-reads and writes back only the properties whose bit is set, or everything
 * when the view-model bit 0x1 or the full-refresh bit 0x1000 is set. Clicks on three views go
 * through listeners tagged 1 to 3 into _internalCallbackOnClick, which calls the matching view
 * model action. The included header binding mboundView1 gets the same view model, lifecycle owner,
 * invalidation and pending checks, and it is executed at the end of each pass.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PendingSeasonalCardBindingImpl extends PendingSeasonalCardBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    /**
     * Declares one included layout, pass_card_header_1, placed inside the view at binding slot 1,
     * with its own binding stored in slot 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 16 must match the count passed to mapBindings, so that slots 0 to 15 all exist.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"pass_card_header_1"},
            new int[] {11},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_header_1});
        // Views that have an ID but no bound expression are found by ID and go into slots 12 to
        // 15, after the tagged and included slots 0 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.containerCard, 12);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.card_view, 13);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.container_buttons, 14);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.minus, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Binding of the included header, taken from slot 11; invalidateAll, hasPendingBindings,
     * setLifecycleOwner and executeBindings all forward to it.
     */
    @Nullable
    private final com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView10;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback11;
    /**
     * mCallback11 (source id 1, set on mboundView2), this listener (id 2, set on buttonBuy) and
     * mCallback13 (id 3, set on mboundView10) each forward a click to _internalCallbackOnClick
     * with their id.
     */
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;

    /**
     * mapBindings walks the root hierarchy and fills a 16-slot array using the layout's tags,
     * sIncludes and sViewsWithIds; the private constructor then takes views out of that array by
     * slot.
     */
    public PendingSeasonalCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private PendingSeasonalCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 leaves one observable slot, id 0, which setViewModel uses for the
        // view model; the casts hand slots to the parent in its parameter order.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[15]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // Tags are cleared only on views that have bound expressions; the four views found through
        // sViewsWithIds (slots 12 to 15) are left untouched.
        this.buttonBuy.setTag(null);
        this.buttonDeclined.setTag(null);
        this.buttonPending.setTag(null);
        this.container.setTag(null);
        this.imageViewStatus.setTag(null);
        this.innerLayout.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) bindings[11];
        // Links the included header binding to this one as its container binding.
        setContainedBinding(this.mboundView1);
        this.mboundView10 = (androidx.cardview.widget.CardView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textViewTimestamp.setTag(null);
        // Stores this binding on the root view, so later lookups of the root's binding return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback13 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 3);
        // Listeners are built once and never replaced; each reads mViewModel at click time, so
        // they stay correct after the view model changes.
        mCallback11 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // Sets the full-refresh bit, so the first executeBindings writes every view and attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel ViewModel) {
        // Moves observation at local field 0 to the new view model (null is allowed) before
        // storing it. Flag 0x1 appears in every property mask, so the next pass re-reads all
        // properties.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into its own dirty bit, and BR._all into 0x1, which re-reads everything.
     * For example, BR.cost sets 0x20; on the next pass only the 0x1021 mask matches, so only cost
     * is read and only mboundView6 gets new text. A property id not listed here, headerColor
     * included, returns false and sets no bit.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.declined) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.statusHeaderIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.statusHeaderLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.cost) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.acceptedButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.accepted) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.declinedLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.pendingButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.pending) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.deleteVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }





    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAcceptedButtonLabelJavaLangObjectNullViewModelAcceptedButtonLabelUpperCase = null;
        int viewModelIsPendingViewVISIBLEViewGONE = 0;
        int viewModelIsAcceptedViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelStatusHeaderIcon = null;
        int jAVAOBJECTNullViewModelHeaderColor = 0;
        java.lang.String viewModelPendingButtonLabelJavaLangObjectNullViewModelPendingButtonLabelUpperCase = null;
        android.text.SpannableStringBuilder viewModelCost = null;
        java.lang.String viewModelDescription = null;
        int viewModelIsDeleteVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsDeclined = false;
        int viewModelIsDeclinedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStatusHeaderLabel = null;
        java.lang.String viewModelDeclinedLabelJavaLangObjectNullViewModelDeclinedLabelUpperCase = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel viewModel = mViewModel;

        // 0x1fff covers bits 0 to 12, every flag that can require a read from the view model.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // 0x1005 is the full refresh, view-model and statusHeaderIcon bits; the same mask
            // later gates imageViewStatus.
            if ((dirtyFlags & 0x1005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusHeaderIcon
                    viewModelStatusHeaderIcon = viewModel.getStatusHeaderIcon();
                }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                // accepted defaults to false when there is no view model, which makes buttonBuy
                // GONE.
                boolean viewModelAccepted = false;
                if (viewModel != null) {
                    // read viewModel.accepted
                    viewModelAccepted = viewModel.isAccepted();
                }
                if ((dirtyFlags & 0x1081L) != 0) {
                    if (viewModelAccepted) {
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                // read viewModel.accepted ? View.VISIBLE : View.GONE
                viewModelIsAcceptedViewVISIBLEViewGONE = ((viewModelAccepted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // declined drives both buttonDeclined visibility and the enabled state of mboundView2,
            // so both use mask 0x1003.
            if ((dirtyFlags & 0x1003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.declined
                    viewModelIsDeclined = viewModel.isDeclined();
                }
                if ((dirtyFlags & 0x1003L) != 0) {
                    if (viewModelIsDeclined) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.declined ? View.VISIBLE : View.GONE
                viewModelIsDeclinedViewVISIBLEViewGONE = ((viewModelIsDeclined) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // toUpperCase() with no argument uses the default locale; a null label stays null and
            // is passed to setText as null.
            if ((dirtyFlags & 0x1101L) != 0) {
                java.lang.String viewModelDeclinedLabel = null;
                if (viewModel != null) {
                    // read viewModel.declinedLabel
                    viewModelDeclinedLabel = viewModel.getDeclinedLabel();
                }
                // read viewModel.declinedLabel == null ? null : viewModel.declinedLabel.toUpperCase()
                viewModelDeclinedLabelJavaLangObjectNullViewModelDeclinedLabelUpperCase = ((viewModelDeclinedLabel) == (null)) ? (null) : (viewModelDeclinedLabel.toUpperCase());
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                java.lang.String viewModelPendingButtonLabel = null;
                if (viewModel != null) {
                    // read viewModel.pendingButtonLabel
                    viewModelPendingButtonLabel = viewModel.getPendingButtonLabel();
                }
                // read viewModel.pendingButtonLabel == null ? null : viewModel.pendingButtonLabel.toUpperCase()
                viewModelPendingButtonLabelJavaLangObjectNullViewModelPendingButtonLabelUpperCase = ((viewModelPendingButtonLabel) == (null)) ? (null) : (viewModelPendingButtonLabel.toUpperCase());
            }
            // headerColor has no bit of its own, so it is re-read only when the whole view model
            // is dirty (0x1001). With no view model, colorWithAlpha receives color 0 and alpha
            // 0.75f.
            if ((dirtyFlags & 0x1001L) != 0) {
                int viewModelHeaderColor = 0;
                if (viewModel != null) {
                    // read viewModel.headerColor
                    viewModelHeaderColor = viewModel.getHeaderColor();
                }
                // read WLColors.colorWithAlpha(0.75f, viewModel == null ? 0 : viewModel.headerColor)
                jAVAOBJECTNullViewModelHeaderColor = com.brivemex.common.whitelabel.model.style.WLColors.colorWithAlpha(0.75f, viewModelHeaderColor);
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.statusHeaderLabel
                    viewModelStatusHeaderLabel = viewModel.getStatusHeaderLabel();
                }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
            }
            // pending defaults to false, which hides buttonPending when there is no view model.
            if ((dirtyFlags & 0x1401L) != 0) {
                boolean viewModelIsPending = false;
                if (viewModel != null) {
                    // read viewModel.isPending()
                    viewModelIsPending = viewModel.isPending();
                }
                if ((dirtyFlags & 0x1401L) != 0) {
                    if (viewModelIsPending) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read viewModel.isPending() ? View.VISIBLE : View.GONE
                viewModelIsPendingViewVISIBLEViewGONE = ((viewModelIsPending) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // deleteVisible controls mboundView10, the view that carries the delete click listener
            // (id 3).
            if ((dirtyFlags & 0x1801L) != 0) {
                boolean viewModelDeleteVisible = false;
                if (viewModel != null) {
                    // read viewModel.deleteVisible
                    viewModelDeleteVisible = viewModel.isDeleteVisible();
                }
                if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModelDeleteVisible) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // read viewModel.deleteVisible ? View.VISIBLE : View.GONE
                viewModelIsDeleteVisibleViewVISIBLEViewGONE = ((viewModelDeleteVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // cost is a SpannableStringBuilder and is handed to setText unchanged, so any spans it
            // carries reach mboundView6.
            if ((dirtyFlags & 0x1021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cost
                    viewModelCost = viewModel.getCost();
                }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                java.lang.String viewModelAcceptedButtonLabel = null;
                if (viewModel != null) {
                    // read viewModel.acceptedButtonLabel
                    viewModelAcceptedButtonLabel = viewModel.getAcceptedButtonLabel();
                }
                // read viewModel.acceptedButtonLabel == null ? null : viewModel.acceptedButtonLabel.toUpperCase()
                viewModelAcceptedButtonLabelJavaLangObjectNullViewModelAcceptedButtonLabelUpperCase = ((viewModelAcceptedButtonLabel) == (null)) ? (null) : (viewModelAcceptedButtonLabel.toUpperCase());
            }
        }
        // Listeners are attached only on a full refresh, at construction or after invalidateAll; a
        // new view model does not need them attached again.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.buttonBuy.setOnClickListener(mCallback12);
            this.mboundView10.setOnClickListener(mCallback13);
            this.mboundView2.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonBuy, viewModelAcceptedButtonLabelJavaLangObjectNullViewModelAcceptedButtonLabelUpperCase);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            this.buttonBuy.setVisibility(viewModelIsAcceptedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonDeclined, viewModelDeclinedLabelJavaLangObjectNullViewModelDeclinedLabelUpperCase);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            this.buttonDeclined.setVisibility(viewModelIsDeclinedViewVISIBLEViewGONE);
            // mboundView2 is enabled only when the card is declined; it also holds listener id 1,
            // which shows the declined reason.
            this.mboundView2.setEnabled(viewModelIsDeclined);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonPending, viewModelPendingButtonLabelJavaLangObjectNullViewModelPendingButtonLabelUpperCase);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.buttonPending.setVisibility(viewModelIsPendingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewStatus, viewModelStatusHeaderIcon);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // The header gets the whole view model whenever the view model itself is dirty, and
            // the container background is rebuilt as a color drawable from the alpha-adjusted
            // header color.
            this.mboundView1.setViewModelHeader(viewModel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(jAVAOBJECTNullViewModelHeaderColor));
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.mboundView10.setVisibility(viewModelIsDeleteVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelDescription);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelCost);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTimestamp, viewModelStatusHeaderLabel);
        }
        // Runs the header's pending bindings right after this card's, so both reflect the same
        // view model in the same pass.
        executeBindingsOn(mboundView1);
    }
    /**
     * The source id comes from the listener that fired. mViewModel is copied to a local once, so
     * the null check and the call use the same reference. With no view model the click is dropped,
     * and an unknown id does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.showDeclinedReason();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull_ = false;



                viewModelJavaLangObjectNull_ = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_) {




                    // The clicked view, buttonBuy, is passed on to buy.
                    viewModel.buy(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_1 = false;
                // viewModel
                com.sellalin.jmsenduserapp.seasonal.viewmodel.PendingSeasonalCardViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {




                    // The clicked view, mboundView10, is passed on to deleteSingleSubscription.
                    viewModel.deleteSingleSubscription(callbackArg_0);
                }
                break;
            }
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.declined
        flag 2 (0x4L): viewModel.statusHeaderIcon
        flag 3 (0x8L): viewModel.statusHeaderLabel
        flag 4 (0x10L): viewModel.description
        flag 5 (0x20L): viewModel.cost
        flag 6 (0x40L): viewModel.acceptedButtonLabel
        flag 7 (0x80L): viewModel.accepted
        flag 8 (0x100L): viewModel.declinedLabel
        flag 9 (0x200L): viewModel.pendingButtonLabel
        flag 10 (0x400L): viewModel.pending
        flag 11 (0x800L): viewModel.deleteVisible
        flag 12 (0x1000L): null
    flag mapping end*/
}
