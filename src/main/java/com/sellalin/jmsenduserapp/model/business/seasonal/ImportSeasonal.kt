/*
 * Carries the serializable result of a seasonal contract import and reduces its status, message
 * and payment link to one of four import cases through getImportCase. That call can overwrite
 * message, so calling it changes the object as well as reading it.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal

import java.io.Serializable

data class ImportSeasonal(
    val email: String? = null,
    val jwParkingId: String? = null,
    val status: SeasonalStatus? = null,
    var message: SeasonalMessage? = null,
    val importedContracts: List<String> = emptyList(),
    val alreadyImportedContracts: List<String> = emptyList(),
    val contractPayThroughJWPaymentUrl: String = "",
): Serializable {


    enum class SeasonalStatus {
        ERROR,
        OK
    }

    enum class SeasonalMessage {
        PARKING_NOT_REACHABLE,
        SERVER_ERROR,
        VERIFY_EMAIL,
        IMPORTED_BY_ANOTHER_USER,
        COMMAND_NOT_SUPPORTED,
        NOT_AVAILABLE,
        EMAIL_ALREADY_USED,
        NOT_NEW_SEASONAL,
        ERROR_ON_CONVERTING_CONTRACT,
        SEASONAL_IMPORT_PAYMENT
    }


    enum class ImportSeasonalCase {
        SUCCESS_IMPORT,
        IMPORT_WITH_WARNINGS,
        IMPORT_WITH_ERRORS,
        IMPORT_WITH_PAYMENT_REQUIRED
    }


    fun getImportCase(): ImportSeasonalCase {
        if(status == SeasonalStatus.OK){
            // With an OK status, a non-empty payment URL wins over any message and rewrites
            // message to SEASONAL_IMPORT_PAYMENT, so later reads see the payment message.
            return if (contractPayThroughJWPaymentUrl.isNotEmpty()) {
                message = SeasonalMessage.SEASONAL_IMPORT_PAYMENT
                ImportSeasonalCase.IMPORT_WITH_PAYMENT_REQUIRED
            } else if(message == SeasonalMessage.NOT_NEW_SEASONAL) {
                ImportSeasonalCase.IMPORT_WITH_WARNINGS
            } else {
                ImportSeasonalCase.SUCCESS_IMPORT
            }

        }

        // For ERROR or null status the message alone decides, and the payment URL is ignored. The
        // when covers every message, so a new message needs its own branch here. A null message
        // gives IMPORT_WITH_ERRORS; for example, ERROR with NOT_AVAILABLE gives
        // IMPORT_WITH_WARNINGS.
        return message?.let {
            when (it) {
                SeasonalMessage.PARKING_NOT_REACHABLE, SeasonalMessage.SERVER_ERROR, SeasonalMessage.COMMAND_NOT_SUPPORTED, SeasonalMessage.ERROR_ON_CONVERTING_CONTRACT -> ImportSeasonalCase.IMPORT_WITH_ERRORS
                SeasonalMessage.SEASONAL_IMPORT_PAYMENT -> ImportSeasonalCase.IMPORT_WITH_PAYMENT_REQUIRED
                SeasonalMessage.VERIFY_EMAIL, SeasonalMessage.IMPORTED_BY_ANOTHER_USER, SeasonalMessage.NOT_AVAILABLE, SeasonalMessage.EMAIL_ALREADY_USED, SeasonalMessage.NOT_NEW_SEASONAL -> ImportSeasonalCase.IMPORT_WITH_WARNINGS
            }
        } ?: ImportSeasonalCase.IMPORT_WITH_ERRORS

    }
}
