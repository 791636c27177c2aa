/*
 * Translates validation outcomes between three parallel types: the database model
 * DBValidationResult, the business ValidationResult and the SDK response ValidationResultDTO. Two
 * functions lead into ValidationResult, one from the database type and one from the DTO. A third
 * leads back from ValidationResult to the database type; there is no function from
 * ValidationResult to the DTO. Each conversion is a when on the receiver that pairs a constant
 * with the constant of the same name in the target type. Any receiver that is not listed falls
 * into an else branch that throws InvalidEnumValue carrying the receiver's name. The three
 * functions are top-level extensions that share no state and need no particular call order.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.transientcard

import com.sellalin.dataaccess.model.DBValidationResult
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.transientcard.ValidationResult
import com.brivemex.sdk.api.services.parking.response.transientcard.ValidationResultDTO

@Throws(InvalidEnumValue::class)
fun DBValidationResult.toValidationResult(): ValidationResult {
    // The branches list 45 constants, matched by equality, so their order has no effect on the
    // result. The same 45 names appear in the same order in the other two functions, which keeps
    // the three mappings easy to compare line by line.
    return when (this) {
        DBValidationResult.VALID -> ValidationResult.VALID
        DBValidationResult.GENERIC_ERROR -> ValidationResult.GENERIC_ERROR
        DBValidationResult.UNREADABLE -> ValidationResult.UNREADABLE
        DBValidationResult.CHECKSUM_FAILED -> ValidationResult.CHECKSUM_FAILED
        DBValidationResult.UNKNOWN_CARD -> ValidationResult.UNKNOWN_CARD
        DBValidationResult.NO_MONEY -> ValidationResult.NO_MONEY
        DBValidationResult.NOT_ENOUGH_MONEY -> ValidationResult.NOT_ENOUGH_MONEY
        DBValidationResult.ANTIPASSBACK_VIOLATION -> ValidationResult.ANTIPASSBACK_VIOLATION
        DBValidationResult.ALLOWED_PERIOD_VIOLATION -> ValidationResult.ALLOWED_PERIOD_VIOLATION
        DBValidationResult.STATION_IS_OUT_OF_SERVICE -> ValidationResult.STATION_IS_OUT_OF_SERVICE
        DBValidationResult.TICKET_NOT_TAKEN -> ValidationResult.TICKET_NOT_TAKEN
        DBValidationResult.BLACKLISTED_TICKET -> ValidationResult.BLACKLISTED_TICKET
        DBValidationResult.TICKET_ALREADY_USED -> ValidationResult.TICKET_ALREADY_USED
        DBValidationResult.PAYMENT_CANCELLED -> ValidationResult.PAYMENT_CANCELLED
        DBValidationResult.CARD_JAM -> ValidationResult.CARD_JAM
        DBValidationResult.SEASONAL_CARD_NOT_YET_VALID -> ValidationResult.SEASONAL_CARD_NOT_YET_VALID
        DBValidationResult.TICKETS_NOT_PERMITTED -> ValidationResult.TICKETS_NOT_PERMITTED
        DBValidationResult.CARDS_NOT_PERMITTED -> ValidationResult.CARDS_NOT_PERMITTED
        DBValidationResult.AREA_IS_FULL -> ValidationResult.AREA_IS_FULL
        DBValidationResult.POOL_GROUP_IS_FULL -> ValidationResult.POOL_GROUP_IS_FULL
        DBValidationResult.TARIFF_CALCULATION_ERROR -> ValidationResult.TARIFF_CALCULATION_ERROR
        DBValidationResult.CARD_EXPIRED -> ValidationResult.CARD_EXPIRED
        DBValidationResult.TICKET_NOT_PAID -> ValidationResult.TICKET_NOT_PAID
        DBValidationResult.TOO_EARLY_BOOKED_ENTRANCE -> ValidationResult.TOO_EARLY_BOOKED_ENTRANCE
        DBValidationResult.LPR_ERROR -> ValidationResult.LPR_ERROR
        DBValidationResult.CREDIT_CARD_REJECTED -> ValidationResult.CREDIT_CARD_REJECTED
        DBValidationResult.NOT_TRANSIT -> ValidationResult.NOT_TRANSIT
        DBValidationResult.DIFFERENCE_TO_PAY -> ValidationResult.DIFFERENCE_TO_PAY
        DBValidationResult.WRONG_SITE_CODE -> ValidationResult.WRONG_SITE_CODE
        DBValidationResult.TICKET_PAID_BUT_NOT_EXITED_IN_TIME -> ValidationResult.TICKET_PAID_BUT_NOT_EXITED_IN_TIME
        // NULL here is an ordinary named constant mapped like the rest, not Kotlin null. The
        // receiver type is non-null, so a null value cannot reach this function at all.
        DBValidationResult.NULL -> ValidationResult.NULL
        DBValidationResult.TICKET_ISSUED -> ValidationResult.TICKET_ISSUED
        DBValidationResult.TICKET_EXITED_IN_FREE_TIME -> ValidationResult.TICKET_EXITED_IN_FREE_TIME
        DBValidationResult.DAY_LIMIT_REACHED -> ValidationResult.DAY_LIMIT_REACHED
        DBValidationResult.ACCESS_DENIED -> ValidationResult.ACCESS_DENIED
        DBValidationResult.ACCESS_BAND_VIOLATION -> ValidationResult.ACCESS_BAND_VIOLATION
        DBValidationResult.CARD_DISABLED -> ValidationResult.CARD_DISABLED
        DBValidationResult.FIXED_PATH_NOT_RESPECTED -> ValidationResult.FIXED_PATH_NOT_RESPECTED
        DBValidationResult.WRONG_PLATE -> ValidationResult.WRONG_PLATE
        DBValidationResult.OTHER_SITE_PRESENCE -> ValidationResult.OTHER_SITE_PRESENCE
        DBValidationResult.SUBSCRIPTION_TO_RENEW -> ValidationResult.SUBSCRIPTION_TO_RENEW
        DBValidationResult.UNAUTHORIZED_TRANSIT -> ValidationResult.UNAUTHORIZED_TRANSIT
        DBValidationResult.MOVING_BACK -> ValidationResult.MOVING_BACK
        DBValidationResult.ENTRY_EXHAUSTED -> ValidationResult.ENTRY_EXHAUSTED
        // A constant missing from the list above ends up in the else branch below. Because an else
        // is present, the compiler does not report the gap, so a constant added to
        // DBValidationResult without a branch here fails only at runtime. For example, a constant
        // named FOO would throw InvalidEnumValue with the message Is impossible convert FOO.
        DBValidationResult.OVERAGE_DUE -> ValidationResult.OVERAGE_DUE
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

fun ValidationResultDTO.toValidationResult(): ValidationResult {
    // Example: ValidationResultDTO.WRONG_PLATE returns ValidationResult.WRONG_PLATE, so outcomes
    // from the SDK and from the database can be handled as the one business type once converted.
    return when (this) {
        ValidationResultDTO.VALID -> ValidationResult.VALID
        ValidationResultDTO.GENERIC_ERROR -> ValidationResult.GENERIC_ERROR
        ValidationResultDTO.UNREADABLE -> ValidationResult.UNREADABLE
        ValidationResultDTO.CHECKSUM_FAILED -> ValidationResult.CHECKSUM_FAILED
        ValidationResultDTO.UNKNOWN_CARD -> ValidationResult.UNKNOWN_CARD
        ValidationResultDTO.NO_MONEY -> ValidationResult.NO_MONEY
        ValidationResultDTO.NOT_ENOUGH_MONEY -> ValidationResult.NOT_ENOUGH_MONEY
        ValidationResultDTO.ANTIPASSBACK_VIOLATION -> ValidationResult.ANTIPASSBACK_VIOLATION
        ValidationResultDTO.ALLOWED_PERIOD_VIOLATION -> ValidationResult.ALLOWED_PERIOD_VIOLATION
        ValidationResultDTO.STATION_IS_OUT_OF_SERVICE -> ValidationResult.STATION_IS_OUT_OF_SERVICE
        ValidationResultDTO.TICKET_NOT_TAKEN -> ValidationResult.TICKET_NOT_TAKEN
        ValidationResultDTO.BLACKLISTED_TICKET -> ValidationResult.BLACKLISTED_TICKET
        ValidationResultDTO.TICKET_ALREADY_USED -> ValidationResult.TICKET_ALREADY_USED
        ValidationResultDTO.PAYMENT_CANCELLED -> ValidationResult.PAYMENT_CANCELLED
        ValidationResultDTO.CARD_JAM -> ValidationResult.CARD_JAM
        ValidationResultDTO.SEASONAL_CARD_NOT_YET_VALID -> ValidationResult.SEASONAL_CARD_NOT_YET_VALID
        ValidationResultDTO.TICKETS_NOT_PERMITTED -> ValidationResult.TICKETS_NOT_PERMITTED
        ValidationResultDTO.CARDS_NOT_PERMITTED -> ValidationResult.CARDS_NOT_PERMITTED
        ValidationResultDTO.AREA_IS_FULL -> ValidationResult.AREA_IS_FULL
        ValidationResultDTO.POOL_GROUP_IS_FULL -> ValidationResult.POOL_GROUP_IS_FULL
        ValidationResultDTO.TARIFF_CALCULATION_ERROR -> ValidationResult.TARIFF_CALCULATION_ERROR
        ValidationResultDTO.CARD_EXPIRED -> ValidationResult.CARD_EXPIRED
        ValidationResultDTO.TICKET_NOT_PAID -> ValidationResult.TICKET_NOT_PAID
        ValidationResultDTO.TOO_EARLY_BOOKED_ENTRANCE -> ValidationResult.TOO_EARLY_BOOKED_ENTRANCE
        ValidationResultDTO.LPR_ERROR -> ValidationResult.LPR_ERROR
        ValidationResultDTO.CREDIT_CARD_REJECTED -> ValidationResult.CREDIT_CARD_REJECTED
        ValidationResultDTO.NOT_TRANSIT -> ValidationResult.NOT_TRANSIT
        ValidationResultDTO.DIFFERENCE_TO_PAY -> ValidationResult.DIFFERENCE_TO_PAY
        ValidationResultDTO.WRONG_SITE_CODE -> ValidationResult.WRONG_SITE_CODE
        ValidationResultDTO.TICKET_PAID_BUT_NOT_EXITED_IN_TIME -> ValidationResult.TICKET_PAID_BUT_NOT_EXITED_IN_TIME
        // As in the database mapping, the DTO's NULL constant becomes the business NULL constant
        // rather than a Kotlin null, so a caller testing the result against null will not see this
        // case as null.
        ValidationResultDTO.NULL -> ValidationResult.NULL
        ValidationResultDTO.TICKET_ISSUED -> ValidationResult.TICKET_ISSUED
        ValidationResultDTO.TICKET_EXITED_IN_FREE_TIME -> ValidationResult.TICKET_EXITED_IN_FREE_TIME
        ValidationResultDTO.DAY_LIMIT_REACHED -> ValidationResult.DAY_LIMIT_REACHED
        ValidationResultDTO.ACCESS_DENIED -> ValidationResult.ACCESS_DENIED
        ValidationResultDTO.ACCESS_BAND_VIOLATION -> ValidationResult.ACCESS_BAND_VIOLATION
        ValidationResultDTO.CARD_DISABLED -> ValidationResult.CARD_DISABLED
        ValidationResultDTO.FIXED_PATH_NOT_RESPECTED -> ValidationResult.FIXED_PATH_NOT_RESPECTED
        ValidationResultDTO.WRONG_PLATE -> ValidationResult.WRONG_PLATE
        ValidationResultDTO.OTHER_SITE_PRESENCE -> ValidationResult.OTHER_SITE_PRESENCE
        ValidationResultDTO.SUBSCRIPTION_TO_RENEW -> ValidationResult.SUBSCRIPTION_TO_RENEW
        ValidationResultDTO.UNAUTHORIZED_TRANSIT -> ValidationResult.UNAUTHORIZED_TRANSIT
        ValidationResultDTO.MOVING_BACK -> ValidationResult.MOVING_BACK
        ValidationResultDTO.ENTRY_EXHAUSTED -> ValidationResult.ENTRY_EXHAUSTED
        // Keep this list in step with both the DTO and ValidationResult. A DTO constant without a
        // branch here makes the conversion throw InvalidEnumValue at runtime rather than fail to
        // compile.
        ValidationResultDTO.OVERAGE_DUE -> ValidationResult.OVERAGE_DUE
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}

/**
 * Writes a business outcome back to the database type. Paired with the first function, a listed
 * database constant survives the round trip unchanged: DBValidationResult.OVERAGE_DUE becomes
 * ValidationResult.OVERAGE_DUE and then DBValidationResult.OVERAGE_DUE again.
 */
@Throws(InvalidEnumValue::class)
fun ValidationResult.toDBValidationResult(): DBValidationResult {
    // Only ValidationResult constants named here can be converted for storage. A business constant
    // with no branch, whether it lacks a database counterpart or was added later, takes the else
    // path and throws instead of producing a database value.
    return when (this) {
        ValidationResult.VALID -> DBValidationResult.VALID
        ValidationResult.GENERIC_ERROR -> DBValidationResult.GENERIC_ERROR
        ValidationResult.UNREADABLE -> DBValidationResult.UNREADABLE
        ValidationResult.CHECKSUM_FAILED -> DBValidationResult.CHECKSUM_FAILED
        ValidationResult.UNKNOWN_CARD -> DBValidationResult.UNKNOWN_CARD
        ValidationResult.NO_MONEY -> DBValidationResult.NO_MONEY
        ValidationResult.NOT_ENOUGH_MONEY -> DBValidationResult.NOT_ENOUGH_MONEY
        ValidationResult.ANTIPASSBACK_VIOLATION -> DBValidationResult.ANTIPASSBACK_VIOLATION
        ValidationResult.ALLOWED_PERIOD_VIOLATION -> DBValidationResult.ALLOWED_PERIOD_VIOLATION
        ValidationResult.STATION_IS_OUT_OF_SERVICE -> DBValidationResult.STATION_IS_OUT_OF_SERVICE
        ValidationResult.TICKET_NOT_TAKEN -> DBValidationResult.TICKET_NOT_TAKEN
        ValidationResult.BLACKLISTED_TICKET -> DBValidationResult.BLACKLISTED_TICKET
        ValidationResult.TICKET_ALREADY_USED -> DBValidationResult.TICKET_ALREADY_USED
        ValidationResult.PAYMENT_CANCELLED -> DBValidationResult.PAYMENT_CANCELLED
        ValidationResult.CARD_JAM -> DBValidationResult.CARD_JAM
        ValidationResult.SEASONAL_CARD_NOT_YET_VALID -> DBValidationResult.SEASONAL_CARD_NOT_YET_VALID
        ValidationResult.TICKETS_NOT_PERMITTED -> DBValidationResult.TICKETS_NOT_PERMITTED
        ValidationResult.CARDS_NOT_PERMITTED -> DBValidationResult.CARDS_NOT_PERMITTED
        ValidationResult.AREA_IS_FULL -> DBValidationResult.AREA_IS_FULL
        ValidationResult.POOL_GROUP_IS_FULL -> DBValidationResult.POOL_GROUP_IS_FULL
        ValidationResult.TARIFF_CALCULATION_ERROR -> DBValidationResult.TARIFF_CALCULATION_ERROR
        ValidationResult.CARD_EXPIRED -> DBValidationResult.CARD_EXPIRED
        ValidationResult.TICKET_NOT_PAID -> DBValidationResult.TICKET_NOT_PAID
        ValidationResult.TOO_EARLY_BOOKED_ENTRANCE -> DBValidationResult.TOO_EARLY_BOOKED_ENTRANCE
        ValidationResult.LPR_ERROR -> DBValidationResult.LPR_ERROR
        ValidationResult.CREDIT_CARD_REJECTED -> DBValidationResult.CREDIT_CARD_REJECTED
        ValidationResult.NOT_TRANSIT -> DBValidationResult.NOT_TRANSIT
        ValidationResult.DIFFERENCE_TO_PAY -> DBValidationResult.DIFFERENCE_TO_PAY
        ValidationResult.WRONG_SITE_CODE -> DBValidationResult.WRONG_SITE_CODE
        ValidationResult.TICKET_PAID_BUT_NOT_EXITED_IN_TIME -> DBValidationResult.TICKET_PAID_BUT_NOT_EXITED_IN_TIME
        // NULL is passed through as the database NULL constant, so a business result of NULL is
        // stored as that named value and is not turned into a missing or null column value by this
        // function.
        ValidationResult.NULL -> DBValidationResult.NULL
        ValidationResult.TICKET_ISSUED -> DBValidationResult.TICKET_ISSUED
        ValidationResult.TICKET_EXITED_IN_FREE_TIME -> DBValidationResult.TICKET_EXITED_IN_FREE_TIME
        ValidationResult.DAY_LIMIT_REACHED -> DBValidationResult.DAY_LIMIT_REACHED
        ValidationResult.ACCESS_DENIED -> DBValidationResult.ACCESS_DENIED
        ValidationResult.ACCESS_BAND_VIOLATION -> DBValidationResult.ACCESS_BAND_VIOLATION
        ValidationResult.CARD_DISABLED -> DBValidationResult.CARD_DISABLED
        ValidationResult.FIXED_PATH_NOT_RESPECTED -> DBValidationResult.FIXED_PATH_NOT_RESPECTED
        ValidationResult.WRONG_PLATE -> DBValidationResult.WRONG_PLATE
        ValidationResult.OTHER_SITE_PRESENCE -> DBValidationResult.OTHER_SITE_PRESENCE
        ValidationResult.SUBSCRIPTION_TO_RENEW -> DBValidationResult.SUBSCRIPTION_TO_RENEW
        ValidationResult.UNAUTHORIZED_TRANSIT -> DBValidationResult.UNAUTHORIZED_TRANSIT
        ValidationResult.MOVING_BACK -> DBValidationResult.MOVING_BACK
        ValidationResult.ENTRY_EXHAUSTED -> DBValidationResult.ENTRY_EXHAUSTED
        // Last pair of the list. A new constant needs a branch in all three functions together; if
        // one is left out, any conversion path through that function throws InvalidEnumValue for
        // that constant.
        ValidationResult.OVERAGE_DUE -> DBValidationResult.OVERAGE_DUE
        else -> throw InvalidEnumValue("Is impossible convert $name")
    }
}
