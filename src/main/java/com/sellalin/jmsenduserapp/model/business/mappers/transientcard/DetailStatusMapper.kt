/*
 * Converts detail statuses between three enums: the business DetailStatus, the database
 * DBDetailStatus and the SDK TicketDetailStateDTO. The business and database enums convert both
 * ways by identical constant names. SDK values convert only into the business enum, and reach the
 * database form by chaining toDetailStatus and then toDBDetailStatus. No converter has an else
 * branch, so every when must cover all constants of its source enum for the code to compile.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.transientcard

import com.sellalin.dataaccess.model.DBDetailStatus
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.transientcard.DetailStatus
import com.brivemex.sdk.api.services.parking.response.transientcard.TicketDetailStateDTO

/**
 * Because this is an exhaustive when with no else, a new DetailStatus constant stops compilation
 * here until it is mapped. The result never silently falls back to a default.
 */
@Throws(InvalidEnumValue::class)
fun DetailStatus.toDBDetailStatus(): DBDetailStatus {
    return when (this) {
        DetailStatus.ENTERED -> DBDetailStatus.ENTERED
        DetailStatus.EXITED -> DBDetailStatus.EXITED
        DetailStatus.ISSUED -> DBDetailStatus.ISSUED
        DetailStatus.FORCEDLY_ENTERED -> DBDetailStatus.FORCEDLY_ENTERED
        DetailStatus.VALIDATED -> DBDetailStatus.VALIDATED
        DetailStatus.NOT_ENTERED -> DBDetailStatus.NOT_ENTERED
        DetailStatus.NOT_EXITED -> DBDetailStatus.NOT_EXITED
        DetailStatus.DETECTED_BY_SYSTEM -> DBDetailStatus.DETECTED_BY_SYSTEM
        DetailStatus.PAID -> DBDetailStatus.PAID
        DetailStatus.FORCEDLY_EXITED -> DBDetailStatus.FORCEDLY_EXITED
        DetailStatus.DISPOSED_BY_APP -> DBDetailStatus.DISPOSED_BY_APP
        DetailStatus.EDITED -> DBDetailStatus.EDITED
        DetailStatus.DELETED -> DBDetailStatus.DELETED
        DetailStatus.PASSED -> DBDetailStatus.PASSED
        DetailStatus.DISPOSED -> DBDetailStatus.DISPOSED
    }
}

/**
 * Mirrors toDBDetailStatus branch for branch, so the two round-trip. For example,
 * DetailStatus.PAID becomes DBDetailStatus.PAID and then DetailStatus.PAID again.
 */
@Throws(InvalidEnumValue::class)
fun DBDetailStatus.toDetailStatus(): DetailStatus {
    return when (this) {
        DBDetailStatus.ENTERED -> DetailStatus.ENTERED
        DBDetailStatus.EXITED -> DetailStatus.EXITED
        DBDetailStatus.ISSUED -> DetailStatus.ISSUED
        DBDetailStatus.FORCEDLY_ENTERED -> DetailStatus.FORCEDLY_ENTERED
        DBDetailStatus.VALIDATED -> DetailStatus.VALIDATED
        DBDetailStatus.NOT_ENTERED -> DetailStatus.NOT_ENTERED
        DBDetailStatus.NOT_EXITED -> DetailStatus.NOT_EXITED
        DBDetailStatus.DETECTED_BY_SYSTEM -> DetailStatus.DETECTED_BY_SYSTEM
        DBDetailStatus.PAID -> DetailStatus.PAID
        DBDetailStatus.FORCEDLY_EXITED -> DetailStatus.FORCEDLY_EXITED
        DBDetailStatus.DISPOSED_BY_APP -> DetailStatus.DISPOSED_BY_APP
        DBDetailStatus.EDITED -> DetailStatus.EDITED
        DBDetailStatus.DELETED -> DetailStatus.DELETED
        DBDetailStatus.PASSED -> DetailStatus.PASSED
        DBDetailStatus.DISPOSED -> DetailStatus.DISPOSED
    }
}

/**
 * Exhaustive over the SDK enum as well, so a new SDK state must be added here before the code
 * compiles.
 */
@Throws(InvalidEnumValue::class)
fun TicketDetailStateDTO.toDetailStatus(): DetailStatus {
    return when (this) {
        TicketDetailStateDTO.ENTERED -> DetailStatus.ENTERED
        TicketDetailStateDTO.EXITED -> DetailStatus.EXITED
        TicketDetailStateDTO.ISSUED -> DetailStatus.ISSUED
        TicketDetailStateDTO.FORCEDLY_ENTERED -> DetailStatus.FORCEDLY_ENTERED
        TicketDetailStateDTO.VALIDATED -> DetailStatus.VALIDATED
        TicketDetailStateDTO.NOT_ENTERED -> DetailStatus.NOT_ENTERED
        TicketDetailStateDTO.NOT_EXITED -> DetailStatus.NOT_EXITED
        TicketDetailStateDTO.DETECTED_BY_SYSTEM -> DetailStatus.DETECTED_BY_SYSTEM
        // This is the one branch whose names differ. The SDK's PAYED becomes business PAID, which
        // is then stored as DBDetailStatus.PAID.
        TicketDetailStateDTO.PAYED -> DetailStatus.PAID
        TicketDetailStateDTO.FORCEDLY_EXITED -> DetailStatus.FORCEDLY_EXITED
        TicketDetailStateDTO.DISPOSED_BY_APP -> DetailStatus.DISPOSED_BY_APP
        TicketDetailStateDTO.EDITED -> DetailStatus.EDITED
        TicketDetailStateDTO.DELETED -> DetailStatus.DELETED
        TicketDetailStateDTO.PASSED -> DetailStatus.PASSED
        TicketDetailStateDTO.DISPOSED -> DetailStatus.DISPOSED
    }
}
