/*
 * Detailed device variant that carries full AccessPointDTO entries for its access points plus a
 * special-key flag.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointDTO

class DeviceDetailsDTO : DeviceCommonDTO() {
    var hasSpecialKey: Boolean? = null
    var accessPointList: Array<AccessPointDTO>? = null
}
