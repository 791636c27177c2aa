/*
 * Names a user by id, with optional whitelist permission and role.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.WhitelistedUserDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO

class AccessPointUserRequest(
    private val userId: String,
    val userType: WhitelistedUserDTO.Permission? = null,
    val userRole: UserDTO.Role? = null,
)
