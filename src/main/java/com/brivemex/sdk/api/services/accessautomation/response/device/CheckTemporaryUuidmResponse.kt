/*
 * Uses ResponseWithNullableItem instead of the ResponseItem base that the other single-item
 * responses here use.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseWithNullableItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.CheckTemporaryUuidmDTO

class CheckTemporaryUuidmResponse : ResponseWithNullableItem<CheckTemporaryUuidmDTO>()
