/*
 * Binds ResponseItem to DeviceDTO, the same model DevicesResponse uses for its pages.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceDTO

class DeviceResponse : ResponseItem<DeviceDTO>()
