/*
 * Groups the device's own access points and the others into two non-null lists, alongside a device
 * that may be null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.AccessPointCommonDTO

data class AllDeviceAccessPointsDTO(
    val own: List<AccessPointCommonDTO>,
    val others: List<AccessPointCommonDTO>,
    val device: DeviceDTO?,
)
