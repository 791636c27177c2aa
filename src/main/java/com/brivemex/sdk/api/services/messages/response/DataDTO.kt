/*
 * Payload of one message; every string defaults to empty, and the nested user and device default
 * to null.
 */
package com.brivemex.sdk.api.services.messages.response

import com.brivemex.sdk.api.websoket.response.Data

/**
 * Extends the websocket Data type, so the same payload type appears in both places.
 */
data class DataDTO(
    val accessPointId: String = "",
    val accessPointName: String = "",
    val eventName: String = "",
    val service: String = "",
    val user: UserMessageDTO? = null,
    val boardType: String = "",
    val device: DeviceMessageDTO? = null,
    val organizationName: String = ""
) : Data() {
    data class UserMessageDTO(
        val email: String = "",
        val firstName: String = "",
        val lastName: String = ""
    )
    data class DeviceMessageDTO(
        val name: String = ""
    )
}
