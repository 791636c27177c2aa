/*
 * Device model record that links a DeviceCommonDTO.Type code to its firmware version and files.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

data class DeviceTypeDTO(
        val firmwareVersion: String?,
        val code: DeviceCommonDTO.Type?,
        val files: List<DeviceTypeFileDTO>?
) {
}
