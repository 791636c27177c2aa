/*
 * Flags plus nullable scServiceId and isRenew for an access-right request.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

data class AddAccessRightToDeviceRequest(
    val isEndless: Boolean,
    val isNew: Boolean,
    val scServiceId: String?,
    val isRenew: Boolean?,
)
