/*
 * Connects the login screen's views to a LoginViewModel. setViewModel starts observing the model
 * as local field 0 and marks it dirty. Property-change notifications from the model reach
 * onFieldChange, which sets one bit per property in mDirtyFlags. A requested rebind later runs
 * executeBindings, which takes and clears the bits under the instance lock, reads only the model
 * values those bits cover, and writes them to the views. The constructor pulls all sixteen views
 * by index out of the array that mapBindings fills, and passes five of them to the superclass.
 * mDirtyFlags is the only state shared between threads, and every access to it synchronizes on
 * this.
 */
package com.sellalin.jmsenduserapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;

/**
 * Keeps the login views that the superclass does not hold, plus the dirty-bit bookkeeping that
 * decides which of them each binding pass refreshes.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    /**
     * Both tables are null, so mapBindings is given no included layouts and no extra id-to-index
     * mapping for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.ImageButton linkedinButton;
    @NonNull
    private final android.widget.ImageButton appleButton;
    @NonNull
    private final android.widget.ImageButton googleButton;
    @NonNull
    private final android.view.View separatorView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton aTourButton;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView passwordManagerView;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.FlatButton forgotPasswordButton;
    @NonNull
    private final com.sellalin.jmsenduserapp.common.view.components.JMSTextView loginWithLabelText;
    @NonNull
    private final android.widget.ImageButton facebookButton;
    @NonNull
    private final android.widget.ImageButton twitterButton;

    /**
     * The count of 16 sizes the bindings array. The private constructor reads every index from 0
     * (the root LinearLayout) to 15, and a layout whose mapped views did not match those indices
     * would fail the casts there.
     */
    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the view model is observed, as local field id 0.
        // Indices 3, 4, 6, 15 and 1 go to the superclass, and the later setTag calls reach those
        // views through this.buttonLogin, this.buttonLoginTouchId, this.buttonSignUp,
        // this.buttonSkip and this.editTextEmail.
        super(bindingComponent, root, 1
            , (com.sellalin.jmsenduserapp.common.view.components.RaisedButton) bindings[3]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[4]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[6]
            , (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[15]
            , (com.sellalin.jmsenduserapp.common.view.components.JMSEditText) bindings[1]
            );
        // Each mapped view's tag is cleared once the view has been found, so its tag slot no
        // longer carries the layout's binding marker.
        this.buttonLogin.setTag(null);
        this.buttonLoginTouchId.setTag(null);
        this.buttonSignUp.setTag(null);
        this.buttonSkip.setTag(null);
        this.editTextEmail.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linkedinButton = (android.widget.ImageButton) bindings[10];
        this.linkedinButton.setTag(null);
        this.appleButton = (android.widget.ImageButton) bindings[11];
        this.appleButton.setTag(null);
        this.googleButton = (android.widget.ImageButton) bindings[12];
        this.googleButton.setTag(null);
        this.separatorView = (android.view.View) bindings[13];
        this.separatorView.setTag(null);
        this.aTourButton = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[14];
        this.aTourButton.setTag(null);
        this.passwordManagerView = (com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView) bindings[2];
        this.passwordManagerView.setTag(null);
        this.forgotPasswordButton = (com.sellalin.jmsenduserapp.common.view.components.FlatButton) bindings[5];
        this.forgotPasswordButton.setTag(null);
        this.loginWithLabelText = (com.sellalin.jmsenduserapp.common.view.components.JMSTextView) bindings[7];
        this.loginWithLabelText.setTag(null);
        this.facebookButton = (android.widget.ImageButton) bindings[8];
        this.facebookButton.setTag(null);
        this.twitterButton = (android.widget.ImageButton) bindings[9];
        this.twitterButton.setTag(null);
        // Links the root view to this binding so that DataBindingUtil lookups on the root can find
        // it again.
        setRootTag(root);
        // Schedules the first full pass. It is also the only route that sets the password hint,
        // which executeBindings writes only under the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 11 (0x800) rather than OR-ing it in. Every mask tested in
                // executeBindings contains 0x800, so this single bit refreshes every view.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, meaning a rebind has been requested but executeBindings
            // has not yet cleared the flags. This includes the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.viewModel, which tells the caller that
        // this layout declares no such variable.
        boolean variableSet = true;
        // viewModel
        if (BR.viewModel == variableId) {
            // Any object that is not a LoginViewModel fails this cast with ClassCastException,
            // even when it is passed under the viewModel id.
            setViewModel((com.sellalin.jmsenduserapp.loginsignup.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sellalin.jmsenduserapp.loginsignup.viewmodel.LoginViewModel ViewModel) {
        // Replaces whatever was observed under local field 0 with the new model, so that model's
        // property changes are routed to onFieldChange case 0. Passing null leaves nothing
        // observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every mask in executeBindings except the bare 0x800 one, so a new
            // model refreshes every view except the password hint.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Only schedules a rebind; the views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model, is the only observed field. Any other id returns false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.sellalin.jmsenduserapp.loginsignup.viewmodel.LoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each notified property id to the bit listed in the flag mapping and returns true so
     * that a rebind follows. Ids not matched here return false. As a result, the listeners and
     * strings read under mask 0x801 are refreshed only by a new model, BR._all, or invalidateAll,
     * and never by a change to an individual property.
     */
    private boolean onChangeViewModel(com.sellalin.jmsenduserapp.loginsignup.viewmodel.LoginViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        // backgroundColor
        if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        // email
        if (fieldId == BR.email) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        // loginWithLabel
        if (fieldId == BR.loginWithLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        // isLoginTextVisible
        if (fieldId == BR.loginTextVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        // isFacebookAvailable
        if (fieldId == BR.facebookAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        // isTwitterAvailable
        if (fieldId == BR.twitterAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        // isLinkedinAvailable
        if (fieldId == BR.linkedinAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        // isAppleAvailable
        if (fieldId == BR.appleAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        // isGoogleAvailable
        if (fieldId == BR.googleAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        // isSkipAvailable
        if (fieldId == BR.skipAvailable) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags inside one lock means a notification that arrives during
        // this pass sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSkipString = null;
        android.view.View.OnClickListener viewModelLinkedinListener = null;
        android.view.View.OnClickListener viewModelGoogleListener = null;
        int androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsLinkedinAvailableViewVISIBLEViewGONE = 0;
        kotlin.jvm.functions.Function2 viewModelCallbackPassword = null;
        boolean viewModelIsLoginTextVisible = false;
        boolean viewModelIsLoginTouchIdAllowed = false;
        boolean viewModelIsLinkedinAvailable = false;
        boolean viewModelIsGoogleAvailable = false;
        boolean viewModelIsTwitterAvailable = false;
        boolean viewModelIsSkipAvailable = false;
        boolean viewModelIsAppleAvailable = false;
        boolean viewModelIsFacebookAvailable = false;
        android.view.View.OnClickListener viewModelForgotPasswordListener = null;
        java.lang.String viewModelLoginWithLabel = null;
        int androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsGoogleAvailableViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelFacebookListener = null;
        int androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsFacebookAvailableViewVISIBLEViewGONE = 0;
        com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel.CurrentMode viewModelCurrentMode = null;
        android.view.View.OnClickListener viewModelSkipListener = null;
        android.view.View.OnClickListener viewModelTwitterListener = null;
        android.text.TextWatcher viewModelEmailTextWatcher = null;
        int androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsAppleAvailableViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsTwitterAvailableViewVISIBLEViewGONE = 0;
        int androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsLoginTouchIdAllowedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEmailString = null;
        int androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsSkipAvailableViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelSignUpListener = null;
        java.lang.String viewModelSignUpString = null;
        android.view.View.OnClickListener viewModelSignInTouchIdListener = null;
        int backgroundColor = 0;
        android.view.View.OnClickListener viewModelWalkthroughListener = null;
        java.lang.String viewModelATourString = null;
        java.lang.String viewModelLoginWithTouchId = null;
        java.lang.String viewModelLoginString = null;
        android.view.View.OnClickListener viewModelLoginListener = null;
        int separatorVisibility = 0;
        int loginWithLabelVisibility = 0;
        // The model is read once into a local for the whole pass. If it is null, every local keeps
        // its default: null listeners and strings, false booleans, GONE for every availability
        // visibility, GONE for the separator, INVISIBLE for the label, and a background color of
        // 0.
        com.sellalin.jmsenduserapp.loginsignup.viewmodel.LoginViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelAppleListener = null;
        java.lang.String viewModelForgotPasswordString = null;
        java.lang.String viewModelEmail = null;

        // 0xfff covers bits 0 through 11, the only bits that onFieldChange, setViewModel and
        // invalidateAll ever set. If none of them is set, the computation block is skipped.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x881 is bit 11 (invalidate all), bit 7 (isLinkedinAvailable) and bit 0 (viewModel).
            // For example, a linkedinAvailable change sets 0x80, and 0x80 & 0x881 is non-zero, so
            // only this availability and the blocks whose masks also cover bit 7 are recomputed.
            if ((dirtyFlags & 0x881L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLinkedinAvailable
                    viewModelIsLinkedinAvailable = viewModel.isLinkedinAvailable();
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    if (viewModelIsLinkedinAvailable) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // read viewModelIsLinkedinAvailable ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsLinkedinAvailableViewVISIBLEViewGONE = ((viewModelIsLinkedinAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x801 has no property bit of its own. It groups every listener, the button
            // strings, the password callback and mode, the email text watcher, and the touch-ID
            // permission.
            if ((dirtyFlags & 0x801L) != 0) {



                if (viewModel != null) {
                    // read viewModel.signUpListener
                    viewModelSignUpListener = viewModel.signUpListener;
                    // read viewModel.linkedinListener
                    viewModelLinkedinListener = viewModel.linkedinListener;
                    // read viewModel.callbackPassword
                    viewModelCallbackPassword = viewModel.callbackPassword;
                    // read viewModel.walkthroughListener
                    viewModelWalkthroughListener = viewModel.walkthroughListener;
                    // read viewModel.getLoginWithTouchId()
                    viewModelLoginWithTouchId = viewModel.getLoginWithTouchId();
                    // read viewModel.currentMode
                    viewModelCurrentMode = viewModel.currentMode;
                    // read viewModel.getSignUpString()
                    viewModelSignUpString = viewModel.getSignUpString();
                    // read viewModel.getForgotPasswordString()
                    viewModelForgotPasswordString = viewModel.getForgotPasswordString();
                    // read viewModel.forgotPasswordListener
                    viewModelForgotPasswordListener = viewModel.forgotPasswordListener;
                    // read viewModel.getSkipString()
                    viewModelSkipString = viewModel.getSkipString();
                    // read viewModel.skipListener
                    viewModelSkipListener = viewModel.skipListener;
                    // read viewModel.loginListener
                    viewModelLoginListener = viewModel.loginListener;
                    // read viewModel.googleListener
                    viewModelGoogleListener = viewModel.googleListener;
                    // read viewModel.getEmailString()
                    viewModelEmailString = viewModel.getEmailString();
                    // read viewModel.signInTouchIdListener
                    viewModelSignInTouchIdListener = viewModel.signInTouchIdListener;
                    // read viewModel.getATourString()
                    viewModelATourString = viewModel.getATourString();
                    // read viewModel.twitterListener
                    viewModelTwitterListener = viewModel.twitterListener;
                    // read viewModel.isLoginTouchIdAllowed
                    viewModelIsLoginTouchIdAllowed = viewModel.isLoginTouchIdAllowed();
                    // read viewModel.facebookListener
                    viewModelFacebookListener = viewModel.facebookListener;
                    // read viewModel.emailTextWatcher
                    viewModelEmailTextWatcher = viewModel.emailTextWatcher;
                    // read viewModel.appleListener
                    viewModelAppleListener = viewModel.appleListener;
                    // read viewModel.getLoginString()
                    viewModelLoginString = viewModel.getLoginString();
                }
                if ((dirtyFlags & 0x801L) != 0) {
                    if (viewModelIsLoginTouchIdAllowed) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModelIsLoginTouchIdAllowed ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsLoginTouchIdAllowedViewVISIBLEViewGONE = ((viewModelIsLoginTouchIdAllowed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xa01 adds bit 9 (isGoogleAvailable) to the viewModel and invalidate-all bits.
            if ((dirtyFlags & 0xa01L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isGoogleAvailable
                    viewModelIsGoogleAvailable = viewModel.isGoogleAvailable();
                }
                if ((dirtyFlags & 0xa01L) != 0) {
                    if (viewModelIsGoogleAvailable) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read viewModelIsGoogleAvailable ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsGoogleAvailableViewVISIBLEViewGONE = ((viewModelIsGoogleAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x805 adds bit 2 (email). The email text is refreshed separately from the email
            // hint, which is read under 0x801.
            if ((dirtyFlags & 0x805L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getEmail()
                    viewModelEmail = viewModel.getEmail();
                }
            }
            // 0x841 adds bit 6 (isTwitterAvailable).
            if ((dirtyFlags & 0x841L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isTwitterAvailable
                    viewModelIsTwitterAvailable = viewModel.isTwitterAvailable();
                }
                if ((dirtyFlags & 0x841L) != 0) {
                    if (viewModelIsTwitterAvailable) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read viewModelIsTwitterAvailable ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsTwitterAvailableViewVISIBLEViewGONE = ((viewModelIsTwitterAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x811 adds bit 4 (isLoginTextVisible), which drives two views. The separator is GONE
            // when the label is shown and INVISIBLE otherwise, so it is never VISIBLE. A hidden
            // label is INVISIBLE rather than GONE, so it keeps its space in the layout.
            if ((dirtyFlags & 0x811L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoginTextVisible
                    viewModelIsLoginTextVisible = viewModel.isLoginTextVisible();
                }
                if ((dirtyFlags & 0x811L) != 0) {
                    if (viewModelIsLoginTextVisible) {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                }


                // read viewModelIsLoginTextVisible ? View.GONE : View.INVISIBLE
                separatorVisibility = ((viewModelIsLoginTextVisible) ? (android.view.View.GONE) : (android.view.View.INVISIBLE));
                // read viewModelIsLoginTextVisible ? View.VISIBLE : View.INVISIBLE
                loginWithLabelVisibility = ((viewModelIsLoginTextVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0xc01 adds bit 10 (isSkipAvailable). Only the skip button's visibility depends on
            // it; the button's text and listener come from the 0x801 group.
            if ((dirtyFlags & 0xc01L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isSkipAvailable
                    viewModelIsSkipAvailable = viewModel.isSkipAvailable();
                }
                if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModelIsSkipAvailable) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                // read viewModelIsSkipAvailable ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsSkipAvailableViewVISIBLEViewGONE = ((viewModelIsSkipAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x901 adds bit 8 (isAppleAvailable).
            if ((dirtyFlags & 0x901L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isAppleAvailable
                    viewModelIsAppleAvailable = viewModel.isAppleAvailable();
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if (viewModelIsAppleAvailable) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModelIsAppleAvailable ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsAppleAvailableViewVISIBLEViewGONE = ((viewModelIsAppleAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x821 adds bit 5 (isFacebookAvailable).
            if ((dirtyFlags & 0x821L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isFacebookAvailable
                    viewModelIsFacebookAvailable = viewModel.isFacebookAvailable();
                }
                if ((dirtyFlags & 0x821L) != 0) {
                    if (viewModelIsFacebookAvailable) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read viewModelIsFacebookAvailable ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsFacebookAvailableViewVISIBLEViewGONE = ((viewModelIsFacebookAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x809 adds bit 3 (loginWithLabel).
            if ((dirtyFlags & 0x809L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getLoginWithLabel()
                    viewModelLoginWithLabel = viewModel.getLoginWithLabel();
                }
            }
            // 0x803 adds bit 1 (backgroundColor).
            if ((dirtyFlags & 0x803L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getBackgroundColor()
                    backgroundColor = viewModel.getBackgroundColor();
                }
            }
        }
        // From here on, each write is guarded by the same mask that computed its value. A view is
        // therefore written only in a pass where its input was recomputed, and values that were
        // not read keep the views' current state.
        if ((dirtyFlags & 0x801L) != 0) {

            this.buttonLogin.setOnClickListener(viewModelLoginListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonLogin, viewModelLoginString);
            this.buttonLoginTouchId.setOnClickListener(viewModelSignInTouchIdListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonLoginTouchId, viewModelLoginWithTouchId);
            this.buttonLoginTouchId.setVisibility(androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsLoginTouchIdAllowedViewVISIBLEViewGONE);
            this.buttonSignUp.setOnClickListener(viewModelSignUpListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSignUp, viewModelSignUpString);
            this.buttonSkip.setOnClickListener(viewModelSkipListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonSkip, viewModelSkipString);
            this.editTextEmail.setHint(viewModelEmailString);
            // The watcher recorded in mBoundEmailTextWatcher is removed before the new one is
            // attached. Without this, each rebind would stack another watcher on the field. A null
            // watcher from the model leaves the field with no watcher from this binding.
            if (mBoundEmailTextWatcher != null) {
                this.editTextEmail.removeTextChangedListener(mBoundEmailTextWatcher);
            }
            mBoundEmailTextWatcher = viewModelEmailTextWatcher;
            if (viewModelEmailTextWatcher != null) {
                this.editTextEmail.addTextChangedListener(viewModelEmailTextWatcher);
            }
            this.linkedinButton.setOnClickListener(viewModelLinkedinListener);
            this.appleButton.setOnClickListener(viewModelAppleListener);
            this.googleButton.setOnClickListener(viewModelGoogleListener);
            this.aTourButton.setOnClickListener(viewModelWalkthroughListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aTourButton, viewModelATourString);
            // These static PasswordManagerView setters receive the target view together with the
            // value.
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.callBackNormalPasswordChange(this.passwordManagerView, viewModelCallbackPassword);
            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.mode(this.passwordManagerView, viewModelCurrentMode);
            this.forgotPasswordButton.setOnClickListener(viewModelForgotPasswordListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPasswordButton, viewModelForgotPasswordString);
            this.facebookButton.setOnClickListener(viewModelFacebookListener);
            this.twitterButton.setOnClickListener(viewModelTwitterListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.buttonSkip.setVisibility(androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsSkipAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // The email text is set only under bit 2, bit 0 or bit 11. Typing into the field does
            // not pass through this line unless the model notifies a change to email.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextEmail, viewModelEmail);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            // The color int is wrapped as a ColorDrawable, so a null model gives color 0, which is
            // fully transparent.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.linkedinButton.setVisibility(androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsLinkedinAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            this.appleButton.setVisibility(androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsAppleAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            this.googleButton.setVisibility(androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsGoogleAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.separatorView.setVisibility(separatorVisibility);
            this.loginWithLabelText.setVisibility(loginWithLabelVisibility);
        }
        // The hint is a fixed string resource and does not depend on the model, so only
        // invalidateAll, including the call in the constructor, applies it.
        if ((dirtyFlags & 0x800L) != 0) {

            com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerView.normalPasswordHint(this.passwordManagerView, R.string.generic_password);
        }
        // Written under 0x809, separately from the label's visibility, which follows 0x811.
        if ((dirtyFlags & 0x809L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginWithLabelText, viewModelLoginWithLabel);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            // Facebook, Twitter, LinkedIn, Apple and Google buttons all follow the same rule: GONE
            // whenever their availability is false or the model is null.
            this.facebookButton.setVisibility(androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsFacebookAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.twitterButton.setVisibility(androidxDatabindingViewDataBindingAndroidVisibilityViewModelIsTwitterAvailableViewVISIBLEViewGONE);
        }
    }
    // email text watcher currently attached to editTextEmail
    @Nullable
    private android.text.TextWatcher mBoundEmailTextWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.backgroundColor
        flag 2 (0x4L): viewModel.email
        flag 3 (0x8L): viewModel.loginWithLabel
        flag 4 (0x10L): viewModel.isLoginTextVisible
        flag 5 (0x20L): viewModel.isFacebookAvailable
        flag 6 (0x40L): viewModel.isTwitterAvailable
        flag 7 (0x80L): viewModel.isLinkedinAvailable
        flag 8 (0x100L): viewModel.isAppleAvailable
        flag 9 (0x200L): viewModel.isGoogleAvailable
        flag 10 (0x400L): viewModel.isSkipAvailable
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
