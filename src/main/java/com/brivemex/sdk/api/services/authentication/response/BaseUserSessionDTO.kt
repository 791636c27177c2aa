/*
 * Shared base for session responses. Gson fills the current session from the JSON key current,
 * while subclasses add the other sessions grouped by platform.
 */
package com.brivemex.sdk.api.services.authentication.response

import com.google.gson.annotations.SerializedName

abstract class BaseUserSessionDTO {
    @SerializedName("current")
    val currentSession: SessionDTO? = null

    enum class Platform {
        ANDROID, IOS, BROWSER, UNKNOWN
    }

    /**
     * Open so that each group can pair one platform with its list of sessions.
     */
    open class OtherSessionsDTO {
        val platform: Platform? = null
        val sessions: List<SessionDTO>? = null
    }
}
