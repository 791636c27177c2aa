/*
 * Maps the lowercase status strings in responses to constants through Gson, and keeps each string
 * in value for direct comparison.
 */
package com.brivemex.sdk.api.services.digitalservice.response

import com.google.gson.annotations.SerializedName

enum class ServiceStatusDTO(val value: String) {
    @SerializedName("new")
    NEW("new"),
    @SerializedName("active")
    ACTIVE("active"),
    @SerializedName("on_going")
    ON_GOING("on_going"),
    @SerializedName("not_active")
    NOT_ACTIVE("not_active"),
    @SerializedName("pending")
    PENDING("pending"),
    @SerializedName("trial")
    TRIAL("trial"),
    /**
     * Only this string uses a hyphen, so "pending-activation" becomes PENDING_ACTIVATION and not
     * PENDING.
     */
    @SerializedName("pending-activation")
    PENDING_ACTIVATION("pending-activation"),
    @SerializedName("dead")
    DEAD("dead")
}
