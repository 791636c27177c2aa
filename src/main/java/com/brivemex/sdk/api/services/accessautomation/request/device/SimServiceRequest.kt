/*
 * Wraps a single nullable service id as its own request value.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device

data class SimServiceRequest(
    val serviceId: String?
)
