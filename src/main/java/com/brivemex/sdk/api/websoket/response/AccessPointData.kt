/*
 * Base payload for access-point events: a required id, an optional name, and Data's notification.
 */
package com.brivemex.sdk.api.websoket.response

open class AccessPointData(
    notification: Data.Notification? = null,
    var accessPointId: String,
    var accessPointName: String? = null
) : Data(notification)
