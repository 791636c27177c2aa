/*
 * Binds the pay-with-JP layout, a LinearLayout holding a JMSSwitch and two JMSTextView, to a
 * TicketDetailViewModel. setViewModel, and property notifications routed through onFieldChange, OR
 * bits into mDirtyFlags and request a rebind. executeBindings then takes and clears the bits,
 * reads only the view-model values those bits cover, and applies them. autoPayEnable sets both the
 * switch's checked and enabled state. The subtitle goes to the switch and the first text view, the
 * description goes to the second text view, and the view model's change listener is attached to
 * the switch.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PayWithJpSwitchBindingImpl extends PayWithJpSwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-only views, so mapBindings fills just four
        // slots: the root, the switch and the two text views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSSwitch mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    // Property setters
    // ViewModel
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel ViewModel) {
        // Slot 0 is the only observed object and matches the single case in onFieldChange. A null
        // view model skips every read, so the switch ends up unchecked and enabled, with no texts
        // and no listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask used in executeBindings, so a new view model refreshes all
            // four values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public PayWithJpSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PayWithJpSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the view model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSSwitch) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is in every mask, so this value alone reruns
                // each block.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is handled; any other id returns false, and an object of another type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel ViewModel, int fieldId) {
        // Each property id sets one bit and asks for a rebind. For example,
        // BR.payWithJPDescriptionBis sets 0x8, which matches only mask 0x19, so only the second
        // text view is updated. Unknown ids return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.autoPayEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.payWithJPSubTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.payWithJPDescriptionBis) {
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
        // Taking and clearing the flags under the lock keeps any bit set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String payWithJPSubTitle = null;
        boolean isAutoPayEnable = false;
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailViewModel viewModel = mViewModel;
        boolean switchEnabled = false;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelAutoPayChange = null;
        java.lang.String descriptionText = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPayWithJPSubTitle()
                    payWithJPSubTitle = viewModel.getPayWithJPSubTitle();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPayWithJPDescriptionBis()
                    descriptionText = viewModel.getPayWithJPDescriptionBis();
                }
            }
            // For example, autoPayEnable true leaves the switch checked and disabled, while false
            // leaves it unchecked and enabled.
            if ((dirtyFlags & 0x13L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isAutoPayEnable()
                    isAutoPayEnable = viewModel.isAutoPayEnable();
                }
                // the switch stays enabled only while auto pay is not active yet
                switchEnabled = !isAutoPayEnable;
            }
            // The listener has no bit of its own, so it is re-read only when the view model is set
            // or fully refreshed.
            if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAutoPayChange()
                    viewModelAutoPayChange = viewModel.getAutoPayChange();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, isAutoPayEnable);
            this.mboundView1.setEnabled(switchEnabled);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The same subtitle string becomes both the switch's own text and the first text
            // view's text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, payWithJPSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, payWithJPSubTitle);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null InverseBindingListener means toggling the switch writes nothing back into
            // autoPayEnable; only viewModelAutoPayChange hears the change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, viewModelAutoPayChange, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, descriptionText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.autoPayEnable
        flag 2 (0x4L): viewModel.payWithJPSubTitle
        flag 3 (0x8L): viewModel.payWithJPDescriptionBis
        flag 4 (0x10L): null
    flag mapping end*/
}
