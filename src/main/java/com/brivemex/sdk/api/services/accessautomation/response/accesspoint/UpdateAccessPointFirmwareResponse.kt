/*
 * Binds ResponseItem to UpdateFirmwareDTO, giving the firmware update of an access point a
 * concrete response type.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model.UpdateFirmwareDTO

class UpdateAccessPointFirmwareResponse : ResponseItem<UpdateFirmwareDTO>()
