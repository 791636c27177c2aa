/*
 * Converts parking status and blue-badge status enums between the SDK response types, the database
 * entity types and the business Parking model. Plain status conversions are strict: any constant
 * other than ENABLED or DISABLED raises InvalidEnumValue. Blue-badge conversions are lenient:
 * ACCEPTED, DECLINED and PENDING map by name, and any other constant yields null. Callers must
 * therefore handle a missing blue-badge status but can rely on a status always being present.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import com.sellalin.dataaccess.model.DBParking2
import com.sellalin.jmsenduserapp.model.business.mappers.InvalidEnumValue
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO
import com.brivemex.sdk.api.services.user.response.BlueBadgeRequestDTO

/**
 * Maps an SDK status onto the business Status; a constant outside ENABLED and DISABLED reaches the
 * else branch, which throws with that constant's name in the message.
 */
@Throws(InvalidEnumValue::class)
fun ParkingDTO.Status.toStatus(): Parking.Status = when (this) {
    ParkingDTO.Status.ENABLED -> Parking.Status.ENABLED
    ParkingDTO.Status.DISABLED -> Parking.Status.DISABLED
    else -> throw InvalidEnumValue("Is impossible convert ${this.name}")
}

/**
 * Same strict rule as the SDK mapping, but starting from the database entity status; only the
 * error message wording differs.
 */
@Throws(InvalidEnumValue::class)
fun DBParking2.Status.toStatus(): Parking.Status = when (this) {
    DBParking2.Status.ENABLED -> Parking.Status.ENABLED
    DBParking2.Status.DISABLED -> Parking.Status.DISABLED

    else -> throw InvalidEnumValue("unknown enum type: ${this.name}")
}

/**
 * Returns null rather than throwing for any database blue-badge constant other than the three
 * listed.
 */
@Throws(InvalidEnumValue::class)
fun DBParking2.BlueBadgeStatus.toStatus(): Parking.BlueBadgeStatus? = when (this) {
    DBParking2.BlueBadgeStatus.ACCEPTED -> Parking.BlueBadgeStatus.ACCEPTED
    DBParking2.BlueBadgeStatus.DECLINED -> Parking.BlueBadgeStatus.DECLINED
    DBParking2.BlueBadgeStatus.PENDING -> Parking.BlueBadgeStatus.PENDING
    else -> null
}

@Throws(InvalidEnumValue::class)
fun Parking.BlueBadgeStatus.toDBStatus(): DBParking2.BlueBadgeStatus? = when (this) {
    Parking.BlueBadgeStatus.ACCEPTED -> DBParking2.BlueBadgeStatus.ACCEPTED
    Parking.BlueBadgeStatus.DECLINED -> DBParking2.BlueBadgeStatus.DECLINED
    Parking.BlueBadgeStatus.PENDING -> DBParking2.BlueBadgeStatus.PENDING
    else -> null
}

@Throws(InvalidEnumValue::class)
fun ParkingDTO.BlueBadgeStatus.toStatus(): Parking.BlueBadgeStatus? = when (this) {
    ParkingDTO.BlueBadgeStatus.ACCEPTED -> Parking.BlueBadgeStatus.ACCEPTED
    ParkingDTO.BlueBadgeStatus.DECLINED -> Parking.BlueBadgeStatus.DECLINED
    ParkingDTO.BlueBadgeStatus.PENDING -> Parking.BlueBadgeStatus.PENDING
    else -> null
}

/**
 * Mirrors the database status mapping in the other direction and keeps the same throwing rule.
 */
@Throws(InvalidEnumValue::class)
fun Parking.Status.toDBStatus(): DBParking2.Status = when (this) {
    Parking.Status.ENABLED -> DBParking2.Status.ENABLED
    Parking.Status.DISABLED -> DBParking2.Status.DISABLED
    else -> throw InvalidEnumValue("unknown enum type: ${this.name}")
}

/**
 * Maps a blue-badge request status from the user SDK onto the business type, giving null for any
 * unlisted constant.
 */
fun BlueBadgeRequestDTO.StatusRequestDTO.toStatus(): Parking.BlueBadgeStatus? =
    when (this) {
        BlueBadgeRequestDTO.StatusRequestDTO.ACCEPTED -> Parking.BlueBadgeStatus.ACCEPTED
        BlueBadgeRequestDTO.StatusRequestDTO.DECLINED -> Parking.BlueBadgeStatus.DECLINED
        BlueBadgeRequestDTO.StatusRequestDTO.PENDING -> Parking.BlueBadgeStatus.PENDING
        else -> null
    }
