/*
 * Session response variant where Gson reads the other-session groups from the key other as a page
 * rather than a plain list.
 */
package com.brivemex.sdk.api.services.authentication.response

import com.google.gson.annotations.SerializedName
import com.brivemex.sdk.api.common.Page

class PagedUserSessionsDTO : BaseUserSessionDTO() {

    @SerializedName("other")
    val otherSessions: Page<OtherSessionsDTO>? = null
}
