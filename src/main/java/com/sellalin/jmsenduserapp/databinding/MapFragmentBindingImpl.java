/*
 * Concrete binding for the map fragment layout. It locates the root CoordinatorLayout and five
 * child views by id and hands the children to the parent's fields. No view in this layout reads
 * the view model. setViewModel only stores the reference, without registering it or requesting a
 * rebind, and executeBindings only clears the dirty flags. A model change therefore never alters
 * any view here; callers work with the exposed views directly.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.google.android.gms.maps.MapView;

public class MapFragmentBindingImpl extends MapFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array so that mapBindings can find these
        // views by id; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loader_view, 1);
        sViewsWithIds.put(R.id.image_view_map_how_to, 2);
        sViewsWithIds.put(R.id.mapview, 3);
        sViewsWithIds.put(R.id.toast_massage, 4);
        sViewsWithIds.put(R.id.floating_search_view, 5);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public MapFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five id-mapped views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MapFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, but no code in this class calls updateRegistration, so that
        // slot is never filled.
        super(bindingComponent, root, 1
            , (FloatingSearchView) bindings[5]
            , (ImageView) bindings[2]
            , (View) bindings[1]
            , (MapView) bindings[3]
            , (JMSTextView) bindings[4]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Only the root carried a binding tag; the id-mapped children are left untouched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 only marks a pending first pass; executeBindings ignores the bits and
                // simply clears them.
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
            setViewModel((MapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable MapViewModel ViewModel) {
        // Only stores the model: no dirty bit, no property notification and no rebind request.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(MapViewModel ViewModel, int fieldId) {
        // Sets bit 0x1, which nothing reads except hasPendingBindings.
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
        // There are no expressions to apply; resetting the flags makes hasPendingBindings report
        // false after a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
