/*
 * Body of the token-registration call: the token, an optional mobile id and a fixed
 * operating-system value.
 */
package com.brivemex.sdk.api.services.notifications.request

internal class RegisterNotificationsTokenRequest (
    private val token: String,
    private val mobileId: String?
) {
    val mobileOperatingSystem = "android"
}
