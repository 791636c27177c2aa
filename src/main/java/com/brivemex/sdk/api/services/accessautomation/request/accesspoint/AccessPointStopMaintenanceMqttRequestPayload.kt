/*
 * Passes two fixed codes and psw to the parent command payload.
 */
package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

class AccessPointStopMaintenanceMqttRequestPayload(
    psw: String?
) : AccessPointSetCommandMqttRequestPayload(151, 103, psw)
