/*
 * Holds remote control flags and a distance; setters are public and the class is open.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

@SuppressWarnings("unused")
open class RemoteControlSettingsDTO {
    var automaticControlWhenInRange: Boolean? = null
    var distance: Int? = null
    var enabled: Boolean? = null
}
