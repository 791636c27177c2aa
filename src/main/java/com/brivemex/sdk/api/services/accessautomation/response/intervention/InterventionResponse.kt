/*
 * Types a single-item response that carries one InterventionDTO.
 */
package com.brivemex.sdk.api.services.accessautomation.response.intervention

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.accessautomation.response.intervention.model.InterventionDTO

class InterventionResponse : ResponseItem<InterventionDTO>()
