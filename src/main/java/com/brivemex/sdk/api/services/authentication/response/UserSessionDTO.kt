/*
 * Unpaged variant: the key other maps to a plain list of per-platform session groups.
 */
package com.brivemex.sdk.api.services.authentication.response

import com.google.gson.annotations.SerializedName

class UserSessionDTO : BaseUserSessionDTO() {

    @SerializedName("other")
    val otherSessions: List<OtherSessionsDTO>? = null
}
