/*
 * Pairs an access point id with a configuration name, and both may be null.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

data class AccessPointCreateConfigurationRequest(
    val accessPointId: String?,
    val name: String?
)
