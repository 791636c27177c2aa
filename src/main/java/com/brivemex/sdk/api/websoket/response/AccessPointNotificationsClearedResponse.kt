/*
 * Typed ResponseData wrapper whose payload is AccessPointNotificationsClearedData; it adds no
 * members.
 */
package com.brivemex.sdk.api.websoket.response

class AccessPointNotificationsClearedResponse : ResponseData<AccessPointNotificationsClearedData>()
