/*
 * Maps the views of the delete/reactivate account layout into the fields of its base type. With no
 * variables or expressions there is nothing to push into the views. The dirty flag only records
 * that a pass is pending, and executeBindings just clears it.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;

public class DeleteReactivateAccountFragmentBindingImpl extends DeleteReactivateAccountFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These three views have ids but no expressions, so they are placed in slots 1 to 3 by id.
        // mapBindings puts the root LinearLayout in slot 0.
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.button_continue, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeleteReactivateAccountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeleteReactivateAccountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and hands the slots to super in the order button (slot 3),
        // image (slot 1), message (slot 2), matching the id map above.
        super(bindingComponent, root, 0
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because a full invalidation is the only source of
                // dirtiness here.
                mDirtyFlags = 0x1L;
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
            // With no variables declared, every id is reported as handled and the value is
            // discarded.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
