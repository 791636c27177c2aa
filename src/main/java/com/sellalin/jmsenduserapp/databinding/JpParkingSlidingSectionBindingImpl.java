/*
 * Keeps three views in step with a ParkingDetailViewModel. The image URL is loaded into the
 * preview through SelectableParkingCardViewModel.loadImage, the counter label text goes into
 * mboundView3, and the counter visibility is applied to the mboundView2 container. The setter
 * registers the model in observable slot 0. onFieldChange turns the model's property notifications
 * into bits of mDirtyFlags: 0x1 for the whole model, 0x2 for imageUrl, 0x4 for
 * imagesCounterVisible and 0x8 for imagesCounterLabel, with 0x10 set by invalidateAll.
 * executeBindings takes and clears those bits, reads only the properties whose bits are set, and
 * then applies them.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class JpParkingSlidingSectionBindingImpl extends JpParkingSlidingSectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, every view is located by its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;

    public JpParkingSlidingSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers the root container (0), the preview (1), the counter container
        // (2) and the label (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private JpParkingSlidingSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for the view model.
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.parkingImagePreview.setTag(null);
        this.parkingImagePreviewLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit. It is included in every mask in executeBindings
                // (0x13, 0x15, 0x19), so all three views are reapplied.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModelParkingSlidingSection
        if (BR.viewModelParkingSlidingSection == variableId) {
            setViewModelParkingSlidingSection((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModelParkingSlidingSection(@Nullable com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ViewModelParkingSlidingSection) {
        // Points observable slot 0 at the new model, replacing any listener registered there for
        // the previous model. A null model leaves nothing observed.
        updateRegistration(0, ViewModelParkingSlidingSection);
        this.mViewModelParkingSlidingSection = ViewModelParkingSlidingSection;
        synchronized(this) {
            // Bit 0x1 appears in every output mask, so swapping the model refreshes the image, the
            // visibility and the label.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModelParkingSlidingSection);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registration this binding makes, so any other localFieldId is
                // ignored.
                return onChangeViewModelParkingSlidingSection((com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelParkingSlidingSection(com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel ViewModelParkingSlidingSection, int fieldId) {
        // all fields
        if (fieldId == BR._all) {
            // A change of all fields sets the model bit, which has the same effect as replacing
            // the model.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // imageUrl
        if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // imagesCounterVisible
        else if (fieldId == BR.imagesCounterVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // imagesCounterLabel
        else if (fieldId == BR.imagesCounterLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id returns false, which tells the base class that nothing this
        // binding shows has changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        com.sellalin.jmsenduserapp.aroundme.viewmodel.ParkingDetailViewModel viewModelParkingSlidingSection = mViewModelParkingSlidingSection;
        int viewModelImagesCounterVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelImagesCounterVisible = false;
        java.lang.String viewModelImagesCounterLabel = null;

        // 0x1f is the OR of all five input bits. If none is set, no getter is called.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 = model (0x1) | imageUrl (0x2) | invalidate (0x10). For example, a label-only
            // change sets 0x8, and 0x8 & 0x13 is 0, so the image is not reloaded.
            if ((dirtyFlags & 0x13L) != 0) {

                    // With a null model the defaults stand: a null URL, false visibility (which
                    // becomes GONE) and a null label.
                    if (viewModelParkingSlidingSection != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModelParkingSlidingSection.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModelParkingSlidingSection != null) {
                        // read viewModel.imagesCounterVisible
                        viewModelImagesCounterVisible = viewModelParkingSlidingSection.isImagesCounterVisible();
                    }
                if(viewModelImagesCounterVisible) {
                        // These bits are set only on the local copy, and nothing later in the pass
                        // tests 0x20 or 0x40.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read viewModel.imagesCounterVisible ? View.VISIBLE : View.GONE
                viewModelImagesCounterVisibleViewVISIBLEViewGONE = ((viewModelImagesCounterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelParkingSlidingSection != null) {
                        // read viewModel.imagesCounterLabel
                        viewModelImagesCounterLabel = viewModelParkingSlidingSection.getImagesCounterLabel();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {

            // The visibility is applied only when the model, imagesCounterVisible or invalidate
            // bit (0x15) is set.
            this.mboundView2.setVisibility(viewModelImagesCounterVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView3.setText(viewModelImagesCounterLabel);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The image is loaded through a static helper in another view model class. It receives
            // null when no model is set.
            com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel.loadImage(this.parkingImagePreview, viewModelImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModelParkingSlidingSection
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.imagesCounterVisible
        flag 3 (0x8L): viewModel.imagesCounterLabel
        flag 5 (0x20L): viewModel.imagesCounterVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.imagesCounterVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
