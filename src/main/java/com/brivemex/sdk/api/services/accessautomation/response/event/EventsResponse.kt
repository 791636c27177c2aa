/*
 * Specializes the generic item-list response base to carry EventDTO entries.
 */
package com.brivemex.sdk.api.services.accessautomation.response.event

import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.accessautomation.response.event.model.EventDTO

class EventsResponse : ResponseItems<EventDTO>()
