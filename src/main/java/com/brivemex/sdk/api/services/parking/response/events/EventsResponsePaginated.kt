/*
 * Fixes the paginated response base to EventDTO items with a concrete, non-generic class.
 */
package com.brivemex.sdk.api.services.parking.response.events

import com.brivemex.sdk.api.common.ResponsePaginatedItems

class EventsResponsePaginated : ResponsePaginatedItems<EventDTO>()
