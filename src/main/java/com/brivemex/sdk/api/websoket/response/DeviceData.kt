/*
 * Base device payload: notification goes to Data, and deviceId stays a mutable, nullable property.
 */
package com.brivemex.sdk.api.websoket.response

open class DeviceData(
        notification: Notification? = null,
        var deviceId: String?): Data(notification) {

}
