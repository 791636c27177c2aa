/*
 * Pairs message text with an access token in one immutable value.
 */
package com.brivemex.sdk.api.services.accessautomation.request.cisco

data class SendMessageRequest(
    val text: String,
    val webexAccessToken: String
)
