/*
 * Binds the ResponseItem wrapper to PairDTO as the payload for pairing.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.device.model.PairDTO

class PairResponse : ResponseItem<PairDTO>()
