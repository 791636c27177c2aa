/*
 * Holds an optional list of post-installation field entries for motors.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

data class AccessPointPostInstallationMultipleMotorFieldsDTO(
    val motorFields: List<AccessPointPostInstallationFieldDTO>?
)
