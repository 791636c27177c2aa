/*
 * Binds a PaymentDetailViewModel to a scrolling table of payment detail rows: payment ID, parking,
 * organization, service, date and time, account, amount and status. Each row's visibility and each
 * cell's text, color or image is read from the view model. The model's property-change callbacks
 * (onChangeViewModel) and setViewModel only set bits in the shared mDirtyFlags word and ask for a
 * rebind. executeBindings later takes and clears those bits, reads only the properties whose bits
 * are set, and pushes only those values into the views. The parking and organization rows combine
 * two visibility flags, so they need a second pass after the main reads.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.common.view.components.RoundedTextView;
import com.sellalin.jmsenduserapp.settings.viewmodel.PaymentDetailViewModel;

/**
 * Holds one final field per bound view, indexed 0 to 19 by their binding tags. All rebind state is
 * the single mDirtyFlags word, whose bit layout is listed in the flag mapping at the end of the
 * class.
 */
public class PaymentDetailDialogBindingImpl extends PaymentDetailDialogBinding  {

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by ID alone; every view this class touches comes from the
     * tagged bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Table row for the payment ID, shown or hidden by paymentIdVisible; its text cell is
     * mboundView2.
     */
    @NonNull
    private final android.widget.TableRow mboundView1;
    /**
     * Rounded cell of the service row; it takes serviceText plus serviceColor, which is applied to
     * both the text and its drawable tint.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.RoundedTextView mboundView10;
    @NonNull
    private final android.widget.TableRow mboundView11;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView12;
    @NonNull
    private final android.widget.TableRow mboundView13;
    /**
     * Image in the account row, set from paymentMethodImageDrawable next to the account text in
     * mboundView15.
     */
    @NonNull
    private final android.widget.ImageView mboundView14;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView15;
    @NonNull
    private final android.widget.TableRow mboundView16;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView17;
    @NonNull
    private final android.widget.TableRow mboundView18;
    /**
     * Rounded status cell; statusColor only tints its drawable, and its text color is left
     * untouched.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.RoundedTextView mboundView19;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    /**
     * Parking row; it is visible when either the parking name or the parking address is visible.
     */
    @NonNull
    private final android.widget.TableRow mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    /**
     * Organization row; it is visible when either the organization name or the organization
     * address is visible.
     */
    @NonNull
    private final android.widget.TableRow mboundView6;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView7;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView8;
    @NonNull
    private final android.widget.TableRow mboundView9;

    /**
     * Finds the 20 tagged views under root (indices 0 to 19) and passes them to the private
     * constructor as an array.
     */
    public PaymentDetailDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private PaymentDetailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable objects this binding tracks; only the view model is
        // tracked, under local field id 0.
        super(bindingComponent, root, 1
        );
        // Each view is cast from its slot in the bindings array. Its tag is then cleared because
        // the tag was only needed by mapBindings to locate it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TableRow) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.sellalin.jmsenduserapp.common.view.components.RoundedTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TableRow) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TableRow) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TableRow) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TableRow) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.sellalin.jmsenduserapp.common.view.components.RoundedTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TableRow) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TableRow) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TableRow) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so the root can be mapped back to this binding
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view, even before a
        // view model is set. With no model, strings bind as null and every row is hidden.
        invalidateAll();
    }

    /**
     * Replaces, not ORs, the dirty word with the single invalidate-any bit. Every view's test mask
     * includes that bit, so the next pass refreshes all views at once.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    /**
     * Reports whether any flag is still waiting for executeBindings. The read happens under the
     * same lock that executeBindings uses when it clears the flags.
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
     * Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns false,
     * so callers can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.PaymentDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Switching or clearing the model sets flag 0. Every view's mask contains flag 0, so all cells
     * are re-read from the new model, or reset to defaults when it is null.
     */
    @Override
    public void setViewModel(@Nullable PaymentDetailViewModel ViewModel) {
        // Registers the new model under local field id 0 and drops the listener on any previous
        // one. Later property callbacks from the model therefore arrive in onFieldChange with id
        // 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Also notifies observers of this binding itself that its viewModel property changed,
        // before the rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a callback from a registered observable to its handler. Returning true tells the
     * framework a rebind is needed; id 0 is the only registration, so every other id returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.PaymentDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each changed property id to its own bit, following the flag mapping at the end of the
     * class. BR._all maps to flag 0, so every view bound to the model is refreshed; that is the
     * same effect as setting a new model.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.PaymentDetailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.paymentIdVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.paymentId) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.parkingNameVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.parkingAddressVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.parkingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.organizationNameVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.organizationAddressVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.organizationName) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.organizationAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.serviceVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.serviceText) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.serviceColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.dateAndTimeVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.dateAndTimeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.accountVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.paymentMethodImageDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == BR.accountText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.amountVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == BR.amountText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.amountTextColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.statusVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.statusText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.statusColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // A property this layout does not bind is ignored and causes no rebind.
        return false;
    }

    /**
     * Two phases. It first reads the view model only for properties whose dirty bit (or flag 0, or
     * flag 25) is set, then writes only the views whose own mask matches. Local defaults (null, 0,
     * false) stand in when the model is null, which binds null text, color 0 and GONE rows.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. Changes that arrive while views are being
        // updated set fresh bits and lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so a model swapped in during this pass cannot mix values from two
        // models; the swap has already set flag 0 for the next pass.
        PaymentDetailViewModel viewModel = mViewModel;
        boolean viewModelIsParkingNameVisible = false;
        int viewModelIsParkingNameVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsDateAndTimeVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelOrganizationName = null;
        int viewModelAmountTextColor = 0;
        int viewModelIsAccountVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelOrganizationAddress = null;
        boolean viewModelIsOrganizationNameVisible = false;
        int viewModelIsOrganizationNameVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDateAndTimeText = null;
        int viewModelIsStatusVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelParkingName = null;
        boolean viewModelIsParkingAddressVisible = false;
        int viewModelIsParkingAddressVisibleViewVISIBLEViewGONE = 0;
        int viewModelServiceColor = 0;
        int viewModelIsPaymentIdVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsOrganizationAddressVisible = false;
        int viewModelIsOrganizationAddressVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPaymentId = null;
        int viewModelIsAmountVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsServiceVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelServiceText = null;
        java.lang.String viewModelAmountText = null;
        int viewModelStatusColor = 0;
        java.lang.String viewModelAccountText = null;
        java.lang.String viewModelParkingAddress = null;
        Drawable viewModelPaymentMethodImageDrawable = null;
        boolean viewModelIsOrganizationNameVisibleOrAddressVisible = false;
        int organizationRowVisibility = 0;
        boolean viewModelIsParkingNameVisibleOrAddressVisible = false;
        int parkingRowVisibility = 0;

        // 0x3ffffff covers flags 0 to 25, so the property reads are skipped entirely when no
        // mapped flag is set.
        if ((dirtyFlags & 0x3ffffffL) != 0) {


            // parkingNameVisible is read when its own flag or parkingAddressVisible's flag is set,
            // because the combined parking row visibility needs the name flag either way.
            if ((dirtyFlags & 0x2000019L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parkingNameVisible
                        viewModelIsParkingNameVisible = viewModel.isParkingNameVisible();
                    }
                if((dirtyFlags & 0x2000009L) != 0) {
                    if(viewModelIsParkingNameVisible) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                // When the name is hidden, this high local bit requests the follow-up read of
                // parkingAddressVisible after the main batch.
                if((dirtyFlags & 0x2000019L) != 0) {
                    if(viewModelIsParkingNameVisible) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                // The name cell itself only depends on flags 3, 0 and 25, so its GONE/VISIBLE
                // value is computed only then.
                if ((dirtyFlags & 0x2000009L) != 0) {
                    // read viewModel.parkingNameVisible ? View.VISIBLE : View.GONE
                    viewModelIsParkingNameVisibleViewVISIBLEViewGONE = ((viewModelIsParkingNameVisible) ? (View.VISIBLE) : (View.GONE));
                }
            }
            // Each single-flag row follows this pattern: read the boolean if flag 0, flag 25 or
            // its own flag is set, then turn it into VISIBLE or GONE.
            if ((dirtyFlags & 0x2004001L) != 0) {
                boolean viewModelIsDateAndTimeVisible = false;

                    if (viewModel != null) {
                        // read viewModel.dateAndTimeVisible
                        viewModelIsDateAndTimeVisible = viewModel.isDateAndTimeVisible();
                    }
                if((dirtyFlags & 0x2004001L) != 0) {
                    if(viewModelIsDateAndTimeVisible) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }


                    // read viewModel.dateAndTimeVisible ? View.VISIBLE : View.GONE
                    viewModelIsDateAndTimeVisibleViewVISIBLEViewGONE = ((viewModelIsDateAndTimeVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2000201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.organizationName
                        viewModelOrganizationName = viewModel.getOrganizationName();
                    }
            }
            if ((dirtyFlags & 0x2200001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountTextColor
                        viewModelAmountTextColor = viewModel.getAmountTextColor();
                    }
            }
            if ((dirtyFlags & 0x2010001L) != 0) {
                boolean viewModelIsAccountVisible = false;

                    if (viewModel != null) {
                        // read viewModel.accountVisible
                        viewModelIsAccountVisible = viewModel.isAccountVisible();
                    }
                if((dirtyFlags & 0x2010001L) != 0) {
                    if(viewModelIsAccountVisible) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }


                    // read viewModel.accountVisible ? View.VISIBLE : View.GONE
                    viewModelIsAccountVisibleViewVISIBLEViewGONE = ((viewModelIsAccountVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2800001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
            }
            if ((dirtyFlags & 0x2000401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.organizationAddress
                        viewModelOrganizationAddress = viewModel.getOrganizationAddress();
                    }
            }
            // organizationNameVisible is read when either organization visibility flag changes,
            // since the organization row combines both.
            if ((dirtyFlags & 0x2000181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.organizationNameVisible
                        viewModelIsOrganizationNameVisible = viewModel.isOrganizationNameVisible();
                    }
                if((dirtyFlags & 0x2000181L) != 0) {
                    if(viewModelIsOrganizationNameVisible) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // The name cell's own visibility only needs flags 7, 0 and 25; a change to the
                // address flag alone leaves that cell untouched.
                if((dirtyFlags & 0x2000081L) != 0) {
                    if(viewModelIsOrganizationNameVisible) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if ((dirtyFlags & 0x2000081L) != 0) {
                    // read viewModel.organizationNameVisible ? View.VISIBLE : View.GONE
                    viewModelIsOrganizationNameVisibleViewVISIBLEViewGONE = ((viewModelIsOrganizationNameVisible) ? (View.VISIBLE) : (View.GONE));
                }
            }
            if ((dirtyFlags & 0x2008001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateAndTimeText
                        viewModelDateAndTimeText = viewModel.getDateAndTimeText();
                    }
            }
            if ((dirtyFlags & 0x2400001L) != 0) {
                boolean viewModelIsStatusVisible = false;

                    if (viewModel != null) {
                        // read viewModel.statusVisible
                        viewModelIsStatusVisible = viewModel.isStatusVisible();
                    }
                if((dirtyFlags & 0x2400001L) != 0) {
                    if(viewModelIsStatusVisible) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }


                    // read viewModel.statusVisible ? View.VISIBLE : View.GONE
                    viewModelIsStatusVisibleViewVISIBLEViewGONE = ((viewModelIsStatusVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2000021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parkingName
                        viewModelParkingName = viewModel.getParkingName();
                    }
            }
            // parkingAddressVisible is read here only when its own flag, flag 0 or flag 25 is set.
            // A change to parkingNameVisible alone is covered by the follow-up read after the
            // batch.
            if ((dirtyFlags & 0x2000011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parkingAddressVisible
                        viewModelIsParkingAddressVisible = viewModel.isParkingAddressVisible();
                    }
                if((dirtyFlags & 0x2000011L) != 0) {
                    if(viewModelIsParkingAddressVisible) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                    // read viewModel.parkingAddressVisible ? View.VISIBLE : View.GONE
                    viewModelIsParkingAddressVisibleViewVISIBLEViewGONE = ((viewModelIsParkingAddressVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2002001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceColor
                        viewModelServiceColor = viewModel.getServiceColor();
                    }
            }
            // Mask 0x2000003 is flag 25, flag 1 (paymentIdVisible) and flag 0, so the payment ID
            // row is recomputed when its visibility changes or the model is replaced.
            if ((dirtyFlags & 0x2000003L) != 0) {
                boolean viewModelIsPaymentIdVisible = false;

                    if (viewModel != null) {
                        // read viewModel.paymentIdVisible
                        viewModelIsPaymentIdVisible = viewModel.isPaymentIdVisible();
                    }
                if((dirtyFlags & 0x2000003L) != 0) {
                    if(viewModelIsPaymentIdVisible) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read viewModel.paymentIdVisible ? View.VISIBLE : View.GONE
                    viewModelIsPaymentIdVisibleViewVISIBLEViewGONE = ((viewModelIsPaymentIdVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2000101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.organizationAddressVisible
                        viewModelIsOrganizationAddressVisible = viewModel.isOrganizationAddressVisible();
                    }
                if((dirtyFlags & 0x2000101L) != 0) {
                    if(viewModelIsOrganizationAddressVisible) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read viewModel.organizationAddressVisible ? View.VISIBLE : View.GONE
                    viewModelIsOrganizationAddressVisibleViewVISIBLEViewGONE = ((viewModelIsOrganizationAddressVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2000005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentId
                        viewModelPaymentId = viewModel.getPaymentId();
                    }
            }
            if ((dirtyFlags & 0x2080001L) != 0) {
                boolean viewModelIsAmountVisible = false;

                    if (viewModel != null) {
                        // read viewModel.amountVisible
                        viewModelIsAmountVisible = viewModel.isAmountVisible();
                    }
                if((dirtyFlags & 0x2080001L) != 0) {
                    if(viewModelIsAmountVisible) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read viewModel.amountVisible ? View.VISIBLE : View.GONE
                    viewModelIsAmountVisibleViewVISIBLEViewGONE = ((viewModelIsAmountVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2000801L) != 0) {
                boolean viewModelIsServiceVisible = false;

                    if (viewModel != null) {
                        // read viewModel.serviceVisible
                        viewModelIsServiceVisible = viewModel.isServiceVisible();
                    }
                if((dirtyFlags & 0x2000801L) != 0) {
                    if(viewModelIsServiceVisible) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }


                    // read viewModel.serviceVisible ? View.VISIBLE : View.GONE
                    viewModelIsServiceVisibleViewVISIBLEViewGONE = ((viewModelIsServiceVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2001001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.serviceText
                        viewModelServiceText = viewModel.getServiceText();
                    }
            }
            if ((dirtyFlags & 0x2100001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amountText
                        viewModelAmountText = viewModel.getAmountText();
                    }
            }
            // Mask 0x3000001 is flag 24 (statusColor) plus flags 25 and 0; the status tint has its
            // own flag separate from the status text.
            if ((dirtyFlags & 0x3000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.statusColor
                        viewModelStatusColor = viewModel.getStatusColor();
                    }
            }
            if ((dirtyFlags & 0x2040001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountText
                        viewModelAccountText = viewModel.getAccountText();
                    }
            }
            if ((dirtyFlags & 0x2000041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parkingAddress
                        viewModelParkingAddress = viewModel.getParkingAddress();
                    }
            }
            if ((dirtyFlags & 0x2020001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.paymentMethodImageDrawable
                        viewModelPaymentMethodImageDrawable = viewModel.getPaymentMethodImageDrawable();
                    }
            }
        }
        // batch finished

        // the parking address is needed for the parking row only when the parking name is hidden
        if ((dirtyFlags & 0x1000000000000L) != 0) {

                // Example: only parkingNameVisible changes to false, so dirtyFlags is 0x8. The
                // name read sets the high bit, but the 0x2000011 block was skipped. This block
                // therefore reads parkingAddressVisible so the parking row can fall back to it.
                if (viewModel != null) {
                    // read viewModel.parkingAddressVisible
                    viewModelIsParkingAddressVisible = viewModel.isParkingAddressVisible();
                }
            if((dirtyFlags & 0x2000011L) != 0) {
                if(viewModelIsParkingAddressVisible) {
                        dirtyFlags |= 0x80000000000L;
                }
                else {
                        dirtyFlags |= 0x40000000000L;
                }
            }
        }
        // the organization address is needed for the organization row only when the organization name is hidden
        if ((dirtyFlags & 0x1000000000L) != 0) {

                // Same follow-up as for parking. If only organizationNameVisible changed (0x80)
                // and it is now false, organizationAddressVisible was not read in the batch, so it
                // is read here before the organization row is computed.
                if (viewModel != null) {
                    // read viewModel.organizationAddressVisible
                    viewModelIsOrganizationAddressVisible = viewModel.isOrganizationAddressVisible();
                }
            if((dirtyFlags & 0x2000101L) != 0) {
                if(viewModelIsOrganizationAddressVisible) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }

        // The organization row is visible if the name is visible; otherwise it follows the address
        // flag. With name false and address true the row is VISIBLE, and with both false it is
        // GONE.
        if ((dirtyFlags & 0x2000181L) != 0) {

                // read viewModel.organizationNameVisible ? true : viewModel.organizationAddressVisible
                viewModelIsOrganizationNameVisibleOrAddressVisible = ((viewModelIsOrganizationNameVisible) ? (true) : (viewModelIsOrganizationAddressVisible));
            if((dirtyFlags & 0x2000181L) != 0) {
                if(viewModelIsOrganizationNameVisibleOrAddressVisible) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }


                // read (viewModel.organizationNameVisible ? true : viewModel.organizationAddressVisible) ? View.VISIBLE : View.GONE
                organizationRowVisibility = ((viewModelIsOrganizationNameVisibleOrAddressVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Same rule for the parking row. A visible parking name keeps the row shown regardless of
        // the address, so the address flag is only consulted when the name is hidden.
        if ((dirtyFlags & 0x2000019L) != 0) {

                // read viewModel.parkingNameVisible ? true : viewModel.parkingAddressVisible
                viewModelIsParkingNameVisibleOrAddressVisible = ((viewModelIsParkingNameVisible) ? (true) : (viewModelIsParkingAddressVisible));
            if((dirtyFlags & 0x2000019L) != 0) {
                if(viewModelIsParkingNameVisibleOrAddressVisible) {
                        dirtyFlags |= 0x20000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000L;
                }
            }


                // read (viewModel.parkingNameVisible ? true : viewModel.parkingAddressVisible) ? View.VISIBLE : View.GONE
                parkingRowVisibility = ((viewModelIsParkingNameVisibleOrAddressVisible) ? (View.VISIBLE) : (View.GONE));
        }

        // Write phase: each view is updated only when its mask matches, so unchanged cells are not
        // touched. The masks here repeat the ones used for the reads above.
        if ((dirtyFlags & 0x2000003L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(viewModelIsPaymentIdVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            // api target 1

            this.mboundView10.setText(viewModelServiceText);
        }
        // The same service color sets the text color and tints the rounded view's drawable. Color
        // 0 is fully transparent, which is what a null model yields.
        if ((dirtyFlags & 0x2002001L) != 0) {
            // api target 1

            this.mboundView10.setTextColor(viewModelServiceColor);
            RoundedTextView.setColorFilterToDrawable(this.mboundView10, viewModelServiceColor);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(viewModelIsDateAndTimeVisibleViewVISIBLEViewGONE);
        }
        // The text adapter skips setting the text when the new content equals what the view
        // already shows.
        if ((dirtyFlags & 0x2008001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView12, viewModelDateAndTimeText);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            // api target 1

            this.mboundView13.setVisibility(viewModelIsAccountVisibleViewVISIBLEViewGONE);
        }
        // A null drawable, from a null model or a null property, clears the payment method image.
        if ((dirtyFlags & 0x2020001L) != 0) {
            // api target 1

            ImageViewBindingAdapter.setImageDrawable(this.mboundView14, viewModelPaymentMethodImageDrawable);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView15, viewModelAccountText);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
            // api target 1

            this.mboundView16.setVisibility(viewModelIsAmountVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView17, viewModelAmountText);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            // api target 1

            this.mboundView17.setTextColor(viewModelAmountTextColor);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            // api target 1

            this.mboundView18.setVisibility(viewModelIsStatusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            // api target 1

            this.mboundView19.setText(viewModelStatusText);
        }
        // Only the drawable tint follows statusColor; the status text color stays as the layout
        // defines it.
        if ((dirtyFlags & 0x3000001L) != 0) {
            // api target 1

            RoundedTextView.setColorFilterToDrawable(this.mboundView19, viewModelStatusColor);
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, viewModelPaymentId);
        }
        // Uses the combined parking visibility; the name and address cells below each also have
        // their own visibility.
        if ((dirtyFlags & 0x2000019L) != 0) {
            // api target 1

            this.mboundView3.setVisibility(parkingRowVisibility);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView4, viewModelParkingName);
        }
        // Setting a cell GONE inside a VISIBLE row lets the parking row show only the address when
        // the name is hidden, and the reverse.
        if ((dirtyFlags & 0x2000009L) != 0) {
            // api target 1

            this.mboundView4.setVisibility(viewModelIsParkingNameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView5, viewModelParkingAddress);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(viewModelIsParkingAddressVisibleViewVISIBLEViewGONE);
        }
        // Organization row visibility comes from the combined name-or-address value computed after
        // the follow-up read.
        if ((dirtyFlags & 0x2000181L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(organizationRowVisibility);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView7, viewModelOrganizationName);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            // api target 1

            this.mboundView7.setVisibility(viewModelIsOrganizationNameVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2000401L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView8, viewModelOrganizationAddress);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {
            // api target 1

            this.mboundView8.setVisibility(viewModelIsOrganizationAddressVisibleViewVISIBLEViewGONE);
        }
        // The service row's visibility is written here, separately from its text and color, which
        // are set on mboundView10 above.
        if ((dirtyFlags & 0x2000801L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(viewModelIsServiceVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.paymentIdVisible
        flag 2 (0x4L): viewModel.paymentId
        flag 3 (0x8L): viewModel.parkingNameVisible
        flag 4 (0x10L): viewModel.parkingAddressVisible
        flag 5 (0x20L): viewModel.parkingName
        flag 6 (0x40L): viewModel.parkingAddress
        flag 7 (0x80L): viewModel.organizationNameVisible
        flag 8 (0x100L): viewModel.organizationAddressVisible
        flag 9 (0x200L): viewModel.organizationName
        flag 10 (0x400L): viewModel.organizationAddress
        flag 11 (0x800L): viewModel.serviceVisible
        flag 12 (0x1000L): viewModel.serviceText
        flag 13 (0x2000L): viewModel.serviceColor
        flag 14 (0x4000L): viewModel.dateAndTimeVisible
        flag 15 (0x8000L): viewModel.dateAndTimeText
        flag 16 (0x10000L): viewModel.accountVisible
        flag 17 (0x20000L): viewModel.paymentMethodImageDrawable
        flag 18 (0x40000L): viewModel.accountText
        flag 19 (0x80000L): viewModel.amountVisible
        flag 20 (0x100000L): viewModel.amountText
        flag 21 (0x200000L): viewModel.amountTextColor
        flag 22 (0x400000L): viewModel.statusVisible
        flag 23 (0x800000L): viewModel.statusText
        flag 24 (0x1000000L): viewModel.statusColor
        flag 25 (0x2000000L): INVALIDATE ANY
    flag mapping end*/
}
