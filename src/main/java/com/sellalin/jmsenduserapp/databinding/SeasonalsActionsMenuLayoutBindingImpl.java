/*
 * Drives a floating action menu from a SeasonalsActionsMenuViewModel. It sets the main fab's
 * enabled state and tint, three smaller buttons (buy, import, pending subscriptions) with their
 * labels and colours, the visibility of two rows, and the menu's own visibility. Property
 * notifications set bits in mDirtyFlags through onChangeViewModel; executeBindings takes and
 * clears the bits, re-reads only the matching properties and writes the views. Clicks on the three
 * small buttons pass through callback wrappers into _internalCallbackOnClick, which reads the
 * current view model at click time. With no view model the menu is hidden, labels are null,
 * colours are 0 and the main fab is disabled.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SeasonalsActionsMenuLayoutBindingImpl extends SeasonalsActionsMenuLayoutBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // overlay_view and layout_buttons_container carry no binding expression, so they are
        // located by id at slots 10 and 11; the bound views fill slots 0 to 9.
        sViewsWithIds.put(R.id.overlay_view, 10);
        sViewsWithIds.put(R.id.layout_buttons_container, 11);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * mboundView1 is the row whose visibility follows pendingAvailable, and mboundView4 the row
     * that follows buyAvailable; each is shown or hidden as a unit.
     */
    @NonNull
    private final RelativeLayout mboundView4;
    // variables
    @Nullable
    private final View.OnClickListener mCallback17;
    /**
     * Each wrapper is built once with this binding as listener and a source id: 1 for pending
     * subscriptions, 2 for buy and 3 for import.
     */
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback18;

    public SeasonalsActionsMenuLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots cover indices 0 to 11, the highest being overlay_view's 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private SeasonalsActionsMenuLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the view model. The casts tie each array index to a superclass
        // field; for example, slot 9 becomes fab and slot 3 becomes fabPendingSubscriptions.
        super(bindingComponent, root, 1
                , (com.sellalin.jmsenduserapp.seasonal.view.SeasonalsActionsMenu) bindings[0]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[8]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
                , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
                , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7]
                , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (com.sellalin.jmsenduserapp.tutorial.view.TutorialUntouchableView) bindings[10]
        );
        this.actionsMenu.setTag(null);
        this.fab.setTag(null);
        this.fabBuy.setTag(null);
        this.fabImport.setTag(null);
        this.fabPendingSubscriptions.setTag(null);
        this.labelBuy.setTag(null);
        this.labelImport.setTag(null);
        this.labelPendingSubscriptions.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        // The listeners exist before invalidateAll schedules the first pass, which is the pass
        // that attaches them.
        mCallback16 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        mCallback18 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 is part of every mask in executeBindings, and it is the only bit that attaches
            // the click listeners.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout; other ids return false, and a value of the
        // wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel ViewModel) {
        // Moves the listener in slot 0 from the previous view model to this one; null just drops
        // the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every per-property mask, so a new view model re-reads all ten
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots are ignored.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel ViewModel, int fieldId) {
        // BR._all maps to 0x1, which refreshes every property at once.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.available) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.pendingAvailable) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.pendingButtonLabel) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.defaultButtonColor) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.defaultButtonPressedColor) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.buyAvailable) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.buyButtonLabel) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.importButtonLabel) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.enabled) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == BR.fabButtonColor) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Each of the ten properties read in executeBindings has its own bit here, 0x2 through
        // 0x400; any other id returns false and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a change during this pass sets a fresh
            // bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelBuyButtonLabel = null;
        java.lang.String viewModelImportButtonLabel = null;
        int boxedViewModelFabButtonColor = 0;
        int boxedViewModelDefaultButtonPressedColor = 0;
        boolean viewModelPendingAvailable = false;
        int viewModelPendingAvailableViewVISIBLEViewGONE = 0;
        boolean viewModelIsAvailable = false;
        int viewModelIsAvailableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPendingButtonLabel = null;
        int boxedViewModelDefaultButtonColor = 0;
        boolean viewModelBuyAvailable = false;
        boolean viewModelEnabled = false;
        int viewModelBuyAvailableViewVISIBLEViewGONE = 0;
        // One read, so the whole pass and its null checks see the same view model.
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel viewModel = mViewModel;

        // 0xfff covers bits 0 to 11: every property bit, the view-model bit and the invalidate
        // bit.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each test pairs a property bit with 0x1 and 0x800. For example, a buyButtonLabel
            // change sets 0x80; 0x80 & 0x881 is nonzero, so only this read and the labelBuy update
            // run.
            if ((dirtyFlags & 0x881L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buyButtonLabel
                    viewModelBuyButtonLabel = viewModel.getBuyButtonLabel();
                }
            }
            if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    // read viewModel.importButtonLabel
                    viewModelImportButtonLabel = viewModel.getImportButtonLabel();
                }
            }
            // The main fab's colour has its own property, kept apart from defaultButtonColor used
            // by the small buttons.
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fabButtonColor
                    boxedViewModelFabButtonColor = viewModel.getFabButtonColor();
                }
            }
            if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    // read viewModel.defaultButtonPressedColor
                    boxedViewModelDefaultButtonPressedColor = viewModel.getDefaultButtonPressedColor();
                }
            }
            // A null view model leaves pendingAvailable false, so its row turns GONE.
            if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pendingAvailable
                    viewModelPendingAvailable = viewModel.isPendingAvailable();
                }
                if ((dirtyFlags & 0x805L) != 0) {
                    if (viewModelPendingAvailable) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read ViewModel.pendingAvailable ? View.VISIBLE : View.GONE
                viewModelPendingAvailableViewVISIBLEViewGONE = ((viewModelPendingAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // available controls the whole actionsMenu view, not a single row.
            if ((dirtyFlags & 0x803L) != 0) {
                if (viewModel != null) {
                    // read viewModel.available
                    viewModelIsAvailable = viewModel.isAvailable();
                }
                if ((dirtyFlags & 0x803L) != 0) {
                    if (viewModelIsAvailable) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read ViewModel.available ? View.VISIBLE : View.GONE
                viewModelIsAvailableViewVISIBLEViewGONE = ((viewModelIsAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x809L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pendingButtonLabel
                    viewModelPendingButtonLabel = viewModel.getPendingButtonLabel();
                }
            }
            if ((dirtyFlags & 0x811L) != 0) {
                if (viewModel != null) {
                    // read viewModel.defaultButtonColor
                    boxedViewModelDefaultButtonColor = viewModel.getDefaultButtonColor();
                }
            }
            // Only the value is read here; its VISIBLE or GONE mapping is computed further down
            // under the same 0x841 mask.
            if ((dirtyFlags & 0x841L) != 0) {
                if (viewModel != null) {
                    // read viewModel.buyAvailable
                    viewModelBuyAvailable = viewModel.isBuyAvailable();
                }
            }
            // With no view model enabled stays false, so the main fab is disabled.
            if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                }
            }


            if ((dirtyFlags & 0x841L) != 0) {
                if (viewModelBuyAvailable) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }


                // read ViewModel.buyAvailable ? View.VISIBLE : View.GONE
                viewModelBuyAvailableViewVISIBLEViewGONE = ((viewModelBuyAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // available false hides actionsMenu along with everything inside it.
        if ((dirtyFlags & 0x803L) != 0) {

            this.actionsMenu.setVisibility(viewModelIsAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.fab.setEnabled(viewModelEnabled);
        }
        // A defaultButtonColor change sets 0x10, which matches 0x811 but not 0xc01, so it retints
        // only the three small buttons and never fab.
        if ((dirtyFlags & 0xc01L) != 0) {

            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fab, boxedViewModelFabButtonColor);
        }
        // Only the invalidate bit attaches listeners. They are final and look up the view model on
        // each click, so replacing the view model needs no reattachment.
        if ((dirtyFlags & 0x800L) != 0) {

            this.fabBuy.setOnClickListener(mCallback17);
            this.fabImport.setOnClickListener(mCallback18);
            this.fabPendingSubscriptions.setOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabBuy, boxedViewModelDefaultButtonColor);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabImport, boxedViewModelDefaultButtonColor);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.fabPendingSubscriptions, boxedViewModelDefaultButtonColor);
        }
        // All three small buttons share one pressed ripple colour, just as they share one
        // background tint.
        if ((dirtyFlags & 0x821L) != 0) {

            this.fabBuy.setRippleColor(boxedViewModelDefaultButtonPressedColor);
            this.fabImport.setRippleColor(boxedViewModelDefaultButtonPressedColor);
            this.fabPendingSubscriptions.setRippleColor(boxedViewModelDefaultButtonPressedColor);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelBuy, viewModelBuyButtonLabel);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelImport, viewModelImportButtonLabel);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelPendingSubscriptions, viewModelPendingButtonLabel);
        }
        // The pending row hides together with its label and button.
        if ((dirtyFlags & 0x805L) != 0) {

            this.mboundView1.setVisibility(viewModelPendingAvailableViewVISIBLEViewGONE);
        }
        // The buy row follows buyAvailable the same way.
        if ((dirtyFlags & 0x841L) != 0) {

            this.mboundView4.setVisibility(viewModelBuyAvailableViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalsActionsMenuViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to each wrapper in the constructor; any id other than 1, 2 or 3
        // matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click while no view model is set is dropped without effect.
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBuyButtonClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPendingButtonClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onImportButtonClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.available
        flag 2 (0x4L): viewModel.pendingAvailable
        flag 3 (0x8L): viewModel.pendingButtonLabel
        flag 4 (0x10L): viewModel.defaultButtonColor
        flag 5 (0x20L): viewModel.defaultButtonPressedColor
        flag 6 (0x40L): viewModel.buyAvailable
        flag 7 (0x80L): viewModel.buyButtonLabel
        flag 8 (0x100L): viewModel.importButtonLabel
        flag 9 (0x200L): viewModel.enabled
        flag 10 (0x400L): viewModel.fabButtonColor
        flag 11 (0x800L): invalidate all
        flag 12 (0x1000L): viewModel.available ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.available ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.pendingAvailable ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.pendingAvailable ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.buyAvailable ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.buyAvailable ? View.VISIBLE : View.GONE
    flag mapping end*/
}
