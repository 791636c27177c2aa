/*
 * Nullable response model that pairs an access point with an access-right count, a display flag
 * and an optional expiration warning made of a substatus and a date string.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO

data class AutomationViewAccessRightDTO(
    val accessPoint: AccessPointDTO?,
    val expirationWarning: ExpirationWarningDTO?,
    val qtyAccessRight: Int?,
    val showAutomationData: Boolean?
) {
    /**
     * Also used by AutomationViewUserAccessRightDTO; both fields default to null when not
     * supplied.
     */
    data class ExpirationWarningDTO(
        val substatus: ServiceSubStatusDTO? = null,
        val date: String? = null
    )
}
