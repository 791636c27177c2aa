/*
 * Binds the region fragment layout, a root LinearLayout holding a RaisedButton and a RecyclerView,
 * to an optional RegionViewModel. setViewModel observes the model as field 0, sets dirty bit 0x1
 * and requests a rebind, and onFieldChange sets the same bit when the model reports a whole-object
 * change. executeBindings takes and clears the bits under the lock, then puts the model's
 * continueClicked listener on the button. The RecyclerView gets nothing from this class.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class RegionFragmentBindingImpl extends RegionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings fills three slots: the root and the button are found by their layout tags
        // into slots 0 and 1, and the recycler view by this id into slot 2.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RegionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RegionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only the view model, at local id 0.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.buttonContinue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, but it still passes the 0x3 mask in executeBindings, so a
                // full rebind reapplies the listener from the current model.
                mDirtyFlags = 0x2L;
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
            setViewModel((com.sellalin.jmsenduserapp.region.viewmodel.RegionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.region.viewmodel.RegionViewModel ViewModel) {
        // Observes the new model in field 0 in place of any earlier one, so onFieldChange hears
        // only from the model now held.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.region.viewmodel.RegionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.region.viewmodel.RegionViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the model dirty; a change to a single
        // property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        android.view.View.OnClickListener viewModelContinueClickedAndroidViewViewOnClickListener = null;
        com.sellalin.jmsenduserapp.region.viewmodel.RegionViewModel viewModel = mViewModel;
        // Either flag passes the 0x3 mask: after the constructor the flags are 0x2, so with no
        // model set the button gets a null listener.
        if ((dirtyFlags & 0x3L) != 0) {
            // read viewModel.continueClicked
            viewModelContinueClickedAndroidViewViewOnClickListener = (((viewModel != null) ? viewModel.getContinueClicked() : null));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonContinue.setOnClickListener(viewModelContinueClickedAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
