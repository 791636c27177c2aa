/*
 * Holds a subsidiary's name and its payment provider list, with IdDTO as the base type; every
 * field shown is nullable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization.model

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO

data class SubsidiaryDTO(
    val name: String?,
    val providerConfiguration: ProviderConfigurationDTO?,
) : IdDTO() {

    data class ProviderConfigurationDTO(
        val payment: List<String>?,
    )
}
