/*
 * Immutable holder pairing a service type with its substatus and expiry string.
 */
package com.brivemex.sdk.api.services.digitalservice.response

data class SCActiveServiceDTO (
    val type: SCServiceTypeDTO?,
    val substatus: ServiceSubStatusDTO?,
    val expiringDate: String?,
)
