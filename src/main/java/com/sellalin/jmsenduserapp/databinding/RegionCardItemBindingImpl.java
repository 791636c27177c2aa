/*
 * Binds one region row. The constructor maps four views, and setViewModel registers the model in
 * observable slot 0. In mDirtyFlags, 0x1 stands for a new model or _all, 0x2 for a currentRegion
 * change and 0x4 for a full invalidation. executeBindings sets the region text whenever any of
 * these bits is pending, but replaces the click listener only for 0x1 or 0x4.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.region.viewmodel.RegionCardViewModel;

public class RegionCardItemBindingImpl extends RegionCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // radioButton and view_separator are found by id at slots 2 and 3. No model value is
        // written to either.
        sViewsWithIds.put(R.id.radioButton, 2);
        sViewsWithIds.put(R.id.view_separator, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public RegionCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0, regionButton at 1, radioButton at 2 and the separator at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RegionCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.regionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation replaces any pending bits with 0x4, which passes both masks
                // in executeBindings.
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
            setViewModel((RegionCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable RegionCardViewModel ViewModel) {
        // Moves the slot-0 listener onto the new model, so its currentRegion notifications reach
        // onFieldChange.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.region.viewmodel.RegionCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.region.viewmodel.RegionCardViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.currentRegion) {
            // A currentRegion change sets only 0x2, so the next pass rewrites the text and leaves
            // the click listener as it is.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other properties, including regionClicked, return false. A new listener is picked up
        // only through a new model, _all or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentRegion = null;
        View.OnClickListener viewModelRegionClicked = null;
        com.sellalin.jmsenduserapp.region.viewmodel.RegionCardViewModel viewModel = mViewModel;

        // Example: with only 0x2 pending, 0x2 & 0x7 is nonzero and getCurrentRegion is read. 0x2 &
        // 0x5 is zero, so getRegionClicked is skipped and viewModelRegionClicked stays null
        // without being applied.
        if ((dirtyFlags & 0x7L) != 0) {
                // A null model leaves currentRegion null, which clears the text. With 0x1 or 0x4
                // pending, it also sets a null click listener.
                if (viewModel != null) {
                    // read viewModel.currentRegion
                    currentRegion = viewModel.getCurrentRegion();
                }
                if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                    // read viewModel.regionClicked
                    viewModelRegionClicked = viewModel.getRegionClicked();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The 0x5 guard keeps the null placeholder from a currentRegion-only pass from
            // overwriting the listener.
            this.regionButton.setOnClickListener(viewModelRegionClicked);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.regionButton, currentRegion);
        }
    }
}
