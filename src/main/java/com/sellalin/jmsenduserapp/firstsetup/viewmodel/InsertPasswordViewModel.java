/*
 * Backs the password-entry step. A text watcher copies each edit into password and notifies the
 * dependent bindable properties, so the validity flag, the Continue state and the icon are
 * recomputed from the new value. Continue calls the done-button listener, which must be set
 * through setFirstSetupDoneButtonListener before the button is clicked. The warning text embeds
 * the email of the social user stored in Settings.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.firstsetup.ForgotPasswordOnClickListener;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupDoneButtonListener;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.firstsetup.view.SetUpPasswordFragment;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;

public class InsertPasswordViewModel extends GenericStepViewModel {
    private String password;
    private FirstSetupDoneButtonListener firstSetupDoneButtonListener;

    public InsertPasswordViewModel(final Context context, FirstSetupNavigationListener completeListener) {
        super(context, completeListener);
        // Starting from an empty string means the getters never see null before the first edit;
        // the icon stays null while the field is empty.
        password = "";
        this.context = context;
        // The watcher and continue listener are field initializers and already exist by this
        // point; the forgot-password listener is built here from the constructor's context.
        forgotPasswordListener = new ForgotPasswordOnClickListener(context);
    }

    public String getForgotPasswordString() {
        return JWLocalizer.get(R.string.login_forgotPassword, context);
    }

    public String getInsertPasswordWarningString(){
        // Needs a social user in Settings, because the result of getSocialUser() is dereferenced
        // without a null check.
        return JWLocalizer.get(R.string.signUp_insertPassword_warning, context, settings.getSocialUser().getEmail());
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    /**
     * Continue is enabled exactly when the password passes the same check as isPasswordValid.
     */
    @Bindable
    public boolean isContinueButtonEnabled() {
        return isPasswordValid();
    }

    @Bindable
    public boolean isPasswordValid() {
        // A null password counts as invalid before the helper is ever called.
        return password != null && JMSUtils.isPasswordValid(false, password);
    }

    @Bindable
    public Drawable getPasswordIcon() {
        if (password == null || password.isEmpty())
            return null;
        return JMSUtils.getValidInvalidIcon(context, isPasswordValid());
    }

    public void onEmailVerified() {
        completeListener.forward(SetUpPasswordFragment.class, null);
    }

    public TextWatcher passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(final Editable editable) {
            password = editable.toString();
            // generated data binding ids of the dependent bindable properties
            notifyPropertyChanged(BR.passwordValid);
            notifyPropertyChanged(BR.continueButtonEnabled);
            notifyPropertyChanged(BR.passwordIcon);
            notifyPropertyChanged(BR.passwordConfirmationIcon);
        }
    };

    public View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            firstSetupDoneButtonListener.onDonePressed();
        }
    };

    public View.OnClickListener forgotPasswordListener;

    public void setFirstSetupDoneButtonListener(FirstSetupDoneButtonListener firstSetupDoneButtonListener) {
        this.firstSetupDoneButtonListener = firstSetupDoneButtonListener;
    }
}
