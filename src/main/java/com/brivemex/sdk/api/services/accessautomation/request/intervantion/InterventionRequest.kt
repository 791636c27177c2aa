/*
 * Holds one intervention's data as a Kotlin data class, reusing the intervention, component and
 * travel-date types from InterventionDTO, with equality and copy() generated from all constructor
 * properties.
 */
package com.brivemex.sdk.api.services.accessautomation.request.intervantion

import com.brivemex.sdk.api.services.accessautomation.response.intervention.model.InterventionDTO

/**
 * Only maintainer, customer, accessPoint and customerTraining are val; the other properties can be
 * reassigned, and components is a MutableList kept by reference, not copied.
 */
data class InterventionRequest(
    var id:String?,
    val maintainer: String,
    val customer: String?,
    val accessPoint: String?,
    var dateBegin: String?,
    var dateEnd: String?,
    var interventionType: InterventionDTO.InterventionType?,
    var warrantyStatus: Boolean,
    var installationStatusBefore: String?,
    var installationStatusAfter: String?,
    var customerPresent: Boolean,
    var failuresAnomalies: String?,
    var report: String?,
    var notes: String?,
    var components: MutableList<InterventionDTO.ComponentDTO>,
    val customerTraining: Boolean,
    var interventionStatus: InterventionDTO.InterventionStatus?,
    var travelOutward: InterventionDTO.TravelDateDTO,
    var travelReturn: InterventionDTO.TravelDateDTO,
    var draft: Boolean?,
    var pending: Boolean?
)
