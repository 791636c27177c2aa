/*
 * MQTT payload sending an expiration period in seconds as duration and a nullable idsimservice.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

import com.google.gson.annotations.SerializedName

data class ForceSimExpMqttRequestPayload(
    @SerializedName("duration")
    val simExpirationPeriodInSeconds: Long,
    @SerializedName("idsimservice")
    val simServiceId: String?,
) : MqttRequestPayload()
