/*
 * Pushes eight values of a VoucherCardViewModel into the voucher_card views: seven strings go into
 * text views and a drawable goes into imageViewQrcode. setViewModel and property callbacks from
 * the observed model set bits in mDirtyFlags. requestRebind leads to executeBindings, which takes
 * and clears the bits under the lock, calls each getter whose mask matches and writes the matching
 * views. Bit 0x200 from invalidateAll and bit 0x1 from a new model or an all-properties change are
 * in every mask, so each of them refreshes all eight views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel;

public class VoucherCardBindingImpl extends VoucherCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. inner_layout and view_separator_dotted have no binding
        // expressions and are placed by id in slots 9 and 10, after the card and its eight bound
        // views in slots 0 to 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inner_layout, 9);
        sViewsWithIds.put(R.id.view_separator_dotted, 10);
    }
    // views
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView voucherIdTitleView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView voucherIdView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView parkingNameTitleView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView parkingNameView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView expirationDateTitleView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView expirationDateView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView discountView;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.voucherIdTitle
        flag 2 (0x4L): viewModel.voucherID
        flag 3 (0x8L): viewModel.parkingNameTitle
        flag 4 (0x10L): viewModel.parkingName
        flag 5 (0x20L): viewModel.expirationDateTitle
        flag 6 (0x40L): viewModel.expirationDate
        flag 7 (0x80L): viewModel.discount
        flag 8 (0x100L): viewModel.imageCode
        flag 9 (0x200L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;
    public VoucherCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots are needed: 0 to 8 for the tagged views and 9 to 10 for the id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VoucherCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed object, the view model in registration slot 0. The card root, QR
        // image, inner layout and separator go to the public superclass fields, while the seven
        // text views stay private to this class.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.voucher.view.VoucherCard) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[10]
            );
        // mapBindings found these views through their tags, and setting each tag to null frees it
        // again.
        this.cardView.setTag(null);
        this.imageViewQrcode.setTag(null);
        this.voucherIdTitleView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.voucherIdTitleView.setTag(null);
        this.voucherIdView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.voucherIdView.setTag(null);
        this.parkingNameTitleView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.parkingNameTitleView.setTag(null);
        this.parkingNameView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.parkingNameView.setTag(null);
        this.expirationDateTitleView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.expirationDateTitleView.setTag(null);
        this.expirationDateView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6];
        this.expirationDateView.setTag(null);
        this.discountView = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.discountView.setTag(null);
        // After this, DataBindingUtil.getBinding on the card view returns this binding.
        setRootTag(root);
        // Queues a first pass that writes all eight views; without a model every text is set to
        // null and the QR image is cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask, so replacing pending bits with it loses no update.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has consumed the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is reported back as not set, and the cast throws for an
        // object that is not a VoucherCardViewModel.
        if (BR.viewModel == variableId) {
            setViewModel((VoucherCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VoucherCardViewModel ViewModel) {
        // The slot 0 registration now watches only the new model, and null simply stops the
        // watching. Bit 0x1 is in all eight masks, so every getter runs again on the next pass,
        // which requestRebind schedules.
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
        // Returning true from here tells the base class to schedule executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((VoucherCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(VoucherCardViewModel VoucherCardViewModel, int fieldId) {
        // Each recognised property id sets the one bit listed in the flag mapping, and unlisted
        // ids return false so nothing is redrawn. For example, a discount change sets 0x80, which
        // only mask 0x281 contains, so only getDiscount is called and only discountView is
        // written.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.voucherIdTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.voucherID) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.parkingNameTitle) {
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
        else if (fieldId == BR.expirationDateTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.expirationDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.discount) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.imageCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The reset to zero happens in the same lock as the copy, so bits set by a callback while
        // the views are written wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVoucherIdTitle = null;
        java.lang.String viewModelDiscount = null;
        java.lang.String viewModelExpirationDate = null;
        android.graphics.drawable.Drawable viewModelImageCode = null;
        java.lang.String viewModelParkingNameTitle = null;
        java.lang.String viewModelVoucherID = null;
        java.lang.String viewModelParkingName = null;
        java.lang.String viewModelExpirationDateTitle = null;
        // Read once into a local, so every getter in this pass uses the same model object even if
        // setViewModel replaces the field meanwhile.
        com.sellalin.jmsenduserapp.voucher.viewmodel.VoucherCardViewModel viewModel = mViewModel;

        // Each block tests its own mask, built from the property bit plus 0x1 and 0x200; for
        // example, 0x203 is 0x200 | 0x2 | 0x1. A null model skips the getter and leaves the value
        // null.
        if ((dirtyFlags & 0x203L) != 0) {

                if (viewModel != null) {
                    // read viewModel.voucherIdTitle
                    viewModelVoucherIdTitle = viewModel.getVoucherIdTitle();
                }
        }
        if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.discount
                    viewModelDiscount = viewModel.getDiscount();
                }
        }
        if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expirationDate
                    viewModelExpirationDate = viewModel.getExpirationDate();
                }
        }
        // 0x301 is 0x200 | 0x100 | 0x1, carrying the imageCode bit, and the same mask guards the
        // write below.
        if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageCode
                    viewModelImageCode = viewModel.getImageCode();
                }
        }
        if ((dirtyFlags & 0x209L) != 0) {

                if (viewModel != null) {
                    // read viewModel.parkingNameTitle
                    viewModelParkingNameTitle = viewModel.getParkingNameTitle();
                }
        }
        if ((dirtyFlags & 0x205L) != 0) {

                if (viewModel != null) {
                    // read viewModel.voucherID
                    viewModelVoucherID = viewModel.getVoucherID();
                }
        }
        if ((dirtyFlags & 0x211L) != 0) {

                if (viewModel != null) {
                    // read viewModel.parkingName
                    viewModelParkingName = viewModel.getParkingName();
                }
        }
        if ((dirtyFlags & 0x221L) != 0) {

                if (viewModel != null) {
                    // read viewModel.expirationDateTitle
                    viewModelExpirationDateTitle = viewModel.getExpirationDateTitle();
                }
        }
        // Writes use the same masks as the reads, so each view changes only when its value was
        // fetched in this pass or must be cleared for a null model.
        if ((dirtyFlags & 0x301L) != 0) {

            // A null drawable leaves the QR view showing no image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewQrcode, viewModelImageCode);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // setText skips any view whose text already matches the new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherIdTitleView, viewModelVoucherIdTitle);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherIdView, viewModelVoucherID);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingNameTitleView, viewModelParkingNameTitle);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingNameView, viewModelParkingName);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDateTitleView, viewModelExpirationDateTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expirationDateView, viewModelExpirationDate);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountView, viewModelDiscount);
        }
    }
}
