/*
 * Translates the opening-hours type between the SDK DTO, database and business enums. CUSTOM and
 * HOURS_24 map to their counterparts of the same name. In every direction, any other value falls
 * back to CUSTOM, so the conversion never fails on an unexpected constant.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParkingProfileOpeningHoursType
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfileOpeningHoursType
import com.brivemex.sdk.api.services.parking.response.parking.ParkingProfileOpeningHoursTypeDTO

fun ParkingProfileOpeningHoursTypeDTO.toOpeningHoursType() = when(this) {
    ParkingProfileOpeningHoursTypeDTO.CUSTOM -> ParkingProfileOpeningHoursType.CUSTOM
    ParkingProfileOpeningHoursTypeDTO.HOURS_24 -> ParkingProfileOpeningHoursType.HOURS_24
    else -> ParkingProfileOpeningHoursType.CUSTOM
}

/**
 * Used when a stored row is read back into the business model.
 */
fun DBParkingProfileOpeningHoursType.toOpeningHoursType() = when(this) {
    DBParkingProfileOpeningHoursType.CUSTOM -> ParkingProfileOpeningHoursType.CUSTOM
    DBParkingProfileOpeningHoursType.HOURS_24 -> ParkingProfileOpeningHoursType.HOURS_24
    else -> ParkingProfileOpeningHoursType.CUSTOM
}

/**
 * Reached from toDBParkingProfile only when the business type is non-null.
 */
fun ParkingProfileOpeningHoursType.toDBOpeningHoursType() = when(this) {
    ParkingProfileOpeningHoursType.CUSTOM -> DBParkingProfileOpeningHoursType.CUSTOM
    ParkingProfileOpeningHoursType.HOURS_24 -> DBParkingProfileOpeningHoursType.HOURS_24
    else -> DBParkingProfileOpeningHoursType.CUSTOM
}
