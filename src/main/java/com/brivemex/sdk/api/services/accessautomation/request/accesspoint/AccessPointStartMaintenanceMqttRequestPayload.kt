package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 *
 * This is a specific request with 'com = 150' and 'cks = 104'
 */

class AccessPointStartMaintenanceMqttRequestPayload(psw: String?) :
    AccessPointSetCommandMqttRequestPayload(150, 104, psw)
