/*
 * The online flag defaults to false when not given; lastConnectionOn is nullable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

class AccessPointOnlineStatusDTO(
    val lastConnectionOn: String?,
    val online: Boolean = false
)
