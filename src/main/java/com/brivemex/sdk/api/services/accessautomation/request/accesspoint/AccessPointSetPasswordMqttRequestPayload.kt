/*
 * Carries old and new password strings as an MQTT payload and is open for subclassing.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

open class AccessPointSetPasswordMqttRequestPayload(
    val old: String?,
    val new: String?
) : MqttRequestPayload()
