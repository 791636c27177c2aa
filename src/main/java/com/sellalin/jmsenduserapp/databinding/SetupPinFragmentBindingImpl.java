/*
 * Writes values from a SetupPinViewModel into the PIN setup views and tracks stale values in the
 * bit set mDirtyFlags. setViewModel and onChangeViewModel only set bits, one for each of eight
 * properties plus bit 0x1 for the model itself, and ask for a rebind. executeBindings takes the
 * bits and clears them under a lock, reads only the matching properties and writes them to the
 * views. confirmPinVisible decides which of two rows is shown. Every write mask contains 0x1 and
 * the invalidate bit 0x100, so a new model or invalidateAll refreshes every bound view.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SetupPinFragmentBindingImpl extends SetupPinFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // image_view, pinForm and the two description texts have ids but no binding expression.
        // mapBindings puts them into slots 8 to 11.
        sViewsWithIds.put(R.id.image_view, 8);
        sViewsWithIds.put(R.id.pinForm, 9);
        sViewsWithIds.put(R.id.text_view_description, 10);
        sViewsWithIds.put(R.id.text_view_description_confirmation, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * This view, in slot 3, is shown only while confirmPinVisible is false, and it gets the
     * model's editButtonListener as its click handler.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.ReColorImageView mboundView3;
    /**
     * This row, in slot 4, is shown only while confirmPinVisible is true, and mboundView6 shows
     * the confirmed PIN's validation icon as its background.
     */
    @Nullable
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView6;

    public SetupPinFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 12-slot array. Slot 0 is the root, 1 is the PIN field, 5 is the confirmed PIN
        // field, 7 is the button, and 2, 3, 4 and 6 are the private views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SetupPinFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the view model registered in setViewModel.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[11]
            );
        // Clears the tags that mapBindings used to locate the bound views.
        this.buttonDone.setTag(null);
        this.editTextConfirmedPin.setTag(null);
        this.editTextPin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is left set. Every mask below includes it, so the first
                // executeBindings pass writes all views.
                mDirtyFlags = 0x100L;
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
        // Any id other than BR.viewModel returns false without effect, and a value of the wrong
        // type fails at the cast.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPinViewModel ViewModel) {
        // Moves the slot 0 listener to the new model. Passing null only detaches the old one.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPinViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to its own bit and returns true so that a rebind is
     * requested. Unknown ids return false. BR._all sets 0x1, which refreshes every view.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPinViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // pinLength
        else if (fieldId == BR.pinLength) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // confirmPinVisible
        else if (fieldId == BR.confirmPinVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // pin
        else if (fieldId == BR.pin) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // pinValidationIcon
        else if (fieldId == BR.pinValidationIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // confirmedPin
        else if (fieldId == BR.confirmedPin) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // confirmedPinValidationIcon
        else if (fieldId == BR.confirmedPinValidationIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // pinCorrected
        else if (fieldId == BR.pinCorrected) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means changes made during this pass set bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelEditButtonListener = null;
        boolean viewModelConfirmPinVisible = false;
        android.graphics.drawable.Drawable viewModelPinValidationIcon = null;
        int viewModelPinLength = 0;
        android.graphics.drawable.Drawable viewModelConfirmedPinValidationIcon = null;
        com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupPinViewModel viewModel = mViewModel;
        int viewModelConfirmPinVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelPinCorrected = false;
        java.lang.String viewModelPin = null;
        java.lang.String viewModelConfirmedPin = null;
        int viewModelConfirmPinVisibleViewGONEViewVISIBLE = 0;

        // 0x1ff covers bits 0 to 8, meaning the model, the eight properties and invalidation.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {

                    // With a null model the locals keep their defaults (null drawables and text, 0
                    // length, false, no listener), so the views are cleared.
                    if (viewModel != null) {
                        // read viewModel.pinValidationIcon
                        viewModelPinValidationIcon = viewModel.getPinValidationIcon();
                    }
            }
            if ((dirtyFlags & 0x101L) != 0) {

                    // editButtonListener is read as a plain field with no bit of its own. A new
                    // listener reaches the view only when the model is replaced or everything is
                    // invalidated.
                    if (viewModel != null) {
                        // read viewModel.editButtonListener
                        viewModelEditButtonListener = viewModel.editButtonListener;
                    }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmPinVisible
                        viewModelConfirmPinVisible = viewModel.isConfirmPinVisible();
                    }
                // The extra bits, 0x1000|0x200 when visible and 0x800|0x400 when hidden, record
                // the chosen branch in the local copy only.
                if((dirtyFlags & 0x105L) != 0) {
                    if(viewModelConfirmPinVisible) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.confirmPinVisible ? View.VISIBLE : View.GONE
                    viewModelConfirmPinVisibleViewVISIBLEViewGONE = ((viewModelConfirmPinVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.confirmPinVisible ? View.GONE : View.VISIBLE
                    viewModelConfirmPinVisibleViewGONEViewVISIBLE = ((viewModelConfirmPinVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmedPin
                        viewModelConfirmedPin = viewModel.getConfirmedPin();
                    }
            }
            // For example, if only pinLength changed, dirtyFlags is 0x2. Only the 0x103 block then
            // reads and writes, sizing both fields.
            if ((dirtyFlags & 0x103L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinLength
                        viewModelPinLength = viewModel.getPinLength();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmedPinValidationIcon
                        viewModelConfirmedPinValidationIcon = viewModel.getConfirmedPinValidationIcon();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pin
                        viewModelPin = viewModel.getPin();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pinCorrected
                        viewModelPinCorrected = viewModel.isPinCorrected();
                    }
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Done is enabled only while pinCorrected is true, and it stays disabled with no
            // model.
            this.buttonDone.setEnabled(viewModelPinCorrected);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // Both PIN fields are sized to pinLength ems. With a null model this becomes 0.
            this.editTextConfirmedPin.setEms(viewModelPinLength);
            this.editTextPin.setEms(viewModelPinLength);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextConfirmedPin, viewModelConfirmedPin);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // When confirmPinVisible is true, the PIN field is enabled, mboundView3 is GONE and
            // mboundView4 is VISIBLE. When it is false, the field is disabled, mboundView3 is
            // VISIBLE and mboundView4 is GONE.
            this.editTextPin.setEnabled(viewModelConfirmPinVisible);
            this.mboundView3.setVisibility(viewModelConfirmPinVisibleViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(viewModelConfirmPinVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is equal, so
            // echoed input does not move the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPin, viewModelPin);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, viewModelPinValidationIcon);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            // A null listener leaves mboundView3 with no click handler.
            this.mboundView3.setOnClickListener(viewModelEditButtonListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // A null icon removes mboundView6's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, viewModelConfirmedPinValidationIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.pinLength
        flag 2 (0x4L): viewModel.confirmPinVisible
        flag 3 (0x8L): viewModel.pin
        flag 4 (0x10L): viewModel.pinValidationIcon
        flag 5 (0x20L): viewModel.confirmedPin
        flag 6 (0x40L): viewModel.confirmedPinValidationIcon
        flag 7 (0x80L): viewModel.pinCorrected
        flag 8 (0x100L): null
        flags 9-12 (0x200L-0x1000L): branches of viewModel.confirmPinVisible
    flag mapping end*/
}
