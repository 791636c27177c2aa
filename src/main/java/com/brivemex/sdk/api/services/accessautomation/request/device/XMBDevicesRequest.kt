/*
 * Bundles nullable lists of service statuses and substatuses, reusing the digital service response
 * types as request fields.
 */
package com.brivemex.sdk.api.services.accessautomation.request.device

import com.brivemex.sdk.api.services.digitalservice.response.ServiceStatusDTO
import com.brivemex.sdk.api.services.digitalservice.response.ServiceSubStatusDTO

data class XMBDevicesRequest(
    val statusArray: List<ServiceStatusDTO>?,
    val substatusArray: List<ServiceSubStatusDTO>?
)
