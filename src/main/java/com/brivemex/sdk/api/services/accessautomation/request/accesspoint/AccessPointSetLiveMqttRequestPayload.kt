package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 *
 * this is a class to set on/off, advanced and maintenance modes
 * all the 'off' states on the Boolean values are 0, and the 'on' states on are 1
 */
class AccessPointSetLiveMqttRequestPayload(
    isOn: Boolean,
    isAdvanced: Boolean,
    isInMaintenance: Boolean,
    private val time: Long
) : MqttRequestPayload() {
    /**
     * Flags are stored as 1 or 0, for example isOn=true gives on=1. time is passed through
     * unchanged.
     */
    val on: Int = if (isOn) 1 else 0
    val advanced: Int = if (isAdvanced) 1 else 0
    val manut: Int = if (isInMaintenance) 1 else 0
}
