/*
 * Holds references to the standard dialog layout's views, with no variables or observed values to
 * bind. The constructor maps eight view slots from the root, hands seven of them to the superclass
 * and keeps the root LinearLayout. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags and lock the object to read or write it. With no expressions to evaluate, a binding
 * pass only clears the flag.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class JmsStandardDialogFragmentBindingImpl extends JmsStandardDialogFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to the view's index in the bindings array. Index 0 is the root layout,
        // which has no entry here, so icon takes slot 1 and imageButtonPositive takes slot 7.
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.icon, 1);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.image, 2);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.titlePopup, 3);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.descriptionPopup, 4);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.buttonNegative, 5);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.buttonPositive, 6);
        sViewsWithIds.put(com.sellalin.jmsenduserapp.R.id.imageButtonPositive, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public JmsStandardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 counts the root at index 0 plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private JmsStandardDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed. The order of the casts must
        // match the superclass constructor's parameters; for example, bindings[5] (buttonNegative)
        // becomes the FlatButton and bindings[7] the positive image button.
        super(bindingComponent, root, 0
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag is free for other use
        // once binding starts.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so a first pass runs even though nothing
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1 is the only flag this binding uses, and it means
                // "rebind everything".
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update. Clearing the flag is the whole pass, and it makes
            // hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
