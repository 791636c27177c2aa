/*
 * Access-point payload with no fields beyond the id, notification and name.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointNotificationsClearedData(
    notification: Data.Notification? = null,
    accessPointId: String
) : AccessPointData(notification, accessPointId)
