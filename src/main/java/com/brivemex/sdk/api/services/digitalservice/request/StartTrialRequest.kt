/*
 * Carries a SKU and a service type, both nullable; sku is private, so only serviceType is readable
 * outside the class.
 */
package com.brivemex.sdk.api.services.digitalservice.request

data class StartTrialRequest(
    private val sku: String?,
    val serviceType: String?
)
