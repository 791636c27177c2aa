/*
 * Binds a PassInfoSectionViewModel to the info section. It sets the root LinearLayout's
 * visibility, an ImageView's drawable and visibility, and a FloatingActionButton's click listener
 * and visibility. It also sets the text of two text views. setViewModel and the property callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits
 * under the lock, re-reads only the properties whose bits are set, and writes only the views those
 * properties feed. Bit 0 means the whole model, bits 1 to 5 single properties, and bit 6 a full
 * invalidation.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PassCardInfoSectionBindingImpl extends PassCardInfoSectionBinding {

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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView4;

    public PassCardInfoSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private constructor expects slot 0 to be the LinearLayout, 1 the ImageView, 2 and 3
        // the two text views handed to the superclass, and 4 the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PassCardInfoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each bound view has its tag cleared after mapping. The root is then marked, and
        // invalidateAll schedules the first full bind.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4];
        this.mboundView4.setTag(null);
        this.textViewTimeCounter.setTag(null);
        this.textViewTimeCounterLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 6 (0x40). Every mask in executeBindings (0x41, 0x43, 0x45, 0x49,
                // 0x51, 0x61, 0x7f) contains it, so a full invalidation refreshes every view.
                mDirtyFlags = 0x40L;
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
        // Only BR.viewModel is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel ViewModel) {
        // Registering in slot 0 makes the model's property changes reach onFieldChange, which sets
        // the matching bits.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits: _all 0x1, visible 0x2, icon 0x4, titleLabel 0x8, detailsLabel
     * 0x10, actionButtonVisible 0x20. Unknown ids return false and trigger no rebind.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.titleLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.detailsLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.actionButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change arriving while the views are being written sets fresh bits for the next
            // pass, because the snapshot and the clear happen together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelActionButtonVisible = false;
        android.view.View.OnClickListener viewModelOnActionButtonClickListener = null;
        java.lang.String viewModelDetailsLabel = null;
        boolean viewModelVisible = false;
        int viewModelIconVisibilityViewGONEViewVISIBLE = 0;
        int viewModelActionButtonVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelTitleLabel = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        // With a null model every default stays. Both visibility flags are false, so the root and
        // the button become GONE. The icon is null, so the image is GONE, and the texts and
        // listener are set to null.
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassInfoSectionViewModel viewModel = mViewModel;

        // 0x7f covers bits 0 to 6, the only bits the setters, callbacks and invalidateAll set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the model, actionButtonVisible and a full invalidation. For example, a
            // titleLabel-only change (0x8) gives 0x8 & 0x61 == 0, so the button's visibility is
            // neither recomputed nor written.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actionButtonVisible
                        viewModelActionButtonVisible = viewModel.isActionButtonVisible();
                    }
                    if((dirtyFlags & 0x61L) != 0) {
                        if(viewModelActionButtonVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read viewModel.actionButtonVisible ? View.VISIBLE : View.GONE
                    viewModelActionButtonVisibleViewVISIBLEViewGONE = ((viewModelActionButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The listener has no property bit of its own. It is re-read only on a new model, an
            // _all notification or invalidateAll (0x41).
            if ((dirtyFlags & 0x41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onActionButtonClickListener
                        viewModelOnActionButtonClickListener = viewModel.getOnActionButtonClickListener();
                    }
            }
            // 0x49 is the model, titleLabel and a full invalidation.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
            }
            // 0x51 is the model, detailsLabel and a full invalidation.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsLabel
                        viewModelDetailsLabel = viewModel.getDetailsLabel();
                    }
            }
            // 0x43 is the model, visible and a full invalidation; false maps to GONE, so the
            // hidden section takes no space.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.isVisible();
                    }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(viewModelVisible) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewModel.visible ? View.VISIBLE : View.GONE
                    viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The icon's presence decides the ImageView's visibility: null gives GONE and any
            // drawable gives VISIBLE.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIcon();
                    }


                    // read viewModel.icon == null
                    boolean viewModelIconJavaLangObjectNull = (viewModelIcon) == (null);
                    if((dirtyFlags & 0x45L) != 0) {
                        if(viewModelIconJavaLangObjectNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read viewModel.icon == null ? View.GONE : View.VISIBLE
                    viewModelIconVisibilityViewGONEViewVISIBLE = ((viewModelIconJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Hides or shows the whole section through its root LinearLayout.
            this.mboundView0.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The drawable and its visibility are written together under the same mask, so they
            // cannot disagree.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, viewModelIcon);
            this.mboundView1.setVisibility(viewModelIconVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // A null listener from a null model is set as is.
            this.mboundView4.setOnClickListener(viewModelOnActionButtonClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView4.setVisibility(viewModelActionButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // titleLabel goes to textViewTimeCounter and detailsLabel to textViewTimeCounterLabel.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTimeCounter, viewModelTitleLabel);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTimeCounterLabel, viewModelDetailsLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.icon
        flag 3 (0x8L): viewModel.titleLabel
        flag 4 (0x10L): viewModel.detailsLabel
        flag 5 (0x20L): viewModel.actionButtonVisible
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.actionButtonVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.actionButtonVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.visible ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.visible ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.icon == null ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): viewModel.icon == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
