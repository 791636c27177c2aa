/*
 * Types a paginated response whose items are InterventionDTO values.
 */
package com.brivemex.sdk.api.services.accessautomation.response.intervention

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.intervention.model.InterventionDTO

class InterventionsPaginatedResponse : ResponsePaginatedItems<InterventionDTO>()
