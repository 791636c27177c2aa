/*
 * Implements PlaceServiceDao for places and their access points, turning each call into an RxJava
 * Single. Each method gets a PlaceEndPoints instance through getService and calls the matching
 * endpoint with bearerToken and its own arguments. It then runs that Single through
 * JWSessionManager.executeRequest with the flag true, plus intercept. insertPlace and updatePlace
 * apply intercept before executeRequest instead of after it. uploadImagePlace first turns a file
 * into a multipart part.
 */
package com.brivemex.sdk.api.services.accessautomation

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.enpoints.PlaceEndPoints
import com.brivemex.sdk.api.services.accessautomation.request.place.ManagePlaceAccessPointsRequest
import com.brivemex.sdk.api.services.accessautomation.request.place.PlaceRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointsResponse
import com.brivemex.sdk.api.services.accessautomation.response.place.PlaceResponse
import com.brivemex.sdk.api.services.accessautomation.response.place.PlacesResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

internal class PlaceService : JWService<PlaceEndPoints>(), PlaceServiceDao {

    /**
     * Called on every request; this class holds no endpoint field of its own.
     */
    private fun service(): PlaceEndPoints = getService(PlaceEndPoints::class.java)

    override fun getPlaces(placeName: String?, page: Int?, pageSize: Int?)
            : Single<PlacesResponse> = JWSessionManager.executeRequest(
        true,
        service().getPlaces(
            bearerToken = bearerToken,
            placeName = placeName,
            page = page,
            pageSize = pageSize
        ))
        .intercept()

    override fun getPlace(id: String)
            : Single<PlaceResponse> = JWSessionManager.executeRequest(
        true,
        service().getPlace(
            bearerToken = bearerToken,
            placeId = id
        ))
        .intercept()

    /**
     * Here intercept wraps the endpoint's Single before executeRequest receives it, the reverse of
     * the order in getPlaces or getPlace; updatePlace uses the same order as this method.
     */
    override fun insertPlace(request: PlaceRequest)
            : Single<PlaceResponse> = JWSessionManager.executeRequest(
        true,
        service().insertPlace(
            bearerToken = bearerToken,
            request = request
        ).intercept())

    /**
     * deviceId carries the place id: it is passed to the endpoint's placeId argument and
     * corresponds to placeId in PlaceServiceDao.
     */
    override fun updatePlace(deviceId: String, request: PlaceRequest)
            : Single<PlaceResponse> = JWSessionManager.executeRequest(
        true,
        service().updatePlace(
            bearerToken = bearerToken,
            placeId = deviceId,
            request = request
        ).intercept())

    override fun deletePlace(placeId: String)
            : Single<Response> = JWSessionManager.executeRequest(
        true,
        service().deletePlace(
            bearerToken = bearerToken,
            placeId = placeId
        ))
        .intercept()

    /**
     * Builds a multipart part named file, labelled image/jpeg whatever the file holds, with the
     * file's own name as the filename. The file's bytes are read only when the request body is
     * written, so the file must still exist then. The result is a PlaceResponse rather than a
     * plain Response.
     */
    override fun uploadImagePlace(
        id: String,
        file: File
    ): Single<PlaceResponse> {
        val requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        return JWSessionManager.executeRequest(
            true,
            service().uploadImagePlace(
            bearerToken = bearerToken,
            id = id,
            multipartBody = body
        ))
            .intercept()
    }

    /**
     * placeId goes into the endpoint's id argument, and page and pageSize may be null.
     */
    override fun getAccessPointsForPlace(placeId: String, page: Int?, pageSize: Int?)
            : Single<AccessPointsResponse> = JWSessionManager.executeRequest(
        true,
        service().getAccessPointsForPlace(
            bearerToken = bearerToken,
            id = placeId,
            page = page,
            pageSize = pageSize
        ))
        .intercept()

    /**
     * page and pageSize are non-null here, unlike in getAccessPointsForPlace, so every caller must
     * choose a page and a page size.
     */
    override fun getAvailableAccessPointsByPlace(placeId: String, page: Int, pageSize: Int): Single<AccessPointsResponse>
            = JWSessionManager.executeRequest(
        true,
        service().getAvailableAccessPointsByPlace(
            bearerToken = bearerToken,
            placeId = placeId,
            page = page,
            pageSize = pageSize
        ))
        .intercept()

    /**
     * The request object is built by the caller and forwarded unchanged, and the result is a
     * PlaceResponse rather than a plain Response.
     */
    override fun managePlaceAccessPoints(placeId: String, request: ManagePlaceAccessPointsRequest): Single<PlaceResponse>
            = JWSessionManager.executeRequest(
        true,
        service().managePlaceAccessPoints(
            bearerToken = bearerToken,
            placeId = placeId,
            request = request
        ))
        .intercept()
}
