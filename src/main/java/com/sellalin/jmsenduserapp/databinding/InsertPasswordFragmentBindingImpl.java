/*
 * Binds the insert-password screen to an InsertPasswordViewModel. That covers the continue
 * button's enabled state and click listener, the password text and its text watcher, the password
 * icon background, and the forgot-password button and warning text. setViewModel and property
 * notifications only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and rewrites only the views whose bits are set. Typed text reaches the view
 * model only through the watcher the view model supplies, and this binding swaps that watcher
 * whenever a view model is applied.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

public class InsertPasswordFragmentBindingImpl extends InsertPasswordFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The three listed ids belong to views that have no binding
        // expression but are still exposed as fields; they go into slots 6 to 8, after the root
        // and the five bound views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forms_container, 6);
        sViewsWithIds.put(R.id.image_view, 7);
        sViewsWithIds.put(R.id.form_passwords, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton mboundView3;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView mboundView4;

    // watcher added by the last binding pass
    @Nullable
    private android.text.TextWatcher mOldViewModelPasswordTextWatcher;
    /**
     * The dirty bits are 0x1 for the view model, 0x2 for password, 0x4 for passwordIcon, 0x8 for
     * continueButtonEnabled and 0x10 for full invalidation.
     */
    private long mDirtyFlags = -1L;

    public InsertPasswordFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: the root at 0, the bound views at 1 to 5 and the id-only views at
        // 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InsertPasswordFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed local field, id 0, for the view model. The super constructor
        // arguments follow the parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[5]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.DoubleReColorImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            );
        this.buttonContinue.setTag(null);
        this.editTextPassword.setTag(null);
        this.imageViewPassword.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass writes everything and attaches the view model's watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 discards any other bits. That is enough, because 0x10 is in every
                // mask of executeBindings.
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
        // Only the viewModel variable is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.InsertPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.firstsetup.viewmodel.InsertPasswordViewModel ViewModel) {
        // Moves observation of local field 0 to the new object, so that its property notifications
        // arrive in onFieldChange.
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
                return onChangeViewModel((com.sellalin.jmsenduserapp.firstsetup.viewmodel.InsertPasswordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each listed property id sets its own bit, and BR._all marks the whole view model. Any other
     * id returns false, so a change to it schedules no rebind.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.firstsetup.viewmodel.InsertPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.password
        else if (fieldId == BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.passwordIcon
        else if (fieldId == BR.passwordIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.continueButtonEnabled
        else if (fieldId == BR.continueButtonEnabled) {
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
        // The bits are taken and cleared under the lock, so notifications that arrive during this
        // pass schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelButtonEnabled = false;
        java.lang.String viewModelInsertPasswordWarningString = null;
        java.lang.String viewModelForgotPasswordString = null;
        android.text.TextWatcher viewModelPasswordTextWatcher = null;
        android.view.View.OnClickListener viewModelContinueListener = null;
        android.graphics.drawable.Drawable viewModelPasswordIcon = null;
        java.lang.String viewModelPassword = null;
        android.view.View.OnClickListener viewModelForgotPasswordListener = null;
        com.sellalin.jmsenduserapp.firstsetup.viewmodel.InsertPasswordViewModel viewModel = mViewModel;

        // 0x1f is every bit, so this test only skips the reads when nothing is dirty. For example,
        // a password notification gives 0x2, which matches only 0x13. getPassword is then the only
        // read, and only editTextPassword is rewritten.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.continueButtonEnabled
                    viewModelButtonEnabled = viewModel.isContinueButtonEnabled();
                }
            }
            // The listeners, the watcher and the two strings have no property bit. They are read
            // again only when a view model is set or everything is invalidated.
            if ((dirtyFlags & 0x11L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordTextWatcher
                    viewModelPasswordTextWatcher = viewModel.passwordTextWatcher;
                    // read viewModel.forgotPasswordString
                    viewModelForgotPasswordString = viewModel.getForgotPasswordString();
                    // read viewModel.forgotPasswordListener
                    viewModelForgotPasswordListener = viewModel.forgotPasswordListener;
                    // read viewModel.insertPasswordWarningString
                    viewModelInsertPasswordWarningString = viewModel.getInsertPasswordWarningString();
                    // read viewModel.continueListener
                    viewModelContinueListener = viewModel.continueListener;
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordIcon
                    viewModelPasswordIcon = viewModel.getPasswordIcon();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            this.buttonContinue.setEnabled(viewModelButtonEnabled);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.buttonContinue.setOnClickListener(viewModelContinueListener);
            // The previous watcher is removed before the new one is added, so the field holds at
            // most one view-model watcher. Without this, each new view model would stack another
            // watcher and every callback would run more than once.
            if (mOldViewModelPasswordTextWatcher != null) {
                this.editTextPassword.removeTextChangedListener(mOldViewModelPasswordTextWatcher);
            }
            if (viewModelPasswordTextWatcher != null) {
                this.editTextPassword.addTextChangedListener(viewModelPasswordTextWatcher);
            }
            // Stored even when null, so the next pass has nothing stale to remove.
            mOldViewModelPasswordTextWatcher = viewModelPasswordTextWatcher;
            this.mboundView3.setOnClickListener(viewModelForgotPasswordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelForgotPasswordString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelInsertPasswordWarningString);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // TextViewBindingAdapter.setText skips the update when the contents are unchanged. A
            // password value that the watcher just reported therefore does not fire the watcher
            // again.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The icon is applied as the view's background, not as its image content. A null
            // drawable clears the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageViewPassword, viewModelPasswordIcon);
        }
    }
}
