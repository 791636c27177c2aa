/*
 * Concrete binding for the not-logged-in warning layout, which binds no data expressions. The
 * constructor fills six slots, hands the five id-found views to the superclass, keeps the root
 * RelativeLayout for itself and schedules a first pass. setViewModel only stores the view model,
 * and executeBindings only resets mDirtyFlags, so nothing on screen follows the view model.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class WarningNotLoggedInBindingImpl extends WarningNotLoggedInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view except the root is found by id, at slots 1 to 5; the root sits at slot 0,
        // giving the six slots used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 1);
        sViewsWithIds.put(R.id.warning_notLoggedIn_title, 2);
        sViewsWithIds.put(R.id.warning_notLoggedIn_message, 3);
        sViewsWithIds.put(R.id.warning_notLoggedIn_question, 4);
        sViewsWithIds.put(R.id.button_ok, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public WarningNotLoggedInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WarningNotLoggedInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: for example, the button is slot 5 but the first
        // argument, and the title is slot 2 but the last.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Only the root is cleared, since it is the one view located by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit; the next executeBindings clears it without
                // touching any view.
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
        // Any other variable id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel ViewModel) {
        // No listener is registered and no rebind is requested here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.firstsetup.viewmodel.SetupEmailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only id 0 sets a bit; other ids return false and request no rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the mask makes hasPendingBindings return false until invalidateAll or a field
        // change sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
