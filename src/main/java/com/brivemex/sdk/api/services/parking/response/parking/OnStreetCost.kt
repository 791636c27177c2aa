package com.brivemex.sdk.api.services.parking.response.parking

import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO

/**
 * OnStreet cost structure
 */
class OnStreetCost : ResponseItem<CostDTO>()
