/*
 * Extends ResponsePaginatedItems with DeviceFirmwareDTO, so firmware history arrives as a
 * paginated list of entries.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.device.model.DeviceFirmwareDTO

class DeviceFirmwareHistoryResponse : ResponsePaginatedItems<DeviceFirmwareDTO>()
