/*
 * Keeps a BlueBadgeViewModel and the blue-badge layout in step. The switch's checked state also
 * shows or hides a LinearLayout. A JMSEditText carries the badge number with its hint and text
 * watcher. An ImagePickerView shows imageUrl, and a JMSTextView shows the expiration date and
 * opens a time picker when clicked. Model notifications set bits in mDirtyFlags through
 * onChangeViewModel, and executeBindings then clears those bits and updates only the views whose
 * masks overlap them. Switch toggles go back to the model through mCallback34.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class BlueBadgeFragmentBindingImpl extends BlueBadgeFragmentBinding implements com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only blueBadgeDescription is found by id, into slot 6. Slots 0–5 come from binding tags,
        // which gives the 7-slot array passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.blueBadgeDescription, 6);
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSSwitch mboundView1;
    /**
     * Visible only while switchButtonEnable is true, and GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Badge-number field: its hint, text and text watcher all come from the view model.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSEditText mboundView3;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback34;

    public BlueBadgeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BlueBadgeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives the views with public fields: description from slot 6, picture
        // from 5, swipeContainer from 0 (the root) and textViewCheckOut from 4.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            , (com.sellalin.jmsenduserapp.utils.imageHelper.ImagePickerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[3];
        this.mboundView3.setTag(null);
        // blueBadgeDescription was found by id rather than by tag, so it has no binding tag to
        // clear.
        this.picture.setTag(null);
        this.swipeContainer.setTag(null);
        this.textViewCheckOut.setTag(null);
        setRootTag(root);
        // listeners
        mCallback34 = new com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * A single 0x40 is enough: every mask in executeBindings (0x41, 0x43, 0x45, 0x49, 0x51, 0x61,
     * 0x40) includes it, so this bit rebinds every view and reattaches the switch listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, …) moves the change listener in slot 0 to the new model, or drops it
     * when the model is null. Bit 0x1 is in every read mask, so the next pass rereads everything
     * from the new model.
     */
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit map: switchButtonEnable 0x2, blueBadgeNumberHint 0x4, currentBlueBadgeNumberValue 0x8,
     * expirationDate 0x10, imageUrl 0x20, and BR._all 0x1. The text watcher and openTimePicker
     * have no bit, so they are reread only on a 0x1 or 0x40 pass.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.switchButtonEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.blueBadgeNumberHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.currentBlueBadgeNumberValue) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.expirationDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so changes that arrive during the pass
        // schedule a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher viewModelBlueBadgeNumberTextWatcher = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelSwitchButtonEnable = false;
        java.lang.String viewModelBlueBadgeNumberHint = null;
        android.view.View.OnClickListener viewModelOpenTimePicker = null;
        java.lang.String viewModelCurrentBlueBadgeNumberValue = null;
        int viewModelSwitchButtonEnableViewVISIBLEViewGONE = 0;
        com.sellalin.jmsenduserapp.aroundme.model.DateTime viewModelExpirationDate = null;
        com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel viewModel = mViewModel;

        // 0x7f covers bits 0–6, so any source bit triggers reads. A null model leaves every local
        // at null, false or 0.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x41L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.blueBadgeNumberTextWatcher
                            viewModelBlueBadgeNumberTextWatcher = viewModel.getBlueBadgeNumberTextWatcher();
                            // read viewModel.openTimePicker
                            viewModelOpenTimePicker = viewModel.getOpenTimePicker();
                        }
                }


                // Example: notifying BR.imageUrl gives dirty 0x20. 0x20 & 0x61 is nonzero, so
                // imageUrl is read and picture updated, while 0x20 & 0x41 is zero, so the watcher
                // and the click listener are left alone.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                }


                if ((dirtyFlags & 0x51L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expirationDate
                            viewModelExpirationDate = viewModel.getExpirationDate();
                        }
                }


                if ((dirtyFlags & 0x45L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.blueBadgeNumberHint
                            viewModelBlueBadgeNumberHint = viewModel.getBlueBadgeNumberHint();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currentBlueBadgeNumberValue
                            viewModelCurrentBlueBadgeNumberValue = viewModel.getCurrentBlueBadgeNumberValue();
                        }
                }


                // A null model leaves the value false, so the switch is unchecked and mboundView2
                // is GONE.
                if ((dirtyFlags & 0x43L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.switchButtonEnable
                            viewModelSwitchButtonEnable = viewModel.isSwitchButtonEnable();
                        }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(viewModelSwitchButtonEnable) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                        // read viewModel.switchButtonEnable ? View.VISIBLE : View.GONE
                        viewModelSwitchButtonEnableViewVISIBLEViewGONE = ((viewModelSwitchButtonEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelSwitchButtonEnable);
            this.mboundView2.setVisibility(viewModelSwitchButtonEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, mCallback34, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.mboundView3.setHint(viewModelBlueBadgeNumberHint);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text is unchanged, so a
            // rebind does not move the cursor while the user types.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentBlueBadgeNumberValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // Removing the last added watcher before adding the new one keeps swaps of the view
            // model from stacking watchers on the field. If the new watcher is null, the old one
            // is still removed and nothing is added.
            if (mOldViewModelBlueBadgeNumberTextWatcher != null) {
                this.mboundView3.removeTextChangedListener(mOldViewModelBlueBadgeNumberTextWatcher);
            }
            if (viewModelBlueBadgeNumberTextWatcher != null) {
                this.mboundView3.addTextChangedListener(viewModelBlueBadgeNumberTextWatcher);
            }
            // Remembers what was added, so the next pass can remove exactly that watcher.
            mOldViewModelBlueBadgeNumberTextWatcher = viewModelBlueBadgeNumberTextWatcher;
            this.textViewCheckOut.setOnClickListener(viewModelOpenTimePicker);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.sellalin.jmsenduserapp.utils.imageHelper.ImagePickerView.setUrlImage(this.picture, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.sellalin.jmsenduserapp.common.view.components.JMSTextView.setLocalizedDateText(this.textViewCheckOut, viewModelExpirationDate);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeViewModel viewModel = mViewModel;



        // If no view model is bound when the switch toggles, the toggle is dropped and nothing
        // reaches the model.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {



            // the pressed state of the switch is passed, not its checked state
            viewModel.switchBlueBadgeChangeListener(callbackArg_0, callbackArg_0.isPressed());
        }
    }
    // watcher added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldViewModelBlueBadgeNumberTextWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.switchButtonEnable
        flag 2 (0x4L): viewModel.blueBadgeNumberHint
        flag 3 (0x8L): viewModel.currentBlueBadgeNumberValue
        flag 4 (0x10L): viewModel.expirationDate
        flag 5 (0x20L): viewModel.imageUrl
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.switchButtonEnable ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.switchButtonEnable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
