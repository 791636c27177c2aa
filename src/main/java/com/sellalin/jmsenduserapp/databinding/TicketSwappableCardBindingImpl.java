/*
 * Binds a PassCardViewModel to a pass card: the QR image and code, the parking name and address, a
 * coloured line, and three included layouts (two headers and a holostripe) inside innerLayout.
 * Setters and property callbacks only set bits in mDirtyFlags. executeBindings takes and clears
 * those bits under the lock, reads the getters whose masks match, writes this layout's views,
 * hands the view model to the included bindings and then runs their pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach all three included bindings.
 * The bits are 0x1 for the view model, 0x2 for the header, 0x4 qrCodeImage, 0x8 passColor, 0x10
 * parkingName, 0x20 parkingAddress and 0x40 full invalidation.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TicketSwappableCardBindingImpl extends TicketSwappableCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots are reserved, one for each entry of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The three layouts are included inside view index 1, innerLayout, and their bindings are
        // placed at indices 7, 8 and 9.
        sIncludes.setIncludes(1, 
            new String[] {"pass_card_header_1", "pass_card_header_2", "pass_card_holostripe"},
            new int[] {7, 8, 9},
            new int[] {com.sellalin.jmsenduserapp.R.layout.pass_card_header_1, 
            com.sellalin.jmsenduserapp.R.layout.pass_card_header_2, 
            com.sellalin.jmsenduserapp.R.layout.pass_card_holostripe});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardHeader2Binding mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.databinding.PassCardHolostripeBinding mboundView11;

    public TicketSwappableCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The index map is: 0 card, 1 innerLayout, 2 QR image, 3 code text, 4 blue line, 5 park
        // name, 6 park address, and 7 to 9 the included bindings; the casts in the private
        // constructor rely on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TicketSwappableCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are reserved: slot 0 for the view model, and slot 1, which
        // onFieldChange routes to onChangePassCardHeader1.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[4]
            , (com.sellalin.jmsenduserapp.ticket.view.TicketCard) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            );
        this.blueLine.setTag(null);
        this.cardView.setTag(null);
        this.imageViewQrcode.setTag(null);
        this.innerLayout.setTag(null);
        // The second header and the holostripe bindings are held only in private fields, but they
        // are still marked as contained so their rebind requests go through this binding.
        this.mboundView1 = (com.sellalin.jmsenduserapp.databinding.PassCardHeader2Binding) bindings[8];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (com.sellalin.jmsenduserapp.databinding.PassCardHolostripeBinding) bindings[9];
        setContainedBinding(this.mboundView11);
        this.textViewCode.setTag(null);
        this.textViewParkAddress.setTag(null);
        this.textViewParkName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies in every mask, so after this the next pass rewrites all of this
                // layout's views.
                mDirtyFlags = 0x40L;
        }
        // Each included binding keeps its own flags, so each one is invalidated separately.
        passCardHeader1.invalidateAll();
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first and then each included binding; if any one is
        // pending, the whole card counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (passCardHeader1.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout, and any other id returns false; a value
        // of another type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel ViewModel) {
        // Moves the slot 0 listener to the new view model, whose notifications then come back
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every read mask, including 0x41, which also passes the view model on to
            // the included bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The included bindings are given the same owner, so their lifecycle-aware observation
        // follows the same lifecycle as this card.
        super.setLifecycleOwner(lifecycleOwner);
        passCardHeader1.setLifecycleOwner(lifecycleOwner);
        mboundView1.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel) object, fieldId);
            case 1 :
                return onChangePassCardHeader1((com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Each known property sets its own bit and returns true so a rebind is scheduled; BR._all acts
     * like a new view model, and unknown properties return false.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.qrCodeImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.passColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.parkingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-binding change sets bit 0x2; notifications about individual header properties
     * return false.
     */
    private boolean onChangePassCardHeader1(com.sellalin.jmsenduserapp.databinding.PassCardHeader1Binding PassCardHeader1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel viewModel = mViewModel;
        java.lang.String viewModelQrCodeId = null;
        android.graphics.drawable.Drawable viewModelQrCodeImage = null;
        java.lang.String viewModelParkingName = null;
        int viewModelPassColor = 0;
        java.lang.String viewModelParkingAddress = null;

        // 0x7d is the union of the five read masks.
        if ((dirtyFlags & 0x7dL) != 0) {


            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.qrCodeImage
                        viewModelQrCodeImage = viewModel.getQrCodeImage();
                    }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.parkingName
                        viewModelParkingName = viewModel.getParkingName();
                    }
            }
            // qrCodeId has no bit of its own, so mask 0x41 matches only a new view model or a full
            // invalidation, and a changed code is shown only then.
            if ((dirtyFlags & 0x41L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.qrCodeId
                        viewModelQrCodeId = viewModel.getQrCodeId();
                    }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.passColor
                        viewModelPassColor = viewModel.getPassColor();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.parkingAddress
                        viewModelParkingAddress = viewModel.getParkingAddress();
                    }
            }
        }
        // Example: a passColor notification sets 0x8, and 0x8 & 0x49 is non-zero, so the line is
        // recoloured; 0x8 & 0x41 is zero, so the headers are not handed the view model again.
        if ((dirtyFlags & 0x49L) != 0) {

            // The int colour becomes a ColorDrawable background; with no view model the colour
            // stays 0, which is fully transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blueLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPassColor));
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewQrcode, viewModelQrCodeImage);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // The included bindings receive the view model only on this 0x41 path.
            this.mboundView1.setViewModelHeader(viewModel);
            this.mboundView11.setViewModelHeader(viewModel);
            this.passCardHeader1.setViewModelHeader(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCode, viewModelQrCodeId);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkAddress, viewModelParkingAddress);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, viewModelParkingName);
        }
        // Runs after the setters above, so the view model just handed to the included bindings is
        // applied in this same pass.
        executeBindingsOn(passCardHeader1);
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
