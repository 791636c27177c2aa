/*
 * Cart status values; the Gson names map lowercase JSON strings to constants.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName

/**
 * Each constant keeps the same string in value for direct use.
 */
enum class SCCartStatusDTO(val value: String){
    @SerializedName("pending")
    PENDING("pending"),
    @SerializedName("completed")
    COMPLETED("completed"),
}
