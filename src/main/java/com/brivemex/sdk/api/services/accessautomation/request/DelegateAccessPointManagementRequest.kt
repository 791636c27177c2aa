/*
 * Carries the email address sent when delegating access point management.
 */
package com.brivemex.sdk.api.services.accessautomation.request

data class DelegateAccessPointManagementRequest(
    val email: String
)
