/*
 * Keeps the status part of a pass card header in step with a PassCardViewModel: the status icon,
 * the status label shown as a timestamp, and a background derived from the pass color. Setting the
 * model, or receiving a property change from it, sets bits in mDirtyFlags under the instance lock
 * and requests a rebind. executeBindings later takes the flags, reads only the getters whose bits
 * are set and updates the matching views.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel;

public class PassCardHeader2BindingImpl extends PassCardHeader2Binding {

    /**
     * All three indexed views are bound to expressions and are found by their tags, so no view is
     * looked up by id and sViewsWithIds is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills a 3-slot array: slot 0 is the root LinearLayout, 1 the status image and 2
     * the timestamp text.
     */
    public PassCardHeader2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PassCardHeader2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.imageViewStatus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewTimestamp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 (0x10) is in every mask executeBindings tests (0x15, 0x19 and 0x13), so it
                // alone forces a full refresh.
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

    /**
     * Returns false for any id other than BR.viewModelHeader. A value that is not a
     * PassCardViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModelHeader
        if (BR.viewModelHeader == variableId) {
            setViewModelHeader((PassCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the listener to the new model, or drops it for null, then sets bit 0, which every mask
     * includes, so all three views refresh.
     */
    public void setViewModelHeader(@Nullable PassCardViewModel ViewModelHeader) {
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
                return onChangeViewModelHeader((PassCardViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * passColor sets bit 1, statusHeaderIcon bit 2 and statusHeaderLabel bit 3. For example, a
     * statusHeaderLabel change gives 0x8, which matches only 0x19, so only the timestamp text is
     * reset.
     */
    private boolean onChangeViewModelHeader(PassCardViewModel ViewModelHeader, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // passColor
        else if (fieldId == BR.passColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // statusHeaderIcon
        else if (fieldId == BR.statusHeaderIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // statusHeaderLabel
        else if (fieldId == BR.statusHeaderLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock before any getter runs, so changes that
     * arrive mid-pass schedule another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardViewModel viewModelHeader = mViewModelHeader;
        java.lang.String viewModelStatusHeaderLabel = null;
        android.graphics.drawable.Drawable viewModelStatusHeaderIcon = null;
        int colorWithAlphaViewModelPassColor2F = 0;
        int viewModelPassColor = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModelHeader != null) {
                        // read viewModel.statusHeaderIcon
                        viewModelStatusHeaderIcon = viewModelHeader.getStatusHeaderIcon();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelHeader != null) {
                        // read viewModel.statusHeaderLabel
                        viewModelStatusHeaderLabel = viewModelHeader.getStatusHeaderLabel();
                    }
            }
            // The background is the value WLColors.colorWithAlpha returns for 0.75 and the pass
            // color. With a null model, the pass color passed in is 0.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModelHeader != null) {
                        // read viewModel.passColor
                        viewModelPassColor = viewModelHeader.getPassColor();
                    }

                    // read WLColors.colorWithAlpha(0.75f, ViewModel.passColor)
                    colorWithAlphaViewModelPassColor2F = com.brivemex.common.whitelabel.model.style.WLColors.colorWithAlpha(0.75F, viewModelPassColor);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With a null model, the status image drawable is set to null.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewStatus, viewModelStatusHeaderIcon);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Converters.convertColorToDrawable wraps the computed int color so it can be used as
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorWithAlphaViewModelPassColor2F));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTimestamp, viewModelStatusHeaderLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelHeader
        flag 1 (0x2L): viewModelHeader.passColor
        flag 2 (0x4L): viewModelHeader.statusHeaderIcon
        flag 3 (0x8L): viewModelHeader.statusHeaderLabel
        flag 4 (0x10L): null
    flag mapping end*/
}
