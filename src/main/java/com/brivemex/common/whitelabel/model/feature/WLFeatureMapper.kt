package com.brivemex.common.whitelabel.model.feature

import com.brivemex.sdk.api.services.whitelabel.response.AvailableFeatureAttributesDTO
import com.brivemex.sdk.api.services.whitelabel.response.AvailableFeatureDTO
import com.brivemex.sdk.api.services.whitelabel.response.AvailableFeatureParkingDTO

/**
 * Convert AvailableFeatureAttributesDTO object into WLFeatureAttributes object
 * @receiver AvailableFeatureAttributesDTO the object to transform
 * @return WLFeatureAttributes - the result of the transformation
 */
fun AvailableFeatureAttributesDTO.toWLFeatureAttributes(): WLFeatureAttributes {
    val atts = WLFeatureAttributes()
    atts.allParkings = isAllParkings
    // Parkings are copied into a new array; an empty list gives an empty array, so with
    // allParkings false no parking matches.
    atts.parkings = parkings.map { it.toWLFeatureParking() }.toTypedArray()
    return atts
}

/**
 * Convert AvailableFeatureParkingDTO object into WLFeatureParking object
 * @receiver AvailableFeatureParkingDTO the object to transform
 * @return WLFeatureParking - the result of the transformation
 */
fun AvailableFeatureParkingDTO.toWLFeatureParking(): WLFeatureParking {
    val prk = WLFeatureParking()
    // Both fields are copied as given; a null here never matches, since lookups reject null
    // arguments first.
    prk.id = id
    prk.installationCode = installationCode
    return prk
}

/**
 * Convert AvailableFeatureDTO.Key enumerator into WLFeature.Key enumerator
 * @receiver AvailableFeatureDTO.Key the enumerator to transform
 * @return WLFeature.Key the result of the transformation, or null if there is no matching key
 */
fun AvailableFeatureDTO.Key.toWLFeatureKey(): WLFeature.Key?  = when(this) {
    // Only these eight keys map across; any other DTO key yields null and WLFeatures.update skips
    // it, so INTERACTION_BUTTON, ON_STREET, IMPORT_LPR, SCAN_TRANSIENT, BUY_SUBSCRIPTION and
    // ASK_TO_BUY_SUBSCRIPTION keep their initial state.
    AvailableFeatureDTO.Key.GUEST_MODE                  -> WLFeature.Key.GUEST_MODE
    AvailableFeatureDTO.Key.ANALYTICS                   -> WLFeature.Key.ANALYTICS
    AvailableFeatureDTO.Key.BOOKING                     -> WLFeature.Key.BOOKING
    AvailableFeatureDTO.Key.SUBSCRIPTION                -> WLFeature.Key.SUBSCRIPTION
    AvailableFeatureDTO.Key.TRANSIENT                   -> WLFeature.Key.TRANSIENT
    AvailableFeatureDTO.Key.REALTIME_OCCUPANCY          -> WLFeature.Key.REALTIME_OCCUPANCY
    AvailableFeatureDTO.Key.B2C_VOUCHER                 -> WLFeature.Key.B2C_VOUCHER
    AvailableFeatureDTO.Key.CC_REQUIRED                 -> WLFeature.Key.CC_REQUIRED
    else                                                -> null
}
