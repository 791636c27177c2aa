package com.sellalin.jmsenduserapp.model.business

import com.sellalin.jmsenduserapp.model.business.parking.Parking

/**
 * A blue badge request of the user for one or more parkings, with the company's answer.
 */
class BlueBadgeRequest {
    var id: String? = null
    var companyId: String? = null
    var userId: String? = null
    var enabled: Boolean = false
    /** The mapper's name for [enabled]. */
    var isEnabled: Boolean
        get() = enabled
        @JvmName("setIsEnabled") set(value) { enabled = value }
    var parkings: List<Parking>? = null
    var requestTimestamp: String? = null
    var responseTimestamp: String? = null
    var status: StatusRequest? = null

    enum class StatusRequest {
        PENDING,
        ACCEPTED,
        DECLINED
    }
}
