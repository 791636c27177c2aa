/*
 * Converts parking profile features from the API enum or from their constant names into
 * ParkingProfileFeaturesType, and turns each type into a localized label. The string form lets a
 * feature kept as text be read back, and string(context) produces display text through JWLocalizer
 * with the given Context.
 */
package com.sellalin.jmsenduserapp.model.business.mappers.parking

import android.content.Context
import com.sellalin.jmsenduserapp.R
import com.sellalin.jmsenduserapp.model.business.parking.ParkingProfileFeaturesType
import com.brivemex.common.utils.JWLocalizer
import com.brivemex.sdk.api.services.parking.response.parking.ParkingProfileFeaturesDTO
import java.security.InvalidParameterException

/**
 * This has no else branch, so the when expression compiles only while these twelve branches cover
 * every ParkingProfileFeaturesDTO value, and a new value must get a branch here.
 */
fun ParkingProfileFeaturesDTO.toFeaturesType() = when (this) {
    ParkingProfileFeaturesDTO.ASSISTANT -> ParkingProfileFeaturesType.ASSISTANT
    ParkingProfileFeaturesDTO.ATTENDED_PARK -> ParkingProfileFeaturesType.ATTENDED_PARK
    ParkingProfileFeaturesDTO.CAMPER_MINI_VAN -> ParkingProfileFeaturesType.CAMPER_MINI_VAN
    ParkingProfileFeaturesDTO.CAR_WASH -> ParkingProfileFeaturesType.CAR_WASH
    ParkingProfileFeaturesDTO.DISABLE_ACCESS -> ParkingProfileFeaturesType.DISABLE_ACCESS
    ParkingProfileFeaturesDTO.ELECTRIC_CAR_CHARGE -> ParkingProfileFeaturesType.ELECTRIC_CAR_CHARGE
    ParkingProfileFeaturesDTO.MAXIMUM_HEIGHT -> ParkingProfileFeaturesType.MAXIMUM_HEIGHT
    ParkingProfileFeaturesDTO.MOTORBIKE_LOTS -> ParkingProfileFeaturesType.MOTORBIKE_LOTS
    ParkingProfileFeaturesDTO.NIGHT_TIME -> ParkingProfileFeaturesType.NIGHT_TIME
    ParkingProfileFeaturesDTO.SHOPPING_CENTER -> ParkingProfileFeaturesType.SHOPPING_CENTER
    ParkingProfileFeaturesDTO.VIDEO_SURVEILLANCE -> ParkingProfileFeaturesType.VIDEO_SURVEILLANCE
    ParkingProfileFeaturesDTO.WIFI -> ParkingProfileFeaturesType.WIFI
}

/**
 * Matching is exact and case-sensitive on the constant names: "WIFI" gives WIFI, but "wifi" or
 * "WIFI " throws InvalidParameterException with no message, so callers must pass names exactly as
 * written below.
 */
fun String.toFeaturesType() = when (this) {
    "ASSISTANT" -> ParkingProfileFeaturesType.ASSISTANT
    "ATTENDED_PARK" -> ParkingProfileFeaturesType.ATTENDED_PARK
    "CAMPER_MINI_VAN" -> ParkingProfileFeaturesType.CAMPER_MINI_VAN
    "CAR_WASH" -> ParkingProfileFeaturesType.CAR_WASH
    "DISABLE_ACCESS" -> ParkingProfileFeaturesType.DISABLE_ACCESS
    "ELECTRIC_CAR_CHARGE" -> ParkingProfileFeaturesType.ELECTRIC_CAR_CHARGE
    "MAXIMUM_HEIGHT" -> ParkingProfileFeaturesType.MAXIMUM_HEIGHT
    "MOTORBIKE_LOTS" -> ParkingProfileFeaturesType.MOTORBIKE_LOTS
    "NIGHT_TIME" -> ParkingProfileFeaturesType.NIGHT_TIME
    "SHOPPING_CENTER" -> ParkingProfileFeaturesType.SHOPPING_CENTER
    "VIDEO_SURVEILLANCE" -> ParkingProfileFeaturesType.VIDEO_SURVEILLANCE
    "WIFI" -> ParkingProfileFeaturesType.WIFI
    else -> throw InvalidParameterException()
}

/**
 * Each branch pairs a type with its parking_features_ string resource, whose suffix is in
 * camelCase, and returns whatever JWLocalizer.get yields for that id and context.
 */
fun ParkingProfileFeaturesType.string(context: Context): String = when (this) {
    ParkingProfileFeaturesType.ASSISTANT -> JWLocalizer.get(R.string.parking_features_assistant,
        context)
    ParkingProfileFeaturesType.ATTENDED_PARK -> JWLocalizer.get(R.string.parking_features_attendedPark,
        context)
    ParkingProfileFeaturesType.CAMPER_MINI_VAN -> JWLocalizer.get(R.string.parking_features_camperMiniVan,
        context)
    ParkingProfileFeaturesType.CAR_WASH -> JWLocalizer.get(R.string.parking_features_carWash,
        context)
    ParkingProfileFeaturesType.DISABLE_ACCESS -> JWLocalizer.get(R.string.parking_features_disableAccess,
        context)
    ParkingProfileFeaturesType.ELECTRIC_CAR_CHARGE -> JWLocalizer.get(R.string.parking_features_electricCarCharge,
        context)
    ParkingProfileFeaturesType.MAXIMUM_HEIGHT -> JWLocalizer.get(R.string.parking_features_maximumHeight,
        context)
    ParkingProfileFeaturesType.MOTORBIKE_LOTS -> JWLocalizer.get(R.string.parking_features_motorbikeLots,
        context)
    ParkingProfileFeaturesType.NIGHT_TIME -> JWLocalizer.get(R.string.parking_features_nightTime,
        context)
    ParkingProfileFeaturesType.SHOPPING_CENTER -> JWLocalizer.get(R.string.parking_features_shoppingCenter,
        context)
    ParkingProfileFeaturesType.VIDEO_SURVEILLANCE -> JWLocalizer.get(R.string.parking_features_videoSurveillance,
        context)
    // Any constant not listed above reaches else and throws InvalidParameterException rather than
    // returning text, so a new feature type needs both a string resource and a branch here.
    ParkingProfileFeaturesType.WIFI -> JWLocalizer.get(R.string.parking_features_wifi,
        context)
    else -> throw InvalidParameterException()
}
