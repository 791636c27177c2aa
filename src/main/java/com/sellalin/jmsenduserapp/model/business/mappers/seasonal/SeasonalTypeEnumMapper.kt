/*
 * Translates each SDK SeasonalTypeDTO.Type constant into the business SeasonalType.Type constant
 * of the same name, so callers can work with business types. Any constant that is not listed
 * throws InvalidEnumValue instead of returning a default, and the caller must handle that.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalType
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalTypeDTO

/**
 * Each listed constant maps one to one. Any other constant falls into else and throws with its
 * name in the message, so a constant added to the DTO enum compiles but fails here at runtime
 * until it gets a branch.
 */
@Throws(InvalidEnumValue::class)
fun SeasonalTypeDTO.Type.toType(): SeasonalType.Type {
    return when (this) {
        SeasonalTypeDTO.Type.CONTRACT_PARKER_PER_PERIOD -> SeasonalType.Type.CONTRACT_PARKER_PER_PERIOD
        SeasonalTypeDTO.Type.CONTRACT_PARKER_PER_USAGE -> SeasonalType.Type.CONTRACT_PARKER_PER_USAGE
        SeasonalTypeDTO.Type.VALUE_CARD -> SeasonalType.Type.VALUE_CARD
        SeasonalTypeDTO.Type.NUMBER_OF_ENTRIES -> SeasonalType.Type.NUMBER_OF_ENTRIES
        SeasonalTypeDTO.Type.NUMBER_OF_EXIT -> SeasonalType.Type.NUMBER_OF_EXIT
        SeasonalTypeDTO.Type.TIME_PER_PERIOD -> SeasonalType.Type.TIME_PER_PERIOD
        SeasonalTypeDTO.Type.POINTS_CARD -> SeasonalType.Type.POINTS_CARD
        SeasonalTypeDTO.Type.SERVICE_CARD -> SeasonalType.Type.SERVICE_CARD
        SeasonalTypeDTO.Type.MAINTENANCE_CARD -> SeasonalType.Type.MAINTENANCE_CARD
        SeasonalTypeDTO.Type.VALUE_CARD_LIMITED_ENTRIES ->
            SeasonalType.Type.VALUE_CARD_LIMITED_ENTRIES
        SeasonalTypeDTO.Type.BASE_CONTRACT -> SeasonalType.Type.BASE_CONTRACT
        SeasonalTypeDTO.Type.DAY_PASS -> SeasonalType.Type.DAY_PASS
        else -> {
            throw InvalidEnumValue("Is impossible convert ${this.name}")
        }
    }
}
