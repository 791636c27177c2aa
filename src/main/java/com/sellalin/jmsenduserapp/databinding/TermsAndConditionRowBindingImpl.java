/*
 * Implements the row binding: it maps the five views of the row layout, keeps a bit mask of which
 * bindable variables changed, and on each rebind pushes only the affected values into the
 * checkbox, the title text and the description text. Every setter except setViewModel stores its
 * value, sets its bit under the object lock, notifies property observers and requests a rebind.
 * executeBindings later takes and clears the mask and updates the views whose bits are set. Bit
 * 0x40 is part of every test there, so setting it makes the next pass write all views.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.termsConditionAgreement.viewModel.TermsConditionAgreementViewModel;

public class TermsAndConditionRowBindingImpl extends TermsAndConditionRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have an id but no binding expression; mapBindings stores
        // containerCheckBoxTitle at index 4 of the bindings array, after the four views at indexes
        // 0 to 3 that it finds through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerCheckBoxTitle, 4);
    }
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView2;

    public TermsAndConditionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an array of five views, which the private
        // constructor below casts to their widget types by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TermsAndConditionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared; it is the view model, which onFieldChange
        // handles as local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3]
            );
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        // Clearing the tags removes the markers mapBindings used to locate these views, so they do
        // not stay on the views after mapping.
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rootContainer.setTag(null);
        this.textViewDescription.setTag(null);
        // Stores this binding as the root view's tag so the static bind methods can find the
        // existing binding for the same view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with only the full-refresh bit; any individual bits that were
                // pending are dropped because 0x40 already selects every view update.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id; an id this layout does not declare leaves every field unchanged
        // and returns false. A value of the wrong type throws ClassCastException from the cast.
        boolean variableSet = true;
        if (BR.titleOfCondition == variableId) {
            setTitleOfCondition((SpannableString) variable);
        }
        else if (BR.isCheckable == variableId) {
            setIsCheckable((Boolean) variable);
        }
        else if (BR.canEdit == variableId) {
            setCanEdit((Boolean) variable);
        }
        else if (BR.descriptionOfCondition == variableId) {
            setDescriptionOfCondition((SpannableString) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TermsConditionAgreementViewModel) variable);
        }
        else if (BR.listenerOnClick == variableId) {
            setListenerOnClick((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleOfCondition(@Nullable SpannableString TitleOfCondition) {
        this.mTitleOfCondition = TitleOfCondition;
        synchronized(this) {
            // Bit 0x2 selects the title text update in executeBindings; the lock pairs with the
            // one there, so the bit is not lost if the mask is being taken at the same moment.
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged informs observers of this binding's own properties; requestRebind
        // then schedules executeBindings instead of updating the view here, so several setter
        // calls in a row are applied in one pass.
        notifyPropertyChanged(BR.titleOfCondition);
        super.requestRebind();
    }
    @Override
    public void setIsCheckable(@Nullable Boolean IsCheckable) {
        this.mIsCheckable = IsCheckable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isCheckable);
        super.requestRebind();
    }
    @Override
    public void setCanEdit(@Nullable Boolean CanEdit) {
        this.mCanEdit = CanEdit;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.canEdit);
        super.requestRebind();
    }
    @Override
    public void setDescriptionOfCondition(@Nullable SpannableString DescriptionOfCondition) {
        this.mDescriptionOfCondition = DescriptionOfCondition;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.descriptionOfCondition);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable TermsConditionAgreementViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings does not read this field.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setListenerOnClick(@Nullable android.widget.CompoundButton.OnCheckedChangeListener ListenerOnClick) {
        this.mListenerOnClick = ListenerOnClick;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.listenerOnClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model; any other id reports no change.
                return onChangeViewModel((TermsConditionAgreementViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TermsConditionAgreementViewModel ViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1 and returns true, which tells the
        // base class to request a rebind; changes to single properties of the view model return
        // false.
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
            // The mask is copied and cleared in one locked step, so setters called while this pass
            // runs set bits for the next pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable declarations
        android.text.SpannableString titleOfCondition = mTitleOfCondition;
        int descriptionOfConditionLength = 0;
        int descriptionOfConditionViewVISIBLEViewGONE = 0;
        boolean descriptionOfConditionLengthInt0 = false;
        boolean isCheckable = false;
        java.lang.Boolean isCheckable1 = mIsCheckable;
        java.lang.Boolean canEdit = mCanEdit;
        android.text.SpannableString descriptionOfCondition = mDescriptionOfCondition;
        android.widget.CompoundButton.OnCheckedChangeListener listenerOnClick = mListenerOnClick;
        boolean viewModelCanEditBooleanFalse = false;

        // safeUnbox turns a null Boolean into false, so a null isCheckable leaves the box
        // unchecked.
        if ((dirtyFlags & 0x44L) != 0) {
            // read isCheckable
            isCheckable = androidx.databinding.ViewDataBinding.safeUnbox(isCheckable1);
        }
        // Likewise a null canEdit unboxes to false and disables the checkbox.
        if ((dirtyFlags & 0x48L) != 0) {
            // read canEdit
            viewModelCanEditBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(canEdit);
        }
        // The description is shown only when it has at least one character: for example "See
        // policy" (length 10) gives View.VISIBLE, while an empty or null description gives
        // View.GONE and the text view takes no space.
        if ((dirtyFlags & 0x50L) != 0) {

            // A null description keeps the length at 0.
            if (descriptionOfCondition != null) {
                // read descriptionOfCondition.length()
                descriptionOfConditionLength = descriptionOfCondition.length();
            }


            // read descriptionOfCondition.length() > 0
            descriptionOfConditionLengthInt0 = (descriptionOfConditionLength) > (0);
            if((dirtyFlags & 0x50L) != 0) {
                if(descriptionOfConditionLengthInt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read descriptionOfCondition.length() > 0 ? View.VISIBLE : View.GONE
            descriptionOfConditionViewVISIBLEViewGONE = ((descriptionOfConditionLengthInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, isCheckable);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.mboundView1.setEnabled(viewModelCanEditBooleanFalse);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // Installs listenerOnClick as the checkbox's checked-change listener; passing no
            // InverseBindingListener means the checked state is not written back to any variable.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, listenerOnClick, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleOfCondition);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // Visibility and text are driven by the same bits, so they are always updated
            // together.
            this.textViewDescription.setVisibility(descriptionOfConditionViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewDescription, descriptionOfCondition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): titleOfCondition
        flag 2 (0x4L): isCheckable
        flag 3 (0x8L): canEdit
        flag 4 (0x10L): descriptionOfCondition
        flag 5 (0x20L): listenerOnClick
        flag 6 (0x40L): null
        flag 7 (0x80L): descriptionOfCondition.length() > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): descriptionOfCondition.length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
