/*
 * Keeps one upload-document card's views in step with an AskToBuyUploadsDocumentCardItemViewModel:
 * a title text, a label whose text and colour come from the model, a continue button, and two
 * floating action buttons whose tint, ripple and visibility follow the model. Property changes
 * reported by the registered view model set bits in mDirtyFlags through onFieldChange and
 * onChangeViewModel. requestRebind later runs executeBindings, which takes and clears those bits,
 * calls only the getters they cover and writes the results to the views. Clicks on the three
 * buttons come back through _internalCallbackOnClick, which maps each listener's source id to a
 * view-model action. Flag reads and writes are made while holding the lock on this.
 */
package com.sellalin.jmsenduserapp.databinding;

import com.sellalin.jmsenduserapp.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AskToBuyUploadDocumentItemBindingImpl extends AskToBuyUploadDocumentItemBinding implements com.sellalin.jmsenduserapp.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views found by id alone, so mapBindings collects only the
        // tagged views in slots 0 to 6.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView4;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView5;
    // listeners
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;

    public AskToBuyUploadDocumentItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven binding slots: 0 to 5 are held here, and slot 6, the continue button, goes to the
        // superclass as buttonContinue.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AskToBuyUploadDocumentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which is the view model registered by setViewModel and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[6]
            );
        // Each view's tag is cleared once mapBindings has used it to find the view.
        this.buttonContinue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so later lookups of the binding for that view
        // return this instance.
        setRootTag(root);
        // listeners
        mCallback28 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 1);
        // Source ids 1, 2 and 3 are the case labels in _internalCallbackOnClick: mCallback28 (id
        // 1) removes the current file, while mCallback29 and mCallback30 (ids 2 and 3) both open
        // the file picker.
        mCallback29 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 2);
        mCallback30 = new com.sellalin.jmsenduserapp.generated.callback.OnClickListener(this, 3);
        // Forces a first full pass so the click listeners are attached and every view gets its
        // starting value, even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 8 alone is enough for a full pass: every mask tested in executeBindings
                // (0x111, 0x121, 0x109, 0x105, 0x103, 0x181, 0x141) includes 0x100, and it is the
                // only flag that attaches the listeners.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it now, so several invalidations can share
        // one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings to ask, so pending work means only that some dirty bit
            // is still set.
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
            setViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel) variable);
        }
        else {
            // Unknown variable ids are reported as not set rather than throwing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel ViewModel) {
        // Moves the change listener for local field 0 onto the new model, so notifications from a
        // previous model stop setting bits here; a null model just drops the registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every value mask of executeBindings, so a new model re-reads all seven
            // properties. It is not in 0x100, so the listeners are not attached again; they read
            // mViewModel only when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists, so any other id is ignored.
                return onChangeViewModel((com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit and returns true so a rebind is requested; ids it
     * does not know return false and change nothing. Example: a change to
     * whatKindOfDocumentRequest sets 0x2, which only the 0x103 mask matches, so the next pass
     * re-reads that one getter and updates only mboundView1's text.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // whatKindOfDocumentRequest
        else if (fieldId == BR.whatKindOfDocumentRequest) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // currentFileToUpload
        else if (fieldId == BR.currentFileToUpload) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // labelToShowUploadOrSearchDocument
        else if (fieldId == BR.labelToShowUploadOrSearchDocument) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // textColor
        else if (fieldId == BR.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // fabButtonColor
        else if (fieldId == BR.fabButtonColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // rippleButtonPressedColor
        else if (fieldId == BR.rippleButtonPressedColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // labelOpenPickerButton
        else if (fieldId == BR.labelOpenPickerButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so a change reported while the pass runs
        // sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: null strings, zero colours and a false
        // currentFileToUpload, which selects the no-file layout.
        java.lang.String viewModelLabelOpenPickerButton = null;
        int viewModelFabButtonColor = 0;
        int viewModelTextColorGetValue2 = 0;
        int viewModelRippleButtonPressedColor = 0;
        int viewModelCurrentFileToUpload3Vint8vInt0 = 0;
        boolean viewModelCurrentFileToUpload = false;
        java.lang.String viewModelWhatKindOfDocumentRequest = null;
        com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel viewModel = mViewModel;
        java.lang.String viewModelLabelToShowUploadOrSearchDocument = null;
        int viewModelCurrentFileToUpload2Vint8vInt0 = 0;

        // 0x1ff covers flags 0 to 8; with none of them set, no getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTextColor()
                        viewModelTextColorGetValue2 = viewModel.getTextColor();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getFabButtonColor()
                        viewModelFabButtonColor = viewModel.getFabButtonColor();
                    }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLabelToShowUploadOrSearchDocument()
                        viewModelLabelToShowUploadOrSearchDocument = viewModel.getLabelToShowUploadOrSearchDocument();
                    }
            }
            // Visibility depends on currentFileToUpload, so it is recomputed when that property
            // changes, when the model is replaced, or on a full invalidation.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCurrentFileToUpload()
                        viewModelCurrentFileToUpload = viewModel.getCurrentFileToUpload();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(viewModelCurrentFileToUpload) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.getCurrentFileToUpload() ? View.GONE : View.VISIBLE
                    viewModelCurrentFileToUpload2Vint8vInt0 = ((viewModelCurrentFileToUpload) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.getCurrentFileToUpload() ? View.VISIBLE : View.GONE
                    viewModelCurrentFileToUpload3Vint8vInt0 = ((viewModelCurrentFileToUpload) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x103L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getWhatKindOfDocumentRequest()
                        viewModelWhatKindOfDocumentRequest = viewModel.getWhatKindOfDocumentRequest();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getLabelOpenPickerButton()
                        viewModelLabelOpenPickerButton = viewModel.getLabelOpenPickerButton();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getRippleButtonPressedColor()
                        viewModelRippleButtonPressedColor = viewModel.getRippleButtonPressedColor();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are fixed objects, so they are attached only on a full invalidation. The
            // continue button and mboundView5 both end up opening the file picker, and mboundView4
            // removes the current file.
            this.buttonContinue.setOnClickListener(mCallback30);
            this.mboundView4.setOnClickListener(mCallback28);
            this.mboundView5.setOnClickListener(mCallback29);
        }
        // The continue button's text is the open-picker label.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonContinue, viewModelLabelOpenPickerButton);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Example: with currentFileToUpload true, the continue button and mboundView5 are GONE
            // and mboundView4 is VISIBLE; with false, the continue button and mboundView5 show and
            // mboundView4 is hidden.
            this.buttonContinue.setVisibility(viewModelCurrentFileToUpload2Vint8vInt0);
            // mboundView2 is set VISIBLE on every pass through this block, whatever the flag.
            this.mboundView2.setVisibility(android.view.View.VISIBLE);
            this.mboundView4.setVisibility(viewModelCurrentFileToUpload3Vint8vInt0);
            this.mboundView5.setVisibility(viewModelCurrentFileToUpload2Vint8vInt0);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelWhatKindOfDocumentRequest);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelLabelToShowUploadOrSearchDocument);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Only the label text takes the model's text colour.
            this.mboundView3.setTextColor(viewModelTextColorGetValue2);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Both floating buttons get the same tint through the static method on
            // ParkingDetailsActionsViewModel.
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.mboundView4, viewModelFabButtonColor);
            com.sellalin.jmsenduserapp.parking.viewmodel.ParkingDetailsActionsViewModel.setFabBackgroundTint(this.mboundView5, viewModelFabButtonColor);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.mboundView4.setRippleColor(viewModelRippleButtonPressedColor);
            this.mboundView5.setRippleColor(viewModelRippleButtonPressedColor);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.sellalin.jmsenduserapp.seasonal.viewmodel.AskToBuyUploadsDocumentCardItemViewModel viewModel = mViewModel;



        // The model is read once into a local, so a setViewModel on another thread cannot swap it
        // between the null check and the call; with no model, a click does nothing. Ids 2 and 3
        // lead to the same openFilePicker action.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.removeCurrentFile();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openFilePicker();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.openFilePicker();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.whatKindOfDocumentRequest
        flag 2 (0x4L): viewModel.currentFileToUpload
        flag 3 (0x8L): viewModel.labelToShowUploadOrSearchDocument
        flag 4 (0x10L): viewModel.textColor
        flag 5 (0x20L): viewModel.fabButtonColor
        flag 6 (0x40L): viewModel.rippleButtonPressedColor
        flag 7 (0x80L): viewModel.labelOpenPickerButton
        flag 8 (0x100L): null
        flags 9-14 (0x200L-0x4000L): branches of viewModel.getCurrentFileToUpload()
    flag mapping end*/
}
