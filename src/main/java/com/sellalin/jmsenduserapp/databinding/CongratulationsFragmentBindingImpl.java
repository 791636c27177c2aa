/*
 * Binds a CongratulationsViewModel to a layout whose root is a LinearLayout, copying the model's
 * title, description and button strings into two text views and a button. Two causes mark the
 * binding dirty: setting the view model or a whole-object change notification sets bit 0x1, and
 * invalidateAll sets bit 0x2. Each cause requests a rebind. executeBindings then takes and clears
 * the flags under the lock, and pushes all three strings when either bit is set. The view model is
 * observed through local field slot 0, so onFieldChange routes only that slot.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class CongratulationsFragmentBindingImpl extends CongratulationsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view has an id but no bound value, so it is given bindings slot 4 explicitly.
        // The views that do carry values reach slots 1 to 3 without an entry in this map.
        sViewsWithIds.put(R.id.congratualtions_image_view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CongratulationsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 5 view slots. Slot 0 is the root
        // LinearLayout, slot 3 the button and slot 4 the image view; slots 1 and 2 are the two
        // text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CongratulationsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observed local fields: only the view model, which
        // setViewModel registers in slot 0.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1]
            );
        // Once each bound view has been captured from the slot array, its tag is reset to null.
        this.buttonDone.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewDescription.setTag(null);
        this.textViewTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views even if no view
        // model is ever set. In that case the views receive null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so it replaces the starting all-ones
                // value with just 0x2. That bit still falls inside the 0x3 mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that has been set but not yet consumed by executeBindings counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // value was ignored. A value of the wrong type fails the cast with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.CongratulationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.firstsetup.viewmodel.CongratulationsViewModel ViewModel) {
        // Registers the new model in observed slot 0, replacing any earlier registration in that
        // slot, so its change notifications reach onFieldChange.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.CongratulationsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.firstsetup.viewmodel.CongratulationsViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks the views dirty. Notifications for
        // individual properties return false and leave the views unchanged.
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
        // Copying and zeroing the flags in one synchronized block means a change that arrives
        // during binding sets fresh bits for a later pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelButtonString = null;
        com.sellalin.jmsenduserapp.firstsetup.viewmodel.CongratulationsViewModel viewModel = mViewModel;
        java.lang.String viewModelDescriptionString = null;
        java.lang.String viewModelTitleString = null;

        // The 0x3 mask covers both the model bit 0x1 and the invalidate bit 0x2. For example,
        // after invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so all three getters are read.
        // With a null model all three strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getButtonString()
                    viewModelButtonString = viewModel.getButtonString();
                    // read viewModel.getDescriptionString()
                    viewModelDescriptionString = viewModel.getDescriptionString();
                    // read viewModel.getTitleString()
                    viewModelTitleString = viewModel.getTitleString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button and the title go through TextViewBindingAdapter.setText, which skips the
            // update when the text is unchanged; the description is set directly with setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonDone, viewModelButtonString);
            this.textViewDescription.setText(viewModelDescriptionString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewTitle, viewModelTitleString);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as fully dirty until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
