package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.place.ManagePlaceAccessPointsRequest
import com.brivemex.sdk.api.services.accessautomation.request.place.PlaceRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointsResponse
import com.brivemex.sdk.api.services.accessautomation.response.place.PlaceResponse
import com.brivemex.sdk.api.services.accessautomation.response.place.PlacesResponse

import io.reactivex.Single

import java.io.File

/**
 * Defaults for getPlaces are declared only here. Kotlin overrides inherit them and may not
 * redeclare them, so calls through PlaceService use these nulls. getAvailableAccessPointsByPlace
 * needs non-null paging, while getAccessPointsForPlace accepts null. Uploaded images are always
 * sent as image/jpeg.
 */
interface PlaceServiceDao {
    /**
     * Get places
     */
    fun getPlaces(placeName: String? = null, page: Int? = null, pageSize: Int? = null): Single<PlacesResponse>

    /**
     * Get place
     *
     * @return Single of [PlaceResponse]
     */
    fun getPlace(placeId: String): Single<PlaceResponse>

    /**
     * Insert place
     */
    fun insertPlace(request: PlaceRequest): Single<PlaceResponse>

    /**
     * Update place
     */
    fun updatePlace(placeId: String, request: PlaceRequest): Single<PlaceResponse>

    /**
     * Delete place
     */
    fun deletePlace(placeId: String): Single<Response>

    /**
     * Upload a picture for this place
     *
     * @param file This is the file to upload
     */
    fun uploadImagePlace(placeId: String, file: File): Single<PlaceResponse>

    /**
     * Get access points in place
     */
    fun getAccessPointsForPlace(placeId: String, page: Int?, pageSize: Int?): Single<AccessPointsResponse>

    /**
     * Get available access points to add to place
     */
    fun getAvailableAccessPointsByPlace(placeId: String, page: Int, pageSize: Int): Single<AccessPointsResponse>

    /**
     * Manage place access points
     */
    fun managePlaceAccessPoints(placeId: String, request: ManagePlaceAccessPointsRequest): Single<PlaceResponse>
}
