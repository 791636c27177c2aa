/*
 * Maps lowercase validity sub-states in responses to constants through Gson, with each raw string
 * also kept in value.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName

enum class ServiceSubStatusDTO(val value: String) {
    @SerializedName("valid")
    VALID("valid"),
    @SerializedName("expiring")
    EXPIRING("expiring"),
    @SerializedName("grace_time")
    GRACE_TIME("grace_time"),
    @SerializedName("expired")
    EXPIRED("expired"),
    @SerializedName("endless")
    ENDLESS("endless")
}
