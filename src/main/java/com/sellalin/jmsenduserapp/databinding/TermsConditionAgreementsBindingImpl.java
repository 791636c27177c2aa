/*
 * Binds the terms-and-conditions agreement screen to a TermsConditionAgreementViewModel. The
 * screen is a root LinearLayout, an inner LinearLayout holding six included
 * terms_and_condition_row layouts, and an accept and a cancel button. setViewModel and the view
 * model's property notifications set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, reads only the view-model values whose bits are set,
 * pushes them into the buttons and rows, and finally runs each row's own pending bindings.
 * invalidateAll, setLifecycleOwner and hasPendingBindings fan out to all six row bindings so the
 * rows stay in step with the screen, and every method touches mDirtyFlags only inside
 * synchronized(this).
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

/**
 * acceptBtn, cancelBtn, termsAndConditionRow and privacyPolicyRow are inherited fields filled by
 * the super call; the other four rows are kept here as mboundView11 to mboundView14.
 */
public class TermsConditionAgreementsBindingImpl extends TermsConditionAgreementsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: 0 and 1 are the two layouts, 2 and 3 the buttons, 4 to 9 the included
        // rows.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 1, the inner LinearLayout, contains six terms_and_condition_row includes, which
        // mapBindings places in binding slots 4 through 9 in the order given.
        sIncludes.setIncludes(1, 
            new String[] {"terms_and_condition_row", "terms_and_condition_row", "terms_and_condition_row", "terms_and_condition_row", "terms_and_condition_row", "terms_and_condition_row"},
            new int[] {4, 5, 6, 7, 8, 9},
            new int[] {R.layout.terms_and_condition_row, R.layout.terms_and_condition_row, R.layout.terms_and_condition_row, R.layout.terms_and_condition_row, R.layout.terms_and_condition_row, R.layout.terms_and_condition_row});
        // Null means no views beyond the tagged and included ones are collected into the bindings
        // array.
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * The inner container whose children are the six included rows.
     */
    private final android.widget.LinearLayout mboundView1;
    /**
     * Rows from binding slots 6 to 9. mboundView11 follows the mandatory can-edit state, while
     * mboundView12 to mboundView14 are made editable on every full refresh.
     */
    private final com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding mboundView11;
    private final com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding mboundView12;
    private final com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding mboundView13;
    private final com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding mboundView14;

    /**
     * Collects the ten bound views and included bindings from the already inflated root and hands
     * the array to the private constructor.
     */
    public TermsConditionAgreementsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The slot order is fixed by sIncludes: 3 is the accept RaisedButton, 2 the cancel FlatButton,
     * 5 and 4 the two rows held by the superclass, and 6 to 9 the rows kept here. The 3 passed up
     * is the number of observed local fields, ids 0 to 2 in onFieldChange.
     */
    private TermsConditionAgreementsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[2]
            , (com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) bindings[5]
            , (com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) bindings[4]
            );
        // Mapping is finished, so the lookup tags on the bound views are cleared.
        this.acceptBtn.setTag(null);
        this.cancelBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) bindings[6];
        // Links the row to this binding so that a rebind the row requests is routed through this
        // binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) bindings[7];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) bindings[8];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) bindings[9];
        setContainedBinding(this.mboundView14);
        // Stores this binding on the root view so later lookups of the root find the same
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial value with the full-refresh bit and schedules the first
        // pass, so every view gets its starting value.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it; every mask tested in executeBindings includes 0x40, so
     * the next pass rebinds everything. Each row is invalidated too, so its own values are
     * reapplied, and the rebind is requested only after all seven are marked.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        termsAndConditionRow.invalidateAll();
        privacyPolicyRow.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding or any of the six rows has pending work. The own flags
     * are checked first under the lock, then the rows in a fixed order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (termsAndConditionRow.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicyRow.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and leaves all state untouched. A
     * non-null value of another type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the view model as observed local field 2, so its property notifications arrive at
     * onFieldChange, then stores it. Bit 0x4 is then marked so every view-model read in
     * executeBindings reruns. With null, the next pass leaves rows unchecked with null texts and
     * listeners, the accept button disabled and the cancel button GONE.
     */
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Propagates the owner to every row so lifecycle-aware data inside the rows follows the same
     * owner as this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        termsAndConditionRow.setLifecycleOwner(lifecycleOwner);
        privacyPolicyRow.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification by local field id: 0 is termsAndConditionRow, 1 is
     * privacyPolicyRow and 2 is the view model. Returning true tells the base class a rebind is
     * needed; an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTermsAndConditionRow((com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) object, fieldId);
            case 1 :
                return onChangePrivacyPolicyRow((com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A row counts as changed only for a whole-object notification (BR._all). The 0x1 bit keeps
     * hasPendingBindings true until the next pass clears it.
     */
    private boolean onChangeTermsAndConditionRow(com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding TermsAndConditionRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the terms row, using bit 0x2.
     */
    private boolean onChangePrivacyPolicyRow(com.sellalin.jmsenduserapp.databinding.TermsAndConditionRowBinding PrivacyPolicyRow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property maps to its own bit: BR._all to 0x4, canEditMandatoryCheckBox to 0x8,
     * cancelButtonVisible to 0x10 and continueButtonEnable to 0x20. Any other property returns
     * false and causes no rebind. Texts, checked values and listeners have no bit of their own and
     * are reread only under 0x4 or 0x40.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.canEditMandatoryCheckBox) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cancelButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.continueButtonEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads the needed view-model values into locals, then writes
     * them to the views. Each group is gated by a mask that combines the group's own bit with 0x4
     * (view model replaced or wholly changed) and 0x40 (full refresh). Locals keep their defaults
     * of false, null and 0 when the view model is null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock, so a change arriving mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelCommercialDataPPValue = false;
        com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel viewModel = mViewModel;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelShareDataListener = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelCommercialDataListener = null;
        android.text.SpannableString viewModelShareDataMessageGetRootContext = null;
        android.text.SpannableString viewModelUsefulOperationalDataMessageGetRootContext = null;
        boolean viewModelIsCancelButtonVisible = false;
        boolean viewModelPrivacyPolicyPPValue = false;
        android.text.SpannableString viewModelShareDataTitleGetRootContext = null;
        android.text.SpannableString viewModelMarketingDataDataMessageGetRootContext = null;
        boolean viewModelUsefulDataPPValue = false;
        boolean viewModelNecessaryDataPPValue = false;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelPrivacyPolicyPPListener = null;
        android.text.SpannableString viewModelPrivacyPolicyTitleGetRootContext = null;
        android.text.SpannableString viewModelNecessaryDataTitleGetRootContext = null;
        android.text.SpannableString viewModelUsefulOperationalDataTitleGetRootContext = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelTermsConditionsListener = null;
        boolean viewModelTermsConditionsValue = false;
        android.text.SpannableString viewModelPrivacyPolicyMessageGetRootContext = null;
        android.text.SpannableString viewModelMarketingDataDataTitleGetRootContext = null;
        android.text.SpannableString viewModelNecessaryDataMessageGetRootContext = null;
        boolean viewModelShareDataPPValue = false;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelNecessaryDataPPListener = null;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelUsefulDataPPListener = null;
        android.text.SpannableString viewModelTermsOfServiceMessageGetRootContext = null;
        boolean viewModelIsCanEditMandatoryCheckBox = false;
        android.view.View.OnClickListener viewModelCancelOnClick = null;
        android.text.SpannableString viewModelTermsOfServiceTitleGetRootContext = null;
        boolean viewModelIsContinueButtonEnable = false;
        int viewModelIsCancelButtonVisibleViewGONEViewVISIBLE = 0;

        // 0x7c covers bits 0x4 through 0x40, everything tied to the view model; a pass caused only
        // by the row bits 0x1 or 0x2 skips all reads.
        if ((dirtyFlags & 0x7cL) != 0) {


            // Texts, checked values and listeners are reread only when the view model is replaced
            // or wholly changed, or on a full refresh. The texts are built with the root view's
            // Context.
            if ((dirtyFlags & 0x44L) != 0) {

                if (viewModel != null) {
                    // read viewModel.commercialDataPPValue
                    viewModelCommercialDataPPValue = viewModel.getCommercialDataPPValue();
                    // read viewModel.shareDataListener
                    viewModelShareDataListener = viewModel.getShareDataListener();
                    // read viewModel.commercialDataListener
                    viewModelCommercialDataListener = viewModel.getCommercialDataListener();
                    // read viewModel.getShareDataMessage(getRoot().getContext())
                    viewModelShareDataMessageGetRootContext = viewModel.getShareDataMessage(getRoot().getContext());
                    // read viewModel.privacyPolicyPPValue
                    viewModelPrivacyPolicyPPValue = viewModel.getPrivacyPolicyPPValue();
                    // read viewModel.getUsefulOperationalDataMessage(getRoot().getContext())
                    viewModelUsefulOperationalDataMessageGetRootContext = viewModel.getUsefulOperationalDataMessage(getRoot().getContext());
                    // read viewModel.getShareDataTitle(getRoot().getContext())
                    viewModelShareDataTitleGetRootContext = viewModel.getShareDataTitle(getRoot().getContext());
                    // read viewModel.getMarketingDataDataMessage(getRoot().getContext())
                    viewModelMarketingDataDataMessageGetRootContext = viewModel.getMarketingDataDataMessage(getRoot().getContext());
                    // read viewModel.usefulDataPPValue
                    viewModelUsefulDataPPValue = viewModel.getUsefulDataPPValue();
                    // read viewModel.necessaryDataPPValue
                    viewModelNecessaryDataPPValue = viewModel.getNecessaryDataPPValue();
                    // read viewModel.privacyPolicyPPListener
                    viewModelPrivacyPolicyPPListener = viewModel.getPrivacyPolicyPPListener();
                    // read viewModel.getPrivacyPolicyTitle(getRoot().getContext())
                    viewModelPrivacyPolicyTitleGetRootContext = viewModel.getPrivacyPolicyTitle(getRoot().getContext());
                    // read viewModel.getNecessaryDataTitle(getRoot().getContext())
                    viewModelNecessaryDataTitleGetRootContext = viewModel.getNecessaryDataTitle(getRoot().getContext());
                    // read viewModel.getUsefulOperationalDataTitle(getRoot().getContext())
                    viewModelUsefulOperationalDataTitleGetRootContext = viewModel.getUsefulOperationalDataTitle(getRoot().getContext());
                    // read viewModel.termsConditionsListener
                    viewModelTermsConditionsListener = viewModel.getTermsConditionsListener();
                    // read viewModel.termsConditionsValue
                    viewModelTermsConditionsValue = viewModel.getTermsConditionsValue();
                    // read viewModel.getPrivacyPolicyMessage(getRoot().getContext())
                    viewModelPrivacyPolicyMessageGetRootContext = viewModel.getPrivacyPolicyMessage(getRoot().getContext());
                    // read viewModel.getMarketingDataDataTitle(getRoot().getContext())
                    viewModelMarketingDataDataTitleGetRootContext = viewModel.getMarketingDataDataTitle(getRoot().getContext());
                    // read viewModel.getNecessaryDataMessage(getRoot().getContext())
                    viewModelNecessaryDataMessageGetRootContext = viewModel.getNecessaryDataMessage(getRoot().getContext());
                    // read viewModel.shareDataPPValue
                    viewModelShareDataPPValue = viewModel.getShareDataPPValue();
                    // read viewModel.necessaryDataPPListener
                    viewModelNecessaryDataPPListener = viewModel.getNecessaryDataPPListener();
                    // read viewModel.usefulDataPPListener
                    viewModelUsefulDataPPListener = viewModel.getUsefulDataPPListener();
                    // read viewModel.getTermsOfServiceMessage(getRoot().getContext())
                    viewModelTermsOfServiceMessageGetRootContext = viewModel.getTermsOfServiceMessage(getRoot().getContext());
                    // read viewModel.cancelOnClick
                    viewModelCancelOnClick = viewModel.getCancelOnClick();
                    // read viewModel.getTermsOfServiceTitle(getRoot().getContext())
                    viewModelTermsOfServiceTitleGetRootContext = viewModel.getTermsOfServiceTitle(getRoot().getContext());
                }
            }
            // Worked example: if only cancelButtonVisible changed, dirtyFlags is 0x10, and 0x10 &
            // 0x54 is nonzero, so this block reads isCancelButtonVisible. Since 0x44, 0x4c and
            // 0x64 all give 0 against 0x10, setVisibility is the only view call made in that pass.
            if ((dirtyFlags & 0x54L) != 0) {

                // A null view model leaves the value false, which maps to View.GONE so the button
                // takes no space.
                if (viewModel != null) {
                    // read viewModel.isCancelButtonVisible()
                    viewModelIsCancelButtonVisible = viewModel.isCancelButtonVisible();
                }
                if((dirtyFlags & 0x54L) != 0) {
                    if(viewModelIsCancelButtonVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.isCancelButtonVisible() ? View.VISIBLE : View.GONE
                viewModelIsCancelButtonVisibleViewGONEViewVISIBLE = ((viewModelIsCancelButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x4c: the can-edit state for the mandatory rows.
            if ((dirtyFlags & 0x4cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCanEditMandatoryCheckBox()
                    viewModelIsCanEditMandatoryCheckBox = viewModel.isCanEditMandatoryCheckBox();
                }
            }
            // Mask 0x64: accept button enablement, which stays false while the view model is null.
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isContinueButtonEnable()
                    viewModelIsContinueButtonEnable = viewModel.isContinueButtonEnable();
                }
            }
        }

        if ((dirtyFlags & 0x64L) != 0) {

            this.acceptBtn.setEnabled(viewModelIsContinueButtonEnable);
        }
        // Constant setup runs only on a full refresh (0x40): the cancel text is upper-cased and
        // rows 12 to 14 are made editable. A new view model alone does not rerun it.
        if ((dirtyFlags & 0x40L) != 0) {

            com.sellalin.jmsenduserapp.common.view.components.FlatButton.toUpperCase(this.cancelBtn, true);
            this.mboundView12.setCanEdit(true);
            this.mboundView13.setCanEdit(true);
            this.mboundView14.setCanEdit(true);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.cancelBtn.setVisibility(viewModelIsCancelButtonVisibleViewGONEViewVISIBLE);
        }
        // Each row gets its checked value, click listener, title and description from one matching
        // group of getters. For example, mboundView13 takes the commercial-data value and listener
        // with the marketing-data title and message.
        if ((dirtyFlags & 0x44L) != 0) {

            this.cancelBtn.setOnClickListener(viewModelCancelOnClick);
            this.mboundView11.setIsCheckable(viewModelNecessaryDataPPValue);
            this.mboundView11.setListenerOnClick(viewModelNecessaryDataPPListener);
            this.mboundView11.setTitleOfCondition(viewModelNecessaryDataTitleGetRootContext);
            this.mboundView11.setDescriptionOfCondition(viewModelNecessaryDataMessageGetRootContext);
            this.mboundView12.setIsCheckable(viewModelUsefulDataPPValue);
            this.mboundView12.setListenerOnClick(viewModelUsefulDataPPListener);
            this.mboundView12.setTitleOfCondition(viewModelUsefulOperationalDataTitleGetRootContext);
            this.mboundView12.setDescriptionOfCondition(viewModelUsefulOperationalDataMessageGetRootContext);
            this.mboundView13.setIsCheckable(viewModelCommercialDataPPValue);
            this.mboundView13.setListenerOnClick(viewModelCommercialDataListener);
            this.mboundView13.setTitleOfCondition(viewModelMarketingDataDataTitleGetRootContext);
            this.mboundView13.setDescriptionOfCondition(viewModelMarketingDataDataMessageGetRootContext);
            this.mboundView14.setIsCheckable(viewModelShareDataPPValue);
            this.mboundView14.setListenerOnClick(viewModelShareDataListener);
            this.mboundView14.setTitleOfCondition(viewModelShareDataTitleGetRootContext);
            this.mboundView14.setDescriptionOfCondition(viewModelShareDataMessageGetRootContext);
            this.privacyPolicyRow.setIsCheckable(viewModelPrivacyPolicyPPValue);
            this.privacyPolicyRow.setListenerOnClick(viewModelPrivacyPolicyPPListener);
            this.privacyPolicyRow.setTitleOfCondition(viewModelPrivacyPolicyTitleGetRootContext);
            this.privacyPolicyRow.setDescriptionOfCondition(viewModelPrivacyPolicyMessageGetRootContext);
            this.termsAndConditionRow.setIsCheckable(viewModelTermsConditionsValue);
            this.termsAndConditionRow.setListenerOnClick(viewModelTermsConditionsListener);
            this.termsAndConditionRow.setTitleOfCondition(viewModelTermsOfServiceTitleGetRootContext);
            this.termsAndConditionRow.setDescriptionOfCondition(viewModelTermsOfServiceMessageGetRootContext);
        }
        // Only these three rows follow canEditMandatoryCheckBox; the other three were fixed as
        // editable in the full-refresh block.
        if ((dirtyFlags & 0x4cL) != 0) {

            this.mboundView11.setCanEdit(viewModelIsCanEditMandatoryCheckBox);
            this.privacyPolicyRow.setCanEdit(viewModelIsCanEditMandatoryCheckBox);
            this.termsAndConditionRow.setCanEdit(viewModelIsCanEditMandatoryCheckBox);
        }
        // Rows are flushed last so the values just set on them reach their views in this same pass
        // rather than a later one.
        executeBindingsOn(termsAndConditionRow);
        executeBindingsOn(privacyPolicyRow);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
    }
}
