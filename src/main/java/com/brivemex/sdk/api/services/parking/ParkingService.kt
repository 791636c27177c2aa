/*
 * Implements ParkingServiceDao by building each call on the ParkingEndPoints client from
 * getService, passing it through JWSessionManager.executeRequest and then intercept, and returning
 * the resulting RxJava Single. Near-parking lookup, filtered search, parking by installation code
 * or by id, and parking status choose an endpoint variant by whether getBearerToken returns a
 * token: with a token they send it and pass true, without one they pass false. Both getAreas
 * overloads always pass false and send no token. Every other call passes true and forwards
 * getBearerToken's result unchanged. The special-group upload builds a multipart body before
 * sending.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.ParkingEndPoints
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
import com.brivemex.sdk.api.session.JWSessionManager
import io.reactivex.Single
import java.net.URLEncoder
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no state of its own; each call reads the token and obtains the endpoint client anew.
 */
class ParkingService : JWService<ParkingEndPoints>(), ParkingServiceDao {
    override fun getNearParkings(
        latitude: Double,
        longitude: Double,
        kilometerRadius: Int?
    ): Single<ParkingsResponse> {
        val service = getService(ParkingEndPoints::class.java)
        // The let block runs only when a token is present and calls the authenticated endpoint;
        // the elvis branch calls the anonymous endpoint with the same coordinates and the nullable
        // radius.
        return getBearerToken()?.let {
            JWSessionManager.executeRequest(
                true,
                service.getNearParkingsAuthenticated(it, latitude, longitude, kilometerRadius)
            ).intercept()
        } ?: JWSessionManager.executeRequest(
            false,
            service.getNearParkings(latitude, longitude, kilometerRadius)
        ).intercept()
    }

    override fun getParkingLocations(
        limit: Int,
        latitude: Double,
        longitude: Double
    ): Single<LocationListResponse> =
        JWSessionManager.executeRequest(
            true,
            getService(ParkingEndPoints::class.java).getParkingLocations(
                getBearerToken(),
                limit,
                latitude,
                longitude
            )
        ).intercept()

    override fun searchWithFilters(request: ParkingSearchWithFilterRequest): Single<ParkingsWithBookingInfoCostsResponse> {
        val bearerToken = getBearerToken()
        val service = getService(ParkingEndPoints::class.java)
        // Both branches call the same endpoint method; the anonymous branch passes null for the
        // token, and only the first executeRequest argument differs.
        return if (bearerToken != null) {
            JWSessionManager.executeRequest(
                true, service.searchWithFilters(
                    bearerToken, request
                )
            ).intercept()
        } else {
            JWSessionManager.executeRequest(
                false,
                service.searchWithFilters(null, request)
            ).intercept()
        }
    }

    override fun getParkingFromInstallationCode(installationCode: String): Single<ParkingResponse> =
        if (getBearerToken() != null) {
            JWSessionManager.executeRequest(
                true,
                getService(ParkingEndPoints::class.java).getParkingFromInstallationCode(
                    getBearerToken(),
                    installationCode
                )
            ).intercept()
        } else {
            JWSessionManager.executeRequest(
                false,
                getService(ParkingEndPoints::class.java).getParkingFromInstallationCode(
                    installationCode
                )
            ).intercept()
        }

    override fun getParkingFromJWId(jwParkingId: String): Single<ParkingResponse> =
        if (getBearerToken() != null) {
            JWSessionManager.executeRequest(
                true,
                getService(ParkingEndPoints::class.java).getParkingFromJWId(
                    getBearerToken(),
                    jwParkingId
                )
            ).intercept()
        } else {
            JWSessionManager.executeRequest(
                false,
                getService(ParkingEndPoints::class.java).getParkingFromJWId(
                    jwParkingId
                )
            ).intercept()
        }

    override fun getParkingStatus(jwParkingId: String): Single<ParkingStatusResponse> {
        val bearerToken = getBearerToken()
        val service = getService(ParkingEndPoints::class.java)
        // The else branch has no braces; its single expression is the value returned when no token
        // exists.
        return if (bearerToken != null) {
            JWSessionManager.executeRequest(
                true,
                service.getParkingStatus(
                    bearerToken,
                    jwParkingId
                )
            ).intercept()
        } else
            JWSessionManager.executeRequest(
                false,
                service.getParkingStatus(
                    jwParkingId
                )
            ).intercept()
    }

    /**
     * Sends no token and passes false whatever the session state, forwarding withRoot to the
     * endpoint.
     */
    override fun getAreas(companyId: String, withRoot: Boolean): Single<AreasResponse> =
        JWSessionManager.executeRequest(
            false,
            getService(ParkingEndPoints::class.java).getAreas(companyId, withRoot)
        ).intercept()

    /**
     * Calls the endpoint's one-argument getAreas rather than forwarding a default withRoot value.
     */
    override fun getAreas(companyId: String): Single<AreasResponse> =
        JWSessionManager.executeRequest(
            false,
            getService(ParkingEndPoints::class.java).getAreas(companyId)
        ).intercept()

    /**
     * Passes getBearerToken's result as is, null included, with true.
     */
    override fun getOperatorParkings(): Single<ParkingsResponse> =
        JWSessionManager.executeRequest(
            true,
            getService(ParkingEndPoints::class.java).getOperatorParkings(getBearerToken())
        ).intercept()

    /**
     * page and pageSize are forwarded unchanged; no range is checked here.
     */
    override fun getParkingsForCreditCard(
        latitude: Double,
        longitude: Double,
        page: Int,
        pageSize: Int
    ): Single<ParkingsPaginatedResponse> =
        JWSessionManager.executeRequest(
            true,
            getService(ParkingEndPoints::class.java).getParkingsForCreditCard(
                getBearerToken(),
                latitude,
                longitude,
                page,
                pageSize
            )
        ).intercept()


    override fun getSpecialGroups(siteId: String): Single<SpecialGroupResponse> =
        JWSessionManager.executeRequest(
            true,
            getService(ParkingEndPoints::class.java).getSpecialGroups(getBearerToken(), siteId)
        ).intercept()

    override fun askToRegisterToSpecialGroup(
        siteId: String,
        specialGroupId: String,
        listOfFiles: List<AskToBuyDocumentsUploadRequest>
    ): Single<Response> {


        // Receives two parts per input file, a name part then a content part, in the order of
        // listOfFiles; an empty list still sends the request with no parts.
        val listOfMultipart = mutableListOf<MultipartBody.Part>()


        listOfFiles.forEach { fileRequest ->
            val URLEncodedName =
                URLEncoder.encode("${fileRequest.fileName}.${fileRequest.fileExtension}", "utf-8")
            // URLEncoder encodes spaces as "+", so this turns them into "%20": "my file.pdf"
            // becomes "my+file.pdf" and then "my%20file.pdf". A literal "+" in the name is already
            // encoded as "%2B", so only spaces are affected.
            val formattedForIOSName = URLEncodedName.replace("+", "%20")
            // A text/plain part whose Content-Disposition names it files[kind] and whose body is
            // the encoded file name. addUnsafeNonAscii lets that header value carry non-ASCII
            // characters, which Headers.Builder.add would reject.
            val fileNameMultiPart: MultipartBody.Part = MultipartBody.Part
                .create(
                    Headers.Builder()
                        .addUnsafeNonAscii(
                            "Content-Disposition",
                            "form-data; name=\"files[${fileRequest.whatKindOfDocumentToUpload}]\""
                        )
                        .build(),
                    RequestBody.create(MediaType.parse("text/plain"), formattedForIOSName)
                )
            listOfMultipart.add(fileNameMultiPart)
            // The file bytes go under the form field "documents" with the same encoded name as the
            // part above, which is how the two parts of one file share a name. If mimeType does
            // not parse, MediaType.parse yields null and the body gets no content type.
            val fileMultiPart = MultipartBody.Part
                .createFormData(
                    "documents",
                    formattedForIOSName,
                    RequestBody.create(MediaType.parse(fileRequest.mimeType), fileRequest.currentFile)
                )

            listOfMultipart.add(fileMultiPart)
        }

        // The whole list is sent in one request, only after the loop has built every part.
        return JWSessionManager.executeRequest(
            true,
            getService(ParkingEndPoints::class.java).askToRegisterToSpecialGroup(
                getBearerToken(),
                siteId,
                specialGroupId,
                listOfMultipart
            )
        ).intercept()
    }

    /**
     * Uses the endpoint overload that takes no file parts.
     */
    override fun askToRegisterToSpecialGroup(
        siteId: String,
        specialGroupId: String
    ): Single<Response> = JWSessionManager.executeRequest(
        true,
        getService(ParkingEndPoints::class.java).askToRegisterToSpecialGroup(
            getBearerToken(),
            siteId,
            specialGroupId
        )
    ).intercept()


    /**
     * Like the other token-forwarding calls, passes true and the token unchanged.
     */
    override fun getBaysFromAreaId(areaId: String): Single<BayResponse> =
        JWSessionManager.executeRequest(
            true,
            getService(ParkingEndPoints::class.java).getBaysFromAreaId(
                getBearerToken(),
                areaId
            )
        ).intercept()
}
