/*
 * Holds one course: a title, an overall start and end, per-day dates each with a check-in time,
 * and a location that adds name and contact fields to AddressInformationDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response

import com.brivemex.sdk.api.common.addressinformation.AddressInformationDTO

data class CourseDTO(
    val title: String,
    var dateStart : String,
    var dateEnd : String,
    val dates: List<CourseDateDTO>,
    val location: LocationDTO,
    var eventId : String? = null
) {
    data class CourseDateDTO(
        val dateStart: String,
        val dateEnd: String,
        val checkinDate: String
    )

    data class LocationDTO(
        var name: String? = null,
        val telephone: String? = null,
        val fax: String? = null,
        val email: String? = null
    ) : AddressInformationDTO()
}
