/*
 * Unlike the other AccessPointData subclasses here, this one passes the access point name to the
 * base, and it adds three nullable fields.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointCommandResultData(
    notification: Data.Notification? = null,
    accessPointId: String,
    accessPointName: String,
    val uuidm: String?,
    val command: Int?,
    val idx: Int?
) : AccessPointData(notification, accessPointId, accessPointName)
