/*
 * Drives the passes actions menu from a PassesActionsMenuViewModel: the visibility of the whole
 * menu and of two button wrappers, the main button's enabled state and tint, the tints and ripple
 * colours of the import and scan buttons, and their click handling. Replacing the model and
 * property notifications only set bits in mDirtyFlags. executeBindings snapshots and clears those
 * bits, recomputes the affected values with null-model defaults, and writes just the matching
 * views. The two secondary buttons share one click entry point, _internalCallbackOnClick, which
 * routes by source id to whatever model is current at click time.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel;
import com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel;

public class PassesActionsMenuBindingImpl extends PassesActionsMenuBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no bound expressions are found by id and placed at array slots 6 to
        // 9; slots 0 to 5 hold the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_view, 6);
        sViewsWithIds.put(R.id.layout_buttons_container, 7);
        sViewsWithIds.put(R.id.label_import_lpr, 8);
        sViewsWithIds.put(R.id.label_scan, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;

    // state
    private long mDirtyFlags = -1L;

    public PassesActionsMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 10 covers slots 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PassesActionsMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, is used for the view model. The slots map as follows:
        // 0 is the menu root, 5 the main fab, 2 the import fab, 4 the scan fab, and 1 and 3 the
        // RelativeLayouts kept in private fields.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.ticket.view.PassesActionsMenu) bindings[0]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView) bindings[6]
            );
        this.actionsMenu.setTag(null);
        this.fab.setTag(null);
        this.fabImportLpr.setTag(null);
        this.fabScan.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback33 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // Both listeners are built once per binding, with source id 2 for scan and 1 for import;
        // _internalCallbackOnClick switches on these ids. They are attached to the buttons only in
        // the 0x100 branch of executeBindings.
        mCallback32 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 alone is enough because every view-writing branch in executeBindings tests
                // a mask that includes 0x100.
                mDirtyFlags = 0x100L;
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
        // Accepts only the viewModel id; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PassesActionsMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PassesActionsMenuViewModel ViewModel) {
        // Re-points the slot-0 listener at the new model, so notifications from a replaced model
        // stop marking this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every per-property mask, so a new model refreshes all model-driven views.
            // The click listeners are not reattached, since that branch needs 0x100.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PassesActionsMenuViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PassesActionsMenuViewModel ViewModel, int fieldId) {
        // Bit layout: 0x1 whole model, 0x2 available, 0x4 fabButtonImportVisible, 0x8
        // defaultButtonColor, 0x10 defaultButtonPressedColor, 0x20 scanAvailable, 0x40 enabled,
        // 0x80 fabButtonColor. Unknown ids return false and request nothing.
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
        else if (fieldId == BR.fabButtonImportVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.defaultButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.defaultButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.scanAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.fabButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made during this pass
            // sets new bits for a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFabButtonColor = 0;
        int viewModelDefaultButtonPressedColor = 0;
        boolean viewModelFabButtonImportVisible = false;
        int viewModelFabButtonImportVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelAvailable = false;
        int viewModelAvailableViewVISIBLEViewGONE = 0;
        boolean viewModelScanAvailable = false;
        int viewModelScanAvailableViewVISIBLEViewGONE = 0;
        int viewModelDefaultButtonColor = 0;
        boolean viewModelEnabled = false;
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel viewModel = mViewModel;

        // 0x1ff is the union of all nine request bits. Each inner mask is 0x1 | 0x100 | one
        // property bit.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;



                    // A null model yields 0 for each colour, false for enabled and GONE for each
                    // visibility below.
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                // read viewModel != null ? viewModel.fabButtonColor : 0
                viewModelFabButtonColor = ((viewModelJavaLangObjectNull) ? (viewModel.getFabButtonColor()) : (0));
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull_1 = false;



                    viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                // read viewModel != null ? viewModel.defaultButtonPressedColor : 0
                viewModelDefaultButtonPressedColor = ((viewModelJavaLangObjectNull_1) ? (viewModel.getDefaultButtonPressedColor()) : (0));
            }
            if ((dirtyFlags & 0x105L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.fabButtonImportVisible
                        viewModelFabButtonImportVisible = viewModel.isFabButtonImportVisible();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(viewModelFabButtonImportVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.fabButtonImportVisible ? View.VISIBLE : View.GONE
                    viewModelFabButtonImportVisibleViewVISIBLEViewGONE = ((viewModelFabButtonImportVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x103L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.available
                        viewModelAvailable = viewModel.isAvailable();
                    }
                if((dirtyFlags & 0x103L) != 0) {
                    if(viewModelAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.available ? View.VISIBLE : View.GONE
                    viewModelAvailableViewVISIBLEViewGONE = ((viewModelAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: a scanAvailable change alone gives dirtyFlags 0x20. Of the masks, only
            // 0x121 matches, so just mboundView3's visibility is rewritten and the buttons keep
            // their colours.
            if ((dirtyFlags & 0x121L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.scanAvailable
                        viewModelScanAvailable = viewModel.isScanAvailable();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(viewModelScanAvailable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read viewModel.scanAvailable ? View.VISIBLE : View.GONE
                    viewModelScanAvailableViewVISIBLEViewGONE = ((viewModelScanAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull_2 = false;



                    viewModelJavaLangObjectNull_2 = (viewModel) != (null);
                // read viewModel != null ? viewModel.defaultButtonColor : 0
                viewModelDefaultButtonColor = ((viewModelJavaLangObjectNull_2) ? (viewModel.getDefaultButtonColor()) : (0));
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull_3 = false;



                    viewModelJavaLangObjectNull_3 = (viewModel) != (null);
                // read viewModel != null ? viewModel.enabled : false
                viewModelEnabled = ((viewModelJavaLangObjectNull_3) ? (viewModel.isEnabled()) : (false));
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The whole menu root is shown or hidden from available.
            this.actionsMenu.setVisibility(viewModelAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Only the main fab follows enabled; the import and scan buttons are not disabled
            // here.
            this.fab.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Tint goes through ParkingDetailsActionsViewModel.setFabBackgroundTint, which the two
            // secondary buttons also use with the default colour.
            ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fab, viewModelFabButtonColor);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Attached only on full invalidation. The listeners read mViewModel at click time, so
            // replacing the model needs no reattachment.
            this.fabImportLpr.setOnClickListener(mCallback32);
            this.fabScan.setOnClickListener(mCallback33);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabImportLpr, viewModelDefaultButtonColor);
            ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabScan, viewModelDefaultButtonColor);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The ripple colour of each secondary button comes from the pressed colour, which is 0
            // under a null model.
            this.fabImportLpr.setRippleColor(viewModelDefaultButtonPressedColor);
            this.fabScan.setRippleColor(viewModelDefaultButtonPressedColor);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // mboundView1 follows fabButtonImportVisible, and mboundView3 follows scanAvailable.
            this.mboundView1.setVisibility(viewModelFabButtonImportVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView3.setVisibility(viewModelScanAvailableViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // mViewModel is read at click time; if it is null, the click is ignored.
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassesActionsMenuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;



        switch(sourceId) {
            // Source id 1 comes from mCallback32, which is set on fabImportLpr.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {

                    viewModel.onImportLprButtonClicked();
                }
                break;
            }
            // Source id 2 comes from mCallback33, which is set on fabScan. Ids other than 1 and 2
            // do nothing.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onScanButtonClicked();
                }
                break;
            }
        }
    }
}
