/*
 * Concrete marker binding whose root is a MarkerView with five child views located by id. Its one
 * expression passes asPrimaryDark to the static MarkerView.setHasPrimaryDark on the root. This
 * runs after each setAsPrimaryDark call and after invalidateAll, which the constructor calls once.
 * No observable objects are involved: the local field count is 0 and onFieldChange always returns
 * false.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MarkerView;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;

public class MarkerBindingImpl extends MarkerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 1 to 5 of the bindings array to the child ids; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_selected, 1);
        sViewsWithIds.put(R.id.view_arrow_down, 2);
        sViewsWithIds.put(R.id.view_content, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.text_view_content, 5);
    }
    // views
    @NonNull
    private final MarkerView mboundView0;

    public MarkerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MarkerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because a plain Boolean offers no change callbacks to register.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (JMSTextView) bindings[5]
            , (TutorialArrowView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (View) bindings[1]
            );
        // The root must be a MarkerView; any other root type throws ClassCastException at this
        // cast.
        this.mboundView0 = (MarkerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside mask 0x3, so the first pass applies the current value, which
                // is still null if setAsPrimaryDark has not been called yet.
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
        if (BR.asPrimaryDark == variableId) {
            setAsPrimaryDark((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAsPrimaryDark(@Nullable Boolean AsPrimaryDark) {
        // Sets bit 0x1 and requests a rebind; setting the same value again still causes a pass.
        this.mAsPrimaryDark = AsPrimaryDark;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.asPrimaryDark);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered, so no field change can apply here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean asPrimaryDark = mAsPrimaryDark;

        // Mask 0x3 covers a new value (0x1) and a full invalidation (0x2). For example,
        // setAsPrimaryDark(true) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so
        // setHasPrimaryDark(root, true) runs. A null value is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            MarkerView.setHasPrimaryDark(this.mboundView0, asPrimaryDark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): asPrimaryDark
        flag 1 (0x2L): null
    flag mapping end*/
}
