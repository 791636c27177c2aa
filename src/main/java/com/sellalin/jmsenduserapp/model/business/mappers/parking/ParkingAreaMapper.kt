/*
 * Moves parking areas between the API's AreaDTO, the stored DBParkingArea and the app's
 * ParkingArea, and the list helpers map each element in order. Reading into ParkingArea goes
 * through its builder, while saving fills a fresh DBParkingArea in place.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParkingArea
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea
import com.brivemex.sdk.api.services.parking.response.parking.AreaDTO

/**
 * The stored parkingId becomes the company id here, whereas the API form takes it from the
 * caller's companyId.
 */
fun DBParkingArea.toParkingArea(): ParkingArea = ParkingArea.Builder()
    .setJwCompanyId(parkingId)
    .setId(id)
    .setName(name)
    .setShortName(shortName)
    .setPath(path)
    .setAddress(address)
    .setLatitude(latitude)
    .setLongitude(longitude)
    .setBookingAllowed(isBookingAllowed)
    .apply { this@toParkingArea.type?.let { setType(it.toType()) } }
    .build()

fun AreaDTO.toParkingArea(companyId: String): ParkingArea = ParkingArea.Builder()
    .setJwCompanyId(companyId)
    .setId(id)
    .setName(name)
    .setShortName(shortName)
    .setPath(path)
    .setAddress(address)
    .setLatitude(latitude)
    .setLongitude(longitude)
    .setBookingAllowed(isBookingAllowed)
    .apply { this@toParkingArea.type?.let { setType(it.toType()) } }
    .build()

fun ParkingArea.toDBParkingArea() = DBParkingArea().apply {
    id = this@toDBParkingArea.id
    parkingId = jwParkingId
    name = this@toDBParkingArea.name
    shortName = this@toDBParkingArea.shortName
    path = this@toDBParkingArea.path
    address = this@toDBParkingArea.address
    isBookingAllowed = this@toDBParkingArea.isBookingAllowed
    latitude = this@toDBParkingArea.latitude
    longitude = this@toDBParkingArea.longitude
    // A null type leaves the new row's type as DBParkingArea sets it by default.
    this@toDBParkingArea.type?.let { type = it.toDBType() }
}

fun List<AreaDTO>.toParkingAreas(companyId: String) = map { it.toParkingArea(companyId) }

fun List<DBParkingArea>.toParkingAreas() = map { it.toParkingArea() }
