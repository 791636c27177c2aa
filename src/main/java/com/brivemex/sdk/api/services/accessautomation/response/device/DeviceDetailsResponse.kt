/*
 * Binds the ResponseItem wrapper to DeviceDetailsDTO as the payload type for device details.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceDetailsDTO

class DeviceDetailsResponse : ResponseItem<DeviceDetailsDTO>()
