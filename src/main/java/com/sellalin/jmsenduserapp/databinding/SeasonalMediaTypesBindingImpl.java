/*
 * Binds a SeasonalCardViewModel to a layout made of a LinearLayout root and one
 * SeasonalMediaTypesView. The root is hidden while the view model reports tutorial mode, and the
 * media-type list is handed to SeasonalMediaTypesView.loadMediaTypes with two dimension resources.
 * Setters and property-change callbacks only record which inputs changed, as bits in mDirtyFlags,
 * and then request a rebind. executeBindings later takes and clears those bits under the lock and
 * rewrites only the views whose inputs changed.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class SeasonalMediaTypesBindingImpl extends SeasonalMediaTypesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView mboundView1;
    /**
     * Bits: 0x1 means the view model was replaced or all its properties changed, 0x2 tutorial, 0x4
     * mediaTypes, 0x8 full invalidation. 0x10 and 0x20 are only set in the local copy inside
     * executeBindings. The start value -1 sets every bit, so nothing counts as bound before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public SeasonalMediaTypesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 views of this layout into an array indexed by binding
        // position. There are no included layouts and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SeasonalMediaTypesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (slot 0) is reserved for the view model.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes both views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because every mask tested in executeBindings (0xf,
                // 0xb, 0xd) contains 0x8.
                mDirtyFlags = 0x8L;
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
        // Only the viewModel variable is accepted. Any other id returns false and leaves this
        // binding unchanged.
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
        // Registering in slot 0 before storing the field routes the new view model's property
        // notifications to onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 lies in both 0xb and 0xd, so a new view model rereads both tutorial and
            // mediaTypes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel ViewModel, int fieldId) {
        // Returning true asks for a rebind. A property other than _all, tutorial or mediaTypes
        // returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.tutorial) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.mediaTypes) {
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
        // Taking and clearing the bits in one locked step keeps changes that arrive during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTutorial = false;
        boolean viewModelNotTutorial = false;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.SeasonalCardViewModel viewModel = mViewModel;
        java.util.List<com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard.MediaType> viewModelMediaTypes = null;
        int viewModelTutorialViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb is 0x8 | 0x2 | 0x1: full invalidation, a tutorial change or a new view model.
            if ((dirtyFlags & 0xbL) != 0) {

                // With a null view model, tutorial stays false and the root stays VISIBLE.
                // Example: when isTutorial() is true, viewModelNotTutorial is false and the root
                // becomes GONE.
                if (viewModel != null) {
                    // read viewModel.tutorial
                    viewModelTutorial = viewModel.isTutorial();
                }

                // read !viewModel.tutorial
                viewModelNotTutorial = !viewModelTutorial;
                if(viewModelNotTutorial) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read !viewModel.tutorial ? View.VISIBLE : View.GONE
                viewModelTutorialViewGONEViewVISIBLE = ((viewModelNotTutorial) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xd is 0x8 | 0x4 | 0x1. A null view model passes a null list to loadMediaTypes.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mediaTypes
                        viewModelMediaTypes = viewModel.getMediaTypes();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            // Visibility is written only for the 0xb bits, so a mediaTypes-only change (0x4)
            // leaves it untouched.
            this.mboundView0.setVisibility(viewModelTutorialViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Resources.getDimension returns pixel values as floats, and they are read again on
            // every media-type update.
            com.sellalin.jmsenduserapp.seasonal.view.SeasonalMediaTypesView.loadMediaTypes(this.mboundView1, viewModelMediaTypes, this.mboundView1.getResources().getDimension(R.dimen.image_media_type_size), this.mboundView1.getResources().getDimension(R.dimen.margin));
        }
    }
}
