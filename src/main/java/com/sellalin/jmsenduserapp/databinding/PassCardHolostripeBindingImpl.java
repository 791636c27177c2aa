/*
 * Binds a PassCardViewModel to one JMSTextView that is the whole layout, setting its background
 * from the pass color and its text from the holostripe label. setViewModelHeader and the
 * property-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the object lock and writes only the values whose bits
 * are set. Bit 0 stands for the whole view model, bits 1 and 2 for single properties, and bit 3
 * for a full invalidation.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;

public class PassCardHolostripeBindingImpl extends PassCardHolostripeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings fills a one-slot array, and the private constructor casts slot 0 to the text
     * view it hands to the superclass.
     */
    public PassCardHolostripeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private PassCardHolostripeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[0]
            );
        // Clears the tag on the bound view and marks the root, then invalidateAll schedules the
        // first full bind.
        this.passCardHolostripe.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 3 (0x8). Every mask in executeBindings
                // (0xf, 0xd, 0xb) contains that bit, so both the background and the text are
                // rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones starting value of the field.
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
        if (BR.viewModelHeader == variableId) {
            setViewModelHeader((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelHeader(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel ViewModelHeader) {
        // Registering the model in local field slot 0 is what routes its later property changes to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModelHeader);
        this.mViewModelHeader = ViewModelHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelHeader);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeader((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to a dirty bit: _all to 0x1, passColor to 0x2, holostripeLabel to 0x4.
     * Any other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelHeader(com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel ViewModelHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.passColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.holostripeLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change that arrives during the
            // bind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeaderHolostripeLabel = null;
        int viewModelHeaderPassColor = 0;
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel viewModelHeader = mViewModelHeader;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers bits 0, 2 and 3, so the label is re-read only for a new model, a label
            // change or a full invalidation. For example, a passColor-only change (0x2) skips it.
            if ((dirtyFlags & 0xdL) != 0) {

                // With a null model the label stays null and the color stays 0, so the view is
                // still written, with empty values.
                if (viewModelHeader != null) {
                    // read viewModelHeader.holostripeLabel
                    viewModelHeaderHolostripeLabel = viewModelHeader.getHolostripeLabel();
                }
            }
            // 0xb covers bits 0, 1 and 3, the model, passColor and a full invalidation.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModelHeader != null) {
                    // read viewModelHeader.passColor
                    viewModelHeaderPassColor = viewModelHeader.getPassColor();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The color int becomes a drawable for the background; 0 from a null model is fully
            // transparent as an ARGB value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passCardHolostripe, Converters.convertColorToDrawable(viewModelHeaderPassColor));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Uses the same 0xd mask as the read above, so the text is written only when the label
            // was re-read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passCardHolostripe, viewModelHeaderHolostripeLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelHeader
        flag 1 (0x2L): viewModelHeader.passColor
        flag 2 (0x4L): viewModelHeader.holostripeLabel
        flag 3 (0x8L): null
    flag mapping end*/
}
