/*
 * Maps request-status strings in JSON to enum constants through Gson's SerializedName. It has one
 * pending state, one approved state and two separate declined states, one by admin and one by
 * user.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization

import com.google.gson.annotations.SerializedName

enum class OrganizationRequestStatus{
    @SerializedName("pending")
    PENDING,

    @SerializedName("approved")
    APPROVED,

    @SerializedName("declined-by-admin")
    DECLINED_BY_ADMIN,

    @SerializedName("declined-by-user")
    DECLINED_BY_USER
}
