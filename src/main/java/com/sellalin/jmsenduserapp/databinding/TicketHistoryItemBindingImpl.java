/*
 * Binds a TicketHistoryItemViewModel's date and event labels to two text views inside a
 * LinearLayout. setViewModel and the model's property notifications set dirty bits and request a
 * rebind. executeBindings clears the bits and rereads only the labels whose bits are set. Bit 0x8
 * comes from invalidateAll and forces both labels to refresh.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TicketHistoryItemBindingImpl extends TicketHistoryItemBinding {

    /**
     * Both tables are null because every view this binding needs is found through its binding tag,
     * and the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills three slots: 0 is the root LinearLayout, 1 is the date text view and 2 is
     * the event text view.
     */
    public TicketHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewEvent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x8. Both label masks contain 0x8, so the next pass refreshes
     * both labels.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves observation to the new model. Bit 0x1 appears in both label
     * masks, so both are reread. With a null model, both text views receive null.
     */
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel ViewModel) {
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all sets 0x1, meaning the whole model changed. dateLabel sets 0x2 and eventLabel sets
     * 0x4. Any other property returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.dateLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.eventLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are taken and cleared under the lock, so a concurrent change lands in the next
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDateLabel = null;
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketHistoryItemViewModel viewModel = mViewModel;
        java.lang.String viewModelEventLabel = null;

        // 0xf covers all four bits. If none is set, no getter runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = 0x8 | 0x2 | 0x1, meaning full invalidation, dateLabel or a new model. For
            // example, an eventLabel notification gives 0x4, which fails this test but matches
            // 0xd, so only the event text is reread and set.
            if ((dirtyFlags & 0xbL) != 0) {
                // read viewModel.dateLabel
                viewModelDateLabel = (viewModel != null) ? viewModel.getDateLabel() : null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel.eventLabel
                viewModelEventLabel = (viewModel != null) ? viewModel.getEventLabel() : null;
            }
        }
        // The write masks equal the read masks, so each text view is set only with a value read in
        // this pass.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDate, viewModelDateLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewEvent, viewModelEventLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.dateLabel
        flag 2 (0x4L): viewModel.eventLabel
        flag 3 (0x8L): all bindings invalidated
    flag mapping end*/
}
