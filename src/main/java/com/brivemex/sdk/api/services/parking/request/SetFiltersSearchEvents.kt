package com.brivemex.sdk.api.services.parking.request

import java.io.Serializable

/**
 * Events within radius kilometres of the point whose display period overlaps startDate to endDate
 * (unix timestamps in milliseconds).
 */
class SetFiltersSearchEvents(
    private val latitude: Double,
    private val longitude: Double,
    private val radius: Int,
    private val startDate: Long,
    private val endDate: Long
) : Serializable
