/*
 * Translates the parking area type between the API, database and app enums, each constant to its
 * same-named counterpart. The area mapper calls these only on a non-null type, so null never
 * reaches them.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParkingArea
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.brivemex.sdk.api.services.parking.response.parking.AreaDTO

/**
 * Six constants are mapped, and any other AreaDTO.Type value falls to else and throws
 * InvalidEnumValue naming it, which aborts the whole area conversion.
 */
fun AreaDTO.Type.toType() = when (this) {
    AreaDTO.Type.GENERIC -> ParkingArea.Type.GENERIC
    AreaDTO.Type.AREA -> ParkingArea.Type.AREA
    AreaDTO.Type.COMPANY -> ParkingArea.Type.COMPANY
    AreaDTO.Type.LOCATION -> ParkingArea.Type.LOCATION
    AreaDTO.Type.PARKING -> ParkingArea.Type.PARKING
    AreaDTO.Type.SITE -> ParkingArea.Type.SITE
    else -> throw InvalidEnumValue("Is impossible convert $name")
}

fun DBParkingArea.Type.toType() = when (this) {
    DBParkingArea.Type.GENERIC -> ParkingArea.Type.GENERIC
    DBParkingArea.Type.AREA -> ParkingArea.Type.AREA
    DBParkingArea.Type.COMPANY -> ParkingArea.Type.COMPANY
    DBParkingArea.Type.LOCATION -> ParkingArea.Type.LOCATION
    DBParkingArea.Type.PARKING -> ParkingArea.Type.PARKING
    DBParkingArea.Type.SITE -> ParkingArea.Type.SITE
    else -> throw InvalidEnumValue("unknown enum type: $name")
}

/**
 * This runs when saving, so an unmapped app constant makes toDBParkingArea throw instead of
 * storing the row.
 */
fun ParkingArea.Type.toDBType() = when (this) {
    ParkingArea.Type.GENERIC -> DBParkingArea.Type.GENERIC
    ParkingArea.Type.AREA -> DBParkingArea.Type.AREA
    ParkingArea.Type.COMPANY -> DBParkingArea.Type.COMPANY
    ParkingArea.Type.LOCATION -> DBParkingArea.Type.LOCATION
    ParkingArea.Type.PARKING -> DBParkingArea.Type.PARKING
    ParkingArea.Type.SITE -> DBParkingArea.Type.SITE
    else -> throw InvalidEnumValue("unknown enum type: $name")
}
