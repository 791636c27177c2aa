package com.brivemex.sdk.api.services.parking.response.transientcard

import com.brivemex.sdk.api.services.parking.response.parking.OnStreetCost

/**
 * The same cost item as the on-street one.
 */
typealias CostResponse = OnStreetCost
