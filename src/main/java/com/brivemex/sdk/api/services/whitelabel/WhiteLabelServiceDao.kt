/*
 * Contract for fetching white-label feature availability as one RxJava Single.
 */
package com.brivemex.sdk.api.services.whitelabel

import com.brivemex.sdk.api.services.whitelabel.response.FeaturesAvailabilityResponse

import io.reactivex.Single

interface WhiteLabelServiceDao {

    fun getFeaturesAvailability(): Single<FeaturesAvailabilityResponse>
}
