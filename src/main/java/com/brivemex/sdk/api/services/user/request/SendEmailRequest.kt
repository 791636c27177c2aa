/*
 * Support email payload in which every field is a nullable string, so any field may be null.
 */
package com.brivemex.sdk.api.services.user.request

data class SendEmailRequest(
    val title: String?,
    val userText: String?,
    val date: String?,
    val from: String?,
    val systemInfo: String?
)
