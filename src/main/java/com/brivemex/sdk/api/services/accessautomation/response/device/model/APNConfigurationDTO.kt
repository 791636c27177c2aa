/*
 * Declares apnUrl and userName as nullable, while password is declared non-nullable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

data class APNConfigurationDTO(
    val apnUrl: String?,
    val userName: String?,
    val password: String,

)
