/*
 * Response type whose inherited data property holds ImpendingEventNotificationData.
 */
package com.brivemex.sdk.api.websoket.response

class ImpendingEventNotificationResponse: ResponseData<ImpendingEventNotificationData>()
