/*
 * Implements the button binding by mapping the inflated view tree into an array of slots, keeping
 * a dirty-flag bitmask and writing the view model's enabled state onto the image button. Setting
 * the model, or a change notification from it, sets bits under a lock and requests a rebind.
 * executeBindings later takes and clears those bits and then updates the view. Bit 0x1 marks a
 * replaced model, 0x2 a change of its enabled property and 0x4 a full invalidation.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class DigitalTicketingButtonBindingImpl extends DigitalTicketingButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills; slots 0 (the root) and 1
        // (the button) have no entry here and are found through the binding tags that the
        // constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gif_view_waves, 2);
        sViewsWithIds.put(R.id.image_view_background, 3);
        sViewsWithIds.put(R.id.spinner_background, 4);
        sViewsWithIds.put(R.id.spinner, 5);
        sViewsWithIds.put(R.id.central_icon, 6);
    }
    @NonNull
    private final com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton mboundView0;

    public DigitalTicketingButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven is the slot count, one more than the highest index used in the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DigitalTicketingButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setViewModel uses for the
        // model.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[1]
            , (ImageView) bindings[6]
            , (com.skyfishjy.library.RippleBackground) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // Removes the binding tags that mapBindings relied on, so the views keep no leftover tag.
        this.button.setTag(null);
        this.mboundView0 = (com.sellalin.jmsenduserapp.digitalticketing.view.components.DigitalTicketingButton) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full binding pass even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-invalidation bit, which the 0x7 masks in executeBindings include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left over means a pass has not yet run since the last change.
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
            setViewModel((com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel ViewModel) {
        // Registers the new model in slot 0 so its property notifications reach onFieldChange; a
        // different model replaces the previous registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs observers of this binding's own viewModel property that it changed, separately
        // from the rebind request below.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so any other id returns false.
                return onChangeViewModel((com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel ViewModel, int fieldId) {
        // Returning true makes the library schedule executeBindings; a property id other than _all
        // or enabled returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock means a change that arrives while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel viewModel = mViewModel;
        boolean viewModelEnabled = false;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no model, enabled stays false; for example, after setViewModel(null) the
                // next pass disables the button.
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.button.setEnabled(viewModelEnabled);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before the
     * first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.enabled
        flag 2 (0x4L): null
    flag mapping end*/
}
