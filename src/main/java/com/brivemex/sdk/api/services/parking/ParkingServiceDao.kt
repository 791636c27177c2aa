/*
 * Declares the parking operations ParkingService implements, each returning an RxJava Single of a
 * typed response so callers subscribe rather than block. Two names are overloaded: getAreas with
 * and without withRoot, and askToRegisterToSpecialGroup with and without document uploads.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.AskToBuyDocumentsUploadRequest
import com.brivemex.sdk.api.services.parking.request.ParkingSearchWithFilterRequest
import com.brivemex.sdk.api.services.parking.response.parking.AreasResponse
import com.brivemex.sdk.api.services.parking.response.parking.BayResponse
import com.brivemex.sdk.api.services.parking.response.parking.LocationListResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingStatusResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsPaginatedResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsResponse
import com.brivemex.sdk.api.services.parking.response.parking.ParkingsWithBookingInfoCostsResponse
import com.brivemex.sdk.api.services.parking.response.specialgroup.SpecialGroupResponse
import io.reactivex.Single

interface ParkingServiceDao {
    /**
     * kilometerRadius is nullable and is passed through unchanged by the implementation.
     */
    fun getNearParkings(
        latitude: Double,
        longitude: Double,
        kilometerRadius: Int?
    ): Single<ParkingsResponse>

    fun getParkingLocations(
        limit: Int,
        latitude: Double,
        longitude: Double
    ): Single<LocationListResponse>

    fun searchWithFilters(request: ParkingSearchWithFilterRequest): Single<ParkingsWithBookingInfoCostsResponse>

    fun getParkingFromInstallationCode(installationCode: String): Single<ParkingResponse>

    fun getParkingFromJWId(jwParkingId: String): Single<ParkingResponse>


    /**
     * A one-argument call such as getAreas(id) resolves to the overload below, because Kotlin
     * prefers the candidate that needs no default argument; this default applies only where that
     * overload is not a candidate.
     */
    fun getAreas(
        companyId: String,
        withRoot: Boolean = false
    ): Single<AreasResponse>

    fun getAreas(
        companyId: String
    ): Single<AreasResponse>

    fun getParkingStatus(
        jwParkingId: String
    ): Single<ParkingStatusResponse>

    fun getOperatorParkings(): Single<ParkingsResponse>

    /**
     * page and pageSize select one slice of the paginated result.
     */
    fun getParkingsForCreditCard(
        latitude: Double,
        longitude: Double,
        page: Int,
        pageSize: Int
    ): Single<ParkingsPaginatedResponse>

    fun getSpecialGroups(siteId: String): Single<SpecialGroupResponse>

    /**
     * Each entry supplies a document kind, file name, extension, MIME type and file; the
     * implementation sends each as a name part plus a content part.
     */
    fun askToRegisterToSpecialGroup(
        siteId: String,
        specialGroupId: String,
        listOfFiles: List<AskToBuyDocumentsUploadRequest>
    ): Single<Response>

    /**
     * Requests registration without attaching any documents.
     */
    fun askToRegisterToSpecialGroup(
        siteId: String,
        specialGroupId: String
    ): Single<Response>

    fun getBaysFromAreaId(
        areaId: String
    ): Single<BayResponse>


}
