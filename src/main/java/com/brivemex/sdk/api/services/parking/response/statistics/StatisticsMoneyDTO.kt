/*
 * Holds money statistics: maximum, average and sum, each a CostDTO with a value and a currency.
 */
package com.brivemex.sdk.api.services.parking.response.statistics

import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO

class StatisticsMoneyDTO {
    val max: CostDTO? = null
    val avg: CostDTO? = null
    val sum: CostDTO? = null
}
