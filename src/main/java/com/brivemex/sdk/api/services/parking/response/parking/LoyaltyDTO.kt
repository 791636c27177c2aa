/*
 * Describes one loyalty program; each field is nullable, and only organizationName can be
 * reassigned after construction.
 */
package com.brivemex.sdk.api.services.parking.response.parking

data class LoyaltyDTO(
    val id: String?,
    val name: String?,
    val shortDescription: String?,
    val statusCode: Int?,
    val beginDate: String?,
    val endDate: String?,
    val features: List<String>?,
    val termAndConditionsUrl: String?,
    var organizationName: String?
)
