/*
 * Binds a JMSLoadingActivityViewModel to the loading_activity views: message and description text,
 * description visibility, and the listener and visibility of a close image. Setting the view
 * model, or a change to one of its observed properties, ORs a bit into mDirtyFlags and requests a
 * rebind. executeBindings then snapshots and clears the bits, re-reads only the values whose masks
 * match, and pushes those values to the views. Bit 0x20, set by invalidateAll, appears in every
 * mask and forces a full refresh. A null view model yields null texts, a null listener, and GONE
 * for both visibilities.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class LoadingActivityBindingImpl extends LoadingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids take slots 5 to 11. Slots 0 to 4 hold views found through binding tags:
        // the root, an inner LinearLayout, the message text, the description text and the close
        // image.
        sViewsWithIds.put(R.id.loader_view, 5);
        sViewsWithIds.put(R.id.image_view_result, 6);
        sViewsWithIds.put(R.id.button_resend, 7);
        sViewsWithIds.put(R.id.button_ok, 8);
        sViewsWithIds.put(R.id.containerEnablePayWithJp, 9);
        sViewsWithIds.put(R.id.btn_skip, 10);
        sViewsWithIds.put(R.id.button_pay_with_jp, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.ReColorImageView mboundView4;

    public LoadingActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: five tagged views plus seven views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoadingActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0, holds the view model that setLoadingViewModel
        // registers.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[10]
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[11]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[6]
            , (android.view.View) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.ReColorImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Clears the tags on the bound views once mapBindings has found them.
        this.textViewDescription.setTag(null);
        this.textViewMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every read and write mask below, so the next executeBindings
                // updates all five view properties.
                mDirtyFlags = 0x20L;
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
        if (BR.loadingViewModel == variableId) {
            setLoadingViewModel((com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity.JMSLoadingActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoadingViewModel(@Nullable com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity.JMSLoadingActivityViewModel LoadingViewModel) {
        // Moves the property-change listener at local field 0 from any earlier view model to this
        // one, so its notifications reach onChangeLoadingViewModel; a null argument only drops the
        // old registration.
        updateRegistration(0, LoadingViewModel);
        this.mLoadingViewModel = LoadingViewModel;
        synchronized(this) {
            // 0x1 marks a new object and is part of every mask, so all values are re-read.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its loadingViewModel property changed.
        notifyPropertyChanged(BR.loadingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered slot; any other id returns false and causes
                // no rebind.
                return onChangeLoadingViewModel((com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity.JMSLoadingActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingViewModel(com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity.JMSLoadingActivityViewModel LoadingViewModel, int fieldId) {
        // Each property id gets its own bit, so executeBindings refreshes only the matching view:
        // message 0x2, description 0x4, visibleDescription 0x8, closeButtonVisible 0x10. BR._all
        // sets 0x1, which refreshes everything. Returning true lets the base class schedule the
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.message) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.visibleDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.closeButtonVisible) {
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
            // Snapshot and reset under the lock; bits that callbacks set during this pass stay in
            // mDirtyFlags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibleDescription = false;
        int viewModelDescriptionVisibility = 0;
        java.lang.String viewModelDescription = null;
        boolean viewModelCloseButtonVisible = false;
        int viewModelCloseButtonVisibility = 0;
        java.lang.String viewModelMessage = null;
        // Read once, so every value in this pass comes from the same object.
        com.sellalin.jmsenduserapp.common.view.JMSLoadingActivity.JMSLoadingActivityViewModel loadingViewModel = mLoadingViewModel;
        android.view.View.OnClickListener viewModelCloseButtonListener = null;

        // 0x3f covers bits 0 to 5, so any pending change enters here. For example, a message
        // change leaves only 0x2 set. That passes this test and 0x23 but fails 0x21, 0x25, 0x31
        // and 0x29, so only textViewMessage is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


            // closeButtonListener is a plain field with no bit of its own, so a new listener is
            // picked up only when the whole view model changes (0x1) or after invalidateAll
            // (0x20).
            if ((dirtyFlags & 0x21L) != 0) {
                    // read loadingViewModel.closeButtonListener
                    viewModelCloseButtonListener = ((loadingViewModel) != null) ? loadingViewModel.closeButtonListener : null;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                    // read loadingViewModel.description
                    viewModelDescription = ((loadingViewModel) != null) ? loadingViewModel.getDescription() : null;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                    // read loadingViewModel.message
                    viewModelMessage = ((loadingViewModel) != null) ? loadingViewModel.getMessage() : null;
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    // read loadingViewModel.closeButtonVisible
                    viewModelCloseButtonVisible = ((loadingViewModel) != null) ? loadingViewModel.isCloseButtonVisible() : false;
                // 0x80 and 0x40 record which branch was taken. They are set in the local copy
                // only, and no later mask includes them.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelCloseButtonVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read loadingViewModel.closeButtonVisible ? View.VISIBLE : View.GONE
                    viewModelCloseButtonVisibility = (viewModelCloseButtonVisible) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                    // read loadingViewModel.visibleDescription
                    viewModelVisibleDescription = ((loadingViewModel) != null) ? loadingViewModel.isVisibleDescription() : false;
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelVisibleDescription) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            // Same branch marking as for the close button, using 0x200 and 0x100.
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read loadingViewModel.visibleDescription ? View.VISIBLE : View.GONE
                    viewModelDescriptionVisibility = (viewModelVisibleDescription) ? View.VISIBLE : View.GONE;
            }
        }
        // Each write repeats its read mask, so a view is written only when its value was re-read
        // above; otherwise the local still holds its default, which must not reach the view.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView4.setOnClickListener(viewModelCloseButtonListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView4.setVisibility(viewModelCloseButtonVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.textViewDescription.setVisibility(viewModelDescriptionVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewMessage, viewModelMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingViewModel
        flag 1 (0x2L): loadingViewModel.message
        flag 2 (0x4L): loadingViewModel.description
        flag 3 (0x8L): loadingViewModel.visibleDescription
        flag 4 (0x10L): loadingViewModel.closeButtonVisible
        flag 5 (0x20L): null
        flag 6 (0x40L): loadingViewModel.closeButtonVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): loadingViewModel.closeButtonVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): loadingViewModel.visibleDescription ? View.VISIBLE : View.GONE
        flag 9 (0x200L): loadingViewModel.visibleDescription ? View.VISIBLE : View.GONE
    flag mapping end*/
}
