/*
 * Holds a labelled numeric tariff; it is Serializable and both of its fields may be null.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import java.io.Serializable

class ParkingTariffDTO : Serializable {
    val label: String? = null
    val value: Double? = null
}
