/*
 * Backs the name-and-email step. The fields are seeded from the social user in Settings when one
 * exists, text watchers keep them in step with the inputs, and each edit notifies the properties
 * that depend on it. Continue is enabled only for an email that is valid for the white-label
 * domain, with both names filled in. On Continue, if an action listener is set, the values are
 * written back into the stored social user and the listener is told; otherwise the step forwards
 * from SetUpEmailFragment's class.
 */
package com.sellalin.jmsenduserapp.firstsetup.viewmodel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupNavigationListener;
import com.sellalin.jmsenduserapp.firstsetup.view.SetUpEmailFragment;
import com.sellalin.jmsenduserapp.model.JWSocialUser;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;

public class SetupEmailViewModel extends SetupEmailAndPasswordViewModel {
    private String email;
    private String firstName;
    private String lastName;
    private SetupEmailActionListener actionListener;
    /**
     * Set only when a social user existed at construction; it changes how isMailEditable reads the
     * stored user.
     */
    private boolean comeFromSocialLogin = false;

    public SetupEmailViewModel(Context context, FirstSetupNavigationListener completeListener) {
        super(context, completeListener);

        JWSocialUser socialUser = settings.getSocialUser();
        if(socialUser != null){
            email = socialUser.getEmail();
            firstName = socialUser.getFirstName();
            lastName = socialUser.getLastName();
            comeFromSocialLogin = true;
        }

        // generated data binding ids of the bindable properties
        notifyPropertyChanged(BR.firstName);
        notifyPropertyChanged(BR.lastName);
        notifyPropertyChanged(BR.email);
        notifyPropertyChanged(BR.emailIcon);
        notifyPropertyChanged(BR.continueButtonEnabled);
        notifyPropertyChanged(BR.termsAndConditionsString);
    }

    /**
     * Runs the two-argument constructor first, so seeding and notifications happen before
     * actionListener is assigned.
     */
    public SetupEmailViewModel(Context context, FirstSetupNavigationListener completeListener, SetupEmailActionListener actionListener) {
        this(context, completeListener);
        this.actionListener = actionListener;
    }

    @Bindable
    public String getEmail() {
        return email;
    }


    /**
     * Unlike the email watcher, this setter notifies no property, so bound views and the Continue
     * state are not refreshed by it.
     */
    public void setEmail(final String email) {
        this.email = email;
    }

    @Bindable
    public boolean isContinueButtonEnabled() {
        // All three parts must hold. Example: a valid email with firstName "Ann" and lastName ""
        // gives false, because TextUtils.isEmpty treats empty and null alike.
        return JMSUtils.isEmailValid(email, JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getUserEmailDomain()) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(firstName);
    }

    @Bindable
    public Drawable getEmailIcon() {
        // No icon for a null or empty email; otherwise the icon reflects the same domain-aware
        // check that Continue uses.
        if (email == null || email.isEmpty())
            return null;
        return JMSUtils.getValidInvalidIcon(context, JMSUtils.isEmailValid(email, JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getUserEmailDomain()));
    }

    @Bindable
    public boolean isMailEditable() {
        JWSocialUser socialUser = settings.getSocialUser();
        // After a social seed, the field is editable only while the stored user still has no
        // email. Without a seed, it is editable when there is no stored user or that user has no
        // email. Settings is read on each call, so the result follows later setSocialUser calls.
        if(comeFromSocialLogin)
            return socialUser != null && socialUser.getEmail() == null;

        return socialUser == null || socialUser.getEmail() == null;
    }

    @Bindable
    public String getFirstName() {
        return firstName;
    }

    @Bindable
    public String getLastName() {
        return lastName;
    }

    @Bindable
    public String getFirstNameHint() {
        return JWLocalizer.get(R.string.generic_firstName, context);
    }

    @Bindable
    public String getLastNameHint() {
        return JWLocalizer.get(R.string.generic_lastName, context);
    }

    @Bindable
    public String getEmailHint() {
        return JWLocalizer.get(R.string.generic_email, context);
    }

    public TextWatcher emailTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(final Editable s) {
            // Email edits affect both the icon and Continue; the name watchers below notify only
            // Continue, because no icon depends on the names.
            email = s.toString();
            notifyPropertyChanged(BR.continueButtonEnabled);
            notifyPropertyChanged(BR.emailIcon);
        }
    };

    public TextWatcher firstNameTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(final Editable s) {
            firstName = s.toString();
            notifyPropertyChanged(BR.continueButtonEnabled);
        }
    };

    public TextWatcher lastNameTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(final Editable s) {
            lastName = s.toString();
            notifyPropertyChanged(BR.continueButtonEnabled);
        }
    };

    public View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                // This branch needs a social user in Settings, since the returned user is modified
                // without a null check; it is saved back before the listener runs, so the listener
                // sees the new values.
                JWSocialUser socialUser = settings.getSocialUser();
                socialUser.setEmail(email);
                socialUser.setFirstName(firstName);
                socialUser.setLastName(lastName);
                settings.setSocialUser(socialUser);
                actionListener.onContinuePressed();
            } else {
                completeListener.forward(SetUpEmailFragment.class, null);
            }
        }
    };
}
