/*
 * Declares Retrofit calls for a user's favourite sites and for that user's review of a site. Each
 * returns an RxJava Single and sends the caller's token as the Authorization header.
 */
package com.brivemex.sdk.api.services.parking.endpoints

import com.brivemex.sdk.api.services.parking.request.SetParkingRatingRequest
import com.brivemex.sdk.api.services.parking.response.parking.IsFavouriteResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsResponse
import com.brivemex.sdk.api.services.parking.response.parking.RateResponse
import com.brivemex.sdk.api.services.parking.response.parking.SetRatingResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface SocialExperienceEndPoints {

    @GET("user/sites/favourites")
    fun getFavourites(
        @Header("Authorization") bearerToken: String
    ): Single<ParkingsResponse>

    /**
     * No body parameter is declared, so the site id in the path alone identifies the site.
     */
    @POST("sites/{id}/favourite")
    fun addRemoveFromFavourites(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwSiteId: String
    ): Single<IsFavouriteResponse>

    @GET("sites/{id}/reviews/user")
    fun getParkingRate(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwSiteId: String
    ): Single<RateResponse>

    /**
     * The rating travels in the request body, and the site id travels in the path.
     */
    @POST("sites/{id}/review")
    fun setParkingRating(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwSiteId: String,
        @Body setParkingRatingRequest: SetParkingRatingRequest
    ): Single<SetRatingResponse>

    @HTTP(method = "DELETE", path = "sites/{id}/review", hasBody = true)
    fun deleteParkingRating(
        @Header("Authorization") bearerToken: String,
        @Path("id") jwSiteId: String
    ): Single<SetRatingResponse>

}
