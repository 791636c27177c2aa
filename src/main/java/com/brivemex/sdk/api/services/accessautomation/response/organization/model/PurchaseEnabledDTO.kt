/*
 * Maps purchase activation strings, such as "to-be-activated", onto enum constants during Gson
 * decoding.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization.model

import com.google.gson.annotations.SerializedName

enum class PurchaseEnabledDTO {
    @SerializedName("to-be-activated")
    TO_BE_ACTIVATED,

    @SerializedName("pending")
    PENDING,

    @SerializedName("enabled")
    ENABLED
}
