/*
 * Binds the seasonal info section to a SeasonalCardViewModel. The card's backgroundColor becomes
 * the root background, its mediaTypes list is loaded into a SeasonalMediaTypesView, and its
 * seasonalDescriptionLabel fills the text view. Each property has its own dirty bit, so a change
 * of one property re-reads and rewrites only that view in executeBindings. A new view model or a
 * full invalidation refreshes all three.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SeasonalInfoSectionBindingImpl extends SeasonalInfoSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No includes and no id-only views: each of the three slots is a view with a binding
        // expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView mboundView2;

    public SeasonalInfoSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SeasonalInfoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the card view model, at local id 0; slot 1 becomes the public text
        // view.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView) bindings[2];
        this.mboundView2.setTag(null);
        // Clears the tag that mapBindings used to find this view.
        this.textViewCardNumberValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and is present in every mask below (0x13, 0x15,
                // 0x19, 0x1f).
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
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel ViewModel) {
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel ViewModel, int fieldId) {
        // Each recognised property sets its own bit: 0x2 backgroundColor, 0x4
        // seasonalDescriptionLabel, 0x8 mediaTypes; 0x1 is a whole-object change, and any other
        // property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.seasonalDescriptionLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.mediaTypes) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBackgroundColor = 0;
        java.lang.String viewModelSeasonalDescriptionLabel = null;
        java.util.List<com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard.MediaType> viewModelMediaTypes = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel viewModel = mViewModel;

        // 0x1f means any bit; each read below is narrowed to its own property bit plus 0x1 and
        // 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {



                // Example: a mediaTypes change sets only 0x8, so 0x8 & 0x15 is 0 and the label is
                // not read; only the 0x19 branches run.
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.seasonalDescriptionLabel
                    viewModelSeasonalDescriptionLabel = viewModel.getSeasonalDescriptionLabel();
                }
                if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                    // read viewModel.mediaTypes
                    viewModelMediaTypes = viewModel.getMediaTypes();
                }
                // With a null view model the color stays 0, which Converters turns into a
                // transparent ColorDrawable.
                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The list is null when the view model is null; the image size and margin are read
            // from dimension resources as pixel values.
            com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView.loadMediaTypes(this.mboundView2, viewModelMediaTypes, this.mboundView2.getResources().getDimension(R.dimen.image_media_type_size), this.mboundView2.getResources().getDimension(R.dimen.margin));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The label goes into the field named textViewCardNumberValue, and a null label is
            // passed through as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewCardNumberValue, viewModelSeasonalDescriptionLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
