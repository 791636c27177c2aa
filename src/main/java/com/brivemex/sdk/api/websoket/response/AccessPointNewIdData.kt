/*
 * Access-point payload that adds a nullable replacement id alongside the original accessPointId.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointNewIdData(
    notification: Data.Notification? = null,
    accessPointId: String,
    val newAccessPointId: String?
) : AccessPointData(notification, accessPointId)
