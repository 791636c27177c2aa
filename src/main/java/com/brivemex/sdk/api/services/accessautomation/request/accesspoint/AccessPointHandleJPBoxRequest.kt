package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 *
 * Set Accept/Deny on JPBoxIot Request
 * accepted recebe um boolean true ( para aceitar JPBox ) ou false ( para recusar JPBox )
 *
 */
class AccessPointHandleJPBoxRequest(
    private val accepted: Boolean? = null
)
