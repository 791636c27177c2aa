/*
 * Concrete ResponseItem subclass whose type argument is SatInfoDTO; it declares nothing else.
 */
package com.brivemex.sdk.api.services.accessautomation.response.cisco

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.cisco.model.SatInfoDTO

class SatInfoResponse : ResponseItem<SatInfoDTO>()
