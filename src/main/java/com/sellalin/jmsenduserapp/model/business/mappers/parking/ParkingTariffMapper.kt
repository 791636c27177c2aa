/*
 * Builds business ParkingTariff objects from SDK tariffs or database rows, and turns them back
 * into database rows linked to a parking profile. SDK tariffs get an id made from the parking id
 * and their list position.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParkingProfile
import com.sellalin.dataaccess.model.DBParkingTariff
import com.sellalin.jmsenduserapp.model.business.parking.ParkingTariff
import com.brivemex.sdk.api.services.parking.response.parking.ParkingTariffDTO

/**
 * For example, jwParkingId "A7" with index 2 yields id "A7_2", so the same parking and index
 * always give the same id.
 */
fun ParkingTariffDTO.toParkingTariff(jwParkingId: String, index: Int): ParkingTariff {
    return ParkingTariff.Builder()
        .setId("${jwParkingId}_$index")
        .setLabel(label)
        .setValue(value)
        .build()

}

fun DBParkingTariff.toParkingTariff(): ParkingTariff {
    return ParkingTariff.Builder()
        .setId(id)
        .setLabel(label)
        .setValue(value)
        .build()
}

fun ParkingTariff.toDBParkingTariff(parkingProfile: DBParkingProfile): DBParkingTariff {
    val dbTariff = DBParkingTariff()
    dbTariff.id = id
    dbTariff.value = value
    dbTariff.label = label
    dbTariff.parkingProfile = parkingProfile
    return dbTariff
}
