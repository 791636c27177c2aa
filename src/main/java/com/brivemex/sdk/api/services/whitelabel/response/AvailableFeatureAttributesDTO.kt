/*
 * Holds an all-parkings flag and a list of specific parkings, which default to false and empty.
 */
package com.brivemex.sdk.api.services.whitelabel.response

class AvailableFeatureAttributesDTO {
    val isAllParkings: Boolean = false
    val parkings: List<AvailableFeatureParkingDTO> = emptyList()
}
