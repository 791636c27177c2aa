/*
 * Sets up the email entry step of seasonal import, prefilling the stored user's email and
 * supplying the screen's message and continue label.
 */
package com.sellalin.jmsenduserapp.seasonal.viewmodel;

import android.content.Context;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.seasonal.listener.EnterMailActionListener;
import com.brivemex.common.utils.JWLocalizer;

public class SeasonalEnterMailViewModel extends MailViewModel {

    public SeasonalEnterMailViewModel(Context context, EnterMailActionListener listener) {
        super(context, listener);

        // Prefills only when a user is stored; otherwise email keeps whatever the parent set.
        User user = getSettings().getUser();
        if (user != null) {
            this.email = user.getEmail();
        }
    }

    @Override
    @Bindable
    public String getEmailMessage() {
        return JWLocalizer.get(R.string.seasonals_import_setupEmail_message, context);
    }

    @Override
    @Bindable
    public String getNextButtonText() {
        return JWLocalizer.get(R.string.generic_continue, context);
    }

}
