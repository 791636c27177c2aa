/*
 * Binds a TicketDetailsActionsMenuViewModel to an actions menu that has three labelled floating
 * action buttons (dispose, history, restorable), a details button and an outer menu view. Setting
 * the view model, or a property change the model reports, sets bits in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock, reads only the getters
 * whose bits are set, and pushes the values to the views. Clicks on the three buttons go through
 * click-listener wrappers that carry a numeric source id to _internalCallbackOnClick, which calls
 * the matching view-model method. Bit 0x800, set by invalidateAll, forces every read and write,
 * including attaching the listeners.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class TicketDetailsActionsMenuLayoutBindingImpl extends TicketDetailsActionsMenuLayoutBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used. sViewsWithIds lists views that have an id but no binding
     * expression, so that mapBindings can place them in slots 11 and 12 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 11 becomes the TutorialUntouchableView and slot 12 the LinearLayout, the last two
        // arguments passed to the superclass constructor.
        sViewsWithIds.put(R.id.overlay_view_details, 11);
        sViewsWithIds.put(R.id.layout_buttons_container_details, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * mboundView1, mboundView4 and mboundView7 are the RelativeLayouts in slots 1, 4 and 7.
     * executeBindings shows or hides them from historyAvailable, restorableAvailable and
     * disposeAvailable respectively.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * The three listeners are created once in the constructor, each with a fixed source id. The
     * field names do not match those ids: mCallback2 carries 3 (dispose), mCallback3 carries 1
     * (history) and mCallback1 carries 2 (restorable).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root's view tree and fills a 13-slot array. Slots 0 to 10 come from
     * the views' binding tags and slots 11 to 12 come from sViewsWithIds.
     */
    public TicketDetailsActionsMenuLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observed objects. Only the view model is observed, in
     * slot 0, as used by updateRegistration and onFieldChange.
     */
    private TicketDetailsActionsMenuLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.ticket.view.TicketDetailActionsMenu) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView) bindings[11]
            );
        // Clears the tags that the layout used to locate these views during mapping, so the views
        // carry no leftover tag values.
        this.actionsMenuDetails.setTag(null);
        this.fabDetails.setTag(null);
        this.fabDispose.setTag(null);
        this.fabHistory.setTag(null);
        this.fabRestorable.setTag(null);
        this.labelDispose.setTag(null);
        this.labelHistory.setTag(null);
        this.labelRestorable.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Tags the root with this binding, so that looking up a binding from the root view later
        // finds this instance.
        setRootTag(root);
        // listeners
        mCallback2 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 3);
        // The source ids given here must match the cases in _internalCallbackOnClick, or a click
        // would reach no view-model method.
        mCallback3 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        mCallback1 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // Sets 0x800, so the first binding pass reads every property and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x800. Every mask tested in executeBindings includes 0x800, so the
     * next pass runs every branch whatever other bits were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. executeBindings resets the field to 0 at its start.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. For any other id it returns false, so the caller knows the
     * variable does not belong to this layout. A value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration(0, ...) moves the slot-0 observer from the old model to the new one, so
     * the new model's notifications arrive in onFieldChange. Bit 0x1 is part of every property
     * mask, so all properties are reread. A null model is allowed: the getters then fall back to
     * false, null or 0, which hides every container and clears the labels.
     */
    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Only slot 0, the view model, is registered. Returning true tells the caller that a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each bindable property id to its own dirty bit, from 0x2 for available up to 0x400 for
     * fabButtonVisible. BR._all sets 0x1, meaning the whole model changed. An unknown id returns
     * false and triggers no rebind.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.available) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.historyAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.historyButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.defaultButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.defaultButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.restorableAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.restorableButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.disposeAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.disposeButtonLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.fabButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing the flags inside the lock means a change that arrives during this pass
     * sets fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDisposeButtonLabel = null;
        int viewModelFabButtonVisibleVisibleGone = 0;
        int viewModelDisposeAvailableVisibleGone = 0;
        int viewModelRestorableAvailableVisibleGone = 0;
        java.lang.String viewModelHistoryButtonLabel = null;
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel viewModel = mViewModel;
        java.lang.String viewModelRestorableButtonLabel = null;
        int viewModelDefaultButtonColor = 0;
        int viewModelDefaultButtonPressedColor = 0;
        int viewModelAvailableVisibleGone = 0;
        int viewModelHistoryAvailableVisibleGone = 0;

        // 0xfff covers bits 0 to 11. If none of them is set, no getter is called.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is the property's own bit plus 0x1 (new model) and 0x800 (full
            // invalidation). Here 0xc01 = 0x400 | 0x800 | 0x1. For example, if only
            // historyButtonLabel changed, dirtyFlags is 0x8, and only the 0x809 blocks match: the
            // label is reread and set on labelHistory, and nothing else is touched.
            if ((dirtyFlags & 0xc01L) != 0) {
                    // read viewModel.fabButtonVisible
                    boolean viewModelFabButtonVisible = (viewModel != null) ? viewModel.isFabButtonVisible() : false;
                if((dirtyFlags & 0xc01L) != 0) {
                    if(viewModelFabButtonVisible) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    // read viewModel.fabButtonVisible ? View.VISIBLE : View.GONE
                    viewModelFabButtonVisibleVisibleGone = ((viewModelFabButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x881L) != 0) {

                    // read viewModel.restorableButtonLabel
                    viewModelRestorableButtonLabel = (viewModel != null) ? viewModel.getRestorableButtonLabel() : null;
            }
            if ((dirtyFlags & 0x841L) != 0) {

                    // read viewModel.restorableAvailable
                    boolean viewModelRestorableAvailable = (viewModel != null) ? viewModel.isRestorableAvailable() : false;
                if((dirtyFlags & 0x841L) != 0) {
                    if(viewModelRestorableAvailable) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.restorableAvailable ? View.VISIBLE : View.GONE
                    viewModelRestorableAvailableVisibleGone = ((viewModelRestorableAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xa01L) != 0) {

                    // read viewModel.disposeButtonLabel
                    viewModelDisposeButtonLabel = (viewModel != null) ? viewModel.getDisposeButtonLabel() : null;
            }
            // Both colours default to 0 when there is no view model, and that 0 is what is passed
            // on to the buttons.
            if ((dirtyFlags & 0x821L) != 0) {

                    // read viewModel.defaultButtonPressedColor
                    viewModelDefaultButtonPressedColor = (viewModel != null) ? viewModel.getDefaultButtonPressedColor() : 0;
            }
            if ((dirtyFlags & 0x803L) != 0) {

                    // read viewModel.available
                    boolean viewModelAvailable = (viewModel != null) ? viewModel.isAvailable() : false;
                if((dirtyFlags & 0x803L) != 0) {
                    if(viewModelAvailable) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.available ? View.VISIBLE : View.GONE
                    viewModelAvailableVisibleGone = ((viewModelAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    // read viewModel.disposeAvailable
                    boolean viewModelDisposeAvailable = (viewModel != null) ? viewModel.isDisposeAvailable() : false;
                if((dirtyFlags & 0x901L) != 0) {
                    if(viewModelDisposeAvailable) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.disposeAvailable ? View.VISIBLE : View.GONE
                    viewModelDisposeAvailableVisibleGone = ((viewModelDisposeAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x805L) != 0) {

                    // read viewModel.historyAvailable
                    boolean viewModelHistoryAvailable = (viewModel != null) ? viewModel.isHistoryAvailable() : false;
                if((dirtyFlags & 0x805L) != 0) {
                    if(viewModelHistoryAvailable) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.historyAvailable ? View.VISIBLE : View.GONE
                    viewModelHistoryAvailableVisibleGone = ((viewModelHistoryAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x809L) != 0) {

                    // read viewModel.historyButtonLabel
                    viewModelHistoryButtonLabel = (viewModel != null) ? viewModel.getHistoryButtonLabel() : null;
            }
            if ((dirtyFlags & 0x811L) != 0) {

                    // read viewModel.defaultButtonColor
                    viewModelDefaultButtonColor = (viewModel != null) ? viewModel.getDefaultButtonColor() : 0;
            }
        }
        // Each view is written under the same mask that guarded its read, so a local is only
        // applied after it has been computed in this pass.
        if ((dirtyFlags & 0x803L) != 0) {

            this.actionsMenuDetails.setVisibility(viewModelAvailableVisibleGone);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.fabDetails.setVisibility(viewModelFabButtonVisibleVisibleGone);
        }
        // Only bit 0x800 attaches the listeners. This happens on construction and on each
        // invalidateAll, and always with the same final listener objects.
        if ((dirtyFlags & 0x800L) != 0) {

            this.fabDispose.setOnClickListener(mCallback2);
            this.fabHistory.setOnClickListener(mCallback3);
            this.fabRestorable.setOnClickListener(mCallback1);
        }
        // One colour is applied as the background tint of all three buttons, through the static
        // helper on ParkingDetailsActionsViewModel.
        if ((dirtyFlags & 0x811L) != 0) {

            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabDispose, viewModelDefaultButtonColor);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabHistory, viewModelDefaultButtonColor);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabRestorable, viewModelDefaultButtonColor);
        }
        // The pressed colour becomes the ripple colour of all three buttons.
        if ((dirtyFlags & 0x821L) != 0) {

            this.fabDispose.setRippleColor(viewModelDefaultButtonPressedColor);
            this.fabHistory.setRippleColor(viewModelDefaultButtonPressedColor);
            this.fabRestorable.setRippleColor(viewModelDefaultButtonPressedColor);
        }
        // The labels are written through the library TextViewBindingAdapter rather than by calling
        // setText directly.
        if ((dirtyFlags & 0xa01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelDispose, viewModelDisposeButtonLabel);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelHistory, viewModelHistoryButtonLabel);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelRestorable, viewModelRestorableButtonLabel);
        }
        // The history, restorable and dispose groups (slots 1, 4 and 7) are shown or hidden one by
        // one, so each button and its label appear or disappear together.
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView1.setVisibility(viewModelHistoryAvailableVisibleGone);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.mboundView4.setVisibility(viewModelRestorableAvailableVisibleGone);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.mboundView7.setVisibility(viewModelDisposeAvailableVisibleGone);
        }
    }
    /**
     * mViewModel is read once into a local, so a setViewModel on another thread cannot turn it
     * null between the check and the call. Source ids: 3 calls onDisposeButtonClicked, 1 calls
     * onHistoryButtonClicked, 2 calls onRestorableButtonClicked. Clicks are ignored while no view
     * model is set, and an unknown id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.jmsenduserapp.ticket.viewmodel.TicketDetailsActionsMenuViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);



        switch(sourceId) {
            case 3: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onDisposeButtonClicked()
                    viewModel.onDisposeButtonClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onHistoryButtonClicked()
                    viewModel.onHistoryButtonClicked();
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onRestorableButtonClicked()
                    viewModel.onRestorableButtonClicked();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.available
        flag 2 (0x4L): viewModel.historyAvailable
        flag 3 (0x8L): viewModel.historyButtonLabel
        flag 4 (0x10L): viewModel.defaultButtonColor
        flag 5 (0x20L): viewModel.defaultButtonPressedColor
        flag 6 (0x40L): viewModel.restorableAvailable
        flag 7 (0x80L): viewModel.restorableButtonLabel
        flag 8 (0x100L): viewModel.disposeAvailable
        flag 9 (0x200L): viewModel.disposeButtonLabel
        flag 10 (0x400L): viewModel.fabButtonVisible
        flag 11 (0x800L): all bindings invalidated
    flag mapping end*/
}
