package com.brivemex.sdk.api.services.parking.response.transientcard

/**
 * Dates are UTC strings, each with its GMT offset in minutes.
 */
class TicketStatusDTO {
    val plate: String? = null
    val timeToExitInMinutes: Int = 0
    val binaryData: ByteArray? = null
    val lastJMSUpdateDate: String? = null
    val lastMobileUpdateDate: String? = null
    val status: StateDTO? = null
    val validationResult: ValidationResultDTO? = null
    val amount: CostDTO? = null
    val paid: CostDTO? = null
    val toPay: CostDTO? = null
    val creationDate: String? = null
    val creationDateGmt: Int = 0
    val scheduledEntryDate: String? = null
    val scheduledEntryDateGmt: Int = 0
    val scheduledExitDate: String? = null
    val scheduledExitDateGmt: Int = 0
    val entryDate: String? = null
    val entryDateGmt: Int = 0
    val paymentDate: String? = null
    val paymentDateGmt: Int = 0
    val exitDate: String? = null
    val exitDateGmt: Int = 0
}
