/*
 * Holds two token strings and expiresIn as a Long, all non-null and read-only.
 */
package com.brivemex.sdk.api.services.accessautomation.response.cisco.model

data class LoginDTO(
    val webexAccessToken: String,
    val jwtToken: String,
    val expiresIn: Long,
)
