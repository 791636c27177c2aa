/*
 * Concrete binding that shows or hides the toolbar shadow view from the view model's
 * isShadowVisible(). The tabs and the pager are found by id. The shadow view and the root are
 * found by binding tag, and those tags are cleared afterwards. Setting the model registers it in
 * local field slot 0, and a shadowVisible notification then sets bit 0x2. Any set bit makes
 * executeBindings read the flag again and apply View.VISIBLE or View.GONE.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.marketingexperience.viewmodel.MarketingExperienceTabsViewModel;

public class MarketingExperienceFragmentBindingImpl extends MarketingExperienceFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slots 2 and 3 are found by id; slot 1, the shadow view, and slot 0, the root, are
        // found by their binding tags.
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MarketingExperienceFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, shadow view, tabs and pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MarketingExperienceFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (SlidingTabLayout) bindings[2]
            , (View) bindings[1]
            , (ViewPager) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The shadow view was located by its binding tag; clearing it frees the tag once mapping
        // is done.
        this.toolbarShadowVouchers.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside mask 0x7, so the first pass sets the shadow's visibility
                // even before a model is set.
                mDirtyFlags = 0x4L;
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
            setViewModel((MarketingExperienceTabsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MarketingExperienceTabsViewModel ViewModel) {
        // Moves the change listener from the previous model to this one, or drops it when null, so
        // shadowVisible notifications reach onChangeViewModel.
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
                return onChangeViewModel((MarketingExperienceTabsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MarketingExperienceTabsViewModel ViewModel, int fieldId) {
        // BR._all maps to 0x1 and shadowVisible to 0x2; any other property id returns false and
        // sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.shadowVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        boolean viewModelisShadowVisible = false;
        MarketingExperienceTabsViewModel viewModel = mViewModel;
        int viewModelIsShadowVisibleViewVISIBLEViewGONE = 0;

        // Any of the three bits causes a recompute. With a null model the flag stays false and the
        // shadow becomes GONE. If shadowVisible turns true, bit 0x2 is set, true is read, and the
        // result is VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isShadowVisible()
                    viewModelisShadowVisible = viewModel.isShadowVisible();
                }


                // read viewModel.isShadowVisible() ? View.VISIBLE : View.GONE
                viewModelIsShadowVisibleViewVISIBLEViewGONE = ((viewModelisShadowVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Uses the same mask as the block above, so the visibility value is always computed before
        // it is applied.
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbarShadowVouchers.setVisibility(viewModelIsShadowVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.shadowVisible
        flag 2 (0x4L): null
    flag mapping end*/
}
