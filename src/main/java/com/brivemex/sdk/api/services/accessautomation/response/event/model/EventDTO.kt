/*
 * Models an access-automation event as a Serializable data record with nested timer entries and
 * two enums; Gson annotations give the installer-scope constants their JSON names.
 */
package com.brivemex.sdk.api.services.accessautomation.response.event.model

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.services.accessautomation.response.CourseDTO
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO
import java.io.Serializable

/**
 * Only endTime is mutable; notification flags, timers and fullDay default to false or an empty
 * list when a Kotlin call omits them.
 */
data class EventDTO(
    val id: String?,
    val dateBegin: String,
    val dateEnd: String,
    val accessPoint: AccessPointDTO?,
    val eventType: EventType?,
    val notes: String?,
    val location: CourseDTO.LocationDTO?,
    val title: String?,
    val withNotification: Boolean =  false,
    val eventMailNotification: Boolean = false,
    val timers: List<TimerDTO> = listOf(),
    var endTime: Boolean? = null,
    val fullDay: Boolean = false,
    val maintainers: List<UserDTO>,
    val involvedInstallers: InvolvedInstallers,
    val creator: String?
) : Serializable {
    data class TimerDTO(
        val triggerId: String?,
        val value: Int?
    ) : Serializable

    /**
     * For example, ALL_INSTALLERS is written and read as allInstallersOfOrg.
     */
    enum class InvolvedInstallers {
        @SerializedName("current")
        CURRENT,

        @SerializedName("otherInstallers")
        OTHER_INSTALLERS,

        @SerializedName("allInstallersOfOrg")
        ALL_INSTALLERS,
    }

    /**
     * Without annotations, these constants match JSON by their own names.
     */
    enum class EventType {
        WARRANTY, PERIODIC_CHECKUP, INTERVENT, COURSE, GENERIC
    }
}
