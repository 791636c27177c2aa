/*
 * Converts seasonal cards between the network DTO, the business SeasonalCard and the stored
 * DBSeasonalCard, handing each nested access identifier to the access identifier mappers. The two
 * DTO overloads pass either a Context or a DBParkingProfileDao down to those mappers, with isLite
 * defaulting to true. On the way in from the network, access identifiers whose DTO has no parking
 * are dropped, while the database paths keep every identifier. Saving to the database may throw a
 * DAOException from the nested identifier conversion.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import android.content.Context
import com.sellalin.dataaccess.DAOException
import com.sellalin.dataaccess.dao.DBParkingProfileDao
import com.sellalin.dataaccess.model.DBSeasonalAccessIdentifier
import com.sellalin.dataaccess.model.DBSeasonalCard
import com.sellalin.jmsenduserapp.model.business.seasonal.AccessIdentifier
import com.sellalin.jmsenduserapp.model.business.seasonal.SeasonalCard
import com.brivemex.sdk.api.services.parking.response.seasonal.AccessIdentifierDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalCardDTO

fun SeasonalCardDTO.toSeasonalCard(
    context: Context, isLite: Boolean = true
): SeasonalCard {
    return SeasonalCard.Builder()
        .janusSeasonalCardId(janusSeasonalCardId)
        .cardNumber(cardNumber)
        .accessIdentifiers(
            toAccessIdentifiers(
                accessIdentifiers,
                context,
                isLite,
            )
        )
        .apply {
            // mediaType is set only when present, so otherwise the builder keeps its own default.
            // The DAO overload instead passes a possibly null value straight to the builder.
            if (mediaType != null) {
                mediaType(mediaType.toSeasonalCardMediaType())
            }
        }
        .build()
}

fun SeasonalCardDTO.toSeasonalCard(
    parkingProfileDao: DBParkingProfileDao, isLite: Boolean = true
): SeasonalCard {
    return SeasonalCard.Builder()
        .janusSeasonalCardId(janusSeasonalCardId)
        .cardNumber(cardNumber)
        .mediaType(mediaType?.toSeasonalCardMediaType())
        .accessIdentifiers(
            toAccessIdentifiers(
                accessIdentifiers,
                parkingProfileDao,
                isLite,
            )
        )
        .build()
}

fun DBSeasonalCard.toSeasonalCard(): SeasonalCard {
    return SeasonalCard.Builder()
        .janusSeasonalCardId(janusSeasonalCardId)
        .cardNumber(getCardNumber())
        .accessIdentifiers(toAccessIdentifiers(seasonalAccessIdentifiers))
        .apply {
            if (mediaType != null) {
                mediaType(mediaType.toSeasonalCardMediaType())
            }
        }
        .build()
}

@Throws(DAOException::class)
fun SeasonalCard.toDBSeasonalCard(): DBSeasonalCard {
    val dbSeasonalCard = DBSeasonalCard()
    dbSeasonalCard.setJanusSeasonalCardId(janusSeasonalCardId)
    dbSeasonalCard.setCardNumber(cardNumber)
    // Without a media type the DB setter is not called, so DBSeasonalCard keeps its initial value.
    if (mediaType != null) {
        dbSeasonalCard.setMediaType(mediaType.toDBMediaType())
    }
    // Identifiers are written through setSeasonalAccessIdentifiersToStore, whereas the read path
    // above takes them from seasonalAccessIdentifiers.
    dbSeasonalCard.setSeasonalAccessIdentifiersToStore(toDBAccessIdentifiers(accessIdentifiers))

    return dbSeasonalCard
}

/**
 * The output keeps the input's order and size. A DAOException from any one element aborts the
 * whole conversion.
 */
@Throws(DAOException::class)
fun toDBAccessIdentifiers(
    accessIdentifiers: List<AccessIdentifier>
): List<DBSeasonalAccessIdentifier> {
    return accessIdentifiers.map(AccessIdentifier::toBDAccessIdentifier)
}

private fun toAccessIdentifiers(
    accessIdentifiers: Collection<DBSeasonalAccessIdentifier>
): List<AccessIdentifier> {
    return accessIdentifiers.map(DBSeasonalAccessIdentifier::toAccessIdentifier)
}

private fun toAccessIdentifiers(
    accessIdentifiers: List<AccessIdentifierDTO>,
    context: Context,
    isLite: Boolean
): List<AccessIdentifier> {
    // Example: three DTOs where the second has a null parking give a two-element list holding the
    // first and third, in order.
    return accessIdentifiers.filter { it.parking != null }
        .map { it.toAccessIdentifier(context, isLite) }
}

private fun toAccessIdentifiers(
    accessIdentifiers: List<AccessIdentifierDTO>,
    parkingProfileDao: DBParkingProfileDao,
    isLite: Boolean
): List<AccessIdentifier> {
    // Uses the same parking filter as the Context variant, so both network paths drop the same
    // identifiers.
    return accessIdentifiers.filter { it.parking != null }
        .map { it.toAccessIdentifier(parkingProfileDao, isLite) }
}
