/*
 * Access point payload with nullable command and idx, plus the base notification and
 * accessPointId.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointWrongChecksumData(
    notification: Notification? = null,
    accessPointId: String,

    val command: Int?,
    val idx: Int?): AccessPointData(notification, accessPointId)
