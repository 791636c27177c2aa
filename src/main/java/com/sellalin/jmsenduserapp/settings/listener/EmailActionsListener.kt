/*
 * Callbacks for acting on an email: deleting it or making it primary.
 */
package com.sellalin.jmsenduserapp.settings.listener

import com.sellalin.jmsenduserapp.settings.model.Email

interface EmailActionsListener {
    fun delete(email: Email)
    fun updatePrimaryEmail(email: Email)
}
