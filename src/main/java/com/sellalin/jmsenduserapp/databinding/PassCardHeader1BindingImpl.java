/*
 * Keeps the views of a pass card header in step with a PassCardHeaderViewModelInterface. A bit
 * set, mDirtyFlags, records what has changed, and executeBindings reads only the matching getters
 * and writes only the matching views. setViewModelHeader replaces the model, moves the property
 * listener onto it and sets bit 0. onChangeViewModelHeader maps each reported property id to its
 * own bit. Both then ask the base class to rebind, which runs executeBindings later. The setter,
 * the listener callback and executeBindings all share mDirtyFlags, and each method touches it only
 * inside synchronized(this).
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class PassCardHeader1BindingImpl extends PassCardHeader1Binding {

    /**
     * There are no included layouts. sViewsWithIds gives slots 7 to 9 to the three views that have
     * no bound expression and so are found by id. Slots 0 to 6 come from the binding tags on the
     * bound views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_content, 7);
        sViewsWithIds.put(R.id.layout_name, 8);
        sViewsWithIds.put(R.id.top_line, 9);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Shows headerLabel; mboundView5 below shows subHeaderLabel.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;

    /**
     * mapBindings walks root and fills a 10-slot array with one entry per indexed view, which the
     * private constructor unpacks by slot number.
     */
    public PassCardHeader1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 1 because only the view model is observed, as local field 0. Slot 0 is the
     * root RelativeLayout passCardHeader1.
     */
    private PassCardHeader1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[9]
            );
        // Clearing the tags that were used to locate each view leaves setTag free for other uses
        // of these views.
        this.backgroundImageView.setTag(null);
        this.imageViewBackgroundDottedPattern.setTag(null);
        this.imageViewType.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.passCardHeader1.setTag(null);
        // setRootTag stores this binding on root, so a later lookup of the binding for that view
        // returns this object. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 (0x80) is part of every mask that executeBindings tests, so setting it
                // alone makes the next pass read every getter and update every bound view. For
                // example, 0x80 & 0xc1 and 0x80 & 0x91 are both nonzero.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Returns true from the initial all-ones value until executeBindings clears the flags, and
     * again after any setter or change callback sets a bit.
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
     * Sets the variable for code that knows only a BR id. Any other id returns false and changes
     * nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModelHeader
        if (BR.viewModelHeader == variableId) {
            setViewModelHeader((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the listener from the previous model to this one, or drops it for
     * null, before the field is replaced, so later changes on the old model no longer mark this
     * binding dirty. Bit 0 is in every executeBindings mask, so a new model refreshes all views.
     */
    public void setViewModelHeader(@Nullable com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface ViewModelHeader) {
        updateRegistration(0, ViewModelHeader);
        this.mViewModelHeader = ViewModelHeader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelHeader);
        super.requestRebind();
    }

    /**
     * Called when an observed object reports a change; only local field 0, the view model, is
     * watched. Returning true makes the base class request a rebind, and an unknown local field
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHeader((com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface) object, fieldId);
        }
        return false;
    }
    /**
     * BR._all, reported when the whole model changes, sets bit 0, which every mask in
     * executeBindings includes. Property ids not listed here return false and set no bit.
     */
    private boolean onChangeViewModelHeader(com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface ViewModelHeader, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // headerColor
        else if (fieldId == BR.headerColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // isImageAvailable
        else if (fieldId == BR.imageAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // imageUrl
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // headerLabel
        else if (fieldId == BR.headerLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // subHeaderLabel
        else if (fieldId == BR.subHeaderLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // headerIcon
        else if (fieldId == BR.headerIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, reads each getter only when its mask matches,
     * and then writes views under the same masks. Zeroing before the reads means a change reported
     * during this pass sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when viewModelHeader is null. A null model therefore clears both
        // labels and the icon, passes color 0, and hides the icon and both background image views.
        java.lang.String viewModelHeaderSubHeaderLabel = null;
        int viewModelHeaderHeaderColor = 0;
        java.lang.String viewModelHeaderHeaderLabel = null;
        android.graphics.drawable.Drawable viewModelHeaderHeaderIcon = null;
        int imageContainerVisibility = 0;
        com.sellalin.jmsenduserapp.ticket.viewmodel.PassCardHeaderViewModelInterface viewModelHeader = mViewModelHeader;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelIsImageAvailable = false;
        boolean viewModelHeaderIconImageVisibility = false;
        int viewModelHeaderIconImageVisibilityViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 covers the model (bit 0), headerIcon (bit 6) and a full invalidation (bit 7).
            // The type icon is GONE when getHeaderIcon returns null and VISIBLE otherwise.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelHeader != null) {
                        // read viewModel.headerIcon
                        viewModelHeaderHeaderIcon = viewModelHeader.getHeaderIcon();
                    }


                    // read ViewModel.headerIcon == null
                    viewModelHeaderIconImageVisibility = (viewModelHeaderHeaderIcon) == (null);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(viewModelHeaderIconImageVisibility) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewModel.headerIcon == null ? View.GONE : View.VISIBLE
                    viewModelHeaderIconImageVisibilityViewGONEViewVISIBLE = ((viewModelHeaderIconImageVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x85 adds bit 2, isImageAvailable. When it is false, both the background image and
            // the dotted pattern become GONE.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModelHeader != null) {
                        // read viewModel.isImageAvailable
                        viewModelIsImageAvailable = viewModelHeader.isImageAvailable();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelIsImageAvailable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read ViewModel.isImageAvailable ? View.VISIBLE : View.GONE
                    imageContainerVisibility = ((viewModelIsImageAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x83 adds bit 1, headerColor. The color stays 0 if there is no model.
            if ((dirtyFlags & 0x83L) != 0) {



                    if (viewModelHeader != null) {
                        // read viewModel.headerColor
                        viewModelHeaderHeaderColor = viewModelHeader.getHeaderColor();
                    }
            }
            // 0xa1 adds bit 5, subHeaderLabel.
            if ((dirtyFlags & 0xa1L) != 0) {



                    if (viewModelHeader != null) {
                        // read viewModel.subHeaderLabel
                        viewModelHeaderSubHeaderLabel = viewModelHeader.getSubHeaderLabel();
                    }
            }
            // 0x89 adds bit 3, imageUrl.
            if ((dirtyFlags & 0x89L) != 0) {



                    if (viewModelHeader != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModelHeader.getImageUrl();
                    }
            }
            // 0x91 adds bit 4, headerLabel.
            if ((dirtyFlags & 0x91L) != 0) {



                    if (viewModelHeader != null) {
                        // read viewModel.headerLabel
                        viewModelHeaderHeaderLabel = viewModelHeader.getHeaderLabel();
                    }
            }
        }
        // Each view write uses the same mask as the read that feeds it, so a view is touched only
        // when its value was read in this pass.
        if ((dirtyFlags & 0x85L) != 0) {

            this.backgroundImageView.setVisibility(imageContainerVisibility);
            this.imageViewBackgroundDottedPattern.setVisibility(imageContainerVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // Image loading goes to the static SelectableParkingCardViewModel.loadImage with a URL
            // that is null when there is no model. This view's visibility is set separately above,
            // from isImageAvailable.
            com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel.loadImage(this.backgroundImageView, viewModelImageUrl);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewType, viewModelHeaderHeaderIcon);
            this.imageViewType.setVisibility(viewModelHeaderIconImageVisibilityViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // Converters.convertColorToDrawable turns the int color into a drawable for
            // setBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelHeaderHeaderColor));
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelHeaderHeaderLabel);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelHeaderSubHeaderLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelHeader
        flag 1 (0x2L): viewModelHeader.headerColor
        flag 2 (0x4L): viewModelHeader.isImageAvailable
        flag 3 (0x8L): viewModelHeader.imageUrl
        flag 4 (0x10L): viewModelHeader.headerLabel
        flag 5 (0x20L): viewModelHeader.subHeaderLabel
        flag 6 (0x40L): viewModelHeader.headerIcon
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModelHeader.isImageAvailable == false
        flag 9 (0x200L): viewModelHeader.isImageAvailable == true
        flag 10 (0x400L): viewModelHeader.headerIcon != null
        flag 11 (0x800L): viewModelHeader.headerIcon == null
    flag mapping end*/
}
