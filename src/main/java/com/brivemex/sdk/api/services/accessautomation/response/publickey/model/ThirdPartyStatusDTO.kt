/*
 * Gson's SerializedName maps the JSON strings "pending" and "accepted" to these constants.
 */
package com.brivemex.sdk.api.services.accessautomation.response.publickey.model

import com.google.gson.annotations.SerializedName

enum class ThirdPartyStatusDTO {
    @SerializedName("pending")
    PENDING,

    @SerializedName("accepted")
    ACCEPTED
}
