/*
 * Payload naming an event in eventName, with notification passed up to Data.
 */
package com.brivemex.sdk.api.websoket.response

class ImpendingEventNotificationData(notification: Notification? = null, var eventName: String?): Data(notification) {

}
