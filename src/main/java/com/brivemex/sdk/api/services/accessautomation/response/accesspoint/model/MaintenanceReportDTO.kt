/*
 * Holds a maintenance report: report, access point and organization ids, the installer's user
 * record, a finished flag and start and end times as strings.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.brivemex.sdk.api.services.authentication.response.UserDTO

data class MaintenanceReportDTO(
    val id: String?,
    val accessPointId: String?,
    val organizationId: String?,
    val organizationName: String?,
    val installer: UserDTO?,
    val finished: Boolean?,
    val startTime: String?,
    val endTime: String?
)
