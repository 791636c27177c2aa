/*
 * Base view model for an email-entry step. A text watcher copies the typed text into email and
 * refreshes the next-button state and the validity icon, and the next button forwards clicks to
 * the action listener. Both the icon and the enabled state check the address against the email
 * domain configured in the white-label setup. Subclasses provide the button text and message.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import com.sellalin.jmsenduserapp.BR;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.seasonal.listener.EnterMailActionListener;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;

public abstract class MailViewModel extends JMSViewModel<EnterMailActionListener> {

    protected String email;

    public MailViewModel(Context context, EnterMailActionListener actionListener) {
        super(context, actionListener);
    }

    /**
     * Runs after every edit, so email always mirrors the field content and the two dependent
     * bindings are re-evaluated right away.
     */
    public TextWatcher emailTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            email = editable.toString();
            notifyPropertyChanged(BR.nextButtonEnabled);
            notifyPropertyChanged(BR.emailIcon);
        }
    };

    public View.OnClickListener nextButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            actionListener.onNextClicked();

        }
    };

    @Bindable
    public abstract String getNextButtonText();

    @Bindable
    public String getEmailHint() {
        return JWLocalizer.get(R.string.generic_email, context);
    }

    @Bindable
    public String getEmail() {
        return email;
    }

    @Bindable
    public Drawable getEmailIcon() {
        // Empty or untouched input shows no icon rather than an invalid one.
        if (email == null || email.isEmpty())
            return null;
        return JMSUtils.getValidInvalidIcon(context, JMSUtils.isEmailValid(email,  JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getUserEmailDomain()));
    }

    @Bindable
    public boolean isNextButtonEnabled() {
        // Uses the same validation as the icon, so the button is enabled exactly when a valid icon
        // is shown for non-empty input.
        return JMSUtils.isEmailValid(email,  JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getUserEmailDomain());
    }

    @Bindable
    public abstract String getEmailMessage();
}
