/*
 * Keeps an AutopilotViewModel and a six-view layout in step. The layout holds a credit-card row
 * and a switch row that swap visibility on existsCreditCard, a FlatButton with a label and a click
 * listener, a JMSTextView title and a JMSSwitch. Changes reach the views in two steps. First,
 * setViewModel and onChangeViewModel OR bits into mDirtyFlags under the instance lock and request
 * a rebind. Then executeBindings takes and clears those bits and updates only the views whose
 * masks overlap them. Switch toggles go back to the model through mCallback20 and
 * _internalCallbackOnCheckedChanged.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AutopilotFragmentBindingImpl extends AutopilotFragmentBinding implements com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Both tables are null because the layout includes no other layouts and no view is looked up
     * by id, so mapBindings finds all six views by their binding tags alone.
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
    /**
     * Shown only while existsCreditCard is false, and hidden with GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Takes both the add-credit-card label and the click listener from the view model.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton mboundView2;
    /**
     * Shown only while existsCreditCard is true, the opposite of mboundView1, so exactly one of
     * the two rows is visible.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * Shows the view model's titleSwitch text.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;
    /**
     * Its checked state comes from autoPilotEnable, and user toggles go out through mCallback20.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSSwitch mboundView5;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback20;

    /**
     * mapBindings walks root and fills a 6-slot array indexed by each view's binding tag; slot 0
     * is the root LinearLayout.
     */
    public AutopilotFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AutopilotFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 sizes the base table of observed objects: slot 0 holds the view model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tag was only needed to locate this view, so it is cleared once the view is
        // captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener(this, 1);
        // Gives the first pass the full dirty state, so every view and the listener get bound
        // once.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing because 0x10 alone is enough. Every mask tested in executeBindings
     * (0x11, 0x13, 0x15, 0x19, 0x10) contains 0x10, so this one bit forces every view to rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit counts as pending. The read takes the same lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the view model by its BR id. Any other id returns false so the caller
     * knows the variable isn't part of this layout. A value of the wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, …) moves the change listener in local slot 0 from the old model to the
     * new one, so the model's later property notifications reach onFieldChange. Bit 0x1 reruns
     * every read, because every read mask includes it.
     */
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Returning true tells the base class to schedule a rebind. Slot 0, the view model, is the
     * only observed object.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each observable property gets its own bit: existsCreditCard 0x2, labelBtnAddCreditCard 0x4,
     * titleSwitch 0x8. BR._all, a whole-object change, sets 0x1. autoPilotEnable and
     * addCreditCardListener have no bit, so they are reread only on a 0x1 or 0x10 pass.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.existsCreditCard) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.labelBtnAddCreditCard) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleSwitch) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so a change that arrives during the pass sets
     * fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAutoPilotEnable = false;
        android.view.View.OnClickListener viewModelAddCreditCardListener = null;
        boolean viewModelExistsCreditCard = false;
        java.lang.String viewModelTitleSwitch = null;
        int viewModelExistsCreditCardViewGONEViewVISIBLE = 0;
        // Reading mViewModel once means the whole pass works from a single model reference.
        com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel viewModel = mViewModel;
        java.lang.String viewModelLabelBtnAddCreditCard = null;
        int viewModelExistsCreditCardViewVISIBLEViewGONE = 0;

        // 0x1f covers bits 0–4, so any source bit triggers reads. With a null model every local
        // keeps its default of false, null or 0.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x11L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.autoPilotEnable
                            viewModelAutoPilotEnable = viewModel.getAutoPilotEnable();
                            // read viewModel.addCreditCardListener
                            viewModelAddCreditCardListener = viewModel.getAddCreditCardListener();
                        }
                }


                // Example: with existsCreditCard true, mboundView1 gets GONE and mboundView3 gets
                // VISIBLE. With a null model the value stays false, so the add-card row shows and
                // the switch row is hidden.
                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.existsCreditCard
                            viewModelExistsCreditCard = viewModel.isExistsCreditCard();
                        }
                    if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelExistsCreditCard) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                        // read viewModel.existsCreditCard ? View.GONE : View.VISIBLE
                        viewModelExistsCreditCardViewGONEViewVISIBLE = ((viewModelExistsCreditCard) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    if((dirtyFlags & 0x13L) != 0) {
                        if(viewModelExistsCreditCard) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // read viewModel.existsCreditCard ? View.VISIBLE : View.GONE
                        viewModelExistsCreditCardViewVISIBLEViewGONE = ((viewModelExistsCreditCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.titleSwitch
                            viewModelTitleSwitch = viewModel.getTitleSwitch();
                        }
                }


                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.labelBtnAddCreditCard
                            viewModelLabelBtnAddCreditCard = viewModel.getLabelBtnAddCreditCard();
                        }
                }
        }
        // Visibility is reapplied only when bit 0x1, 0x2 or 0x10 is set.
        if ((dirtyFlags & 0x13L) != 0) {

            this.mboundView1.setVisibility(viewModelExistsCreditCardViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelExistsCreditCardViewVISIBLEViewGONE);
        }
        // The listener and the checked state share mask 0x11 because neither has a property bit of
        // its own.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView2.setOnClickListener(viewModelAddCreditCardListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, viewModelAutoPilotEnable);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelLabelBtnAddCreditCard);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTitleSwitch);
        }
        // Bit 0x10 is set only by invalidateAll, so the checked listener is attached on the first
        // pass and after full invalidations, not on every model change. The null
        // InverseBindingListener means the checked state is not written back to the model
        // automatically.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, mCallback20, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.jmsenduserapp.autopilot.viewmodel.AutopilotViewModel viewModel = mViewModel;



        // If no view model is bound when the switch toggles, the toggle is dropped and nothing
        // reaches the model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {



            // the pressed state of the switch is passed, not its checked state
            viewModel.switchAutoPilotAbilitation(callbackArg_0, callbackArg_0.isPressed());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.existsCreditCard
        flag 2 (0x4L): viewModel.labelBtnAddCreditCard
        flag 3 (0x8L): viewModel.titleSwitch
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.existsCreditCard ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.existsCreditCard ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.existsCreditCard ? View.GONE : View.VISIBLE
        flag 8 (0x100L): viewModel.existsCreditCard ? View.GONE : View.VISIBLE
    flag mapping end*/
}
