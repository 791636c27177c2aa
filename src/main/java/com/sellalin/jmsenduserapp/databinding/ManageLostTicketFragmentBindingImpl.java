/*
 * Connects a ManageLostTicketViewModel to a layout made of a RelativeLayout root, three
 * JMSTextView labels and a continue button. Setting the view model registers it for change
 * callbacks in local field slot 0. Each property change it reports then sets one bit in
 * mDirtyFlags. executeBindings takes the flags and resets them to zero under the lock, then copies
 * into the views only the values whose bits are set. The constructor maps and untags every view
 * before it calls invalidateAll. invalidateAll sets the 0x20 bit, which belongs to every mask, so
 * the first pass refreshes all views.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.firstsetup.viewmodel.ManageLostTicketViewModel;

public class ManageLostTicketFragmentBindingImpl extends ManageLostTicketFragmentBinding  {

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
    private final JMSTextView mboundView1;
    @NonNull
    private final JMSTextView mboundView2;
    @NonNull
    private final JMSTextView mboundView3;

    public ManageLostTicketFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots, indexes 0 to 4, matching the casts in the private constructor; no
        // included layouts or id-only views are listed, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ManageLostTicketFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setViewModel fills
        // through updateRegistration(0, ...); bindings[4] becomes the inherited buttonContinue
        // field.
        super(bindingComponent, root, 1
            , (RaisedButton) bindings[4]
            );
        // Clears the binding tag that was used to find each view while mapping, so the views' tags
        // are free once binding is done.
        this.buttonContinue.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view so a later bind call on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x20 is part of all five masks in executeBindings,
                // so every view is rewritten. If no view model is set yet, the texts and the click
                // listener are set to null.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet been consumed by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value
        // of the wrong type fails at the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ManageLostTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ManageLostTicketViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one, or drops it when
        // null, so this object's notifications arrive at onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model refreshes all views and the click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ManageLostTicketViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ManageLostTicketViewModel ViewModel, int fieldId) {
        // BR._all means the whole object changed and maps to bit 0x1, which refreshes everything.
        // A single property maps to its own bit: a titleString change sets 0x2, and only mask 0x23
        // contains it, so only the title view is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.titleString) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.message1String) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.message2String) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.continueString) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during the pass
            // sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelContinueString = null;
        String viewModelMessage1String = null;
        View.OnClickListener viewModelContinueListener = null;
        String viewModelTitleString = null;
        ManageLostTicketViewModel viewModel = mViewModel;
        String viewModelMessage2String = null;

        // 0x3f is the union of all six flag bits.
        if ((dirtyFlags & 0x3fL) != 0) {


                // With a null view model all locals stay null, so the labels get null text and the
                // button loses its click listener.
                if (viewModel != null) {
                    if ((dirtyFlags & 0x31L) != 0) {
                        // read viewModel.getContinueString()
                        viewModelContinueString = viewModel.getContinueString();
                    }
                    if ((dirtyFlags & 0x25L) != 0) {
                        // read viewModel.getMessage1String()
                        viewModelMessage1String = viewModel.getMessage1String();
                    }
                    if ((dirtyFlags & 0x29L) != 0) {
                        // read viewModel.getMessage2String()
                        viewModelMessage2String = viewModel.getMessage2String();
                    }
                    // continueListener is read as a field and only on bit 0x1 or 0x20, so a later
                    // reassignment of that field is picked up only after setViewModel or
                    // invalidateAll.
                    if ((dirtyFlags & 0x21L) != 0) {
                        // read viewModel.continueListener
                        viewModelContinueListener = viewModel.continueListener;
                    }
                    if ((dirtyFlags & 0x23L) != 0) {
                        // read viewModel.getTitleString()
                        viewModelTitleString = viewModel.getTitleString();
                    }
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.buttonContinue.setOnClickListener(viewModelContinueListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The button's label comes from continueString through the same text adapter as the
            // plain labels.
            TextViewBindingAdapter.setText(this.buttonContinue, viewModelContinueString);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleString);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelMessage1String);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelMessage2String);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.titleString
        flag 2 (0x4L): viewModel.message1String
        flag 3 (0x8L): viewModel.message2String
        flag 4 (0x10L): viewModel.continueString
        flag 5 (0x20L): null
    flag mapping end*/
}
