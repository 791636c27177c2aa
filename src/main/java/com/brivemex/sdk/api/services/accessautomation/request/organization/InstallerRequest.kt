/*
 * Data class pairing an email with two boolean flags, compared by value.
 */
package com.brivemex.sdk.api.services.accessautomation.request.organization

data class InstallerRequest (
    val email: String,
    val installerAdmin: Boolean,
    val isAllowedToSeeAutomations: Boolean
)
