/*
 * Specializes the generic paginated response base so its items are EventDTO entries.
 */
package com.brivemex.sdk.api.services.accessautomation.response.event

import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.event.model.EventDTO

class EventsPaginatedResponse : ResponsePaginatedItems<EventDTO>()
