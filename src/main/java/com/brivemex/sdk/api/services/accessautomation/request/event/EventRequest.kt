/*
 * Holds the values of one event request as an immutable data class, with dates passed as strings
 * and nested types reused from the response models.
 */
package com.brivemex.sdk.api.services.accessautomation.request.event

import com.brivemex.sdk.api.services.accessautomation.response.CourseDTO
import com.brivemex.sdk.api.services.accessautomation.response.event.model.EventDTO

/**
 * Only id, the two notification flags and timers have defaults (null, false, false, empty), so
 * callers must pass every other field, possibly as null.
 */
data class EventRequest(
    val id: String? = null,
    val accessPoint: String?,
    val dateBegin: String,
    val dateEnd: String,
    val eventType: EventDTO.EventType?,
    val notes: String?,
    val title: String,
    val location: CourseDTO.LocationDTO?,
    val withNotification: Boolean = false,
    val eventMailNotification: Boolean = false,
    val timers: List<EventDTO.TimerDTO> = emptyList(),
    val maintainers: List<String>,
    val involvedInstallers: EventDTO.InvolvedInstallers,
    val creator: String?
)
