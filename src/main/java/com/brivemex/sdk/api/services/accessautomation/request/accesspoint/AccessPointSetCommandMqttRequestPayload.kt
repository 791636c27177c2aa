package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 *
 * This is a request payload that only carries the 'com', 'cks' and 'psw' variables
 */

open class AccessPointSetCommandMqttRequestPayload(
    val com: Int?,
    val cks: Int?,
    val psw: String?
) : MqttRequestPayload()
