/*
 * Converts ticket status between three forms: the server response with its card, the local
 * database record, and the business TicketStatus, which is built through TicketStatus.Builder. The
 * server mapping starts from the response fields. When a database record is given, stored local
 * state then overrides parts of them, depending on which side was updated last. The record is read
 * through the database-to-business mapper, so both paths share its cost and date rules. The
 * reverse mapper flattens costs and dates back into the record's value/currency and UTC/GMT column
 * pairs, the same pairs the reader expects.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.transientcard

import com.sellalin.dataaccess.model.DBTicketStatus
import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.transientcard.Status
import com.sellalin.jmsenduserapp.model.business.transientcard.TicketStatus
import com.brivemex.sdk.api.services.parking.response.transientcard.StateDTO
import com.brivemex.sdk.api.services.parking.response.transientcard.TicketStatusDTO
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Builds the business status from the server response. Fields absent in the response stay unset,
 * except status, which falls back to DISPOSED. Later builder calls overwrite earlier ones, so
 * block order decides which source wins: response, then the transient-card adjustment, then stored
 * peripheral state, and last the app-disposed rule. The db id comes from the card, not the
 * response.
 */
@Throws(InvalidEnumValue::class)
fun TicketStatusDTO.toTicketStatus(dbTicketStatus: DBTicketStatus?, transientCard: TransientCardDTO): TicketStatus {
    val ticketStatusBuilder = TicketStatus.Builder()
        .setDbId(transientCard.getJWTicketId())
        .setPlate(plate)
        .setTimeToExitInMinutes(timeToExitInMinutes)
        .setBinaryData(binaryData)
        .setLastJMSUpdateDate(lastJMSUpdateDate)
        .setLastMobileUpdateDate(lastMobileUpdateDate)

    ticketStatusBuilder.setStatus(if (status != null) status.toStatus() else Status.DISPOSED)

    if (validationResult != null) ticketStatusBuilder.setValidationResult(validationResult.toValidationResult())
    if (amount != null) ticketStatusBuilder.setAmount(Cost(amount))
    if (paid != null) ticketStatusBuilder.setPaid(Cost(paid))
    if (toPay != null) ticketStatusBuilder.setToPay(Cost(toPay))

    // Each date pairs its instant with its own matching GMT field.
    if (creationDate != null) ticketStatusBuilder.setCreationDate(JMSDate(creationDate, creationDateGmt))
    if (scheduledEntryDate != null)
        ticketStatusBuilder.setScheduledEntryDate(JMSDate(scheduledEntryDate, scheduledEntryDateGmt))
    if (scheduledExitDate != null)
        ticketStatusBuilder.setScheduledExitDate(JMSDate(scheduledExitDate, scheduledExitDateGmt))

    if (entryDate != null) ticketStatusBuilder.setEntryDate(JMSDate(entryDate, entryDateGmt))
    if (paymentDate != null) ticketStatusBuilder.setPaymentDate(JMSDate(paymentDate, paymentDateGmt))
    if (exitDate != null) ticketStatusBuilder.setExitDate(JMSDate(exitDate, exitDateGmt))

    // A TRANSIENT_CARD that the server reports as NOT_ACTIVE and has never updated is shown as
    // ACTIVE. Its entry date is taken from the creation date, replacing any entry date set above.
    if (transientCard.type == TransientCardDTO.Type.TRANSIENT_CARD &&
        status == StateDTO.NOT_ACTIVE &&
        lastJMSUpdateDate == null) {
        ticketStatusBuilder.setStatus(Status.ACTIVE)
        if (creationDate != null)
            ticketStatusBuilder.setEntryDate(JMSDate(creationDate, creationDateGmt))
    }

    if (dbTicketStatus != null) {
        val ticketStatusDBMapped = dbTicketStatus.toTicketStatus()

        // The hidden flag and the local entry and payment times exist only in the database, so
        // they are copied whenever a record exists.
        ticketStatusBuilder.setHidden(ticketStatusDBMapped.isHidden)
        ticketStatusBuilder.setLocalEntryDateTime(ticketStatusDBMapped.localEntryDateTime)
        ticketStatusBuilder.setLocalPaymentDateTime(ticketStatusDBMapped.localPaymentDateTime)

        // Without a peripheral update time no timestamps are compared, and only the hidden flag,
        // the local times and the app-disposed rule come from the record.
        if (ticketStatusDBMapped.lastPeripheralUpdateDate != null) {
            ticketStatusBuilder.setLastPeripheralUpdateDate(ticketStatusDBMapped.lastPeripheralUpdateDate)
            val ticketDetails = transientCard.getTicketDetails()

            // This local name shadows the response's lastJMSUpdateDate. From here on it means the
            // date of the first ticket detail, and it is null when there are no details.
            val lastJMSUpdateDate = ticketDetails.firstOrNull()?.date
            // Peripheral update time shifted into the time zone of the first ticket detail
            val lastPeripheralUpdateDateLocalDateTitle: DateTime? =
                if (lastJMSUpdateDate == null) null
                else DateTime(
                    ticketStatusDBMapped.lastPeripheralUpdateDate!!.toUnixTime(),
                    DateTimeZone.UTC
                )
                    .plusMinutes(ticketStatusDBMapped.lastPeripheralUpdateDate!!.getGmtInMinutes())
                    .minusMinutes(ticketDetails.firstOrNull()!!.gmt)

            // Worked example: with a peripheral offset of 120 and a detail offset of 60, the
            // peripheral instant moves 60 minutes later (+120 then −60). It is then compared with
            // the detail date, which is read as a UTC instant.
            val lastJMSUpdateDateLocalDate: DateTime? =
                if (lastJMSUpdateDate == null) null
                else DateTime(lastJMSUpdateDate, DateTimeZone.UTC)

            // The locally stored state wins when the peripheral updated it after the server did
            var lastJMSDateIsBeforeThanPeripheral = false
            // With no detail date there is nothing to compare, so the stored state counts as
            // newer. The !! on the peripheral time is reached only when the detail date exists,
            // and in that case the peripheral time was computed too.
            if (lastJMSUpdateDateLocalDate == null) lastJMSDateIsBeforeThanPeripheral = true
            else if (lastPeripheralUpdateDateLocalDateTitle!!.isAfter(lastJMSUpdateDateLocalDate!!))
                lastJMSDateIsBeforeThanPeripheral = true
            // When the stored state wins, status, amounts and entry/payment/exit dates come from
            // the record, and the server update date is cleared. Validation result, creation date
            // and scheduled dates still come from the response.
            if (lastJMSDateIsBeforeThanPeripheral) {
                ticketStatusBuilder.setStatus(ticketStatusDBMapped.status)
                    .setDifferenceToBePaid(ticketStatusDBMapped.isDifferenceToBePaid)
                    .setToPay(ticketStatusDBMapped.toPay)
                    .setPaid(ticketStatusDBMapped.paid)
                    .setAmount(ticketStatusDBMapped.amount)
                    .setEntryDate(ticketStatusDBMapped.entryDate)
                    .setPaymentDate(ticketStatusDBMapped.paymentDate)
                    .setExitDate(ticketStatusDBMapped.exitDate)
                    .setLastJMSUpdateDate(null)
            }

            // Also null when there is no detail date. That lets the peripheral values win below
            // without dereferencing the null peripheral time.
            val lastMobileUpdateDateLocalDate: DateTime? =
                if (lastMobileUpdateDate == null || lastJMSUpdateDate == null) null
                else DateTime(lastMobileUpdateDate, DateTimeZone.UTC)

            // Same rule for binary data and time to exit, judged against the response's mobile
            // update time. A missing mobile time, or one earlier than the peripheral time, lets
            // the record's values replace the response's.
            var lastMobileDateIsBeforeThanPeripheral = false
            if (lastMobileUpdateDateLocalDate != null) {
                if (lastPeripheralUpdateDateLocalDateTitle!!.isAfter(lastMobileUpdateDateLocalDate))
                    lastMobileDateIsBeforeThanPeripheral = true
            } else lastMobileDateIsBeforeThanPeripheral = true
            if (lastMobileDateIsBeforeThanPeripheral) {
                ticketStatusBuilder.setBinaryData(ticketStatusDBMapped.binaryData)
                    .setTimeToExitInMinutes(ticketStatusDBMapped.timeToExitInMinutes)
            }
        }

        //app disposed
        if (ticketStatusDBMapped.status == Status.LOCALLY_DISPOSED_BY_APP ||
            ticketStatusDBMapped.status == Status.DISPOSED_BY_APP) {
            // A ticket the app disposed stays disposed until the server itself reports DISPOSED,
            // CONSUMED or DISPOSED_BY_APP. A null server status also passes this check, so the
            // stored status replaces the DISPOSED default. Because this runs last, it also
            // overrides the peripheral comparison.
            if (status != StateDTO.DISPOSED &&
                status != StateDTO.CONSUMED &&
                status != StateDTO.DISPOSED_BY_APP)
                ticketStatusBuilder.setStatus(dbTicketStatus.status.toStatus())
        }
    }

    return ticketStatusBuilder.build()
}

/**
 * Reads a stored record. A cost is set only when both its value and currency are present, and a
 * date only when its UTC part is present; a half-filled pair is dropped and the field stays unset.
 */
@Throws(InvalidEnumValue::class)
fun DBTicketStatus.toTicketStatus(): TicketStatus {
    val ticketStatusBuilder = TicketStatus.Builder()
        .setDbId(id)
        .setPlate(plate)
        .setDifferenceToBePaid(isDifferenceToBePaid)
        .setHidden(isHidden)
        .setTimeToExitInMinutes(timeToExitInMinutes)
        .setBinaryData(binaryData)
        .setLastMobileUpdateDate(lastMobileUpdateDate)
        .setLastJMSUpdateDate(lastJMSUpdateDate)

    if (paidValue != null && paidCurrency != null)
        ticketStatusBuilder.setPaid(Cost(paidValue, paidCurrency))
    if (toPayValue != null && toPayCurrency != null)
        ticketStatusBuilder.setToPay(Cost(toPayValue, toPayCurrency))
    if (amountValue != null && amountCurrency != null)
        ticketStatusBuilder.setAmount(Cost(amountValue, amountCurrency))

    if (status != null) ticketStatusBuilder.setStatus(status.toStatus())
    if (validationResult != null) ticketStatusBuilder.setValidationResult(validationResult.toValidationResult())

    if (creationDateUTC != null) ticketStatusBuilder.setCreationDate(JMSDate(creationDateUTC, creationDateGMT))
    if (scheduledEntryDateUTC != null) ticketStatusBuilder.setScheduledEntryDate(JMSDate(scheduledEntryDateUTC, scheduledEntryDateGMT))
    if (scheduledExitDateUTC != null) ticketStatusBuilder.setScheduledExitDate(JMSDate(scheduledExitDateUTC, scheduledExitDateGMT))

    if (entryDateUTC != null) ticketStatusBuilder.setEntryDate(JMSDate(entryDateUTC, entryDateGMT))
    if (paymentDateUTC != null) ticketStatusBuilder.setPaymentDate(JMSDate(paymentDateUTC, paymentDateGMT))
    if (exitDateUTC != null) ticketStatusBuilder.setExitDate(JMSDate(exitDateUTC, exitDateGMT))

    if (lastPeripheralUpdateDateUTC != null)
        ticketStatusBuilder.setLastPeripheralUpdateDate(JMSDate(lastPeripheralUpdateDateUTC, lastPeripheralUpdateDateGMT))

    // Local timestamps are epoch milliseconds, as written by toDBTicketStatus, and are read back
    // in UTC.
    if (localEntryTimestamp != null) ticketStatusBuilder.setLocalEntryDateTime(DateTime(localEntryTimestamp, DateTimeZone.UTC))
    if (localPaymentTimestamp != null) ticketStatusBuilder.setLocalPaymentDateTime(DateTime(localPaymentTimestamp, DateTimeZone.UTC))

    return ticketStatusBuilder.build()
}

/**
 * Writes a fresh record. Null business fields are skipped, leaving the record's defaults in those
 * columns, while the plain fields at the end are copied as they are.
 */
fun TicketStatus.toDBTicketStatus(): DBTicketStatus {
    val dbTicketStatus = DBTicketStatus()
    dbTicketStatus.id = dbId

    dbTicketStatus.plate = plate
    if (amount != null) {
        // Each cost splits into value and currency columns; the reader needs both to rebuild it.
        dbTicketStatus.amountValue = amount!!.value
        dbTicketStatus.amountCurrency = amount!!.currency
    }
    if (paid != null) {
        dbTicketStatus.paidValue = paid!!.value
        dbTicketStatus.paidCurrency = paid!!.currency
    }
    if (toPay != null) {
        dbTicketStatus.toPayValue = toPay!!.value
        dbTicketStatus.toPayCurrency = toPay!!.currency
    }

    if (status != null) dbTicketStatus.status = status!!.toDBStatus()
    if (validationResult != null) dbTicketStatus.validationResult = validationResult!!.toDBValidationResult()

    // Each date splits into its UTC instant and GMT offset in minutes, the pair the reader turns
    // back into a JMSDate.
    if (creationDate != null) dbTicketStatus.setCreationDate(creationDate!!.utcDate, creationDate!!.gmtInMinutes)
    if (scheduledEntryDate != null) dbTicketStatus.setScheduledEntryDate(scheduledEntryDate!!.utcDate, scheduledEntryDate!!.gmtInMinutes)
    if (scheduledExitDate != null) dbTicketStatus.setScheduledExitDate(scheduledExitDate!!.utcDate, scheduledExitDate!!.gmtInMinutes)

    if (paymentDate != null) dbTicketStatus.setPaymentDate(paymentDate!!.utcDate, paymentDate!!.gmtInMinutes)
    if (entryDate != null) dbTicketStatus.setEntryDate(entryDate!!.utcDate, entryDate!!.gmtInMinutes)
    if (exitDate != null) dbTicketStatus.setExitDate(exitDate!!.utcDate, exitDate!!.gmtInMinutes)

    if (lastPeripheralUpdateDate != null)
        dbTicketStatus.setLastPeripheralUpdateDate(lastPeripheralUpdateDate!!.utcDate, lastPeripheralUpdateDate!!.gmtInMinutes)

    // Stored as epoch milliseconds, matching how the reader rebuilds them in UTC.
    if (localEntryDateTime != null) dbTicketStatus.localEntryTimestamp = localEntryDateTime!!.millis
    if (localPaymentDateTime != null) dbTicketStatus.localPaymentTimestamp = localPaymentDateTime!!.millis

    dbTicketStatus.timeToExitInMinutes = timeToExitInMinutes
    dbTicketStatus.isDifferenceToBePaid = isDifferenceToBePaid
    dbTicketStatus.isHidden = isHidden
    dbTicketStatus.binaryData = binaryData
    // The update dates are stored in their string forms.
    dbTicketStatus.lastMobileUpdateDate = lastMobileUpdateDateAsString
    dbTicketStatus.lastJMSUpdateDate = lastJMSUpdateDateAsString

    return dbTicketStatus
}
