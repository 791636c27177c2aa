/*
 * Binds the ResponseItem wrapper to InstallDeviceDTO as the payload type for installation results.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.InstallDeviceDTO

class InstallDeviceResponse : ResponseItem<InstallDeviceDTO>()
