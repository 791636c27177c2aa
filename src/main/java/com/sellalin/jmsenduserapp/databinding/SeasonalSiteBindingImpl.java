/*
 * Binds an AccessIdentifierViewModel to a card showing a parking name, address, tinted location
 * icon and QR code image. The view model's property notifications reach onFieldChange, which sets
 * one bit per property in mDirtyFlags. requestRebind later runs executeBindings, which takes and
 * clears those bits and re-reads only the properties whose mask matches before writing the views.
 * setViewModel, invalidateAll and the notification path all change mDirtyFlags under the object
 * lock. A null view model hides the card and QR code, clears both texts, tints the icon light and
 * uses margin_double padding.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SeasonalSiteBindingImpl extends SeasonalSiteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included sub-layouts, so mapBindings has nothing extra to resolve.
        sIncludes = null;
        // Views with no binding expression are found by id and placed at fixed slots 5, 6 and 7 of
        // the bindings array; the bound views use slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parking_info_wrap_layout, 5);
        sViewsWithIds.put(R.id.blue_line, 6);
        sViewsWithIds.put(R.id.layout_park_info, 7);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Maps the inflated tree into an 8-slot array, indices 0 to 7, which covers the highest slot 7
     * used in sViewsWithIds, then passes it to the private constructor.
     */
    public SeasonalSiteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SeasonalSiteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: slot 0 holds the view model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange. The casts fix which array index
        // feeds each superclass view field, so moving a view in the layout means keeping these
        // indices in step.
        super(bindingComponent, root, 1
                , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[5]
                , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
                , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
        );
        // The tags on bound views only served to locate them during mapping, so they are reset to
        // null.
        this.currentParkingIcon.setTag(null);
        this.imageViewQrcode.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewParkAddress.setTag(null);
        this.textViewParkName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view, even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: bit 0x40 is part of every mask tested in
            // executeBindings, so it alone forces a full refresh.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit that executeBindings has not yet consumed counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout; any other id returns false so the caller knows
        // nothing was applied. A value of another type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel ViewModel) {
        // Moves the listener in slot 0 from the previous view model to this one, so the old
        // object's notifications stop reaching this binding; null just drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every per-property mask, so a new view model re-reads all of its
            // properties.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its viewModel property changed, then
        // schedules the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; changes reported for any other slot are
        // ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed, so it maps to bit 0x1, which re-reads every
        // property.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.forSelectSiteDialog) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.showCard) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.parkingName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.parkingAddress) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.qrCodeImage) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown ids return false and leave the flags alone, so no rebind follows. qrCodeVisible
        // has no branch here, so a notification for it alone does not refresh the QR visibility.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a change arriving during this pass
            // sets a fresh bit and triggers another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelParkingAddress = null;
        java.lang.String viewModelParkingName = null;
        boolean viewModelQrCodeVisible = false;
        boolean viewModelIsForSelectSiteDialog = false;
        int boxedViewModelQrCodeVisibleViewBoolean0ViewVISIBLEViewGONE = 0;
        boolean viewModelShowCard = false;
        float boxedViewModelIsForSelectSiteDialogMboundView0GetResourcesGetDimensionRdimenMarginDoubleMboundView0GetResourcesGetDimensionRdimenMarginZero = 0.0f;
        android.graphics.drawable.Drawable viewModelQrCodeImage = null;
        int boxedViewModelIsForSelectSiteDialogCurrentParkingIconViewInt1CurrentParkingIconViewInt0 = 0;
        int boxedViewModelShowCardViewBoolean0ViewGONEViewVISIBLE = 0;
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        com.sellalin.jmsenduserapp.seasonal.viewmodel.AccessIdentifierViewModel viewModel = mViewModel;

        // 0x7f covers bits 0 to 6, the property, view-model and invalidate bits; if none is set
        // there is nothing to read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Each block tests its property bit plus 0x1 and 0x40. For example, a qrCodeImage
            // notification sets 0x20; 0x20 & 0x61 is nonzero, so only this read and the
            // setImageDrawable call below run.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.qrCodeImage
                    viewModelQrCodeImage = viewModel.getQrCodeImage();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.parkingName
                    viewModelParkingName = viewModel.getParkingName();
                }
            }
            // With a null view model showCard stays false, so the whole card ends up GONE.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showCard
                    viewModelShowCard = viewModel.isShowCard();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModelShowCard) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                // read ViewModel.showCard ? View.VISIBLE : View.GONE
                boxedViewModelShowCardViewBoolean0ViewGONEViewVISIBLE = ((viewModelShowCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x41 holds only the view-model and invalidate bits because qrCodeVisible has no
            // bit of its own. Its visibility changes only when the view model is replaced, when
            // all is invalidated or on a BR._all notification.
            if ((dirtyFlags & 0x41L) != 0) {
                if (viewModel != null) {
                    // read viewModel.qrCodeVisible
                    viewModelQrCodeVisible = viewModel.isQrCodeVisible();
                }
                if ((dirtyFlags & 0x41L) != 0) {
                    if (viewModelQrCodeVisible) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // read ViewModel.qrCodeVisible ? View.VISIBLE : View.GONE
                boxedViewModelQrCodeVisibleViewBoolean0ViewVISIBLEViewGONE = ((viewModelQrCodeVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Both the tint colour and the padding are resolved from resources on every pass that
            // carries bit 0x1, 0x2 or 0x40; getDimension yields a float pixel size that the
            // padding setters below take.
            if ((dirtyFlags & 0x43L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isForSelectSiteDialog
                    viewModelIsForSelectSiteDialog = viewModel.isForSelectSiteDialog();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModelIsForSelectSiteDialog) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }


                // read ViewModel.isForSelectSiteDialog ? @color/black : @color/light
                boxedViewModelIsForSelectSiteDialogCurrentParkingIconViewInt1CurrentParkingIconViewInt0 = ((viewModelIsForSelectSiteDialog) ? (getColorFromResource(currentParkingIcon, R.color.black)) : (getColorFromResource(currentParkingIcon, R.color.light)));
                // read ViewModel.isForSelectSiteDialog ? @dimen/margin_zero : @dimen/margin_double
                boxedViewModelIsForSelectSiteDialogMboundView0GetResourcesGetDimensionRdimenMarginDoubleMboundView0GetResourcesGetDimensionRdimenMarginZero = ((viewModelIsForSelectSiteDialog) ? (mboundView0.getResources().getDimension(R.dimen.margin_zero)) : (mboundView0.getResources().getDimension(R.dimen.margin_double)));
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.parkingAddress
                    viewModelParkingAddress = viewModel.getParkingAddress();
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // setImageTintList exists only from API 21, so older devices keep the icon untinted
            // while the padding still updates.
            if (getBuildSdkInt() >= 21) {

                this.currentParkingIcon.setImageTintList(Converters.convertColorToColorStateList(boxedViewModelIsForSelectSiteDialogCurrentParkingIconViewInt1CurrentParkingIconViewInt0));
            }
            // Left and right padding receive the same dimension.
            ViewBindingAdapter.setPaddingLeft(this.mboundView0, boxedViewModelIsForSelectSiteDialogMboundView0GetResourcesGetDimensionRdimenMarginDoubleMboundView0GetResourcesGetDimensionRdimenMarginZero);
            ViewBindingAdapter.setPaddingRight(this.mboundView0, boxedViewModelIsForSelectSiteDialogMboundView0GetResourcesGetDimensionRdimenMarginDoubleMboundView0GetResourcesGetDimensionRdimenMarginZero);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewQrcode, viewModelQrCodeImage);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.imageViewQrcode.setVisibility(boxedViewModelQrCodeVisibleViewBoolean0ViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Visibility goes on the root layout, so showCard false removes the whole card from
            // layout.
            this.mboundView0.setVisibility(boxedViewModelShowCardViewBoolean0ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text is unchanged, avoiding a
            // needless relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkAddress, viewModelParkingAddress);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, viewModelParkingName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isForSelectSiteDialog
        flag 2 (0x4L): viewModel.showCard
        flag 3 (0x8L): viewModel.parkingName
        flag 4 (0x10L): viewModel.parkingAddress
        flag 5 (0x20L): viewModel.qrCodeImage
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): viewModel.isForSelectSiteDialog ? @color/black : @color/light
        flag 8 (0x100L): viewModel.isForSelectSiteDialog ? @color/black : @color/light
        flag 9 (0x200L): viewModel.qrCodeVisible ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.qrCodeVisible ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isForSelectSiteDialog ? @dimen/margin_zero : @dimen/margin_double
        flag 12 (0x1000L): viewModel.isForSelectSiteDialog ? @dimen/margin_zero : @dimen/margin_double
        flag 13 (0x2000L): viewModel.showCard ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.showCard ? View.VISIBLE : View.GONE
    flag mapping end*/
}
