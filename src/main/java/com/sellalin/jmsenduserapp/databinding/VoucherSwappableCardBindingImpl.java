/*
 * Keeps a voucher card's views in step with a VoucherCardViewModel by tracking pending work in a
 * bitmask. setViewModel and onChangeViewModel OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears the mask under the same lock, reads only the getters
 * whose bits are set, and pushes the values into the QR image and five text views. Bit 0x1 stands
 * for the whole view model, bits 0x2 to 0x40 for single properties and 0x80 for a full refresh, so
 * each update mask is one property bit plus 0x81.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;

public class VoucherSwappableCardBindingImpl extends VoucherSwappableCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression get slots after the tagged ones: the inner
        // layout at index 7 and the dotted separator at index 8, which is why mapBindings is asked
        // for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inner_layout, 7);
        sViewsWithIds.put(R.id.view_separator_dotted, 8);
    }
    // views
    @NonNull
    private final JMSTextView voucherIdTitleView;
    @NonNull
    private final JMSTextView voucherIdView;
    @NonNull
    private final JMSTextView expirationDateTitleView;
    @NonNull
    private final JMSTextView expirationDateView;
    @NonNull
    private final JMSTextView discountView;

    /**
     * Starts with every bit set, so the card counts as pending even before the constructor's
     * invalidateAll narrows the mask to 0x80.
     */
    private long mDirtyFlags = -1L;

    public VoucherSwappableCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VoucherSwappableCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives view slots 0 and 6 to 8 plus one observed local field (slot 0,
        // the view model); slots 1 to 5 are the text views kept in this class.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.voucher.view.VoucherCard) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[8]
            );
        // Clears the tag that mapBindings used to find each bound view, so the view's tag is free
        // for other use.
        this.cardView.setTag(null);
        this.imageViewQrcode.setTag(null);
        this.voucherIdTitleView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.voucherIdTitleView.setTag(null);
        this.voucherIdView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.voucherIdView.setTag(null);
        this.expirationDateTitleView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.expirationDateTitleView.setTag(null);
        this.expirationDateView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.expirationDateView.setTag(null);
        this.discountView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.discountView.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings fills every view even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 on its own already matches every update
                // mask in executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // this layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel ViewModel) {
        // Moves the change listener for local field 0 to the new view model, or drops it when
        // null, so that later property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every update mask, so a new view model refreshes all six views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one registered, so any other id falls through to
                // false.
                return onChangeViewModel((com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel ViewModel, int fieldId) {
        // Maps a property id to its dirty bit. Following each bit to its mask in executeBindings,
        // 526 refreshes the voucher id title, 525 the voucher id, 174 the expiration date title,
        // 173 the expiration date, 135 the discount and 225 the QR image, while id 0 sets 0x1 and
        // so refreshes everything. Unknown ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 526: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 525: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 174: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 173: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 135: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 225: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means that changes flagged while the views are being
        // written land in a fresh mask and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String VoucherCardViewModelVoucherIDTitle = null;
        java.lang.String VoucherCardViewModelDiscount = null;
        java.lang.String VoucherCardViewModelExpirationDate = null;
        android.graphics.drawable.Drawable VoucherCardViewModelImageCode = null;
        // Read once into a local so the whole pass uses the same view model even if setViewModel
        // runs meanwhile.
        com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel viewModel = mViewModel;
        java.lang.String VoucherCardViewModelVoucherID = null;
        java.lang.String VoucherCardViewModelExpirationDateTitle = null;

        if ((dirtyFlags & 0xffL) != 0) {

                // Each value is read only when its own bit, 0x1 or 0x80 is set. With a null view
                // model, all values stay null. Example: a change to id 173 sets 0x10, so only the
                // 0x91 test passes and only the expiration date getter runs.
                if (((dirtyFlags & 0x83L) != 0) && (viewModel != null)) {
                    // read viewModel.voucherIdTitle
                    VoucherCardViewModelVoucherIDTitle = viewModel.getVoucherIdTitle();
                }
                if (((dirtyFlags & 0xa1L) != 0) && (viewModel != null)) {
                    // read viewModel.discount
                    VoucherCardViewModelDiscount = viewModel.getDiscount();
                }
                if (((dirtyFlags & 0x91L) != 0) && (viewModel != null)) {
                    // read viewModel.expirationDate
                    VoucherCardViewModelExpirationDate = viewModel.getExpirationDate();
                }
                if (((dirtyFlags & 0xc1L) != 0) && (viewModel != null)) {
                    // read viewModel.imageCode
                    VoucherCardViewModelImageCode = viewModel.getImageCode();
                }
                if (((dirtyFlags & 0x85L) != 0) && (viewModel != null)) {
                    // read viewModel.voucherID
                    VoucherCardViewModelVoucherID = viewModel.getVoucherID();
                }
                if (((dirtyFlags & 0x89L) != 0) && (viewModel != null)) {
                    // read viewModel.expirationDateTitle
                    VoucherCardViewModelExpirationDateTitle = viewModel.getExpirationDateTitle();
                }
        }
        // Views are written under the same masks as the reads, so a view is touched only if its
        // value was read in this pass. A null view model therefore clears the image and texts
        // rather than leaving them stale.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewQrcode, VoucherCardViewModelImageCode);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherIdTitleView, VoucherCardViewModelVoucherIDTitle);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherIdView, VoucherCardViewModelVoucherID);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDateTitleView, VoucherCardViewModelExpirationDateTitle);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDateView, VoucherCardViewModelExpirationDate);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountView, VoucherCardViewModelDiscount);
        }
    }
}
