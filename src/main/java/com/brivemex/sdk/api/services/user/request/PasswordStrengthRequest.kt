/*
 * Immutable request wrapping the non-null password passed to checkPasswordStrength.
 */
package com.brivemex.sdk.api.services.user.request

data class PasswordStrengthRequest(
    val password: String
)
