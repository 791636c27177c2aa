/*
 * Pairs an organization id with a whitelist permission; both fields are mutable vars.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUserDTO

data class EditWhitelistRequest(
    var organizationId: String,
    var userType: WhitelistedUserDTO.Permission,
)
