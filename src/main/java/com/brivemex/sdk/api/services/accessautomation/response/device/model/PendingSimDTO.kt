/*
 * Holds a pending SIM service id and duration; both stay null until set.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

open class PendingSimDTO {
    var serviceId: String? = null
    var duration : Long? = null

}
