/*
 * Response model joining a whitelisted user, a nullable access-right count and the expiration
 * warning type nested in AutomationViewAccessRightDTO.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUserDTO

data class AutomationViewUserAccessRightDTO(
    val whitelist: WhitelistedUserDTO?,
    val expirationWarning: AutomationViewAccessRightDTO.ExpirationWarningDTO?,
    val qtyAccessRight: Int?
)
