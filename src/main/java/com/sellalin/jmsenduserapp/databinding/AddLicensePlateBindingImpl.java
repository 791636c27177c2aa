/*
 * Copies AddLicensePlateViewModel values into the add_license_plate views. setCardViewModel and
 * the model's property notifications set bits in mDirtyFlags and schedule a rebind.
 * executeBindings then snapshots and clears the bits, reads only the getters whose bits are set,
 * and writes the results into the button, the license plate field, the icon and the message text.
 * Bit 0x80 stands for a full refresh and bit 0x1 for a new model, and every mask in
 * executeBindings includes both. All reads and writes of mDirtyFlags happen inside
 * synchronized(this).
 */
package com.sellalin.jmsenduserapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class AddLicensePlateBindingImpl extends AddLicensePlateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 5);
        sViewsWithIds.put(R.id.form_email, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The message text view, slot 3, has no id, so it is held here rather than in the parent type.
     */
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView3;

    /**
     * mapBindings fills seven slots, 0 to 6, from the root's view tree.
     */
    public AddLicensePlateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AddLicensePlateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the view model at local field 0; slots 4, 6, 5, 2 and 1 become the
        // parent's buttonContinue, formEmail, formsContainer, imageViewEmail and
        // licensePlateField.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1]
            );
        // Lookup tags are cleared once each view is captured.
        this.buttonContinue.setTag(null);
        this.imageViewEmail.setTag(null);
        this.licensePlateField.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to the root view so a later bind on the same view returns it.
        setRootTag(root);
        // Schedules the first full pass so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x80 alone matches every mask, so the pass updates
                // all views and pending partial bits add nothing.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cardViewModel == variableId) {
            setCardViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardViewModel(@Nullable com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel CardViewModel) {
        // Moves the change listener at local field 0 from the old model to the new one; passing
        // null only removes it.
        updateRegistration(0, CardViewModel);
        this.mCardViewModel = CardViewModel;
        synchronized(this) {
            // 0x1 is part of every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cardViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, so other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeCardViewModel((com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardViewModel(com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel CardViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            // BR._all means every property may have changed, and it is handled like a new model.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // licensePlateHint
        else if (fieldId == BR.licensePlateHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // licensePlate
        else if (fieldId == BR.licensePlate) {
            // Example: a licensePlate notification sets 0x4; of the masks in executeBindings only
            // 0x85 contains it, so the next pass rewrites just the field text.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // emailIcon
        else if (fieldId == BR.emailIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // licensePlateMessage
        else if (fieldId == BR.licensePlateMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // addButtonEnabled
        else if (fieldId == BR.addButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // labelAddLicensePlateButton
        else if (fieldId == BR.labelAddLicensePlateButton) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property ids report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so bits set by notifications during the
        // pass stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: false for the button
        // state, and null for the texts, the icon and the listeners.
        boolean cardViewModelIsAddButtonEnabled = false;
        java.lang.String stringValueOfCardViewModelLabelAddLicensePlateButton = null;
        android.text.TextWatcher cardViewModelLicenseTextWatcher = null;
        java.lang.String cardViewModelLicensePlateHint = null;
        android.graphics.drawable.Drawable cardViewModelEmailIcon = null;
        java.lang.String cardViewModelLicensePlate = null;
        com.sellalin.jmsenduserapp.settings.viewmodel.AddLicensePlateViewModel cardViewModel = mCardViewModel;
        java.lang.String cardViewModelLicensePlateMessage = null;
        android.view.View.OnClickListener cardViewModelSaveButtonListener = null;

        // 0xff covers all eight flags; the reads below run only when some bit is set.
        if ((dirtyFlags & 0xffL) != 0) {

                if ((dirtyFlags & 0x85L) != 0) {
                    if (cardViewModel != null) {
                        // read cardViewModel.getLicensePlate()
                        cardViewModelLicensePlate = cardViewModel.getLicensePlate();
                    }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                    if (cardViewModel != null) {
                        // read cardViewModel.getLicensePlateMessage()
                        cardViewModelLicensePlateMessage = cardViewModel.getLicensePlateMessage();
                    }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                    if (cardViewModel != null) {
                        // read cardViewModel.getLicensePlateHint()
                        cardViewModelLicensePlateHint = cardViewModel.getLicensePlateHint();
                    }
                }
                // Listener and text watcher follow only mask 0x81, so they are re-read only when a
                // model is set or all views are refreshed, never on a property notification.
                if ((dirtyFlags & 0x81L) != 0) {
                    if (cardViewModel != null) {
                        // read cardViewModel.saveButtonListener
                        cardViewModelSaveButtonListener = cardViewModel.saveButtonListener;
                        // read cardViewModel.licenseTextWatcher
                        cardViewModelLicenseTextWatcher = cardViewModel.licenseTextWatcher;
                    }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (cardViewModel != null) {
                        // read cardViewModel.isAddButtonEnabled()
                        cardViewModelIsAddButtonEnabled = cardViewModel.isAddButtonEnabled();
                    }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (cardViewModel != null) {
                        // read cardViewModel.getEmailIcon()
                        cardViewModelEmailIcon = cardViewModel.getEmailIcon();
                    }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (cardViewModel != null) {
                        // read cardViewModel.getLabelAddLicensePlateButton()
                        stringValueOfCardViewModelLabelAddLicensePlateButton = cardViewModel.getLabelAddLicensePlateButton();
                    }
                }
        }
        // Writes happen after all reads, each view guarded by the same mask as its getter.
        if ((dirtyFlags & 0xa1L) != 0) {

            this.buttonContinue.setEnabled(cardViewModelIsAddButtonEnabled);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // A null model sets a null click listener, removing any earlier one.
            this.buttonContinue.setOnClickListener(cardViewModelSaveButtonListener);
            // addTextChangedListener adds to the field's watchers, so the watcher added by an
            // earlier pass is removed first.
            if (mOldCardViewModelLicenseTextWatcher != null) {
                this.licensePlateField.removeTextChangedListener(mOldCardViewModelLicenseTextWatcher);
            }
            if (cardViewModelLicenseTextWatcher != null) {
                this.licensePlateField.addTextChangedListener(cardViewModelLicenseTextWatcher);
            }
            // Remembered so the next pass can remove exactly this watcher.
            mOldCardViewModelLicenseTextWatcher = cardViewModelLicenseTextWatcher;
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonContinue, stringValueOfCardViewModelLabelAddLicensePlateButton);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewEmail, cardViewModelEmailIcon);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.licensePlateField.setHint(cardViewModelLicensePlateHint);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // writing back the field's current value does not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licensePlateField, cardViewModelLicensePlate);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, cardViewModelLicensePlateMessage);
        }
    }
    // watcher added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldCardViewModelLicenseTextWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cardViewModel
        flag 1 (0x2L): cardViewModel.licensePlateHint
        flag 2 (0x4L): cardViewModel.licensePlate
        flag 3 (0x8L): cardViewModel.emailIcon
        flag 4 (0x10L): cardViewModel.licensePlateMessage
        flag 5 (0x20L): cardViewModel.addButtonEnabled
        flag 6 (0x40L): cardViewModel.labelAddLicensePlateButton
        flag 7 (0x80L): null
    flag mapping end*/
}
