/*
 * Implements the favourites, rating and rate calls over the SocialExperienceEndPoints service
 * obtained from getService. Each method builds the endpoint call with a bearer token from
 * getBearerToken and hands it to JWSessionManager.executeRequest with true as the first argument.
 * All five methods apply the intercept extension, but deleteRating applies it at a different point
 * from the others.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.SocialExperienceEndPoints
import com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest
import com.brivemex.sdk.api.services.parking.request.DeleteParkingRatingRequest
import com.brivemex.sdk.api.services.parking.request.SetParkingRatingRequest
import com.brivemex.sdk.api.services.parking.response.parking.IsFavouriteResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsResponse
import com.brivemex.sdk.api.services.parking.response.parking.RateResponse
import com.brivemex.sdk.api.services.parking.response.parking.SetRatingResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class SocialExperienceService : JWService<SocialExperienceEndPoints>(),
    SocialExperienceServiceDao {

    override fun getFavourites(): Single<ParkingsResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SocialExperienceEndPoints::class.java).getFavourites(
                getBearerToken()
            )
        ).intercept()
    }

    /**
     * Only the request's jwSiteId reaches the endpoint, and the rest of the request object is not
     * passed on.
     */
    override fun addRemoveFromFavourites(
        addRemoveParkingFromFavouritesRequest: AddRemoveParkingFromFavouritesRequest
    ): Single<IsFavouriteResponse> {

        return JWSessionManager.executeRequest(
            true,
            getService(SocialExperienceEndPoints::class.java).addRemoveFromFavourites(
                getBearerToken(),
                addRemoveParkingFromFavouritesRequest.jwSiteId
            )
        ).intercept()
    }

    override fun setRating(
        setParkingRatingRequest: SetParkingRatingRequest
    ): Single<SetRatingResponse> {
        // The site id goes through getJWSiteId as its own argument, and the whole request object
        // is passed along as well.
        return JWSessionManager.executeRequest(
            true,
            getService(SocialExperienceEndPoints::class.java).setParkingRating(
                getBearerToken(),
                setParkingRatingRequest.getJWSiteId(),
                setParkingRatingRequest
            )
        ).intercept()
    }

    /**
     * Here intercept wraps the endpoint Single before it is handed to executeRequest. The other
     * methods instead intercept the Single that executeRequest returns.
     */
    override fun deleteRating(
        deleteParkingRatingRequest: DeleteParkingRatingRequest
    ): Single<SetRatingResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SocialExperienceEndPoints::class.java).deleteParkingRating(
                getBearerToken(),
                deleteParkingRatingRequest.jwSiteId
            ).intercept()
        )
    }

    /**
     * Follows the same pattern in an expression body, passing the company id straight through to
     * the endpoint.
     */
    override fun getParkingRate(jwCompanyId: String): Single<RateResponse> =
        JWSessionManager.executeRequest(
            true,
            getService(SocialExperienceEndPoints::class.java)
                .getParkingRate(getBearerToken(), jwCompanyId)
        ).intercept()
}
