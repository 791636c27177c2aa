/*
 * Keeps the setup-server views in sync with a SetupServerViewModel and writes the two switch
 * states back into it. setViewModel registers the view model and sets a dirty bit, and
 * property-change callbacks arrive through onFieldChange, each setting one bit per observed
 * property. requestRebind later runs executeBindings, which snapshots and clears the bits under
 * the lock, rereads only the values whose bits are set, and pushes them into the views. Bit 0x40
 * comes from invalidateAll and is part of every mask, so a full invalidation refreshes every view
 * and installs the switches' inverse listeners.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;

public class SetupServerFragmentBindingImpl extends SetupServerFragmentBinding  {

    /**
     * No included layouts, so mapBindings has nothing to bind separately.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression still get a slot in the bindings array:
        // forms_container goes to slot 12, radioGroup to 13 and form_passwords to 14, which is
        // where the private constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 12);
        sViewsWithIds.put(R.id.radioGroup, 13);
        sViewsWithIds.put(R.id.form_passwords, 14);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The root layout (slot 0) and the title text (slot 1) stay private because the base class
     * exposes no field for them. executeBindings writes the title into mboundView1.
     */
    @NonNull
    private final JMSTextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener switchUseCertificatesSelfSignedandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the self-signed switch's checked state changes and copies it into
        // viewModel.newUseSelfSigned. With no view model bound, the change is dropped. The field
        // is written directly with no property notification, so no rebind follows.
        @Override
        public void onChange() {
            // Inverse of viewModel.newUseSelfSigned
            //         is viewModel.newUseSelfSigned = callbackArg_0
            boolean callbackArg_0 = switchUseCertificatesSelfSigned.isChecked();
            // localize variables for thread safety
            // viewModel
            com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.newUseSelfSigned = callbackArg_0;
            }
        }
    };
    private InverseBindingListener switchUseSslandroidCheckedAttrChanged = new InverseBindingListener() {
        // Same write-back for the SSL switch into viewModel.newUseHttps. executeBindings reads
        // that field back only when bit 0x1 or 0x40 is set, so this write causes no pass of its
        // own.
        @Override
        public void onChange() {
            // Inverse of viewModel.newUseHttps
            //         is viewModel.newUseHttps = callbackArg_0
            boolean callbackArg_0 = switchUseSsl.isChecked();
            // localize variables for thread safety
            // viewModel
            com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.newUseHttps = callbackArg_0;
            }
        }
    };
    // watchers added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldViewModelPortTextWatcher;
    /**
     * These watchers were attached by the previous pass, and the next pass detaches them before
     * attaching the current ones. Without this, each rebind would stack another watcher on the
     * port and server fields.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelServerTextWatcher;
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces it with
     * 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree and fills a 15-slot array (indices 0 to 14) with the tagged
     * views and the id-listed ones.
     */
    public SetupServerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SetupServerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because the view model is the only observable this
        // binding registers (field 0). Slot numbers decide which view lands in which field: for
        // example, slot 11 is the continue button and slot 9 the SSL switch.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[11]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[13]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[9]
            );
        // Clears the tags mapBindings used to locate these views, so they no longer carry binding
        // markers.
        this.buttonContinue.setTag(null);
        this.containerCustomConfiguration.setTag(null);
        this.editTextPort.setTag(null);
        this.editTextServer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.radioCustom.setTag(null);
        this.radioPreprod.setTag(null);
        this.radioProd.setTag(null);
        this.radioSandbox.setTag(null);
        this.switchUseCertificatesSelfSigned.setTag(null);
        this.switchUseSsl.setTag(null);
        // Ties the root view to this binding so DataBindingUtil can look the binding up from the
        // view.
        setRootTag(root);
        // Schedules the first full pass. Until executeBindings runs, the views show nothing from
        // the view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs. 0x40 alone is enough because every mask in executeBindings
        // includes it.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. There are no included layouts whose bindings would need
     * checking.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel ViewModel) {
        // Registers the new object as observable field 0, replacing any earlier registration in
        // that slot, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every view-model value, since each mask (0x41,
            // 0x43, 0x45, 0x49, 0x51, 0x61) contains it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed, then requests a
        // pass. The view updates themselves happen later in executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registered observable, so any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to one dirty bit and returns true so a rebind is scheduled.
     * For example, a continueButtonEnabled notification sets 0x20, and since 0x61 is the only mask
     * holding 0x20, the next pass updates just the continue button's enabled state.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.prodSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.sandboxSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.preprodSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.customSelected) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.continueButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id returns false and schedules nothing. Values read under bit 0x1,
        // such as the server and port text, are reread only after BR._all, a new setViewModel or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits together, so a change arriving during the pass sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when no view model is bound: texts and listeners become null,
        // switches and radio buttons are unchecked, and the continue button is disabled.
        boolean viewModelIsProdSelected = false;
        java.lang.String viewModelProdString = null;
        android.text.TextWatcher viewModelServerTextWatcher = null;
        com.sellalin.jmsenduserapp.settings.viewmodel.SetupServerViewModel viewModel = mViewModel;
        boolean viewModelIsSandboxSelected = false;
        java.lang.String viewModelPort = null;
        int viewModelIsCustomSelectedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelServerHint = null;
        android.view.View.OnClickListener viewModelOnRadioGroupClicked = null;
        java.lang.String viewModelPortHint = null;
        java.lang.String viewModelServer = null;
        boolean viewModelNewUseHttps = false;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelContinueListener = null;
        java.lang.String viewModelUseHttpsText = null;
        android.view.View.OnClickListener viewModelUseSelfSignedSwitchListener = null;
        boolean viewModelIsCustomSelected = false;
        java.lang.String viewModelPreprodString = null;
        java.lang.String viewModelCustomString = null;
        android.view.View.OnClickListener viewModelSslSwitchListenerListener = null;
        boolean viewModelIsPreprodSelected = false;
        java.lang.String viewModelUseSelfSignedCertificateText = null;
        boolean viewModelNewUseSelfSigned = false;
        boolean viewModelContinueButtonEnabled = false;
        java.lang.String viewModelSandboxString = null;
        android.text.TextWatcher viewModelPortTextWatcher = null;
        java.lang.String viewModelContinueButtonText = null;

        // 0x7f covers bits 0 to 6, so if none is set there is nothing to reread.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Everything not tied to a selection or enabled property is read here. It refreshes
            // only on 0x1 (new view model or BR._all) or 0x40 (invalidateAll).
            if (((dirtyFlags & 0x41L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.prodString
                        viewModelProdString = viewModel.getProdString();
                        // read viewModel.serverTextWatcher
                        viewModelServerTextWatcher = viewModel.serverTextWatcher;
                        // read viewModel.port
                        viewModelPort = viewModel.port;
                        // read viewModel.newUseHttps
                        viewModelNewUseHttps = viewModel.newUseHttps;
                        // read viewModel.useHttpsText
                        viewModelUseHttpsText = viewModel.getUseHttpsText();
                        // read viewModel.customString
                        viewModelCustomString = viewModel.getCustomString();
                        // read viewModel.useSelfSignedCertificateText
                        viewModelUseSelfSignedCertificateText = viewModel.getUseSelfSignedCertificateText();
                        // read viewModel.continueListener
                        viewModelContinueListener = viewModel.continueListener;
                        // read viewModel.serverHint
                        viewModelServerHint = viewModel.getServerHint();
                        // read viewModel.onRadioGroupClicked
                        viewModelOnRadioGroupClicked = viewModel.onRadioGroupClicked;
                        // read viewModel.portHint
                        viewModelPortHint = viewModel.getPortHint();
                        // read viewModel.server
                        viewModelServer = viewModel.server;
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.useSelfSignedSwitchListener
                        viewModelUseSelfSignedSwitchListener = viewModel.useSelfSignedSwitchListener;
                        // read viewModel.sslSwitchListenerListener
                        viewModelSslSwitchListenerListener = viewModel.sslSwitchListenerListener;
                        // read viewModel.preprodString
                        viewModelPreprodString = viewModel.getPreprodString();
                        // read viewModel.portTextWatcher
                        viewModelPortTextWatcher = viewModel.portTextWatcher;
                        // read viewModel.sandboxString
                        viewModelSandboxString = viewModel.getSandboxString();
                        // read viewModel.newUseSelfSigned
                        viewModelNewUseSelfSigned = viewModel.newUseSelfSigned;
                        // read viewModel.continueButtonText
                        viewModelContinueButtonText = viewModel.getContinueButtonText();
                    }
            }
            // Each selection value has its own mask, e.g. 0x45 = 0x40 | 0x4 | 0x1, so a
            // sandboxSelected notification rereads just this value.
            if (((dirtyFlags & 0x45L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isSandboxSelected
                        viewModelIsSandboxSelected = viewModel.isSandboxSelected();
                    }
            }
            if (((dirtyFlags & 0x43L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isProdSelected
                        viewModelIsProdSelected = viewModel.isProdSelected();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.continueButtonEnabled
                        viewModelContinueButtonEnabled = viewModel.isContinueButtonEnabled();
                    }
            }
            // The visibility is computed outside the null check. With no view model,
            // isCustomSelected stays false and the container gets View.INVISIBLE, which keeps its
            // layout space, unlike GONE.
            if (((dirtyFlags & 0x51L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isCustomSelected
                        viewModelIsCustomSelected = viewModel.isCustomSelected();
                    }


                    // read viewModel.isCustomSelected ? View.VISIBLE : View.INVISIBLE
                    viewModelIsCustomSelectedViewVISIBLEViewINVISIBLE = ((viewModelIsCustomSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelIsCustomSelected) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if (((dirtyFlags & 0x49L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPreprodSelected
                        viewModelIsPreprodSelected = viewModel.isPreprodSelected();
                    }
            }
        }
        // Each write block below uses the same mask as its matching read, so a view is touched
        // only when its value was reread.
        if ((dirtyFlags & 0x61L) != 0) {

            this.buttonContinue.setEnabled(viewModelContinueButtonEnabled);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.buttonContinue.setOnClickListener(viewModelContinueListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonContinue, viewModelContinueButtonText);
            this.editTextPort.setHint(viewModelPortHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPort, viewModelPort);
            // The old watcher is detached after the new text is set, so that setText is seen by
            // the previous pass's watcher, not the new one. On the first pass no watcher is
            // attached yet.
            if (mOldViewModelPortTextWatcher != null) {
                this.editTextPort.removeTextChangedListener(mOldViewModelPortTextWatcher);
            }
            if (viewModelPortTextWatcher != null) {
                this.editTextPort.addTextChangedListener(viewModelPortTextWatcher);
            }
            // Remembered even when null, so the next pass removes exactly what was attached.
            mOldViewModelPortTextWatcher = viewModelPortTextWatcher;
            this.editTextServer.setHint(viewModelServerHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextServer, viewModelServer);
            if (mOldViewModelServerTextWatcher != null) {
                this.editTextServer.removeTextChangedListener(mOldViewModelServerTextWatcher);
            }
            if (viewModelServerTextWatcher != null) {
                this.editTextServer.addTextChangedListener(viewModelServerTextWatcher);
            }
            mOldViewModelServerTextWatcher = viewModelServerTextWatcher;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            // All four radio buttons share one click listener, which receives the clicked button
            // as its View argument.
            this.radioCustom.setOnClickListener(viewModelOnRadioGroupClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioCustom, viewModelCustomString);
            this.radioPreprod.setOnClickListener(viewModelOnRadioGroupClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioPreprod, viewModelPreprodString);
            this.radioProd.setOnClickListener(viewModelOnRadioGroupClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioProd, viewModelProdString);
            this.radioSandbox.setOnClickListener(viewModelOnRadioGroupClicked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioSandbox, viewModelSandboxString);
            // If the checked state changes here, the checked-change listener installed under 0x40
            // fires and writes this same value back into the view-model field.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchUseCertificatesSelfSigned, viewModelNewUseSelfSigned);
            this.switchUseCertificatesSelfSigned.setOnClickListener(viewModelUseSelfSignedSwitchListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchUseCertificatesSelfSigned, viewModelUseSelfSignedCertificateText);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchUseSsl, viewModelNewUseHttps);
            this.switchUseSsl.setOnClickListener(viewModelSslSwitchListenerListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.switchUseSsl, viewModelUseHttpsText);
        }
        // The custom radio button and the custom configuration container move together, both
        // driven by isCustomSelected.
        if ((dirtyFlags & 0x51L) != 0) {

            this.containerCustomConfiguration.setVisibility(viewModelIsCustomSelectedViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioCustom, viewModelIsCustomSelected);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioPreprod, viewModelIsPreprodSelected);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioProd, viewModelIsProdSelected);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioSandbox, viewModelIsSandboxSelected);
        }
        // Installed only when 0x40 is set, i.e. on invalidateAll, because the listener objects
        // never change. The null first argument means no other checked-change listener runs
        // besides the inverse one.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchUseCertificatesSelfSigned, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchUseCertificatesSelfSignedandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchUseSsl, (android.widget.CompoundButton.OnCheckedChangeListener)null, switchUseSslandroidCheckedAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isProdSelected
        flag 2 (0x4L): viewModel.isSandboxSelected
        flag 3 (0x8L): viewModel.isPreprodSelected
        flag 4 (0x10L): viewModel.isCustomSelected
        flag 5 (0x20L): viewModel.continueButtonEnabled
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isCustomSelected ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.isCustomSelected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
