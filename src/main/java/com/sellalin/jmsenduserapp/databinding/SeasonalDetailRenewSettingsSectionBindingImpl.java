/*
 * Binds a SeasonalDetailPaymentViewModel to a renew-settings section. It copies labels, flags and
 * a drawable from the view model into eighteen mapped views, and sends the checked changes of two
 * switches back to the view model. setViewModel, or a property change that reaches
 * onChangeViewModel, sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits, calls only the getters whose bits are set, and pushes the results to the
 * views. mDirtyFlags is shared by every method here and is only read or written while holding this
 * object's lock.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the checked-change Listener so that both switch wrappers report back to this object,
 * each with its own source id.
 */
public class SeasonalDetailRenewSettingsSectionBindingImpl extends SeasonalDetailRenewSettingsSectionBinding implements com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because the layout has no included layouts for mapBindings to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because there are no views found only by id, so mapBindings finds every view through
     * its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView15;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView16;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView17;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView8;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView9;
    // listeners
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback10;
    /**
     * mCallback9 has source id 1 and is attached to the auto-renew switch; mCallback10 has source
     * id 2 and is attached to the notifications switch. Both are created once and reused on every
     * bind.
     */
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback9;

    /**
     * Public entry point. mapBindings walks the root view and fills an array of 18 slots, one for
     * each tagged view, and the private constructor indexes into it.
     */
    public SeasonalDetailRenewSettingsSectionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SeasonalDetailRenewSettingsSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, in slot 0. The five
        // views passed to the parent class are the ones it exposes as public fields.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[12]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[13]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, so the tag is free again
        // once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.appcompat.widget.AppCompatImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.cardview.widget.CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.notificationTitleMessage.setTag(null);
        this.switchRenewAutomatically.setTag(null);
        this.switchRenewNotifications.setTag(null);
        this.textViewRenewAutomaticallyTitle.setTag(null);
        this.textViewRenewNotificationsTitle.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root finds this
        // instance instead of mapping again.
        setRootTag(root);
        // listeners
        mCallback10 = new com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback9 = new com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener(this, 1);
        // Ends construction with an invalidate-all pass, so the first executeBindings fills every
        // view and attaches the switch listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with flag 17 alone, which includes the all-ones
                // starting value of mDirtyFlags. Every mask in executeBindings contains 0x20000,
                // so this one bit refreshes all views.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the derived bits 18 and above, counts as a pending rebind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id returns false, so the caller can tell that
        // this layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel ViewModel) {
        // Registers the view model in observer slot 0, so its property-change notifications arrive
        // at onFieldChange with localFieldId 0. A null argument leaves nothing observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only flag 0. Every view mask except the listener mask 0x20000 includes 0x1, so
            // a new view model refreshes all values but does not attach the listeners again.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only local field, so any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id from the view model to one dirty bit, from 0x2 to 0x10000. BR._all
     * marks the whole model with 0x1. Returning true tells the base class to schedule a rebind; an
     * unknown property returns false and is ignored.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.hasNotificationPermissionEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.renewalAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.renewAutomaticallyTitleLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.renewAutomaticallyDetailsLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.autoRenewEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.autoRenewEnableToPress) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.paymentMethodImageDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.paymentMethodInfoLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.paymentMethodExpirationLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.renewNotificationsTitleLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.renewNotificationsDetailsLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.renewNotificationsEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.balanceThresholdFieldVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.balanceThresholdMessageLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == BR.currentBalanceThresholdsWithCurrency) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while binding is in
        // progress sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the view model is null. For example, with no view
        // model every boolean is false, so every visibility below becomes GONE and every text
        // becomes null.
        java.lang.String viewModelPaymentMethodInfoLabel = null;
        boolean viewModelAutoRenewEnableToPress = false;
        java.lang.String viewModelPaymentMethodExpirationLabel = null;
        java.lang.String viewModelBalanceThresholdMessageLabel = null;
        java.lang.String viewModelRenewNotificationsTitleLabel = null;
        boolean viewModelIsRenewNotificationsEnabled = false;
        boolean viewModelIsHasNotificationPermissionEnable = false;
        int viewModelIsHasNotificationPermissionEnableViewVISIBLEViewGONE = 0;
        boolean viewModelIsHasNotificationPermissionEnableOrRenewalAvailable = false;
        int viewModelIsHasNotificationPermissionEnableOrRenewalAvailableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRenewAutomaticallyDetailsLabel = null;
        java.lang.String viewModelTitleLabel = null;
        android.text.SpannableStringBuilder viewModelCurrentBalanceThresholdsWithCurrency = null;
        java.lang.String viewModelRenewNotificationsDetailsLabel = null;
        int viewModelIsBalanceThresholdFieldVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsBalanceThresholdFieldVisible = false;
        android.view.View.OnClickListener viewModelOpenAlertUpdateThreshold = null;
        java.lang.String viewModelRenewAutomaticallyTitleLabel = null;
        boolean viewModelIsRenewalAvailable = false;
        int viewModelIsRenewalAvailableViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelPaymentMethodImageDrawable = null;
        boolean viewModelIsAutoRenewEnabled = false;
        // Reads mViewModel once into a local, so a setViewModel call during this pass cannot mix
        // values from two view models.
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel viewModel = mViewModel;

        // 0x3ffff covers flags 0 to 17, the bits that onChangeViewModel, setViewModel and
        // invalidateAll can set. The derived bits 18 and above are only added inside this method.
        if ((dirtyFlags & 0x3ffffL) != 0) {


            // Each getter runs only when its own property bit, flag 0 (new view model) or flag 17
            // (invalidate all) is set. Here 0x20201 = 0x20000 | 0x200 | 0x1.
            if (((dirtyFlags & 0x20201L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.paymentMethodInfoLabel
                        viewModelPaymentMethodInfoLabel = viewModel.getPaymentMethodInfoLabel();
                    }
            }
            if (((dirtyFlags & 0x20081L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.autoRenewEnableToPress
                        viewModelAutoRenewEnableToPress = viewModel.getAutoRenewEnableToPress();
                    }
            }
            if (((dirtyFlags & 0x20401L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.paymentMethodExpirationLabel
                        viewModelPaymentMethodExpirationLabel = viewModel.getPaymentMethodExpirationLabel();
                    }
            }
            if (((dirtyFlags & 0x28001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.balanceThresholdMessageLabel
                        viewModelBalanceThresholdMessageLabel = viewModel.getBalanceThresholdMessageLabel();
                    }
            }
            if (((dirtyFlags & 0x20801L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.renewNotificationsTitleLabel
                        viewModelRenewNotificationsTitleLabel = viewModel.getRenewNotificationsTitleLabel();
                    }
            }
            if (((dirtyFlags & 0x22001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isRenewNotificationsEnabled
                        viewModelIsRenewNotificationsEnabled = viewModel.isRenewNotificationsEnabled();
                    }
            }
            // The mask also includes the renewal bit 0x4, because the combined visibility of the
            // root view depends on the permission value as well as on renewal availability.
            if (((dirtyFlags & 0x20007L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isHasNotificationPermissionEnable
                        viewModelIsHasNotificationPermissionEnable = viewModel.isHasNotificationPermissionEnable();
                    }
                // Records the outcome of the permission test as a derived bit: 19 when it is true,
                // 18 when it is false.
                if((dirtyFlags & 0x20003L) != 0) {
                    if(viewModelIsHasNotificationPermissionEnable) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Flag 20 is set when the permission is false. This is the case where the combined
                // visibility needs isRenewalAvailable, which the check after this block reads.
                if((dirtyFlags & 0x20007L) != 0) {
                    if(viewModelIsHasNotificationPermissionEnable) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read isHasNotificationPermissionEnable ? View.VISIBLE : View.GONE
                    viewModelIsHasNotificationPermissionEnableViewVISIBLEViewGONE = ((viewModelIsHasNotificationPermissionEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x20021L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.renewAutomaticallyDetailsLabel
                        viewModelRenewAutomaticallyDetailsLabel = viewModel.getRenewAutomaticallyDetailsLabel();
                    }
            }
            // Each view mask in the binding stage below matches the mask used here for the getter,
            // so a getter runs exactly when its view will be written.
            if (((dirtyFlags & 0x20009L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
            }
            if (((dirtyFlags & 0x30001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.currentBalanceThresholdsWithCurrency
                        viewModelCurrentBalanceThresholdsWithCurrency = viewModel.getCurrentBalanceThresholdsWithCurrency();
                    }
            }
            if (((dirtyFlags & 0x21001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.renewNotificationsDetailsLabel
                        viewModelRenewNotificationsDetailsLabel = viewModel.getRenewNotificationsDetailsLabel();
                    }
            }
            // Visibility of the balance-threshold row, recorded as derived bit 27 when true or 26
            // when false.
            if (((dirtyFlags & 0x24001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isBalanceThresholdFieldVisible
                        viewModelIsBalanceThresholdFieldVisible = viewModel.isBalanceThresholdFieldVisible();
                    }
                if((dirtyFlags & 0x24001L) != 0) {
                    if(viewModelIsBalanceThresholdFieldVisible) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // read isBalanceThresholdFieldVisible ? View.VISIBLE : View.GONE
                    viewModelIsBalanceThresholdFieldVisibleViewVISIBLEViewGONE = ((viewModelIsBalanceThresholdFieldVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // openAlertUpdateThreshold has no dirty bit of its own. It is read again only for a
            // new view model or an invalidate-all, and a property change to it does not refresh
            // the click listener.
            if (((dirtyFlags & 0x20001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.openAlertUpdateThreshold
                        viewModelOpenAlertUpdateThreshold = viewModel.getOpenAlertUpdateThreshold();
                    }
            }
            if (((dirtyFlags & 0x20011L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.renewAutomaticallyTitleLabel
                        viewModelRenewAutomaticallyTitleLabel = viewModel.getRenewAutomaticallyTitleLabel();
                    }
            }
            // Visibility of the renewal views, recorded as derived bit 23 when available or 22
            // when not.
            if (((dirtyFlags & 0x20005L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isRenewalAvailable
                        viewModelIsRenewalAvailable = viewModel.isRenewalAvailable();
                    }
                if((dirtyFlags & 0x20005L) != 0) {
                    if(viewModelIsRenewalAvailable) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                    // read isRenewalAvailable ? View.VISIBLE : View.GONE
                    viewModelIsRenewalAvailableViewVISIBLEViewGONE = ((viewModelIsRenewalAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x20101L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.paymentMethodImageDrawable
                        viewModelPaymentMethodImageDrawable = viewModel.getPaymentMethodImageDrawable();
                    }
            }
            if (((dirtyFlags & 0x20041L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isAutoRenewEnabled
                        viewModelIsAutoRenewEnabled = viewModel.isAutoRenewEnabled();
                    }
            }
        }
        // renewal availability is only needed here when the notification permission is not enabled
        if ((dirtyFlags & 0x100000L) != 0) {
                // Example: only 0x2 is dirty and the permission is now false. Mask 0x20005 missed,
                // so isRenewalAvailable was not read above, but bit 20 makes it read here so the
                // combined check below does not use the default false.
                if (viewModel != null) {
                    // read viewModel.isRenewalAvailable
                    viewModelIsRenewalAvailable = viewModel.isRenewalAvailable();
                }
            // Records the renewal outcome with the same bits 22 and 23 used in the main block.
            if((dirtyFlags & 0x20005L) != 0) {
                if(viewModelIsRenewalAvailable) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
        }

        // If the permission is true the result is true without using renewal availability.
        // Example: permission false and renewal true gives true, so the root stays VISIBLE.
        if ((dirtyFlags & 0x20007L) != 0) {
                // read isHasNotificationPermissionEnable ? true : isRenewalAvailable
                viewModelIsHasNotificationPermissionEnableOrRenewalAvailable = ((viewModelIsHasNotificationPermissionEnable) ? (true) : (viewModelIsRenewalAvailable));
            if((dirtyFlags & 0x20007L) != 0) {
                if(viewModelIsHasNotificationPermissionEnableOrRenewalAvailable) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // read (isHasNotificationPermissionEnable ? true : isRenewalAvailable) ? View.VISIBLE : View.GONE
                viewModelIsHasNotificationPermissionEnableOrRenewalAvailableViewVISIBLEViewGONE = ((viewModelIsHasNotificationPermissionEnableOrRenewalAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x20007L) != 0) {

            // The whole section is hidden only when the notification permission is off and renewal
            // is unavailable.
            this.mboundView0.setVisibility(viewModelIsHasNotificationPermissionEnableOrRenewalAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleLabel);
        }
        if ((dirtyFlags & 0x20003L) != 0) {

            // The container at index 10 follows the permission value alone, unlike the root, which
            // also allows for renewal availability.
            this.mboundView10.setVisibility(viewModelIsHasNotificationPermissionEnableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24001L) != 0) {

            this.mboundView14.setVisibility(viewModelIsBalanceThresholdFieldVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelBalanceThresholdMessageLabel);
        }
        if ((dirtyFlags & 0x30001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelCurrentBalanceThresholdsWithCurrency);
        }
        if ((dirtyFlags & 0x20001L) != 0) {

            // The click listener on the image at index 17 is set again only for a new view model
            // or an invalidate-all, matching the mask used to read it.
            this.mboundView17.setOnClickListener(viewModelOpenAlertUpdateThreshold);
        }
        if ((dirtyFlags & 0x20021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelRenewAutomaticallyDetailsLabel);
        }
        if ((dirtyFlags & 0x20005L) != 0) {

            // The views at indexes 5 and 6 share one visibility value, so they always show or hide
            // together.
            this.mboundView5.setVisibility(viewModelIsRenewalAvailableViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(viewModelIsRenewalAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20101L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelPaymentMethodImageDrawable);
        }
        if ((dirtyFlags & 0x20201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelPaymentMethodInfoLabel);
        }
        if ((dirtyFlags & 0x20401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelPaymentMethodExpirationLabel);
        }
        if ((dirtyFlags & 0x21001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notificationTitleMessage, viewModelRenewNotificationsDetailsLabel);
        }
        if ((dirtyFlags & 0x20041L) != 0) {

            // The checked state comes from isAutoRenewEnabled, and the next block sets whether the
            // switch is enabled from a separate property, autoRenewEnableToPress.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchRenewAutomatically, viewModelIsAutoRenewEnabled);
        }
        if ((dirtyFlags & 0x20081L) != 0) {

            this.switchRenewAutomatically.setEnabled(viewModelAutoRenewEnableToPress);
        }
        if ((dirtyFlags & 0x20000L) != 0) {

            // Listeners are attached only when flag 17 is set, so they are installed once per
            // invalidate-all. The null inverse listener means the checked state is never written
            // back automatically; changes reach the view model only through these callbacks.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchRenewAutomatically, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback9, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchRenewNotifications, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback10, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x22001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchRenewNotifications, viewModelIsRenewNotificationsEnabled);
        }
        if ((dirtyFlags & 0x20011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRenewAutomaticallyTitle, viewModelRenewAutomaticallyTitleLabel);
        }
        if ((dirtyFlags & 0x20801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRenewNotificationsTitle, viewModelRenewNotificationsTitleLabel);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, CompoundButton callbackArg_0,
            boolean callbackArg_1) {
        // sourceId is the id given to each wrapper in the constructor: 1 for the auto-renew switch
        // and 2 for the notifications switch.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel viewModel = mViewModel;

                // Requires both a view model and the button, because the argument comes from the
                // button's isPressed(). The new checked value is not passed in this case.
                if (viewModel != null && callbackArg_0 != null) {
                    viewModel.switchAutoRenewAbilitation(callbackArg_0.isPressed());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalDetailPaymentViewModel viewModel = mViewModel;

                if (viewModel != null) {
                    // Passes the new checked state and the button itself. A null view model drops
                    // the event.
                    viewModel.switchRenewNotificationAbilitation(callbackArg_1, callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isHasNotificationPermissionEnable
        flag 2 (0x4L): viewModel.isRenewalAvailable
        flag 3 (0x8L): viewModel.titleLabel
        flag 4 (0x10L): viewModel.renewAutomaticallyTitleLabel
        flag 5 (0x20L): viewModel.renewAutomaticallyDetailsLabel
        flag 6 (0x40L): viewModel.isAutoRenewEnabled
        flag 7 (0x80L): viewModel.autoRenewEnableToPress
        flag 8 (0x100L): viewModel.paymentMethodImageDrawable
        flag 9 (0x200L): viewModel.paymentMethodInfoLabel
        flag 10 (0x400L): viewModel.paymentMethodExpirationLabel
        flag 11 (0x800L): viewModel.renewNotificationsTitleLabel
        flag 12 (0x1000L): viewModel.renewNotificationsDetailsLabel
        flag 13 (0x2000L): viewModel.isRenewNotificationsEnabled
        flag 14 (0x4000L): viewModel.isBalanceThresholdFieldVisible
        flag 15 (0x8000L): viewModel.balanceThresholdMessageLabel
        flag 16 (0x10000L): viewModel.currentBalanceThresholdsWithCurrency
        flag 17 (0x20000L): invalidate all
        flag 18 (0x40000L): viewModel.isHasNotificationPermissionEnable ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.isHasNotificationPermissionEnable ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.isHasNotificationPermissionEnable ? true : viewModel.isRenewalAvailable
        flag 21 (0x200000L): viewModel.isHasNotificationPermissionEnable ? true : viewModel.isRenewalAvailable
        flag 22 (0x400000L): viewModel.isRenewalAvailable ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): viewModel.isRenewalAvailable ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): (viewModel.isHasNotificationPermissionEnable ? true : viewModel.isRenewalAvailable) ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): (viewModel.isHasNotificationPermissionEnable ? true : viewModel.isRenewalAvailable) ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): viewModel.isBalanceThresholdFieldVisible ? View.VISIBLE : View.GONE
        flag 27 (0x8000000L): viewModel.isBalanceThresholdFieldVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
