/*
 * Holds one of three update choices plus a nullable date string.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

data class AccessPointUpdateResponse(
    val choice: Choice,
    val dateForUpdate: String?,
) {
    enum class Choice {
        ON_SITE,
        REFUSED,
        PLANNED
    }
}
