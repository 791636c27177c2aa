/*
 * Pairs an email address with whether it is primary or secondary.
 */
package com.sellalin.jmsenduserapp.settings.model

data class Email(
    val email: String,
    val type: EmailType
)
