/*
 * Extends ResponsePaginatedItems with DeviceDTO, the paginated counterpart of the single-item
 * DeviceResponse.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceDTO

class DevicesResponse : ResponsePaginatedItems<DeviceDTO>()
