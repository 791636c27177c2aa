package com.brivemex.sdk.api.services.parking.response.transientcard

import java.io.Serializable

class CostDTO : Serializable {
    val value: Double? = null
    val currency: String? = null
}
