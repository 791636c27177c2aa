/*
 * Binds the recharge alert layout to an AlertRechargeViewModel. The constructor maps seven views,
 * creates two click callbacks and marks everything dirty. After that, setViewModel and the model's
 * property notifications set bits in mDirtyFlags. executeBindings then takes and clears those bits
 * under the instance lock, calls only the getters whose bits are set, and pushes the values into
 * the views. Button clicks return through _internalCallbackOnClick, which forwards them to
 * whatever model is current at click time.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AlertRechargeBindingImpl extends AlertRechargeBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null, so the layout has no included layouts and no views located purely by
     * id; every view this class touches is found through its binding tag in mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback1 is attached to the cancel button and mCallback2 to the proceed button; their
     * numbers are the source ids that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings scans the root for 7 bound views, indices 0 to 6, with the root LinearLayout at
     * index 0 and the other six passed to the superclass below.
     */
    public AlertRechargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AlertRechargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only one observable is tracked, the view model, which
        // setViewModel registers as local field 0; the casts pick cancel=5, proceed=6, edit
        // text=3, subtitles=1 and 2, total=4.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each view, so those views carry no tag
        // afterward.
        this.buttonCancel.setTag(null);
        this.buttonProceed.setTag(null);
        this.editTextRecharge.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitle.setTag(null);
        this.subTitle2.setTag(null);
        this.totalAmount.setTag(null);
        // Records this binding on the root view, so looking up the root's binding returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before invalidateAll below, because the full-invalidation pass
        // is the only one that attaches them to the buttons.
        mCallback1 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind so every view gets its initial value even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 10; every read mask in executeBindings
                // includes 0x400, so this single bit forces every value to be re-read and the
                // click listeners to be attached.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value, so a fresh binding
            // reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel ViewModel) {
        // Observes the new model as local field 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 stands for the whole model; every read mask contains 0x1, so a model swap
            // re-reads every getter, for example 0x481 & 0x1 is nonzero and the cancel label is
            // refreshed.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model registered in setViewModel; any other id falls
                // through to false, which means no rebind is scheduled.
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel viewModel, int fieldId) {
        // Each recognised property sets one bit and returns true to schedule a rebind; BR._all
        // behaves like a model swap. Example: a labelCancel notification sets 0x80, and only the
        // 0x481 blocks match, so only the cancel button's text is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.subTitleRecharge) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.secondSubTitleRecharge) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.editable) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.rechargeHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.currentRechargeValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.totalAmountLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.labelCancel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.buttonProceedEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.labelProceed) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unrecognised property ids leave the flags untouched and return false, so no pass is
        // requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a notification that arrives during
        // this pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model produces: empty texts, a disabled proceed button,
        // no text watcher and GONE visibility.
        boolean buttonProceedEnable = false;
        android.text.SpannableStringBuilder totalAmountLabel = null;
        java.lang.String rechargeHint = null;
        java.lang.String currentRechargeValue = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel viewModel = mViewModel;
        java.lang.String labelProceed = null;
        java.lang.String labelCancel = null;
        android.text.TextWatcher rechargeTextWatcher = null;
        boolean viewModelIsEditable = false;
        int viewModelIsEditableViewVISIBLEViewGONE = 0;
        java.lang.String subTitleRecharge = null;
        android.text.SpannableStringBuilder secondSecondSubTitle = null;

        // 0x7ff covers bits 0 to 10, every flag that can be set from outside this method.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each read block uses a mask of 0x400, 0x1 and the property's own bit; the text
            // watcher has no own bit, so it is re-read only on full invalidation or a model swap.
            if ((dirtyFlags & 0x401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rechargeTextWatcher
                        rechargeTextWatcher = viewModel.getRechargeTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelProceed
                        labelProceed = viewModel.getLabelProceed();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalAmountLabel
                        totalAmountLabel = viewModel.getTotalAmountLabel();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.currentRechargeValue
                        currentRechargeValue = viewModel.getCurrentRechargeValue();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonProceedEnable
                        buttonProceedEnable = viewModel.isButtonProceedEnable();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(buttonProceedEnable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            // The second subtitle is read under mask 0x405 and later written to subTitle2.
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondSubTitleRecharge
                        secondSecondSubTitle = viewModel.getSecondSubTitleRecharge();
                    }
            }
            // With a null model, isEditable stays false, so the result is View.GONE and the two
            // views take no layout space.
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditable()
                        viewModelIsEditable = viewModel.isEditable();
                    }
                if((dirtyFlags & 0x409L) != 0) {
                    if(viewModelIsEditable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.isEditable() ? View.VISIBLE : View.GONE
                    viewModelIsEditableViewVISIBLEViewGONE = ((viewModelIsEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rechargeHint
                        rechargeHint = viewModel.getRechargeHint();
                    }
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subTitleRecharge
                        subTitleRecharge = viewModel.getSubTitleRecharge();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelCancel
                        labelCancel = viewModel.getLabelCancel();
                    }
            }
        }
        // Listeners are attached only on full invalidation, not on a model swap; this works
        // because the callbacks read mViewModel when clicked.
        if ((dirtyFlags & 0x400L) != 0) {

            this.buttonCancel.setOnClickListener(mCallback1);
            this.buttonProceed.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonCancel, labelCancel);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Proceed is enabled only when the model says so; a null model leaves it disabled.
            this.buttonProceed.setEnabled(buttonProceedEnable);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonProceed, labelProceed);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            // The edit text and the total amount always share one visibility value.
            this.editTextRecharge.setVisibility(viewModelIsEditableViewVISIBLEViewGONE);
            this.totalAmount.setVisibility(viewModelIsEditableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.editTextRecharge.setHint(rechargeHint);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextRecharge, currentRechargeValue);
        }
        // Removes the previous watcher before adding the new one; without this, swapping model A
        // for B would leave A's watcher firing alongside B's on every edit.
        if ((dirtyFlags & 0x401L) != 0) {

            if (mOldRechargeTextWatcher != null) {
                this.editTextRecharge.removeTextChangedListener(mOldRechargeTextWatcher);
            }
            if (rechargeTextWatcher != null) {
                this.editTextRecharge.addTextChangedListener(rechargeTextWatcher);
            }
            mOldRechargeTextWatcher = rechargeTextWatcher;
        }
        if ((dirtyFlags & 0x403L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, subTitleRecharge);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle2, secondSecondSubTitle);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmount, totalAmountLabel);
        }
    }
    /**
     * The sourceId comes from the callback's constructor: 1 (cancel) calls closeAlertDialog and 2
     * (proceed) calls startPaymentRecharge. mViewModel is read at click time, so with no model the
     * click does nothing; other ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.closeAlertDialog();
                }
                break;
            }
            case 2: {
                com.sellalin.jmsenduserapp.seasonal.viewmodel.AlertRechargeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.startPaymentRecharge();
                }
                break;
            }
        }
    }
    // watcher added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldRechargeTextWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.subTitleRecharge
        flag 2 (0x4L): viewModel.secondSubTitleRecharge
        flag 3 (0x8L): viewModel.editable
        flag 4 (0x10L): viewModel.rechargeHint
        flag 5 (0x20L): viewModel.currentRechargeValue
        flag 6 (0x40L): viewModel.totalAmountLabel
        flag 7 (0x80L): viewModel.labelCancel
        flag 8 (0x100L): viewModel.buttonProceedEnable
        flag 9 (0x200L): viewModel.labelProceed
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
