/*
 * Implements the fragment binding as a container that binds no expressions of its own. It forwards
 * invalidation, pending-binding checks, the lifecycle owner and binding passes to the included
 * button and status card bindings. The constructor maps fourteen view slots, two of which hold the
 * nested bindings, and starts with a full invalidation. Change callbacks only set dirty bits, and
 * executeBindings clears them before running the nested bindings' passes.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class DigitalTicketingFragmentBindingImpl extends DigitalTicketingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots, matching mapBindings below; the view in slot 1 includes
        // digital_ticketing_button, whose binding lands in slot 4, and the view in slot 2 includes
        // status_card, landing in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"digital_ticketing_button"},
            new int[] {4},
            new int[] {com.sellalin.jmsenduserapp.R.layout.digital_ticketing_button});
        sIncludes.setIncludes(2, 
            new String[] {"status_card"},
            new int[] {5},
            new int[] {com.sellalin.jmsenduserapp.R.layout.status_card});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 6 to 13 are found by id; slots 0, 1 and 2 (root, linear layout, cards
        // container) are found through the binding tags that the constructor clears.
        sViewsWithIds.put(R.id.stats_card, 3);
        sViewsWithIds.put(R.id.blurred_view, 6);
        sViewsWithIds.put(R.id.layout_cards, 7);
        sViewsWithIds.put(R.id.fake_container_button_abort, 8);
        sViewsWithIds.put(R.id.button_abort_not_visible, 9);
        sViewsWithIds.put(R.id.container_button_abort, 10);
        sViewsWithIds.put(R.id.button_abort, 11);
        sViewsWithIds.put(R.id.labelButtonAbort, 12);
        sViewsWithIds.put(R.id.fab, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DigitalTicketingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DigitalTicketingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 3 reserves slot 0 for passButton, 1 for statusCard and 2 for
        // viewModel, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.morphing.MorphingButton) bindings[11]
            , (com.sellalin.jmsenduserapp.common.view.components.morphing.MorphingButton) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.sellalin.jmsenduserapp.databinding.DigitalTicketingButtonBinding) bindings[4]
            , (android.view.View) bindings[3]
            , (com.sellalin.jmsenduserapp.databinding.StatusCardBinding) bindings[5]
            );
        // Removes the binding tags on the three tag-found views once mapping is done.
        this.containerCards.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full invalidation, which also reaches both nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit; both nested bindings are invalidated as well,
                // so a full pass here also rebinds the button and the status card.
                mDirtyFlags = 0x8L;
        }
        passButton.invalidateAll();
        statusCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in either included binding counts as pending here, so a pending-bindings
        // check on the parent covers its children too.
        if (passButton.hasPendingBindings()) {
            return true;
        }
        if (statusCard.hasPendingBindings()) {
            return true;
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

    /**
     * Keeps the reference that getViewModel returns; this override registers no observer, sets no
     * dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both nested bindings, so their observers follow the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        passButton.setLifecycleOwner(lifecycleOwner);
        statusCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the local field count reserved in the constructor: 0 button binding,
        // 1 status card binding, 2 model.
        switch (localFieldId) {
            case 0 :
                return onChangePassButton((com.sellalin.jmsenduserapp.databinding.DigitalTicketingButtonBinding) object, fieldId);
            case 1 :
                return onChangeStatusCard((com.sellalin.jmsenduserapp.databinding.StatusCardBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassButton(com.sellalin.jmsenduserapp.databinding.DigitalTicketingButtonBinding PassButton, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; any other id returns false
        // and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusCard(com.sellalin.jmsenduserapp.databinding.StatusCardBinding StatusCard, int fieldId) {
        // Same rule as for the button binding, with bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.digitalticketing.viewmodel.DigitalTicketingViewModel ViewModel, int fieldId) {
        // Same rule again, with bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because no view in this layout depends on
            // them directly.
            mDirtyFlags = 0;
        }
        // The button binding runs first, then the status card; each applies its own dirty bits.
        executeBindingsOn(passButton);
        executeBindingsOn(statusCard);
    }
    /**
     * The initial all-ones value is replaced with 0x8 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passButton
        flag 1 (0x2L): statusCard
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
