/*
 * Data-binding view model for the login screen, holding the typed email and password and exposing
 * localized labels, feature-flag visibility and click listeners. The email starts as the stored
 * user's email and then follows a text watcher. The password arrives only through callbackPassword
 * from the password manager component. Login clicks reach the action listener only when
 * isLoginAllowed passes. Every other listener forwards straight to LoginFragmentActionListener,
 * with the social buttons passing their SNProvider. Flags from AvailableFeaturesChecker decide
 * which social buttons, skip actions and headings are visible.
 */
package com.sellalin.jmsenduserapp.loginsignup.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BuildConfig;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.common.view.components.passwordmanager.PasswordManagerViewModel;
import com.sellalin.jmsenduserapp.firstsetup.ForgotPasswordOnClickListener;
import com.sellalin.jmsenduserapp.loginsignup.fingerprint.Fingerprint;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginFragmentActionListener;
import com.sellalin.jmsenduserapp.model.user.SNProvider;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.AvailableFeaturesChecker;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.style.WLColors;

import kotlin.jvm.functions.Function2;

public class LoginViewModel extends BaseObservable {

    /**
     * Used both to read Settings and to resolve localized strings.
     */
    private final Context context;
    private final LoginFragmentActionListener actionListener;
    /**
     * Null until a stored user supplies it or the user types; clearing the field later sets it to
     * an empty string, not null.
     */
    private String email;
    private String password;

    public LoginViewModel(final Context context, final LoginFragmentActionListener actionListener) {
        this.context = context;
        this.actionListener = actionListener;
        // Field initializers such as loginListener have already run by this point, whatever their
        // order in the class; this listener is set here because it needs the context.
        forgotPasswordListener = new ForgotPasswordOnClickListener(context);
        reset();
    }

    /**
     * Prefills the email from the stored user, if any, and clears the password, then notifies both
     * bindings so the fields show these values.
     */
    private void reset() {
        final User user = Settings.get(context).getUser();
        email = user == null ? null : user.getEmail();
        password = null;
        // Data binding property ids
        notifyPropertyChanged(BR.email);
        notifyPropertyChanged(BR.password);
    }

    public OnClickListener loginListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            // A click while the inputs are incomplete or the password fails validation is ignored
            // without feedback.
            if (isLoginAllowed()) {
                actionListener.onLoginPressed();
            }
        }
    };

    /**
     * Stores the password from the component and ignores the Boolean argument. notifyChange
     * refreshes every bound property, not only the password. Returns null to satisfy the Void
     * type.
     */
    public Function2 callbackPassword = new Function2<String, Boolean, Void>() {
        @Override
        public Void invoke(final String password, final Boolean aBoolean) {
            LoginViewModel.this.password = password;
            notifyChange();
            return null;
        }
    };

    public String getLoginWithTouchId() {
        return JWLocalizer.get(R.string.login_biometrics_touchID, context);
    }

    public boolean isLoginTouchIdAllowed() {
        // All three must hold: API level 23 or higher, an available fingerprint sensor, and a
        // username saved for biometric login.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Fingerprint.INSTANCE.checkFingerPrintAvaiable(context) && Settings.get(context).getBiometricUsername() != null;
    }

    /**
     * Starts in NORMAL mode.
     */
    public PasswordManagerViewModel.CurrentMode currentMode = PasswordManagerViewModel.CurrentMode.NORMAL;

    public String getEmailString() {
        // With no email domain configured, the label asks for an email, phone number or username;
        // otherwise it asks only for an email.
        if (JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getUserEmailDomain() == null) {
            return JWLocalizer.get(R.string.login_emailPhoneNumberOrUsername, context);
        } else {
            return JWLocalizer.get(R.string.generic_email, context);
        }
    }

    public String getOrString() {
        return JWLocalizer.get(R.string.generic_or, context);
    }

    public String getForgotPasswordString() {
        return JWLocalizer.get(R.string.login_forgotPassword, context);
    }

    public String getLoginString() {
        return JWLocalizer.get(R.string.login_login, context);
    }

    public String getSignUpString() {
        return JWLocalizer.get(R.string.login_signUp, context);
    }

    public String getATourString() {
        return JWLocalizer.get(R.string.login_getATour, context);
    }

    public String getSkipString() {
        // The same button is labelled "skip" in guest mode and "settings" otherwise.
        if (AvailableFeaturesChecker.INSTANCE.isGuestModeEnabled()) {
            return JWLocalizer.get(R.string.login_skip, context);
        } else {
            return JWLocalizer.get(R.string.settings, context);
        }
    }

    public OnClickListener signUpListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSignUpPressed();
        }
    };

    public OnClickListener signInTouchIdListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSignInTouchID();
        }
    };

    public boolean isLoginAllowed() {
        // An empty email passes, since only null is rejected; the password must be non-null and
        // pass JMSUtils.isPasswordValid.
        return email != null && password != null && isPasswordValid();
    }

    private boolean isPasswordValid() {
        return password != null
                && JMSUtils.isPasswordValid(true, password);
    }

    public OnClickListener skipListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSkipPressed();
        }
    };

    public OnClickListener walkthroughListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onWalkThroughPressed();
        }
    };

    public OnClickListener facebookListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSocialPressed(SNProvider.FACEBOOK);
        }
    };

    public OnClickListener twitterListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSocialPressed(SNProvider.TWITTER);
        }
    };

    public OnClickListener linkedinListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSocialPressed(SNProvider.LINKEDIN);
        }
    };

    public OnClickListener appleListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSocialPressed(SNProvider.APPLE);
        }
    };

    public OnClickListener googleListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            actionListener.onSocialPressed(SNProvider.GOOGLE);
        }
    };

    @Bindable
    public String getEmail() {
        return email;
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public TextWatcher emailTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(final Editable s) {
            // Updates the email without notifying BR.email; only the email icon binding is
            // refreshed.
            email = s.toString();
            notifyPropertyChanged(BR.emailIcon);
        }
    };

    public OnClickListener forgotPasswordListener;

    @Bindable
    public boolean isSkipAvailable() {
        // Skipping is offered in guest mode and also in any build with developer features turned
        // on.
        return AvailableFeaturesChecker.INSTANCE.isGuestModeEnabled() || BuildConfig.ENABLE_DEVELOPER_FEATURES;
    }

    @Bindable
    public boolean isFacebookAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isLoginWithFacebookEnabled();
    }

    @Bindable
    public boolean isTwitterAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isLoginWithTwitterEnabled();
    }

    @Bindable
    public boolean isLinkedinAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isLoginWithLinkedinEnabled();
    }

    @Bindable
    public boolean isAppleAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isLoginWithAppleEnabled();
    }

    @Bindable
    public boolean isGoogleAvailable() {
        return AvailableFeaturesChecker.INSTANCE.isLoginWithGoogleEnabled();
    }

    @Bindable
    public String getLoginWithLabel() {
        return JWLocalizer.get(R.string.login_withJunglePassOrSocialNetworks, context);
    }

    @Bindable
    public boolean isLoginTextVisible() {
        // The "login with" heading shows when at least one of the five social providers is
        // enabled.
        return isFacebookAvailable() || isTwitterAvailable() || isLinkedinAvailable() || isAppleAvailable() || isGoogleAvailable();
    }

    @Bindable
    public int getBackgroundColor() {
        // Taken from the white-label light colour type.
        return WLColors.Type.light.get();
    }

    @Bindable
    public Drawable getPasswordIcon() {
        return null;
    }
}
