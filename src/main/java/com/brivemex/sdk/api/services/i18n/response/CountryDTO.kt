/*
 * Holds one country's label and ISO code, both nullable and defaulting to null.
 */
package com.brivemex.sdk.api.services.i18n.response

data class CountryDTO (
        val label: String? = null,
        val isoCode: String? = null
)
