/*
 * Turns a BLE parking negotiation TitleResult into the string resource ids and the
 * DigitalTicketingViewModel.Status shown for three flows: entry, payment station and exit. For
 * each flow, a description function maps many results to their own text and sends every other
 * result to a flow-specific generic fallback. A message function picks the headline, and a status
 * function picks the outcome. For entry and exit, the message and status functions call the
 * description function and test whether it returned the generic soft-error fallback, so the
 * description mapping alone decides which results count as soft errors. The functions hold no
 * state and can be called in any order; the JvmName makes Java callers see them as static methods
 * of BPTitleDateResultExtKt that take the TitleResult as their first argument.
 */
@file:JvmName("BPTitleDateResultExtKt")

package com.sellalin.jmsenduserapp.digitalticketing.viewmodel

import androidx.annotation.StringRes
import com.sellalin.jmsenduserapp.R
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult

/**
 * Returns the headline string id for an entry attempt. Four results get their own message. Every
 * other result is classed by asking getDescriptionResIdForEntry whether it has its own
 * description. StringRes lets Android lint check that the returned Int is used where a string id
 * is expected.
 */
@StringRes
fun TitleResult.getMessageResIdForEntry() =
    when (this) {
        TitleResult.OUT_OF_SERVICE -> R.string.digitalTicketing_message_error_outOfService
        TitleResult.AUTHENTICATION_FAILED -> R.string.digitalTicketing_message_error_authenticationFailed
        TitleResult.LOOPS_NOT_ACTIVE -> R.string.digitalTicketing_message_error_loopsNotActive
        TitleResult.USER_ABORTION -> R.string.digitalTicketing_message_user_abortion
        else -> when (getDescriptionResIdForEntry()) {
            R.string.digitalTicketing_description_entry_error_genericSoftError -> R.string.digitalTicketing_message_error_genericSoftError
            else -> R.string.generic_error
        }
    }

/**
 * Maps a result to the body text for an entry attempt. The mapping also drives
 * getMessageResIdForEntry and getStatusForEntry: any result listed here, whatever its string, is
 * treated as a hard error there, and unlisted results become soft errors. Adding or removing a
 * branch therefore changes the headline and the status as well as the text.
 */
@StringRes
fun TitleResult.getDescriptionResIdForEntry() =
    when (this) {
        // Entry-specific strings: these results get wording tied to the entry flow, unlike the
        // shared description_error strings further down.
        TitleResult.STORE_FAILED -> R.string.digitalTicketing_description_entry_error_storeFailed
        TitleResult.BT_CONN_ERROR -> R.string.digitalTicketing_description_entry_error_bluetoothConnection
        TitleResult.BT_EPROTO -> R.string.digitalTicketing_description_entry_error_bluetoothProtocol
        TitleResult.BT_TIMEOUT -> R.string.digitalTicketing_description_entry_error_timeout
        TitleResult.WRONG_PLATE_NUMBER -> R.string.digitalTicketing_description_entry_error_wrongPlateNumber
        TitleResult.ANOTHER_TRANSACTION_IN_PROGRESS -> R.string.digitalTicketing_description_entry_error_anotherTransactionInProgress
        TitleResult.SUBSCRIPTION_NOT_VALID -> R.string.digitalTicketing_description_entry_error_notValidSubscription
        TitleResult.TITLE_VALIDATION_FAILED -> R.string.digitalTicketing_description_entry_error_titleValidationFailed

        // These four results also have their own headline in getMessageResIdForEntry.
        // LOOPS_NOT_ACTIVE uses an entry-specific id here, while the other three use ids shared
        // with the other flows.
        TitleResult.OUT_OF_SERVICE -> R.string.digitalTicketing_description_error_outOfService
        TitleResult.AUTHENTICATION_FAILED -> R.string.digitalTicketing_description_error_authenticationFailed
        TitleResult.LOOPS_NOT_ACTIVE -> R.string.digitalTicketing_description_entry_error_loopsNotActive
        TitleResult.USER_ABORTION -> R.string.digitalTicketing_description_user_abortion

        // This block maps the same results to the same string ids in all three description
        // functions, so a change here usually belongs in getDescriptionResIdForPaymentStation and
        // getDescriptionResIdForExit too.
        TitleResult.COSTS_EXCEED_MAXIMUM_VALUE -> R.string.digitalTicketing_description_error_costsExceedMaximumValue
        TitleResult.CHECKSUM_ERROR_KP_TRACE -> R.string.digitalTicketing_description_error_checksumErrorKpTrace
        TitleResult.CHECKSUM_ERROR_KP_TRACE_DP_TRACE -> R.string.digitalTicketing_description_error_checksumErrorKpTraceDpTrace
        TitleResult.NO_KP_TICKETS_ALLOWED -> R.string.digitalTicketing_description_error_noKpTicketsAllowed
        TitleResult.CARD_REJECTED_OF_SPM -> R.string.digitalTicketing_description_error_cardRejectedOfSpm
        TitleResult.CARD_NOT_EXIST_IN_SPM_ADMIN -> R.string.digitalTicketing_description_error_cardNotExistInSpmAdmin
        TitleResult.CONTACT_OPERATOR -> R.string.digitalTicketing_description_error_contactOperator
        TitleResult.ANTIPASSBACK -> R.string.digitalTicketing_description_error_antipassback
        TitleResult.ENTRY_OUTSIDE_ALLOWED_PERIOD -> R.string.digitalTicketing_description_error_entryOutsideAllowedPeriod
        TitleResult.PARKING_FULL -> R.string.digitalTicketing_description_error_parkingFull
        TitleResult.POOL_GROUP_FULL -> R.string.digitalTicketing_description_error_poolGroupFull
        TitleResult.SECTOR_ENTRANCE_DENIED -> R.string.digitalTicketing_description_error_sectorEntranceDenied
        TitleResult.SECTOR_PARKTIME_VIOLATION -> R.string.digitalTicketing_description_error_sectorParktimeViolation
        TitleResult.SECTOR_ADB_VIOLATION -> R.string.digitalTicketing_description_error_sectorApbViolation
        TitleResult.STATION_NOT_ALLOWED -> R.string.digitalTicketing_description_error_stationNotAllowed
        TitleResult.SECTOR_COUNTER_REACHED -> R.string.digitalTicketing_description_error_sectorCounterReached
        TitleResult.STATION_COUNTER_LIMIT_REACHED -> R.string.digitalTicketing_description_error_stationCounterLimitReached
        TitleResult.NO_MORE_ENTRIES -> R.string.digitalTicketing_description_error_noMoreEntries
        TitleResult.NO_MORE_TIME -> R.string.digitalTicketing_description_error_noMoreTime
        TitleResult.VVC_ACCOUNT_BALANCE_TO_LOW -> R.string.digitalTicketing_description_error_vvcAccountBalanceToLow
        TitleResult.TICKET_FRAUD -> R.string.digitalTicketing_description_error_ticketFraud
        TitleResult.ALARM_TICKET_FRAUD -> R.string.digitalTicketing_description_error_alarmTicketFraud
        TitleResult.SUBSCRIPTION_EXPIRED -> R.string.digitalTicketing_description_error_subscriptionExpired
        TitleResult.SUBSCRIPTION_DISABLED -> R.string.digitalTicketing_description_error_subscriptionDisabled
        TitleResult.SUBSCRIPTION_BALANCE_EXHAUSTED -> R.string.digitalTicketing_description_error_subscriptionBalanceExhausted
        TitleResult.SUBSCRIPTION_NOT_PAID -> R.string.digitalTicketing_description_error_subscriptionNotPaid
        TitleResult.SUBSCRIPTION_USED_IN_ANOTHER_PARKING -> R.string.digitalTicketing_description_error_subscriptionUsedInAnotherParking
        TitleResult.SUBSCRIPTION_EXCESS_TO_BE_PAID -> R.string.digitalTicketing_description_error_subscriptionExcessToBePaid
        TitleResult.SUBSCRIPTION_EXPIRED_AND_EXCESS_TO_BE_PAID -> R.string.digitalTicketing_description_error_subscriptionExpiredAndExcessToBePaid
        TitleResult.SUBSCRIPTION_POINTS_EXHAUSTED -> R.string.digitalTicketing_description_error_subscriptionPointsExhausted
        TitleResult.PARKING_SESSION_TO_BE_PAID -> R.string.digitalTicketing_description_error_parkingSessionNotPaid
        TitleResult.ALREADY_EXITED -> R.string.digitalTicketing_description_error_alreadyExited
        TitleResult.NOT_USABLE_WITH_JUNGLEPASS -> R.string.digitalTicketing_description_error_notUsableWithJunglePass

        // The else makes the when exhaustive over the SDK's TitleResult. Any constant not listed
        // above, including one added to the SDK later, lands here and so counts as an entry soft
        // error, with no change in this file.
        TitleResult.NOT_VALID -> R.string.digitalTicketing_description_entry_error_notValid
        else -> R.string.digitalTicketing_description_entry_error_genericSoftError
    }

/**
 * Headline for a payment station attempt. Unlike entry and exit, this flow has no soft-error
 * message: every result outside the four listed gets generic_error, whatever the description
 * mapping returns.
 */
@StringRes
fun TitleResult.getMessageResIdForPaymentStation() =
    when (this) {
        TitleResult.OUT_OF_SERVICE -> R.string.digitalTicketing_message_error_outOfService
        TitleResult.AUTHENTICATION_FAILED -> R.string.digitalTicketing_message_error_authenticationFailed
        // PAYMENT_CANCELED shows the generic canceled text instead of an error headline, and
        // getStatusForPaymentStation reports CANCELED for it.
        TitleResult.PAYMENT_CANCELED -> R.string.generic_canceled
        TitleResult.USER_ABORTION -> R.string.digitalTicketing_message_user_abortion
        else -> R.string.generic_error
    }

/**
 * Body text for a payment station attempt. No function here compares against its else value, so
 * adding or removing branches changes only the text and never the headline or status.
 */
@StringRes
fun TitleResult.getDescriptionResIdForPaymentStation() =
    when (this) {
        // Pay-specific strings. Compared with entry, this list adds ALREADY_USED, BLACK_LISTED,
        // ALARM_TICKET, PAYMENT_CANCELED, PLANT_CODE_MISMATCH and TITLE_FORMAT_ERROR, and lacks
        // WRONG_PLATE_NUMBER, ANOTHER_TRANSACTION_IN_PROGRESS and TITLE_VALIDATION_FAILED, which
        // fall to the pay generic text.
        TitleResult.STORE_FAILED -> R.string.digitalTicketing_description_pay_error_storeFailed
        TitleResult.BT_CONN_ERROR -> R.string.digitalTicketing_description_pay_error_bluetoothConnection
        TitleResult.BT_EPROTO -> R.string.digitalTicketing_description_pay_error_bluetoothProtocol
        TitleResult.BT_TIMEOUT -> R.string.digitalTicketing_description_pay_error_timeout
        TitleResult.ALREADY_USED -> R.string.digitalTicketing_description_pay_error_alreadyUsed
        TitleResult.BLACK_LISTED -> R.string.digitalTicketing_description_pay_error_blackListed
        TitleResult.NOT_VALID -> R.string.digitalTicketing_description_pay_error_notValid
        TitleResult.ALARM_TICKET -> R.string.digitalTicketing_description_pay_error_alarmTicket
        TitleResult.PAYMENT_CANCELED -> R.string.digitalTicketing_description_pay_error_paymentCanceled
        TitleResult.PLANT_CODE_MISMATCH -> R.string.digitalTicketing_description_pay_error_plantCodeMismatch
        TitleResult.TITLE_FORMAT_ERROR -> R.string.digitalTicketing_description_pay_error_titleFormatError
        TitleResult.SUBSCRIPTION_NOT_VALID -> R.string.digitalTicketing_description_pay_error_notValidSubscription

        // Only three results are grouped here. LOOPS_NOT_ACTIVE has no branch in this function, so
        // it gets the pay generic text, while getStatusForPaymentStation reports it as CANCELED.
        TitleResult.OUT_OF_SERVICE -> R.string.digitalTicketing_description_error_outOfService
        TitleResult.AUTHENTICATION_FAILED -> R.string.digitalTicketing_description_error_authenticationFailed
        TitleResult.USER_ABORTION -> R.string.digitalTicketing_description_user_abortion

        // Same results and same string ids as the shared block in the entry and exit mappings.
        TitleResult.COSTS_EXCEED_MAXIMUM_VALUE -> R.string.digitalTicketing_description_error_costsExceedMaximumValue
        TitleResult.CHECKSUM_ERROR_KP_TRACE -> R.string.digitalTicketing_description_error_checksumErrorKpTrace
        TitleResult.CHECKSUM_ERROR_KP_TRACE_DP_TRACE -> R.string.digitalTicketing_description_error_checksumErrorKpTraceDpTrace
        TitleResult.NO_KP_TICKETS_ALLOWED -> R.string.digitalTicketing_description_error_noKpTicketsAllowed
        TitleResult.CARD_REJECTED_OF_SPM -> R.string.digitalTicketing_description_error_cardRejectedOfSpm
        TitleResult.CARD_NOT_EXIST_IN_SPM_ADMIN -> R.string.digitalTicketing_description_error_cardNotExistInSpmAdmin
        TitleResult.CONTACT_OPERATOR -> R.string.digitalTicketing_description_error_contactOperator
        TitleResult.ANTIPASSBACK -> R.string.digitalTicketing_description_error_antipassback
        TitleResult.ENTRY_OUTSIDE_ALLOWED_PERIOD -> R.string.digitalTicketing_description_error_entryOutsideAllowedPeriod
        TitleResult.PARKING_FULL -> R.string.digitalTicketing_description_error_parkingFull
        TitleResult.POOL_GROUP_FULL -> R.string.digitalTicketing_description_error_poolGroupFull
        TitleResult.SECTOR_ENTRANCE_DENIED -> R.string.digitalTicketing_description_error_sectorEntranceDenied
        TitleResult.SECTOR_PARKTIME_VIOLATION -> R.string.digitalTicketing_description_error_sectorParktimeViolation
        TitleResult.SECTOR_ADB_VIOLATION -> R.string.digitalTicketing_description_error_sectorApbViolation
        TitleResult.STATION_NOT_ALLOWED -> R.string.digitalTicketing_description_error_stationNotAllowed
        TitleResult.SECTOR_COUNTER_REACHED -> R.string.digitalTicketing_description_error_sectorCounterReached
        TitleResult.STATION_COUNTER_LIMIT_REACHED -> R.string.digitalTicketing_description_error_stationCounterLimitReached
        TitleResult.NO_MORE_ENTRIES -> R.string.digitalTicketing_description_error_noMoreEntries
        TitleResult.NO_MORE_TIME -> R.string.digitalTicketing_description_error_noMoreTime
        TitleResult.VVC_ACCOUNT_BALANCE_TO_LOW -> R.string.digitalTicketing_description_error_vvcAccountBalanceToLow
        TitleResult.TICKET_FRAUD -> R.string.digitalTicketing_description_error_ticketFraud
        TitleResult.ALARM_TICKET_FRAUD -> R.string.digitalTicketing_description_error_alarmTicketFraud
        TitleResult.SUBSCRIPTION_EXPIRED -> R.string.digitalTicketing_description_error_subscriptionExpired
        TitleResult.SUBSCRIPTION_DISABLED -> R.string.digitalTicketing_description_error_subscriptionDisabled
        TitleResult.SUBSCRIPTION_BALANCE_EXHAUSTED -> R.string.digitalTicketing_description_error_subscriptionBalanceExhausted
        TitleResult.SUBSCRIPTION_NOT_PAID -> R.string.digitalTicketing_description_error_subscriptionNotPaid
        TitleResult.SUBSCRIPTION_USED_IN_ANOTHER_PARKING -> R.string.digitalTicketing_description_error_subscriptionUsedInAnotherParking
        TitleResult.SUBSCRIPTION_EXCESS_TO_BE_PAID -> R.string.digitalTicketing_description_error_subscriptionExcessToBePaid
        TitleResult.SUBSCRIPTION_EXPIRED_AND_EXCESS_TO_BE_PAID -> R.string.digitalTicketing_description_error_subscriptionExpiredAndExcessToBePaid
        TitleResult.SUBSCRIPTION_POINTS_EXHAUSTED -> R.string.digitalTicketing_description_error_subscriptionPointsExhausted
        TitleResult.PARKING_SESSION_TO_BE_PAID -> R.string.digitalTicketing_description_error_parkingSessionNotPaid
        TitleResult.ALREADY_EXITED -> R.string.digitalTicketing_description_error_alreadyExited
        TitleResult.NOT_USABLE_WITH_JUNGLEPASS -> R.string.digitalTicketing_description_error_notUsableWithJunglePass
        else -> R.string.digitalTicketing_description_pay_error_generic
    }

/**
 * Body text for an exit attempt. As in the entry version, getMessageResIdForExit and
 * getStatusForExit compare against its else value to spot soft errors, so every result listed here
 * is a hard error in those two functions.
 */
@StringRes
fun TitleResult.getDescriptionResIdForExit() =
    when (this) {
        // Exit-specific strings, the longest of the three lists. DIFFERENCE_TO_BE_PAID, NOT_PAID
        // and WRONG_GATE appear only in this flow.
        TitleResult.STORE_FAILED -> R.string.digitalTicketing_description_exit_error_storeFailed
        TitleResult.BT_CONN_ERROR -> R.string.digitalTicketing_description_exit_error_bluetoothConnection
        TitleResult.BT_EPROTO -> R.string.digitalTicketing_description_exit_error_bluetoothProtocol
        TitleResult.BT_TIMEOUT -> R.string.digitalTicketing_description_exit_error_timeout
        TitleResult.DIFFERENCE_TO_BE_PAID -> R.string.digitalTicketing_description_exit_error_differenceToBePaid
        TitleResult.ALREADY_USED -> R.string.digitalTicketing_description_exit_error_alreadyUsed
        TitleResult.BLACK_LISTED -> R.string.digitalTicketing_description_exit_error_blackListed
        TitleResult.NOT_PAID -> R.string.digitalTicketing_description_exit_error_notPaid
        TitleResult.WRONG_GATE -> R.string.digitalTicketing_description_exit_error_wrongGate
        TitleResult.NOT_VALID -> R.string.digitalTicketing_description_exit_error_notValid
        TitleResult.ALARM_TICKET -> R.string.digitalTicketing_description_exit_error_alarmTicket
        TitleResult.WRONG_PLATE_NUMBER -> R.string.digitalTicketing_description_exit_error_wrongPlateNumber
        TitleResult.PLANT_CODE_MISMATCH -> R.string.digitalTicketing_description_exit_error_plantCodeMismatch
        TitleResult.TITLE_FORMAT_ERROR -> R.string.digitalTicketing_description_exit_error_titleFormatError
        TitleResult.ANOTHER_TRANSACTION_IN_PROGRESS -> R.string.digitalTicketing_description_exit_error_anotherTransactionInProgress
        TitleResult.SUBSCRIPTION_NOT_VALID -> R.string.digitalTicketing_description_exit_error_notValidSubscription

        TitleResult.OUT_OF_SERVICE -> R.string.digitalTicketing_description_error_outOfService
        TitleResult.AUTHENTICATION_FAILED -> R.string.digitalTicketing_description_error_authenticationFailed
        // PAYMENT_CANCELED reuses the payment station's string id, not an exit one.
        // getStatusForExit reports CANCELED for it before this mapping is consulted.
        TitleResult.PAYMENT_CANCELED -> R.string.digitalTicketing_description_pay_error_paymentCanceled
        TitleResult.LOOPS_NOT_ACTIVE -> R.string.digitalTicketing_description_exit_error_loopsNotActive
        TitleResult.USER_ABORTION -> R.string.digitalTicketing_description_user_abortion

        // Shared block, identical in results and ids to the one in the entry and payment station
        // mappings.
        TitleResult.COSTS_EXCEED_MAXIMUM_VALUE -> R.string.digitalTicketing_description_error_costsExceedMaximumValue
        TitleResult.CHECKSUM_ERROR_KP_TRACE -> R.string.digitalTicketing_description_error_checksumErrorKpTrace
        TitleResult.CHECKSUM_ERROR_KP_TRACE_DP_TRACE -> R.string.digitalTicketing_description_error_checksumErrorKpTraceDpTrace
        TitleResult.NO_KP_TICKETS_ALLOWED -> R.string.digitalTicketing_description_error_noKpTicketsAllowed
        TitleResult.CARD_REJECTED_OF_SPM -> R.string.digitalTicketing_description_error_cardRejectedOfSpm
        TitleResult.CARD_NOT_EXIST_IN_SPM_ADMIN -> R.string.digitalTicketing_description_error_cardNotExistInSpmAdmin
        TitleResult.CONTACT_OPERATOR -> R.string.digitalTicketing_description_error_contactOperator
        TitleResult.ANTIPASSBACK -> R.string.digitalTicketing_description_error_antipassback
        TitleResult.ENTRY_OUTSIDE_ALLOWED_PERIOD -> R.string.digitalTicketing_description_error_entryOutsideAllowedPeriod
        TitleResult.PARKING_FULL -> R.string.digitalTicketing_description_error_parkingFull
        TitleResult.POOL_GROUP_FULL -> R.string.digitalTicketing_description_error_poolGroupFull
        TitleResult.SECTOR_ENTRANCE_DENIED -> R.string.digitalTicketing_description_error_sectorEntranceDenied
        TitleResult.SECTOR_PARKTIME_VIOLATION -> R.string.digitalTicketing_description_error_sectorParktimeViolation
        TitleResult.SECTOR_ADB_VIOLATION -> R.string.digitalTicketing_description_error_sectorApbViolation
        TitleResult.STATION_NOT_ALLOWED -> R.string.digitalTicketing_description_error_stationNotAllowed
        TitleResult.SECTOR_COUNTER_REACHED -> R.string.digitalTicketing_description_error_sectorCounterReached
        TitleResult.STATION_COUNTER_LIMIT_REACHED -> R.string.digitalTicketing_description_error_stationCounterLimitReached
        TitleResult.NO_MORE_ENTRIES -> R.string.digitalTicketing_description_error_noMoreEntries
        TitleResult.NO_MORE_TIME -> R.string.digitalTicketing_description_error_noMoreTime
        TitleResult.VVC_ACCOUNT_BALANCE_TO_LOW -> R.string.digitalTicketing_description_error_vvcAccountBalanceToLow
        TitleResult.TICKET_FRAUD -> R.string.digitalTicketing_description_error_ticketFraud
        TitleResult.ALARM_TICKET_FRAUD -> R.string.digitalTicketing_description_error_alarmTicketFraud
        TitleResult.SUBSCRIPTION_EXPIRED -> R.string.digitalTicketing_description_error_subscriptionExpired
        TitleResult.SUBSCRIPTION_DISABLED -> R.string.digitalTicketing_description_error_subscriptionDisabled
        TitleResult.SUBSCRIPTION_BALANCE_EXHAUSTED -> R.string.digitalTicketing_description_error_subscriptionBalanceExhausted
        TitleResult.SUBSCRIPTION_NOT_PAID -> R.string.digitalTicketing_description_error_subscriptionNotPaid
        TitleResult.SUBSCRIPTION_USED_IN_ANOTHER_PARKING -> R.string.digitalTicketing_description_error_subscriptionUsedInAnotherParking
        TitleResult.SUBSCRIPTION_EXCESS_TO_BE_PAID -> R.string.digitalTicketing_description_error_subscriptionExcessToBePaid
        TitleResult.SUBSCRIPTION_EXPIRED_AND_EXCESS_TO_BE_PAID -> R.string.digitalTicketing_description_error_subscriptionExpiredAndExcessToBePaid
        TitleResult.SUBSCRIPTION_POINTS_EXHAUSTED -> R.string.digitalTicketing_description_error_subscriptionPointsExhausted
        TitleResult.PARKING_SESSION_TO_BE_PAID -> R.string.digitalTicketing_description_error_parkingSessionNotPaid
        TitleResult.ALREADY_EXITED -> R.string.digitalTicketing_description_error_alreadyExited
        TitleResult.NOT_USABLE_WITH_JUNGLEPASS -> R.string.digitalTicketing_description_error_notUsableWithJunglePass

        else -> R.string.digitalTicketing_description_exit_error_genericSoftError
    }

/**
 * Headline for an exit attempt. It is built like getMessageResIdForEntry, but PAYMENT_CANCELED
 * also maps to the generic canceled text here.
 */
@StringRes
fun TitleResult.getMessageResIdForExit() =
    when (this) {
        TitleResult.OUT_OF_SERVICE -> R.string.digitalTicketing_message_error_outOfService
        TitleResult.AUTHENTICATION_FAILED -> R.string.digitalTicketing_message_error_authenticationFailed
        TitleResult.PAYMENT_CANCELED -> R.string.generic_canceled
        TitleResult.LOOPS_NOT_ACTIVE -> R.string.digitalTicketing_message_error_loopsNotActive
        TitleResult.USER_ABORTION -> R.string.digitalTicketing_message_user_abortion
        else -> when (getDescriptionResIdForExit()) {
            // Example: STORE_FAILED returns the exit storeFailed id, which is not the soft-error
            // id, so the headline is generic_error. TITLE_VALIDATION_FAILED has no exit
            // description branch, so it reaches the soft-error id and gets the generic soft-error
            // message.
            R.string.digitalTicketing_description_exit_error_genericSoftError -> R.string.digitalTicketing_message_error_genericSoftError
            else -> R.string.generic_error
        }
    }

/**
 * Outcome status for an entry attempt. The two listed results are CANCELED. Otherwise the result
 * is SOFT_ERROR when it has no entry description of its own and ERROR when it has one. Because the
 * test goes through getDescriptionResIdForEntry, status and headline stay in step as that mapping
 * changes.
 */
fun TitleResult.getStatusForEntry() =
    when (this) {
        // PAYMENT_CANCELED has no entry description branch, so without this line it would reach
        // the soft-error test and be reported as SOFT_ERROR.
        TitleResult.PAYMENT_CANCELED -> DigitalTicketingViewModel.Status.CANCELED
        // LOOPS_NOT_ACTIVE does have an entry description, so without this line it would be ERROR.
        // Here it counts as canceled, while the headline still shows the loops-not-active message.
        TitleResult.LOOPS_NOT_ACTIVE -> DigitalTicketingViewModel.Status.CANCELED
        else -> when (getDescriptionResIdForEntry()) {
            // Example: NOT_VALID maps to the entry notValid id and so gives ERROR. A constant
            // absent from the entry description, such as ALREADY_USED, gives SOFT_ERROR.
            R.string.digitalTicketing_description_entry_error_genericSoftError -> DigitalTicketingViewModel.Status.SOFT_ERROR
            else -> DigitalTicketingViewModel.Status.ERROR
        }
    }

/**
 * Status for a payment station attempt: the three listed results are CANCELED and every other
 * result is ERROR. This flow never yields SOFT_ERROR and does not consult the description mapping.
 */
fun TitleResult.getStatusForPaymentStation() =
    when (this) {
        TitleResult.PAYMENT_CANCELED -> DigitalTicketingViewModel.Status.CANCELED
        TitleResult.LOOPS_NOT_ACTIVE -> DigitalTicketingViewModel.Status.CANCELED
        TitleResult.USER_ABORTION -> DigitalTicketingViewModel.Status.CANCELED
        else -> DigitalTicketingViewModel.Status.ERROR
    }

/**
 * Exit status, shaped like getStatusForEntry but tested against getDescriptionResIdForExit.
 * Example: WRONG_GATE has an exit description, so it is ERROR. TITLE_VALIDATION_FAILED has none,
 * so it is SOFT_ERROR.
 */
fun TitleResult.getStatusForExit() =
    when (this) {
        // PAYMENT_CANCELED has an exit description branch, so without this line it would be
        // reported as ERROR instead of CANCELED.
        TitleResult.PAYMENT_CANCELED -> DigitalTicketingViewModel.Status.CANCELED
        TitleResult.LOOPS_NOT_ACTIVE -> DigitalTicketingViewModel.Status.CANCELED
        else -> when (getDescriptionResIdForExit()) {
            // The compared id is the exit description's else value. Any result that gains its own
            // branch in getDescriptionResIdForExit moves from SOFT_ERROR to ERROR here.
            R.string.digitalTicketing_description_exit_error_genericSoftError -> DigitalTicketingViewModel.Status.SOFT_ERROR
            else -> DigitalTicketingViewModel.Status.ERROR
        }
    }
