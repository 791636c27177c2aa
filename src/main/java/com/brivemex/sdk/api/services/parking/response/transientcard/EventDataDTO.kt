/*
 * Holds an event's id, title and image URL, each a nullable string.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard

class EventDataDTO {
    val jwEventId: String? = null
    val title: String? = null
    val imageUrl: String? = null
}
