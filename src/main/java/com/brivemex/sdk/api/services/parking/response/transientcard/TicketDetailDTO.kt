/*
 * Describes a ticket: its plate, date, validation result, status and three CostDTO cost figures.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard

class TicketDetailDTO {
    val plate: String? = null
    val date: String? = null
    /**
     * A primitive int, so it reads 0 when it is not filled in.
     */
    val gmt: Int = 0
    val validationResult: ValidationResultDTO? = null
    val status: TicketDetailStateDTO? = null
    val paid: CostDTO? = null
    val toPay: CostDTO? = null
    val amount: CostDTO? = null
}
