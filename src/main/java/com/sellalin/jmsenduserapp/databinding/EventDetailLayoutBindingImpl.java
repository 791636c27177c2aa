/*
 * Fills the event detail screen's six text views from an EventDetailViewModel and keeps them
 * current. setViewModel registers the model as the one observed field, in slot 0. When the model
 * reports a property change, onChangeViewModel turns the property id into a bit in mDirtyFlags and
 * the change leads to a rebind. executeBindings later takes and clears those bits under the
 * instance lock, calls only the getters whose bits are set, and writes each value to its TextView.
 * Bit 0x80, set by invalidateAll, refreshes every view. Bit 0x1 does the same, and is set when the
 * whole model is replaced or reports BR._all.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class EventDetailLayoutBindingImpl extends EventDetailLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView1;

    public EventDetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 7-slot array of views indexed by the
        // layout's binding tags. With sIncludes and sViewsWithIds null, only tagged views are
        // collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EventDetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which here is just the view model. The
        // casts map array slots to typed views: for example, slot 0 is the root LinearLayout
        // topView and slot 3 is addressLabel.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            );
        // Clearing the tags means the views no longer carry the binding tags that mapBindings
        // read.
        this.addressLabel.setTag(null);
        this.emailLabel.setTag(null);
        // The description text view has no public field, so it is kept privately and written from
        // viewModel.description.
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.phoneLabel.setTag(null);
        this.timeLabel.setTag(null);
        this.topView.setTag(null);
        this.websiteLabel.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all six labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone matches every mask in
                // executeBindings and any earlier bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x80 invalidate bit, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and changes no state.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel ViewModel) {
        // Re-registers slot 0 before storing the model, so property callbacks come from the new
        // model instead of the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every field mask in executeBindings, so a new model refreshes all
            // six labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other slot falls through to
                // false.
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so it sets the same 0x1 bit as replacing
        // the model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.schedule) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.address) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.webSite) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Returning false for unmapped property ids means they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives mid-pass sets a
            // fresh bit and gets its own later pass, instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelPhone = null;
        java.lang.String viewModelWebSite = null;
        java.lang.String viewModelAddress = null;
        com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelSchedule = null;

        // 0xff covers all eight bits. Each mask combines a field's own bit with 0x1 and 0x80. For
        // example, an email change sets 0x10: 0x10 & 0x91 is nonzero, so getEmail is read and
        // emailLabel is updated. But 0x10 & 0x89 is zero, so the address is neither read nor
        // written.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x91L) != 0) {
                // With no model the string stays null, and the matching label below is set with
                // null text.
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    viewModelWebSite = viewModel.getWebSite();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (viewModel != null) {
                    viewModelAddress = viewModel.getAddress();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (viewModel != null) {
                    viewModelSchedule = viewModel.getSchedule();
                }
            }
        }
        // The setters use the same masks as the reads above, so a view is written only when its
        // value was just read.
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.addressLabel, viewModelAddress);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.emailLabel, viewModelEmail);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelDescription);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.phoneLabel, viewModelPhone);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.timeLabel, viewModelSchedule);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.websiteLabel, viewModelWebSite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.schedule
        flag 3 (0x8L): viewModel.address
        flag 4 (0x10L): viewModel.email
        flag 5 (0x20L): viewModel.phone
        flag 6 (0x40L): viewModel.webSite
        flag 7 (0x80L): null
    flag mapping end*/
}
