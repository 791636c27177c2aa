/*
 * Request body holding just a non-null id given at construction.
 */
package com.brivemex.sdk.api.services.parking.request

class ConvertSeasonalRequest(val id: String)
