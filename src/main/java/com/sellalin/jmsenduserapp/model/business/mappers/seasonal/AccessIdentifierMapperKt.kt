/*
 * Converts access identifiers between three shapes: the network DTO, the business AccessIdentifier
 * built through its Builder, and the DBSeasonalAccessIdentifier stored in the database. The two
 * DTO overloads differ only in how the nested parking is converted: one uses a Context, the other
 * a DBParkingProfileDao. Only the database paths carry binaryData, in both directions; the DTO
 * conversions never set it.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import android.content.Context
import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.dataaccess.model.DBSeasonalAccessIdentifier
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toDBParking
import com.sellalin.jmsenduserapp.model.business.mappers.parking.toParking
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier
import com.brivemex.sdk.api.services.parking.response.seasonal.AccessIdentifierDTO

/**
 * A null parking in the DTO gives the builder a null parking rather than failing.
 */
fun AccessIdentifierDTO.toAccessIdentifier(
    context: Context,
    isLite: Boolean
): AccessIdentifier {
    return AccessIdentifier.Builder()
        .area(area)
        .identifier(identifier)
        .setQrReference(qrReference)
        .parking(parking?.toParking(context, isLite))
        .build()

}

/**
 * Same fields as the Context overload, but the parking is resolved through the parking profile
 * DAO.
 */
fun AccessIdentifierDTO.toAccessIdentifier(
    parkingProfileDao: DBParkingProfileDao,
    isLite: Boolean
): AccessIdentifier {
    return AccessIdentifier.Builder()
        .area(area)
        .identifier(identifier)
        .setQrReference(qrReference)
        .parking(parking?.toParking(parkingProfileDao = parkingProfileDao, isLite = isLite))
        .build()
}

fun DBSeasonalAccessIdentifier.toAccessIdentifier(): AccessIdentifier {
    return AccessIdentifier.Builder()
        .area(area)
        .identifier(identifier)
        .setQrReference(qrReference)
        .parking(parking?.toParking())
        .binaryData(binaryData)
        .build()

}

@Throws(DAOException::class)
fun AccessIdentifier.toBDAccessIdentifier(): DBSeasonalAccessIdentifier {
    val bdAccessIdentifier = DBSeasonalAccessIdentifier()
    bdAccessIdentifier.setArea(area)
    bdAccessIdentifier.setIdentifier(identifier)
    // The parking is converted with toDBParking(true), and a null parking stays null. A
    // DAOException from that step propagates, as declared on this function.
    bdAccessIdentifier.setParking(parking?.toDBParking(true))
    bdAccessIdentifier.setBinaryData(binaryData)
    bdAccessIdentifier.setQrReference(qrReference)
    return bdAccessIdentifier
}
