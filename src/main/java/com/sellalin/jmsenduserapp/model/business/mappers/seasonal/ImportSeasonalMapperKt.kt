/*
 * Turns the server's ImportSeasonalDTO into the business ImportSeasonal, mapping each SDK enum
 * value to the business value of the same name. Null contract lists become empty lists and a null
 * payment URL becomes an empty string, so ImportSeasonal gets non-null values for those. The
 * message is chosen by getSeasonalMessage, which replaces the server message when a successful
 * import added nothing.
 */
@file:JvmName("ImportSeasonalMapperKt")
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal.SeasonalMessage as ImportSeasonalMessage
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonal.SeasonalStatus as ImportSeasonalStatus
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalDTO.SeasonalMessage
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalDTO.SeasonalStatus

fun ImportSeasonalDTO.toImportSeasonal(): ImportSeasonal {


    // Applies the same null-to-empty default as the constructor call below, so the message check
    // and the stored list see the same contracts.
    val seasonalMessage = getSeasonalMessage(message, status, importedContracts ?: emptyList())

    return ImportSeasonal(
        email,
        jwParkingId,
        status?.toStatus(),
        seasonalMessage,
        importedContracts ?: emptyList(),
        alreadyImportedContracts ?: emptyList(),
        contractPayThroughJWPaymentUrl ?: "",
    )
}

/**
 * With status OK and no imported contracts, this yields NOT_NEW_SEASONAL even if the server sent,
 * say, VERIFY_EMAIL. With status OK and one contract, or with status ERROR, the server message
 * passes through. A null server message then gives null.
 */
private fun getSeasonalMessage(
    seasonalMessage: SeasonalMessage?,
    status: SeasonalStatus,
    importedContracts: List<String>
): ImportSeasonalMessage? {


    if (status == SeasonalStatus.OK && importedContracts.isEmpty()) {
        return ImportSeasonalMessage.NOT_NEW_SEASONAL
    }

    return seasonalMessage?.toMessage()
}

/**
 * This is an exhaustive when without else, so a new value in the SDK enum stops compilation until
 * it is mapped here.
 */
private fun SeasonalStatus.toStatus() = when (this) {
    SeasonalStatus.ERROR -> ImportSeasonalStatus.ERROR
    SeasonalStatus.OK -> ImportSeasonalStatus.OK
}

/**
 * Covers every SDK message one to one; like toStatus, it needs a branch for any new SDK value.
 */
private fun SeasonalMessage.toMessage() = when (this) {
    SeasonalMessage.PARKING_NOT_REACHABLE -> ImportSeasonalMessage.PARKING_NOT_REACHABLE
    SeasonalMessage.ERROR_ON_CONVERTING_CONTRACT -> ImportSeasonalMessage.ERROR_ON_CONVERTING_CONTRACT
    SeasonalMessage.SERVER_ERROR -> ImportSeasonalMessage.SERVER_ERROR
    SeasonalMessage.VERIFY_EMAIL -> ImportSeasonalMessage.VERIFY_EMAIL
    SeasonalMessage.IMPORTED_BY_ANOTHER_USER -> ImportSeasonalMessage.IMPORTED_BY_ANOTHER_USER
    SeasonalMessage.COMMAND_NOT_SUPPORTED -> ImportSeasonalMessage.COMMAND_NOT_SUPPORTED
    SeasonalMessage.NOT_AVAILABLE -> ImportSeasonalMessage.NOT_AVAILABLE
    SeasonalMessage.EMAIL_ALREADY_USED -> ImportSeasonalMessage.EMAIL_ALREADY_USED
}
