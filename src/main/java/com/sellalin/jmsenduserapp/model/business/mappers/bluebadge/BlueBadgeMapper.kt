/*
 * Maps blue badge responses from the user API into the business BlueBadge and BlueBadgeRequest
 * objects. A request list is mapped element by element, and each request copies its fields,
 * converts its status through toStatusRequest and hands its parkings with the Android Context to
 * toParkings. A status with no listed counterpart throws InvalidEnumValue, which nothing here
 * catches. One such element therefore makes the whole list conversion fail.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.bluebadge

import android.content.Context
import com.sellalin.jmsenduserapp.model.business.BlueBadge
import com.sellalin.jmsenduserapp.model.business.BlueBadgeRequest
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParkings
import com.brivemex.sdk.api.services.user.response.BlueBadgeDTO
import com.brivemex.sdk.api.services.user.response.BlueBadgeRequestDTO

@Throws(InvalidEnumValue::class)
internal fun List<BlueBadgeRequestDTO>.toBlueBadgeRequests(context: Context): List<BlueBadgeRequest> {
    return this.map {
        it.toBlueBadgeRequest(context)
    }
}

@Throws(InvalidEnumValue::class)
fun BlueBadgeRequestDTO.toBlueBadgeRequest(context: Context): BlueBadgeRequest {
    val blueBadgeRequest = BlueBadgeRequest()
    blueBadgeRequest.id = id
    blueBadgeRequest.userId = userId
    blueBadgeRequest.companyId = companyId
    // Throws InvalidEnumValue before the remaining fields are copied if the status is not listed
    // in toStatusRequest.
    blueBadgeRequest.status = status.toStatusRequest()
    // Both timestamps are copied unchanged, with no parsing or formatting.
    blueBadgeRequest.requestTimestamp = requestTimestamp
    blueBadgeRequest.responseTimestamp = responseTimestamp
    blueBadgeRequest.isEnabled = isEnabled
    // Within this function the context is used only here, for mapping the parkings.
    blueBadgeRequest.parkings = parkings.toParkings(context)
    return blueBadgeRequest
}


/**
 * Plain field copy with no conversion and no failure path.
 */
fun BlueBadgeDTO.toBlueBadge(): BlueBadge {
    val blueBadge = BlueBadge()
    blueBadge.pictureUrl = pictureUrl
    blueBadge.expirationDate = expirationDate
    blueBadge.number = number
    blueBadge.active = active
    return blueBadge
}


/**
 * PENDING, ACCEPTED and DECLINED map by name, and any other value throws with its name in the
 * message.
 */
@Throws(InvalidEnumValue::class)
fun BlueBadgeRequestDTO.StatusRequestDTO.toStatusRequest(): BlueBadgeRequest.StatusRequest {
    return when(this){
        BlueBadgeRequestDTO.StatusRequestDTO.PENDING -> BlueBadgeRequest.StatusRequest.PENDING
        BlueBadgeRequestDTO.StatusRequestDTO.ACCEPTED -> BlueBadgeRequest.StatusRequest.ACCEPTED
        BlueBadgeRequestDTO.StatusRequestDTO.DECLINED -> BlueBadgeRequest.StatusRequest.DECLINED
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}
