/*
 * One product variant as read from a response: identity and text fields are mutable, while price
 * and subscription fields are read-only, and every field defaults to null.
 */
package com.brivemex.sdk.api.services.digitalservice.response

data class SCProductVariantDTO (
        var sku: String? = null,
        var simplySalesLot: Int? = null,
        var name: String? = null,
        var description: String? = null,
        val price: Double? = null,
        val currency: String? = null,
        val hasOptions: Boolean? = null,
        val subscriptionFrequency: Int? = null,
        val subscriptionTrialPeriod: Int? = null,
        val isTrialAvailable: Boolean? = null,
)
