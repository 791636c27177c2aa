/*
 * Immutable record linking an installer and an end user to a device, a token and a service type,
 * extending IdDTO.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.brivemex.sdk.api.services.accessautomation.response.IdDTO

data class SCAssignmentDTO(
    val installerName: String?,
    val installerEmail: String?,
    val enduserName: String?,
    val enduserEmail: String?,
    val deviceId: String?,
    val deviceSerialNumber: String?,
    val token: String?,
    val serviceType: SCServiceTypeDTO?,
    val quantity: String?,
    val creationDate: String?,
) : IdDTO()
