/*
 * Maps an organization's approval status strings onto enum constants through Gson, keeping
 * declines by the user apart from declines by an admin.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization.model

import com.google.gson.annotations.SerializedName

enum class StatusDTO {
    @SerializedName("pending")
    PENDING,

    @SerializedName("approved")
    APPROVED,

    @SerializedName("declined-by-user")
    DECLINED_BY_USER,

    @SerializedName("declined-by-admin")
    DECLINED_BY_ADMIN
}
