/*
 * Declares the Retrofit service for places: listing and fetching them, creating, updating and
 * deleting them, managing which access points belong to a place, and uploading a place image. Each
 * call returns an RxJava Single that performs the request on subscription. Insert, update,
 * access-point management and image upload all return PlaceResponse, while delete returns the
 * common Response.
 */
package com.brivemex.sdk.api.services.accessautomation.enpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.accessautomation.request.place.ManagePlaceAccessPointsRequest
import com.brivemex.sdk.api.services.accessautomation.request.place.PlaceRequest
import com.brivemex.sdk.api.services.accessautomation.response.accesspoint.AccessPointsResponse
import com.brivemex.sdk.api.services.accessautomation.response.place.PlaceResponse
import com.brivemex.sdk.api.services.accessautomation.response.place.PlacesResponse

import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaceEndPoints {
    /**
     * placeName narrows the list only when it is non-null.
     */
    @GET("simply-connect/places")
    fun getPlaces(
        @Header("Authorization") bearerToken: String,
        @Query("placeName") placeName: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<PlacesResponse>

    @GET("simply-connect/place/{placeId}")
    fun getPlace(
        @Header("Authorization") bearerToken: String,
        @Path("placeId") placeId: String,
    ): Single<PlaceResponse>

    /**
     * Reads places/{id}/automations, with plural places, and decodes into AccessPointsResponse.
     * Null paging arguments are left out.
     */
    @GET("simply-connect/places/{id}/automations")
    fun getAccessPointsForPlace(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<AccessPointsResponse>

    /**
     * page and pageSize are non-null Ints, so both are always sent. For example, page = 0 and
     * pageSize = 20 give ?page=0&pageSize=20.
     */
    @GET("simply-connect/place/{placeId}/availableAccessPoints")
    fun getAvailableAccessPointsByPlace(
        @Header("Authorization") bearerToken: String,
        @Path("placeId") placeId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): Single<AccessPointsResponse>

    @POST("simply-connect/place")
    fun insertPlace(
        @Header("Authorization") bearerToken: String,
        @Body request: PlaceRequest
    ): Single<PlaceResponse>

    @PUT("simply-connect/place/{placeId}")
    fun updatePlace(
        @Header("Authorization") bearerToken: String,
        @Path("placeId") placeId: String,
        @Body request: PlaceRequest
    ): Single<PlaceResponse>


    /**
     * Sends the changes as a ManagePlaceAccessPointsRequest body in a POST and returns the place
     * as PlaceResponse.
     */
    @POST("simply-connect/place/{placeId}/manageAccessPoints")
    fun managePlaceAccessPoints(
        @Header("Authorization") bearerToken: String,
        @Path("placeId") placeId: String,
        @Body request: ManagePlaceAccessPointsRequest
    ): Single<PlaceResponse>

    @DELETE("simply-connect/place/{placeId}")
    fun deletePlace(
        @Header("Authorization") bearerToken: String,
        @Path("placeId") placeId: String,
    ): Single<Response>

    /**
     * Multipart PUT. The MultipartBody.Part supplies its own field name and file, so the Part
     * annotation carries no name.
     */
    @Multipart
    @PUT("simply-connect/place/{id}/image")
    fun uploadImagePlace(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
        @Part multipartBody: MultipartBody.Part
    ): Single<PlaceResponse>
}
