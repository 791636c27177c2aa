/*
 * Binds one row of the history list to one observable BlueBadgeHistoryItemViewModel. Each property
 * change is recorded as a bit in mDirtyFlags. On the next rebind pass, only the affected values
 * are pushed into the name, address, expiry date, status badge, switch and row click listener.
 * Switch toggles travel the other way, through the callback object built in the constructor, into
 * the model's switchEnableChangeListener. setViewModel or a property change only marks bits and
 * calls requestRebind; the ViewDataBinding base then runs executeBindings later.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the callback listener so that a checked change on the switch arrives at
 * _internalCallbackOnCheckedChanged with source id 1.
 */
public class BlueBadgeHistoryItemBindingImpl extends BlueBadgeHistoryItemBinding implements com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views. Every view that mapBindings returns
        // is one tagged for binding in the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.RoundedTextView mboundView4;
    /**
     * Created once, in the constructor. It is attached to the switch only during a pass that
     * carries the full-refresh bit 0x80.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback42;

    public BlueBadgeHistoryItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has six slots: 0 is the root LinearLayout, 1, 2, 3 and 5 are the public
        // views, and 4 is the status badge, which is kept private.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BlueBadgeHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setViewModel registers
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tags that mapBindings used to find each view, so the views start out
        // with no tag.
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.RoundedTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.parkingAddress.setTag(null);
        this.parkingName.setTag(null);
        this.switchEnable.setTag(null);
        this.textDate.setTag(null);
        // Stores this binding on the root view, so a later bind on that view can find it.
        setRootTag(root);
        // listeners
        mCallback42 = new com.sellalin.jmsenduserapp.generated.callback.OnCheckedChangeListener(this, 1);
        // Forces the first pass to set every value and to attach the switch listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask in executeBindings includes it, and it
                // is the only bit that re-attaches the switch listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, the full-refresh bit included.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel) variable);
        }
        else {
            // An unknown variable id is reported as not set, so the caller can tell that this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel ViewModel) {
        // Moves observation of slot 0 from the old model to the new one. A replaced model's
        // property changes then stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask except the listener mask. A new model, or null,
            // therefore refreshes every view while leaving the switch listener untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Returning true makes ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel ViewModel, int fieldId) {
        // any property
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isMultiSite
        else if (fieldId == BR.multiSite) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // parkingName
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // parkingAddress
        else if (fieldId == BR.parkingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // dateExpiration
        else if (fieldId == BR.dateExpiration) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // serviceColor
        else if (fieldId == BR.serviceColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // switchButtonEnable
        else if (fieldId == BR.switchButtonEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Properties without their own bit are ignored here. statusText refreshes only on a new
        // model, BR._all or invalidateAll. cardOnClick refreshes only in those cases or when
        // multiSite changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A property change that arrives during
        // this pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel viewModel = mViewModel;
        // These defaults are what the views receive when viewModel is null: null texts, colour 0,
        // an unchecked switch and no row click listener.
        java.lang.String viewModelStatusText = null;
        java.lang.String viewModelDateExpiration = null;
        java.lang.String viewModelParkingName = null;
        int viewModelServiceColorGetColorResviewModel = 0;
        boolean viewModelSwitchButtonEnable = false;
        android.view.View.OnClickListener viewModelCardOnClick = null;
        boolean viewModelIsMultiSite = false;
        java.lang.String viewModelParkingAddress = null;

        // 0xff covers bits 0x1 through 0x80. When none of them is set, no model property is read.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x81L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.dateExpiration
                        viewModelDateExpiration = viewModel.getDateExpiration();
                    }
            }
            // Example: if only parkingName changed, dirtyFlags is 0x4. Then 0x85 & 0x4 is
            // non-zero, so the name is read and set. The 0x81 status check and the 0x83 click
            // check stay false, so those views keep their values.
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.parkingName
                        viewModelParkingName = viewModel.getParkingName();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.serviceColor
                        viewModelServiceColorGetColorResviewModel = viewModel.getServiceColor();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.switchButtonEnable
                        viewModelSwitchButtonEnable = viewModel.isSwitchButtonEnable();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isMultiSite
                        viewModelIsMultiSite = viewModel.isMultiSite();
                    }
                // Folds the multiSite result into the local flags. True adds 0x200, so cardOnClick
                // is read below. False adds 0x100, so it is skipped.
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelIsMultiSite) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.parkingAddress
                        viewModelParkingAddress = viewModel.getParkingAddress();
                    }
            }
        }
        // This branch runs only in a pass where multiSite was read as true. With multiSite false,
        // cardOnClick is never fetched.
        if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cardOnClick
                    viewModelCardOnClick = viewModel.getCardOnClick();
                }
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // The status text and the service colour (0xa1 below) both go to the same
            // RoundedTextView badge, under separate masks.
            this.mboundView4.setText(viewModelStatusText);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            com.sellalin.jmsenduserapp.common.view.components.RoundedTextView.setColorFilterToDrawable(this.mboundView4, viewModelServiceColorGetColorResviewModel);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingAddress, viewModelParkingAddress);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.parkingName, viewModelParkingName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchEnable, viewModelSwitchButtonEnable);
        }
        // The callback reads mViewModel only when it fires. A later model swap therefore needs no
        // re-attach, and attaching on the full-refresh bit alone is enough.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.switchEnable, mCallback42, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            com.sellalin.jmsenduserapp.common.view.components.JMSTextView.setLocalizedDateTimeText(this.textDate, viewModelDateExpiration);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The row responds to taps through cardOnClick only for a multi-site model. Otherwise
            // its click listener is replaced by null.
            this.mboundView0.setOnClickListener(((android.view.View.OnClickListener) ((viewModelIsMultiSite) ? viewModelCardOnClick : (android.view.View.OnClickListener)null)));
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        com.sellalin.jmsenduserapp.settings.viewmodel.BlueBadgeHistoryItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Copies mViewModel into a local first, so a concurrent setViewModel cannot swap it
        // between the null check and the call. With no model, the change is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {



            // Passes the switch and its current pressed state. The new checked value,
            // callbackArg_1, is not forwarded.
            viewModel.switchEnableChangeListener(callbackArg_0, callbackArg_0.isPressed());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
