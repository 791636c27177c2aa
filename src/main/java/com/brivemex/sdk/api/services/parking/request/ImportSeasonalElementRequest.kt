/*
 * Request body that pairs a non-null email with a non-null jwParkingId.
 */
package com.brivemex.sdk.api.services.parking.request

class ImportSeasonalElementRequest(val email: String, val jwParkingId: String)
