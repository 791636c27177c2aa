package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 *
 * Request to authorize a Pair from the Installer
 */

class AccessPointPairInstallerRequest(
    private val userId: String? = null,
    private val organizationId: String? = null,
    private val userEmail: String? = null
)
