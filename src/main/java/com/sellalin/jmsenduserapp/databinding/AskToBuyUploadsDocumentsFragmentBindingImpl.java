/*
 * Keeps the uploads-documents fragment in step with an AskToBuyUploadsDocumentViewModel. One
 * visibility flag shows or hides a phone-number label, an edit text and a separate view together,
 * and the model also supplies the edit text's hint, text and text watcher. The model is registered
 * as local field 0, and onChangeViewModel turns its property notifications into bits of
 * mDirtyFlags. executeBindings takes and clears those bits under the lock on this, calls only the
 * getters they cover and writes the results. The views reached by id are handed to the superclass
 * and not touched here. The watcher written in one pass is kept in
 * mOldViewModelCurrentPhoneNumberTextWatcher so the next pass can take it off.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class AskToBuyUploadsDocumentsFragmentBindingImpl extends AskToBuyUploadsDocumentsFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are placed by id into slots 4 to 8 of the
        // binding array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.uploadsTitle, 4);
        sViewsWithIds.put(R.id.uploadsMessage, 5);
        sViewsWithIds.put(R.id.firstParagraph, 6);
        sViewsWithIds.put(R.id.secondParagraph, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView1;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSEditText mboundView2;
    @NonNull
    private final android.view.View mboundView3;

    public AskToBuyUploadsDocumentsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 3 are the bound views kept here, and 4 to 8 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AskToBuyUploadsDocumentsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, so firstParagraph is slot 6,
        // recyclerView 8, secondParagraph 7, uploadsMessage 5 and uploadsTitle 4.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // A first full pass fills every bound view before any notification arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 4 is in every mask tested in executeBindings (0x11, 0x13, 0x15, 0x19), so
                // it alone forces all reads and writes.
                mDirtyFlags = 0x10L;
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
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel ViewModel) {
        // Moves the change listener for local field 0 onto the new model; with null, notifications
        // stop and the next pass uses the defaults.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so a new model re-reads all its properties, the text watcher
            // included.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a currentPhoneNumber change sets 0x8, which only the 0x19 mask matches, so the next
     * pass re-reads that getter and resets only the edit text's content; the hint, visibility and
     * watcher are left alone. Unknown ids return false and cause no pass.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // telephoneNumberVisible
        else if (fieldId == BR.telephoneNumberVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // insertPhoneNumberHint
        else if (fieldId == BR.insertPhoneNumberHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // currentPhoneNumber
        else if (fieldId == BR.currentPhoneNumber) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change reported during the pass sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInsertPhoneNumberHint = null;
        int viewModelTelephoneNumberVisibleViewVISIBLEViewGONEVint8vInt0 = 0;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelCurrentPhoneNumberTextWatcher = null;
        java.lang.String viewModelCurrentPhoneNumber = null;
        // A null model leaves the phone-number views GONE, since false maps to View.GONE.
        boolean viewModelTelephoneNumberVisible = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The watcher has no bit of its own. It is fetched again only for a new model or a
            // full invalidation, so a watcher the model hands out later takes effect only after
            // BR._all or a new setViewModel.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCurrentPhoneNumberTextWatcher()
                        viewModelCurrentPhoneNumberTextWatcher = viewModel.getCurrentPhoneNumberTextWatcher();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCurrentPhoneNumber()
                        viewModelCurrentPhoneNumber = viewModel.getCurrentPhoneNumber();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isTelephoneNumberVisible()
                        viewModelTelephoneNumberVisible = viewModel.isTelephoneNumberVisible();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelTelephoneNumberVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.isTelephoneNumberVisible() ? View.VISIBLE : View.GONE
                    viewModelTelephoneNumberVisibleViewVISIBLEViewGONEVint8vInt0 = ((viewModelTelephoneNumberVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getInsertPhoneNumberHint()
                        viewModelInsertPhoneNumberHint = viewModel.getInsertPhoneNumberHint();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x13L) != 0) {

            // The label, the edit text and mboundView3 always share one visibility.
            this.mboundView1.setVisibility(viewModelTelephoneNumberVisibleViewVISIBLEViewGONEVint8vInt0);
            this.mboundView2.setVisibility(viewModelTelephoneNumberVisibleViewVISIBLEViewGONEVint8vInt0);
            this.mboundView3.setVisibility(viewModelTelephoneNumberVisibleViewVISIBLEViewGONEVint8vInt0);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.mboundView2.setHint(viewModelInsertPhoneNumberHint);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The edit text shows the model's current phone number.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCurrentPhoneNumber);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // addTextChangedListener adds to the field's watchers. The watcher added by an earlier
            // pass is removed first.
            if (mOldViewModelCurrentPhoneNumberTextWatcher != null) {
                this.mboundView2.removeTextChangedListener(mOldViewModelCurrentPhoneNumberTextWatcher);
            }
            this.mboundView2.addTextChangedListener(viewModelCurrentPhoneNumberTextWatcher);
            // Remembered so the next pass removes this watcher before adding its replacement,
            // keeping only one model watcher on the field.
            mOldViewModelCurrentPhoneNumberTextWatcher = viewModelCurrentPhoneNumberTextWatcher;
        }
    }
    // watcher added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldViewModelCurrentPhoneNumberTextWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.telephoneNumberVisible
        flag 2 (0x4L): viewModel.insertPhoneNumberHint
        flag 3 (0x8L): viewModel.currentPhoneNumber
        flag 4 (0x10L): null
        flags 5-6 (0x20L-0x40L): branches of viewModel.isTelephoneNumberVisible()
    flag mapping end*/
}
