/*
 * Declares the favourites and rating contract that SocialExperienceService implements, and each
 * method returns an RxJava Single of its response type.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest
import com.brivemex.sdk.api.services.parking.request.DeleteParkingRatingRequest
import com.brivemex.sdk.api.services.parking.request.SetParkingRatingRequest
import com.brivemex.sdk.api.services.parking.response.parking.IsFavouriteResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsResponse
import com.brivemex.sdk.api.services.parking.response.parking.RateResponse
import com.brivemex.sdk.api.services.parking.response.parking.SetRatingResponse

import io.reactivex.Single

interface SocialExperienceServiceDao {

    fun getFavourites(): Single<ParkingsResponse>

    fun addRemoveFromFavourites(
        addRemoveParkingFromFavouritesRequest: AddRemoveParkingFromFavouritesRequest
    ): Single<IsFavouriteResponse>

    fun setRating(
        setParkingRatingRequest: SetParkingRatingRequest
    ): Single<SetRatingResponse>

    /**
     * Deleting a rating yields the same SetRatingResponse type as setting one.
     */
    fun deleteRating(
        deleteParkingRatingRequest: DeleteParkingRatingRequest
    ): Single<SetRatingResponse>

    /**
     * Takes a bare company id, while the other calls take request objects.
     */
    fun getParkingRate(jwCompanyId: String): Single<RateResponse>
}
