package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 *
 * Request to accept or deny a Pair from the Installer
 * accepted recebe um boolean true ( para aceitar Pair ) ou false ( para recusar Pair )
 */
class AccessPointHandlePairInstallerRequest(
    private val mobileId: String? = null,
    private val accepted: Boolean? = null
)
