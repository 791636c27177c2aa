/*
 * Binds one seasonal-card history row to its view model: the date, status and plate text views,
 * whether the plate is shown, and a media-types view. Setting a view model registers it as
 * observable slot 0, and each property change that arrives through onFieldChange sets its own
 * dirty bit. executeBindings takes the dirty mask and clears it, calls only the getters whose
 * masks overlap it, then pushes the values to the matching views. So a change to one property
 * updates only the views that depend on it. Every read or write of mDirtyFlags is synchronized on
 * this instance.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

@SuppressWarnings("unchecked")
public class HistorySeasonalCardFragmentBindingImpl extends HistorySeasonalCardFragmentBinding {

    /**
     * There are no included layouts and no id-mapped views, so mapBindings finds all five bound
     * views by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView mboundView4;

    public HistorySeasonalCardFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of five: the root layout at 0, the three text views at 1–3
        // and the media-types view at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HistorySeasonalCardFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, here only the view model; indices 1, 2 and 3
        // become the base class's date, event and plate fields in that order.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag drops the binding marker mapBindings used to find that view.
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView) bindings[4];
        this.mboundView4.setTag(null);
        this.textViewDate.setTag(null);
        this.textViewEvent.setTag(null);
        this.textViewPlate.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 belongs to no property, but every binding mask below includes it (0x49,
                // 0x45, 0x43, 0x61, 0x51), so it forces every view to update.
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
        // Only BR.viewModel is accepted; any other id returns false, meaning the variable is not
        // part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryCardViewModel ViewModel) {
        // updateRegistration moves the observer in slot 0 from the old view model to the new one,
        // so later property notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every binding mask, so a new view model, or null, refreshes all five
            // bindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot this binding registers.
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryCardViewModel ViewModel, int fieldId) {
        // BR._all means every property changed, so it sets 0x1, the same bit a new view model
        // sets, and all bindings rerun.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.status) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.licensePlateString) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.licensePlate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.mediaTypes) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // A property that no view here uses returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a notification that arrives during this
            // pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDate = null;
        java.lang.String viewModelLicensePlateString = null;
        int viewModelLicensePlateViewVISIBLEViewVISIBLEGONE = 0;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalHistoryCardViewModel viewModel = mViewModel;
        java.lang.String viewModelStatus = null;
        boolean viewModelLicensePlate = false;
        java.util.List<com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard.MediaType> viewModelMediaTypes = null;

        // 0x7f covers bits 0–6, so with no relevant bit set no getter is called at all.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, a licensePlateString notification sets 0x8: 0x8 & 0x49 is non-zero, so
            // the plate text is read again, while 0x8 & 0x43 is zero, so the date is left alone.
            if ((dirtyFlags & 0x49L) != 0) {
                    // With a null view model the locals keep their defaults: null strings, a null
                    // list and false for licensePlate.
                    if (viewModel != null) {
                        // read viewModel.licensePlateString
                        viewModelLicensePlateString = viewModel.getLicensePlateString();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.mediaTypes
                        viewModelMediaTypes = viewModel.getMediaTypes();
                    }
            }
            // Reads of licensePlate use their own mask, 0x51. A false value, including the
            // null-view-model default, gives GONE and hides the plate view.
            if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.licensePlate
                        viewModelLicensePlate = viewModel.isLicensePlate();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelLicensePlate) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.licensePlate ? View.VISIBLE : View.GONE
                    viewModelLicensePlateViewVISIBLEViewVISIBLEGONE = ((viewModelLicensePlate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The size and margin dimensions are read from resources on every media-types update;
            // a null view model passes a null list.
            com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView.loadMediaTypes(this.mboundView4, viewModelMediaTypes, this.mboundView4.getResources().getDimension(R.dimen.image_media_type_size_little), this.mboundView4.getResources().getDimension(R.dimen.margin_seasonal_media_type_little));
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.textViewDate, viewModelDate);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.textViewEvent, viewModelStatus);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            TextViewBindingAdapter.setText(this.textViewPlate, viewModelLicensePlateString);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Visibility has its own mask, 0x51, apart from the text mask 0x49, so a licensePlate
            // change updates visibility without resetting the plate text.
            this.textViewPlate.setVisibility(viewModelLicensePlateViewVISIBLEViewVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.date
        flag 2 (0x4L): viewModel.status
        flag 3 (0x8L): viewModel.licensePlateString
        flag 4 (0x10L): viewModel.licensePlate
        flag 5 (0x20L): viewModel.mediaTypes
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.licensePlate ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.licensePlate ? View.VISIBLE : View.GONE
    flag mapping end*/
}
