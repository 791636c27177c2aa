/*
 * Reuses MailViewModel's e-mail entry flow for adding a secondary address from settings. It starts
 * with no prefilled email and supplies its own localized message and button text.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel

import android.content.Context
import androidx.databinding.Bindable
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.seasonal.listener.EnterMailActionListener
import com.sellalin.jmsenduserapp.seasonal.viewmodel.MailViewModel
import com.brivemex.common.utils.JWLocalizer

class SettingsEnterMailViewModel(context: Context, actionListener: EnterMailActionListener): MailViewModel(context, actionListener) {
    init {
        // Resets any email the base class set, so the field starts empty.
        email = null
    }

    @Bindable
    override fun getEmailMessage(): String
            = JWLocalizer.get(R.string.user_settings_emails_addSecondary_message, context)

    @Bindable
    override fun getNextButtonText(): String
            = JWLocalizer.get(R.string.generic_continue, context)
}
