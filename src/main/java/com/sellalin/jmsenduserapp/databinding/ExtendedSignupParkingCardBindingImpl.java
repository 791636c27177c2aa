/*
 * Keeps a parking card layout in sync with one observable view model, which supplies the card's
 * click listener, thumbnail image, parking name and address text. Setting the view model, or a
 * change to one of its observed properties, raises a bit in mDirtyFlags and schedules a rebind.
 * executeBindings later takes and clears those bits under the lock, then calls only the getters
 * whose views depend on a raised bit. The bits are: 0x1 view model replaced or all its properties
 * changed, 0x2 imageUrl, 0x4 parkingName, 0x8 parkingAddress, 0x10 full invalidation.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.extendsignup.databinding.BindingAdapterExtendedKt;

/**
 * Fills the views declared by ExtendedSignupParkingCardBinding and keeps the address view, which
 * has no public field, in mboundView3.
 */
public class ExtendedSignupParkingCardBindingImpl extends ExtendedSignupParkingCardBinding  {

    /**
     * There are no included layouts and no ID-only views, so mapBindings needs neither table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Address text view taken from bindings[3]; the base class constructor does not receive it.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;

    public ExtendedSignupParkingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four bound views into an array indexed 0 to 3, in the
        // order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExtendedSignupParkingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot: slot 0 holds the view model registered in setViewModel.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate each view.
        this.cardView.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.parkingThumb.setTag(null);
        this.textViewParkName.setTag(null);
        setRootTag(root);
        // Field initializers run after the super constructor, so this replaces the all-ones start
        // value of mDirtyFlags with only the 0x10 bit before the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which property callbacks and executeBindings both touch.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts, including the 0x10 left by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false, so the caller can tell this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel ViewModel) {
        // Moves the property listener in slot 0 to the new view model; with null, nothing is
        // observed.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel ViewModel, int fieldId) {
        // Called through onFieldChange when the observed view model fires a property change;
        // returning true asks for a rebind, and an unknown property id returns false and raises no
        // bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.parkingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a change raised during
            // binding lands in a fresh set and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelParkingAddress = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelParkingName = null;
        android.view.View.OnClickListener viewModelAddCreditCardListener = null;
        com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupParkingCardViewModel viewModel = mViewModel;

        // Each mask is 0x10, 0x1 and the one property bit a value depends on; for example, a
        // parkingName change alone gives 0x4, which passes 0x1f and 0x15 but not 0x13, 0x11 or
        // 0x19, so only the name is read and set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.parkingName
                    viewModelParkingName = viewModel.getParkingName();
                }
            }
            // No property bit is in this mask, so the listener is reread only when the view model
            // is replaced or everything is invalidated.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.addCreditCardListener
                    viewModelAddCreditCardListener = viewModel.getAddCreditCardListener();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.parkingAddress
                    viewModelParkingAddress = viewModel.getParkingAddress();
                }
            }
        }
        // With a null view model the listener stays null and the card's click handler is removed.
        if ((dirtyFlags & 0x11L) != 0) {

            this.cardView.setOnClickListener(viewModelAddCreditCardListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelParkingAddress);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            BindingAdapterExtendedKt.setImage(this.parkingThumb, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, viewModelParkingName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
