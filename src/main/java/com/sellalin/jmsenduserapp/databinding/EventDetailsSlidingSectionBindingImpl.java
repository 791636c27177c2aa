/*
 * Shows an event's image preview, day, month and title from an EventDetailViewModel. setViewModel
 * observes the model in slot 0. A reported change to imageUrl, day, month or title sets that
 * property's own bit in mDirtyFlags. executeBindings then calls only the getters whose bits are
 * set, passes the image URL to EventDetailViewModel.loadImage, and puts the three strings into
 * text views. Bit 0x20 from invalidateAll refreshes all four views, and so does bit 0x1 from a new
 * model or from BR._all.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class EventDetailsSlidingSectionBindingImpl extends EventDetailsSlidingSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.containerTitle, 5);
    }
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;

    public EventDetailsSlidingSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root RelativeLayout, 1 the image, 2 the day text, 3 the month text,
        // 4 the title and 5 containerTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventDetailsSlidingSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field, the view model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // containerTitle is left alone here because it was looked up by id rather than by tag.
        this.eventImagePreview.setTag(null);
        this.eventImagePreviewLayout.setTag(null);
        // The day and month text views have no public fields, so they are kept privately as
        // mboundView2 and mboundView3.
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 matches every mask in executeBindings, so one pass fills all four views.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel ViewModel) {
        // Moves the observer to the new model before storing it, so callbacks from the old model
        // stop reaching this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model rebinds the image and all three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel ViewModel, int fieldId) {
        // BR._all is treated like a model swap: bit 0x1 refreshes everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.day) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.month) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Property ids not listed above return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock means a change that arrives during the
            // pass queues another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDay = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelMonth = null;
        com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel viewModel = mViewModel;

        // Each mask pairs a field bit with 0x1 and 0x20. For example, a day change sets 0x4: 0x4 &
        // 0x25 is nonzero, so getDay is read and the day text is set. But 0x4 & 0x23 is zero, so
        // the image is not reloaded.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    viewModelMonth = viewModel.getMonth();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    viewModelDay = viewModel.getDay();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
            }
        }
        // With a null model the URL stays null, and that null is still passed to loadImage.
        if ((dirtyFlags & 0x23L) != 0) {

            com.sellalin.jmsenduserapp.events.viewmodel.EventDetailViewModel.loadImage(this.eventImagePreview, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Day and month use the same null handling as the title: with no model, each is set
            // with null text.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDay);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelMonth);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.day
        flag 3 (0x8L): viewModel.month
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): null
    flag mapping end*/
}
