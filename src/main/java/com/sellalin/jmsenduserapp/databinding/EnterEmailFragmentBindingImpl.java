/*
 * Keeps the enter-email screen in step with a MailViewModel. setViewModel registers for property
 * changes, onChangeViewModel turns each change into a bit of mDirtyFlags, and executeBindings
 * takes and clears the bits under a lock, then updates only the views whose mask overlaps them.
 * The bits are 0x1 model replaced, 0x2 emailHint, 0x4 email, 0x8 emailIcon, 0x10 emailMessage,
 * 0x20 nextButtonEnabled, 0x40 nextButtonText and 0x80 full refresh. The email field's text
 * watcher is swapped whenever the model is replaced, and the attached watcher is remembered
 * between passes.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.view.components.JMSEditText;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.common.view.components.RaisedButton;
import com.sellalin.jmsenduserapp.seasonal.viewmodel.MailViewModel;

public class EnterEmailFragmentBindingImpl extends EnterEmailFragmentBinding {

    /**
     * There are no included layouts. forms_container and form_email are found by ID and go into
     * slots 5 and 6 of the array filled by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 5);
        sViewsWithIds.put(R.id.form_email, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final JMSTextView mboundView3;

    /**
     * mapBindings fills a seven-slot array: tagged views take slots 0 to 4, and the two views
     * found by ID take slots 5 and 6.
     */
    public EnterEmailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 1 reserves one listener slot, index 0, for the view model.
     */
    private EnterEmailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RaisedButton) bindings[4]
            , (JMSEditText) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[2]
            );
        // Tags are cleared only on the tagged views. formEmail and formsContainer were found by
        // ID, so they are not touched.
        this.buttonContinue.setTag(null);
        this.editTextEmail.setTag(null);
        this.imageViewEmail.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (JMSTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing the all-ones value with the full-refresh bit
        // so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is inside every mask executeBindings uses (0x81, 0x83, 0x85, 0x89, 0x91,
                // 0xa1, 0xc1, 0xff). A full refresh therefore rewrites every view and re-attaches
                // the text watcher.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a pass is still pending. The check takes the same lock that the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel ID. Any other ID returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            setViewModel((MailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MailViewModel ViewModel) {
        // Moves the slot-0 listener onto the new model, so property changes on a replaced model no
        // longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model rereads and rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only registered field. A true result tells the base class that the change
     * matters, and a rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property ID to its dirty bit, with BR._all falling back to 0x1 so that
     * everything is reread. For example, an emailIcon change sets 0x8, and the next pass matches
     * only mask 0x89, so just the image view is updated.
     */
    private boolean onChangeViewModel(MailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.emailHint
        else if (fieldId == BR.emailHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.email
        else if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.emailIcon
        else if (fieldId == BR.emailIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.emailMessage
        else if (fieldId == BR.emailMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.nextButtonEnabled
        else if (fieldId == BR.nextButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewModel.nextButtonText
        else if (fieldId == BR.nextButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Properties this layout does not use return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any bit set during this pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher viewModelEmailTextWatcher = null;
        // Read once so the whole pass sees one model. With a null model the texts, hint and icon
        // become null, the button is disabled, its listener is cleared and the old watcher is
        // removed without a replacement.
        MailViewModel viewModel = mViewModel;
        String viewModelEmailHint = null;
        String viewModelEmail = null;
        String viewModelEmailMessage = null;
        View.OnClickListener viewModelNextButtonListener = null;
        String viewModelNextButtonText = null;
        boolean viewModelNextButtonEnabled = false;
        Drawable viewModelEmailIcon = null;

        // 0xff covers every bit, so this block is skipped only when nothing is pending.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextButtonEnabled
                        viewModelNextButtonEnabled = viewModel.isNextButtonEnabled();
                    }
            }


            // The click listener and text watcher have no property bit of their own. They are read
            // only when the model is replaced or on a full refresh.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextButtonListener
                        viewModelNextButtonListener = viewModel.nextButtonListener;
                        // read viewModel.emailTextWatcher
                        viewModelEmailTextWatcher = viewModel.emailTextWatcher;
                    }
            }


            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }


            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailMessage
                        viewModelEmailMessage = viewModel.getEmailMessage();
                    }
            }


            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailIcon
                        viewModelEmailIcon = viewModel.getEmailIcon();
                    }
            }


            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailHint
                        viewModelEmailHint = viewModel.getEmailHint();
                    }
            }


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nextButtonText
                        viewModelNextButtonText = viewModel.getNextButtonText();
                    }
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailMessage);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.buttonContinue.setEnabled(viewModelNextButtonEnabled);
        }
        // Gated by 0x81 alone, so property changes never re-add the watcher. On these passes the
        // previous watcher is removed even when the same object is added straight back.
        if ((dirtyFlags & 0x81L) != 0) {

            this.buttonContinue.setOnClickListener(viewModelNextButtonListener);
            // addTextChangedListener adds rather than replaces, so the watcher registered on the
            // previous pass is removed before the current one is added.
            if (mOldViewModelEmailTextWatcher != null) {
                this.editTextEmail.removeTextChangedListener(mOldViewModelEmailTextWatcher);
            }
            if (viewModelEmailTextWatcher != null) {
                this.editTextEmail.addTextChangedListener(viewModelEmailTextWatcher);
            }
            mOldViewModelEmailTextWatcher = viewModelEmailTextWatcher;
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.buttonContinue, viewModelNextButtonText);
        }
        // Setting the text from code also notifies the watcher attached above whenever the text
        // actually changes.
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.editTextEmail, viewModelEmail);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // A null hint clears any hint shown before.
            this.editTextEmail.setHint(viewModelEmailHint);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            // A null icon clears the image view.
            ImageViewBindingAdapter.setImageDrawable(this.imageViewEmail, viewModelEmailIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // Watcher currently attached to editTextEmail by this binding.
    @Nullable
    private TextWatcher mOldViewModelEmailTextWatcher;
}
