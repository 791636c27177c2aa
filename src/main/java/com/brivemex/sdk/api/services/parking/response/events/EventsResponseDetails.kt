/*
 * Single-item response holding one EventDetailDTO, returned by the event-by-id call.
 */
package com.brivemex.sdk.api.services.parking.response.events

import com.brivemex.sdk.api.common.ResponseItem

class EventsResponseDetails : ResponseItem<EventDetailDTO>()
