/*
 * Keeps the ticket pay button in step with a TicketCardViewModel and forwards its clicks to the
 * model. setViewModel and the model's notifications, passed in through onFieldChange, set bits in
 * mDirtyFlags: 0x1 new model, 0x2 payable, 0x4 payButtonLabel, 0x8 full pass. executeBindings
 * takes and clears them, recomputes the root's visibility and the button label for their masks,
 * and installs the click callback only on a full pass. A click reaches _internalCallbackOnClick,
 * which calls pay() on whatever model is current.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.ticket.viewmodel.TicketCardViewModel;

/**
 * Binds TicketCardViewModel to the pay button under the ticket detail: the root shows only while
 * the ticket is payable, the button gets the pay label and a click calls pay().
 */
public class TicketPayButtonBindingImpl extends TicketPayButtonBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RaisedButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TicketPayButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two bound views: slot 0 the root layout, slot 1 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TicketPayButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observed ticket model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RaisedButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // The click callback is built before invalidateAll schedules the first pass that installs
        // it; it dispatches to _internalCallbackOnClick with source id 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value from the field initializer, which runs before the
                // constructor body, with 0x8, the only bit that installs the click listener.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((TicketCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TicketCardViewModel ViewModel) {
        // Moves the property listener to the new model, so notifications from a replaced model
        // stop reaching this binding.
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
                return onChangeViewModel((TicketCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TicketCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // payable
        else if (fieldId == BR.payable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // payButtonLabel
        else if (fieldId == BR.payButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other ticket properties request no rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketCardViewModel viewModel = mViewModel;
        boolean viewModelPayable = false;
        int viewModelPayableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPayButtonLabel = null;

        // 0xb = new model, payable or full pass; 0xd = new model, payButtonLabel or full pass.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                // With no model payable stays false, so the root becomes GONE.
                if (viewModel != null) {
                    // read viewModel.payable
                    viewModelPayable = viewModel.isPayable();
                }
                // read viewModel.payable ? View.VISIBLE : View.GONE
                viewModelPayableViewVISIBLEViewGONE = ((viewModelPayable) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // With no model the label stays null and the button text is cleared.
                if (viewModel != null) {
                    // read viewModel.payButtonLabel
                    viewModelPayButtonLabel = viewModel.getPayButtonLabel();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: a payable notification sets 0x2; 0x2 & 0xb = 2, so visibility is
            // recomputed, while 0x2 & 0xd and 0x2 & 0x8 are 0, leaving the label and listener
            // alone.
            this.mboundView0.setVisibility(viewModelPayableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // A new model needs no new listener, because the callback reads mViewModel at click
            // time.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelPayButtonLabel);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null model makes the click a no-op.
        TicketCardViewModel viewModel = mViewModel;
        // The model is read at click time, so a click after setViewModel reaches the current
        // model; sourceId is not checked, as only callback 1 exists.
        if (viewModel != null) {
            viewModel.pay();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.payable
        flag 2 (0x4L): viewModel.payButtonLabel
        flag 3 (0x8L): null
    flag mapping end*/
}
