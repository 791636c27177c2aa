/*
 * Payload with uuidm and a success flag; notification and deviceId go to DeviceData.
 */
package com.brivemex.sdk.api.websoket.response

class AddedWithOTKData(notification: Notification? = null, deviceId: String?, var uuidm: String?, var success: Boolean): DeviceData(notification, deviceId)
