/*
 * Declares no properties, so only its type is available to callers.
 */
package com.brivemex.sdk.api.services.parking.request

class OnStreetTicketSubscription
