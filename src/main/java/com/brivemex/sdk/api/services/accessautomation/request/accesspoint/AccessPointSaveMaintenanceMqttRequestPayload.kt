package com.brivemex.sdk.api.services.accessautomation.request.accesspoint

/**
 *
 * This is a specific request with 'com = 153' and 'cks = 101'
 */

class AccessPointSaveMaintenanceMqttRequestPayload(psw: String?) :
    AccessPointSetCommandMqttRequestPayload(153, 101, psw)
