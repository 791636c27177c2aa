/*
 * Device variant whose access point list arrives as a ListIdDTO rather than as full access point
 * objects.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.brivemex.sdk.api.common.ListIdDTO

class DeviceDTO : DeviceCommonDTO() {
    var accessPointList: ListIdDTO? = null

    class SimDTO {
        var imei: String? = null
        var imsi: String? = null
        var rev: String? = null
        var simError: Boolean? = null
    }
}
