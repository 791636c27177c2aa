/*
 * Builds the business ImportSeasonalParking from a parking search result. Fields pass straight
 * through in constructor order, and only the parking type goes through the shared toType mapper.
 */
@file:JvmName("ImportSeasonalParkingMapperKt")
package com.sellalin.jmsenduserapp.model.business.mappers.seasonal

import com.sellalin.jmsenduserapp.model.business.mappers.parking.toType
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking
import com.brivemex.sdk.api.services.parking.response.seasonal.SearchedParkingDTO

fun SearchedParkingDTO.toImportSeasonalParking(): ImportSeasonalParking {
    return ImportSeasonalParking(
        jwParkingId,
        name,
        address,
        type.toType(),
        defaultPicture,
        distance
    )
}
