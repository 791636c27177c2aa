/*
 * Binds a SelectableParkingCardViewModel to a seasonal parking card, which shows a thumbnail,
 * name, address and distance, plus a selection overlay. setViewModel observes the model in slot 0,
 * so each property change reaches onChangeViewModel, which sets that property's bit in
 * mDirtyFlags. requestRebind later runs executeBindings, which takes and clears the bits under the
 * lock. It then calls only the getters whose masks match and writes those values to the views. Bit
 * 0x200 marks a full refresh and is part of every mask, so invalidateAll rewrites every view.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.BR;

public class SeasonalParkingCardBindingImpl extends SeasonalParkingCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no id-to-slot table, so mapBindings fills every slot
        // of the bindings array from the bound views themselves.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;
    /**
     * Shows the parking address.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView5;
    /**
     * Overlay that takes four values from the model: its visibility comes from selected, and
     * border color, overlay alpha and corner triangle go through its static setters.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.parking.view.SelectableParkingCardOverlay mboundView6;

    public SeasonalParkingCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 7 bound views into an array indexed 0 to 6. The
        // private constructor hands slots 0, 1, 3 and 4 to the base class and keeps 2, 5 and 6
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SeasonalParkingCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots; only slot 0, the view model, is used.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.parking.view.SelectableParkingCard) bindings[0]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        // Each mapped view has its tag cleared once a field holds it.
        this.cardView.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.sellalin.jmsenduserapp.parking.view.SelectableParkingCardOverlay) bindings[6];
        this.mboundView6.setTag(null);
        this.parkingThumb.setTag(null);
        this.textViewParkDistance.setTag(null);
        this.textViewParkName.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the views are filled even before a model is set. With no
        // model the texts are null, and the distance and overlay are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the full-refresh bit alone. Because 0x200 is in
                // every mask of executeBindings, the next pass still updates every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (com.sellalin.jmsenduserapp.BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel ViewModel) {
        // Moves the observation in slot 0 to the new model, so changes on the previous model no
        // longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model causes every property to be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sellalin.jmsenduserapp.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel ViewModel, int fieldId) {
        // BR._all reports that the whole model changed, so it sets the same 0x1 bit as a new model
        // and every getter is called again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.parkingDistance) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.parkingName) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.parkingAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.borderColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.overlayAlpha) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showTriangleOnCorner) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Property ids this layout does not use are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits in one locked step, so a change that arrives during
        // this pass sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelParkingDistance = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelBorderColor = 0;
        java.lang.String viewModelParkingName = null;
        int viewModelParkingDistanceNullViewGONEViewVISIBLE = 0;
        boolean viewModelOverlayAlpha = false;
        boolean viewModelSelected = false;
        // The model is read once into a local; when it is null, every value keeps the default
        // declared above.
        com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel viewModel = mViewModel;
        java.lang.String viewModelParkingAddress = null;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        boolean viewModelShowTriangleOnCorner = false;
        boolean viewModelParkingDistanceIsNull = false;

        // 0x3ff covers bits 0 to 9, meaning any model, property or refresh change.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is the property's own bit plus 0x1 and 0x200. For example, an imageUrl
            // change sets 0x2, which matches 0x203 but not 0x205, so only the image is reloaded
            // and the distance is left alone.
            if ((dirtyFlags & 0x203L) != 0) {

                    if (viewModel != null) {
                        // read imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read borderColor
                        viewModelBorderColor = viewModel.getBorderColor();
                    }
            }
            // A null distance, including the null left by a missing model, hides both the distance
            // text and its icon with View.GONE. Any non-null string shows them, even an empty one,
            // because only == null is tested.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read parkingDistance
                        viewModelParkingDistance = viewModel.getParkingDistance();
                    }


                    // read parkingDistance == null
                    viewModelParkingDistanceIsNull = (viewModelParkingDistance) == (null);
                if((dirtyFlags & 0x205L) != 0) {
                    if(viewModelParkingDistanceIsNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read parkingDistance == null ? View.GONE : View.VISIBLE
                    viewModelParkingDistanceNullViewGONEViewVISIBLE = ((viewModelParkingDistanceIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // selected true shows the overlay; false, or no model, hides it with View.GONE.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read selected
                        viewModelSelected = viewModel.isSelected();
                    }
                if((dirtyFlags & 0x221L) != 0) {
                    if(viewModelSelected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read selected ? View.VISIBLE : View.GONE
                    viewModelSelectedViewVISIBLEViewGONE = ((viewModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (viewModel != null) {
                        // read parkingName
                        viewModelParkingName = viewModel.getParkingName();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    // overlayAlpha is read as a boolean and is false when no model is set.
                    if (viewModel != null) {
                        // read overlayAlpha
                        viewModelOverlayAlpha = viewModel.getOverlayAlpha();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        // read parkingAddress
                        viewModelParkingAddress = viewModel.getParkingAddress();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read showTriangleOnCorner
                        viewModelShowTriangleOnCorner = viewModel.isShowTriangleOnCorner();
                    }
            }
        }
        // Writes run only for the bits that were dirty, so unchanged views are left untouched.
        // Each write uses the same mask as the read that fed it, so a local that was not read is
        // never written out as its default.
        if ((dirtyFlags & 0x205L) != 0) {

            this.mboundView2.setVisibility(viewModelParkingDistanceNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkDistance, viewModelParkingDistance);
            this.textViewParkDistance.setVisibility(viewModelParkingDistanceNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelParkingAddress);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.mboundView6.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The overlay values go through static setters on SelectableParkingCardOverlay, which
            // take the overlay view and the value.
            com.sellalin.jmsenduserapp.parking.view.SelectableParkingCardOverlay.setBorderColor(this.mboundView6, viewModelBorderColor);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.sellalin.jmsenduserapp.parking.view.SelectableParkingCardOverlay.setOverlayAlpha(this.mboundView6, viewModelOverlayAlpha);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.sellalin.jmsenduserapp.parking.view.SelectableParkingCardOverlay.setShowTriangleOnCorner(this.mboundView6, viewModelShowTriangleOnCorner);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // Image loading goes to the static loadImage with the thumbnail view and the URL,
            // which is null when no model is set.
            com.sellalin.jmsenduserapp.parking.viewmodel.SelectableParkingCardViewModel.loadImage(this.parkingThumb, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The name text becomes null when no model is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewParkName, viewModelParkingName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.imageUrl
        flag 2 (0x4L): viewModel.parkingDistance
        flag 3 (0x8L): viewModel.parkingName
        flag 4 (0x10L): viewModel.parkingAddress
        flag 5 (0x20L): viewModel.selected
        flag 6 (0x40L): viewModel.borderColor
        flag 7 (0x80L): viewModel.overlayAlpha
        flag 8 (0x100L): viewModel.showTriangleOnCorner
        flag 9 (0x200L): null
        flag 10 (0x400L): selected ? View.VISIBLE : View.GONE
        flag 11 (0x800L): selected ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): parkingDistance == null ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): parkingDistance == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
