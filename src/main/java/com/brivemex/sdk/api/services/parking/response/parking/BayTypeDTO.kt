/*
 * Bay type as read from JSON; "BAY" is the only mapped value.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class BayTypeDTO {
    @SerializedName("BAY")
    BAY
}
