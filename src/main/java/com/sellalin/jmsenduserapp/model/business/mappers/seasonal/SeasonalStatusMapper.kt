/*
 * Converts a seasonal subscription status between the server DTO, the local database record, a
 * Bluetooth-negotiated Title and the business SeasonalStatus. The three read paths build the
 * result through SeasonalStatus.Builder. The DTO path takes validity, balance and presence from
 * the server, while state, entry date and timestamps come from the existing DB row. The Title path
 * starts from the DB row, or from NOT_ACTIVE when there is none, and then lets the title's state
 * override state, entry date and presence. toDBSeasonalStatus writes a business status into a new
 * DB record using the same column split that DBSeasonalStatus.toSeasonalStatus reads back.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import com.sellalin.dataaccess.model.DBSeasonalStatus
import com.sellalin.jmsenduserapp.bluepass.BPTitlePayload
import com.sellalin.jmsenduserapp.model.business.Cost
import com.sellalin.jmsenduserapp.model.business.JMSDate
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalState
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalStatus
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalStatusDTO
import com.brivemex.sdk.ble.parking.negotiaton.business.Title
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.DateTimeZone

/**
 * Functions to map between API & DB models and business entities for Seasonal status.
 */

fun SeasonalStatusDTO.toSeasonalStatus(dbSeasonalStatus: DBSeasonalStatus?, seasonalId: String) : SeasonalStatus{
    // The presence fields are set even when presenceAreaIdentifier is null, so they become
    // explicit nulls rather than staying unset.
    val builder = SeasonalStatus.Builder()
            .setDbId(seasonalId)
            .setPresenceAreaJanusId(presenceAreaIdentifier?.janusAreaId)
            .setPresenceAreaName(presenceAreaIdentifier?.areaName)
            .setPresenceAreaShortName(presenceAreaIdentifier?.areaShortName)
            .setPresenceParkingInstallationCode(presenceAreaIdentifier?.parkingInstallationCode)
            .setPresenceElseWhere(isPresenceElseWhere)

    validFrom?.let {
        builder.setValidFrom(JMSDate(it, validFromGmt))
    }
    validTo?.let {
        builder.setValidTo(JMSDate(it, validToGmt))
    }
    balance?.let {
        // A balance object whose value is null leaves the balance unset instead of building a
        // Cost.
        if(it.value != null){
            builder.setBalance(Cost(it))
        }
    }
    builder.setNumberOfDaysBalance(numberOfDaysBalance)
           .setReloadValue(reloadValue)

    // State, entry date and local entry time come only from the stored row; with no row they stay
    // unset.
    dbSeasonalStatus?.let {
        builder.setLastMobileUpdateDate(it.lastMobileUpdateDate)
        it.state?.let {
            builder.setState(it.toSeasonalState())
        }
        it.entryDateUTC?.let {
            // The offset is read from dbSeasonalStatus by name because `it` here is the inner
            // entryDateUTC value and no longer the row.
            builder.setEntryDate(JMSDate(it, dbSeasonalStatus.entryDateGMT))
        }
        it.localEntryTimestamp?.let {
            builder.setLocalEntryDateTime(DateTime(it))
        }
    }

    return builder.build()
}

@Throws(InvalidEnumValue::class)
fun DBSeasonalStatus.toSeasonalStatus(): SeasonalStatus{
    val builder = SeasonalStatus.Builder()
            .setDbId(id)
            .setLastMobileUpdateDate(lastMobileUpdateDate)
    state?.let {
        builder.setState(it.toSeasonalState())
    }
    entryDateUTC?.let{
        builder.setEntryDate(JMSDate(it, entryDateGMT))
    }
    localEntryTimestamp?.let {
        builder.setLocalEntryDateTime(DateTime(it))
    }
    // A Cost is built only when both value and currency are stored; if either is missing, the
    // balance stays unset.
    if(balanceValue != null && balanceCurrency != null){
        builder.setBalance(Cost(
                balanceValue!!,
                balanceCurrency!!,
                displayAccountBalance
        ))
    }
    builder.setNumberOfDaysBalance(numberOfDaysBalance)
            .setReloadValue(reloadValue)

    validFromUTC?.let{
        builder.setValidFrom(JMSDate(it, validFromGMT))
    }
    validToUTC?.let{
        builder.setValidTo(JMSDate(it, validToGMT))
    }
    // Each presence column is applied only when non-null, so a missing column leaves the builder's
    // default instead of writing null.
    presenceElseWhere?.let{
        builder.setPresenceElseWhere(it)
    }
    presenceAreaJanusId?.let{
        builder.setPresenceAreaJanusId(it)
    }
    presenceAreaName?.let{
        builder.setPresenceAreaName(it)
    }
    presenceAreaShortName?.let{
        builder.setPresenceAreaShortName(it)
    }
    presenceParkingInstallationCode?.let{
        builder.setPresenceParkingInstallationCode(it)
    }

    return builder.build()
}

@Throws(InvalidEnumValue::class)
fun Title.toSeasonalStatus(
        dbSeasonalStatus: DBSeasonalStatus?,
        seasonalCards: List<SeasonalCard>,
        parkingInstallationCode: String
): SeasonalStatus {
    val builder = SeasonalStatus.Builder()
    // The stored row seeds every field first, and the title state below may overwrite some of
    // them; with no row no id is set.
    dbSeasonalStatus?.let { status ->
        builder.setDbId(status.id)
               .setLastMobileUpdateDate(status.lastMobileUpdateDate)
        status.state?.let { builder.setState(it.toSeasonalState()) }
        status.entryDateUTC?.let {
            builder.setEntryDate(JMSDate(it, status.entryDateGMT))
        }
        status.localEntryTimestamp?.let {
            builder.setLocalEntryDateTime(DateTime(it))
        }
        if(status.balanceValue != null && status.balanceCurrency != null) {
            builder.setBalance(Cost(
                    status.balanceValue!!, status.balanceCurrency!!, status.displayAccountBalance)
            )
        }
        status.validFromUTC?.let {
            builder.setValidFrom(JMSDate(it, status.validFromGMT))
        }
        status.validToUTC?.let {
            builder.setValidTo(JMSDate(it, status.validToGMT))
        }
        builder.setPresenceElseWhere(status.presenceElseWhere)
               .setPresenceAreaJanusId(status.presenceAreaJanusId)
               .setPresenceAreaName(status.presenceAreaName)
               .setPresenceAreaShortName(status.presenceAreaShortName)
               .setPresenceParkingInstallationCode(status.presenceParkingInstallationCode)
    } ?: run { builder.setState(SeasonalState.NOT_ACTIVE)/*default state*/}

    // gmt is in milliseconds, JMSDate expects minutes
    val date = JMSDate(timestamp, gmt / DateTimeConstants.MILLIS_PER_MINUTE)
    val payload = BPTitlePayload(this)

    // Copies the payload bytes onto every JUNGLE_PASS card access identifier whose identifier
    // equals payload.id, mutating the caller's cards in place; null or empty binary data leaves
    // them untouched.
    payload.binaryData?.let { binaryData ->
        if (binaryData.isNotEmpty()) {
            seasonalCards.filter { it.mediaType == SeasonalCard.MediaType.JUNGLE_PASS}
                         .forEach { card ->
                             card.accessIdentifiers.filter { it.identifier == payload.id }
                                                   .map { it.binaryData = payload.binaryData }
            }
        }
    }

    state?.let {
        when(it) {
            Title.State.ACTIVE -> {
                // The entry time is only set when the row has none, so a title that stays ACTIVE
                // keeps its first entry. Example: gmt 3600000 ms gives JMSDate an offset of 60
                // minutes.
                if(dbSeasonalStatus?.entryDateUTC == null){
                    builder.setEntryDate(date)
                    builder.setLocalEntryDateTime(DateTime(DateTimeZone.UTC))
                }
                // ACTIVE pins presence to the given installation with Janus id 0 and clears the
                // area names, whatever the row held.
                builder.setState(Title.State.ACTIVE.toSeasonalState())
                       .setPresenceElseWhere(false)
                       .setPresenceAreaJanusId(0)
                       .setPresenceAreaName(null)
                       .setPresenceAreaShortName(null)
                       .setPresenceParkingInstallationCode(parkingInstallationCode)
            }
            Title.State.PAID -> {
                // PAID is shown as ACTIVE but keeps the entry date and presence copied from the
                // row.
                builder.setState(Title.State.ACTIVE.toSeasonalState())
            }
            else -> {
                // Any other title state clears entry and presence and marks the status NOT_ACTIVE.
                builder.setEntryDate(null).setLocalEntryDateTime(null)
                       .setState(Title.State.NOT_ACTIVE.toSeasonalState())
                       .setPresenceElseWhere(false)
                       .setPresenceAreaJanusId(null)
                       .setPresenceAreaName(null)
                       .setPresenceAreaShortName(null)
                       .setPresenceParkingInstallationCode(null)
            }
        }
    } ?: run {
        // A title with no state is treated the same as an inactive one.
        builder.setEntryDate(null).setLocalEntryDateTime(null)
               .setState(Title.State.NOT_ACTIVE.toSeasonalState())
               .setPresenceElseWhere(false)
               .setPresenceAreaJanusId(null)
               .setPresenceAreaName(null)
               .setPresenceAreaShortName(null)
               .setPresenceParkingInstallationCode(null)
    }

    // The last mobile update is always replaced with the title's UTC time, overriding the value
    // from the row.
    builder.setLastMobileUpdateDate(date.utcDate)
    return builder.build()
}

@Throws(InvalidEnumValue::class, Throwable::class)
fun SeasonalStatus.toDBSeasonalStatus(): DBSeasonalStatus{
    val dbSeasonalStatus = DBSeasonalStatus()
    dbSeasonalStatus.id = dbId
    // The date is stored in its string form, and a null date stays null.
    dbSeasonalStatus.setLastMobileUpdateDate(lastMobileUpdateDate?.toString())
    state?.let{
        dbSeasonalStatus.state = it.toDBSeasonalState()
    }
    entryDate?.let{
        // The date is stored as UTC plus an offset in minutes, the same pair the read paths pass
        // back into JMSDate.
        dbSeasonalStatus.setEntryDate(it.utcDate, entryDate.gmtInMinutes)
    }
    localEntryDateTime?.let{
        dbSeasonalStatus.localEntryTimestamp = localEntryDateTime.millis
    }
    validFrom?.let{
        dbSeasonalStatus.setValidFrom(it.utcDate, validFrom.gmtInMinutes)
    }
    validTo?.let{
        dbSeasonalStatus.setValidTo(it.utcDate, validTo.gmtInMinutes)
    }
    balance?.let {
        // Value, currency and display flag are stored separately; reading back rebuilds the Cost
        // only when value and currency are both present.
        dbSeasonalStatus.setBalance(
                it.value, balance.currency, balance.isDisplayAccountBalance)
    }
    dbSeasonalStatus.numberOfDaysBalance = numberOfDaysBalance
    dbSeasonalStatus.reloadValue = reloadValue

    // presenceElseWhere is always written, while the other presence columns are written only when
    // non-null, so a null leaves the new record's defaults.
    dbSeasonalStatus.presenceElseWhere = isPresenceElseWhere
    presenceAreaJanusId?.let{
        dbSeasonalStatus.presenceAreaJanusId = it
    }
    presenceAreaName?.let {
        dbSeasonalStatus.presenceAreaName = it
    }
    presenceAreaShortName?.let {
        dbSeasonalStatus.presenceAreaShortName = it
    }
    presenceParkingInstallationCode?.let {
        dbSeasonalStatus.presenceParkingInstallationCode = it
    }
    return dbSeasonalStatus
}
