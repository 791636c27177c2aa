/*
 * Holds a SIM service id and duration; duration defaults to zero, not null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

open class SimServiceDTO {
    var serviceId: String? = null
    var duration : Long  = 0L
}
