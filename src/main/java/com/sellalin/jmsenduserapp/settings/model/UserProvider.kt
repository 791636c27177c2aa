package com.sellalin.jmsenduserapp.settings.model

import android.content.Context

import com.sellalin.jmsenduserapp.model.user.User
import com.sellalin.jmsenduserapp.utils.Settings

/**
 * The purpose of this class is to provide the user into the shared preferences keeping it update
 * every time it´s modified
 */
class UserProvider(val context: Context) {

    val settings: Settings = Settings.get(context)

    /**
     * Fails at construction so the user getter can assert non-null. If the stored user is cleared
     * later, reading user throws.
     */
    init {

        if (settings.user == null) {

            throw IllegalStateException("An UserProvider can be use only when the user stored into the shared preferences is not null")
        }
    }

    var user: User
        get() = settings.user!!
        set(value) {

            // Writes through to settings, so the getter returns the new value.
            settings.setUser(value, context)
        }
}
