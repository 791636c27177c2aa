/*
 * Binds an EventsCardViewModel to the second event card layout. The view tree is mapped into six
 * slots: the root card, the clickable container, the image, the title, the date and the id-only
 * left container. Setting the view model or receiving its property changes sets bits in
 * mDirtyFlags. executeBindings takes and clears them under the lock and updates only the matching
 * views. Bit 0 means the whole view model, bits 1 to 3 single properties and bit 4 a full refresh.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class EventsCardSecondLayoutBindingImpl extends EventsCardSecondLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // containerLeft has an id but no expression, so it takes slot 5, after the five views in
        // slots 0 to 4.
        sViewsWithIds.put(R.id.containerLeft, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public EventsCardSecondLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: five views with bindings plus containerLeft.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EventsCardSecondLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model. Slots map to containerCard 1, containerLeft 5,
        // dateAndTime 4, eventImagePreview 2 and titleEvent 3.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            );
        this.containerCard.setTag(null);
        this.dateAndTime.setTag(null);
        this.eventImagePreview.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleEvent.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is bit 4, which appears in every view mask (0x11, 0x13, 0x15, 0x19), so
                // assigning it refreshes all views.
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
        // Only BR.viewModel is accepted; other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel ViewModel) {
        // Registers the new view model as local field 0, so its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every read mask, so replacing the view model rereads all four
            // values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit positions differ from EventsCardBindingImpl: title is bit 2 and dateAndTime is bit 3. A
     * change to description is not handled and returns false, so no rebind follows.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel ViewModel, int fieldId) {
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
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.dateAndTime) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Changes that arrive during the pass set new bits after this reset, so they are
            // handled on the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelDateAndTime = null;
        android.view.View.OnClickListener viewModelEventClicked = null;
        java.lang.String viewModelTitle = null;
        com.sellalin.jmsenduserapp.events.viewmodel.EventsCardViewModel viewModel = mViewModel;

        // 0x1f covers bits 0 to 4; with none set, no getter runs.
        if ((dirtyFlags & 0x1fL) != 0) {



                if ((dirtyFlags & 0x13L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.imageUrl
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                }
                // For example, a dateAndTime change sets 0x8. Then 0x8 & 0x19 is nonzero, so the
                // date is reread, while 0x8 & 0x15 is zero, so the title keeps its value.
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.dateAndTime
                            viewModelDateAndTime = viewModel.getDateAndTime();
                        }
                }
                // The click listener has no property bit, so it changes only with a new view model
                // or a full invalidate.
                if ((dirtyFlags & 0x11L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.eventClicked
                            viewModelEventClicked = viewModel.getEventClicked();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // If the view model is null, the listener is null and the card stops handling clicks.
            this.containerCard.setOnClickListener(viewModelEventClicked);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateAndTime, viewModelDateAndTime);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The image is loaded through the static helper on SelectableParkingCardViewModel,
            // with a null URL when there is no view model.
            com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel.loadImage(this.eventImagePreview, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleEvent, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.dateAndTime
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
