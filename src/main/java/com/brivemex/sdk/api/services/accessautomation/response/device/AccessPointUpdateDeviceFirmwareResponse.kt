/*
 * Binds the ResponseItem wrapper to DeviceUpdateFirmwareDTO, giving the firmware update result a
 * concrete response type.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceUpdateFirmwareDTO

class AccessPointUpdateDeviceFirmwareResponse : ResponseItem<DeviceUpdateFirmwareDTO>()
