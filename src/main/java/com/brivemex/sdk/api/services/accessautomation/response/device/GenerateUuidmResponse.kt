/*
 * Binds the ResponseItem wrapper to GenerateUuidmDTO as the payload type for this response.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.GenerateUuidmDTO

class GenerateUuidmResponse : ResponseItem<GenerateUuidmDTO>()
