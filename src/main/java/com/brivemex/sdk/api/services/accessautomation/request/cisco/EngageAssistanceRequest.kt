/*
 * Groups an assistance event and type with an access token; accessPointId defaults to null when
 * omitted.
 */
package com.brivemex.sdk.api.services.accessautomation.request.cisco

data class EngageAssistanceRequest(
    val event: String,
    val type: String,
    val webexAccessToken: String,
    val accessPointId: String? = null
)
