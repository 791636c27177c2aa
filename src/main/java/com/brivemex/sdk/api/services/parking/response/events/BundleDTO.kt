/*
 * Read-only bundle: id, title, start and end dates as strings with integer offsets, and a unit
 * price. The numbers default to zero.
 */
package com.brivemex.sdk.api.services.parking.response.events

import java.io.Serializable

class BundleDTO : Serializable {
    val id: String? = null
    val title: String? = null
    val startDate: String? = null
    val startDateOffset: Int = 0
    val endDate: String? = null
    val endDateOffset: Int = 0
    val unitPrice: Int = 0
}
