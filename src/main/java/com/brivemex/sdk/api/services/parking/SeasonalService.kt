/*
 * Exposes the seasonal-subscription calls (importing, listing, renewing, buying, pending requests,
 * recurring payments, parking search, history, plates, thresholds, document uploads and
 * auto-recharge) as RxJava Singles. Each method gets the SeasonalEndPoints proxy from getService,
 * calls it with the inherited bearerToken plus its own arguments, hands the resulting Single to
 * JWSessionManager.executeRequest and then applies intercept to the result. Most methods forward
 * their arguments unchanged. importSeasonal builds a request list, uploadDocumentsSeasonalAskToBuy
 * builds multipart parts, seasonalList fills in a default page size and getParkingsForSeasonals
 * picks an endpoint from the token. The class holds no state of its own apart from one constant.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.SeasonalEndPoints
import com.brivemex.sdk.api.services.parking.request.AskToBuyDocumentsUploadRequest
import com.brivemex.sdk.api.services.parking.request.AskToBuySeasonalRequest
import com.brivemex.sdk.api.services.parking.request.BalanceThresholdSeasonalRequest
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest
import com.brivemex.sdk.api.services.parking.request.ConvertSeasonalRequest
import com.brivemex.sdk.api.services.parking.request.ImportSeasonalElementRequest
import com.brivemex.sdk.api.services.parking.request.ImportSeasonalRequest
import com.brivemex.sdk.api.services.parking.request.RecurringSubscription
import com.brivemex.sdk.api.services.parking.request.UpdateAutoRechargeRequest
import com.brivemex.sdk.api.services.parking.request.UpdateRenewalSettingsRequest
import com.brivemex.sdk.api.services.parking.response.parking.SearchedParkingsResponse
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.PendingSeasonalsResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListHistoryResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalsToBuyResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Every method passes true as the first argument of executeRequest. The only exception is the
 * tokenless branch of getParkingsForSeasonals, which passes false and sends no bearer token at
 * all.
 */
class SeasonalService : JWService<SeasonalEndPoints>(), SeasonalServiceDao {

    /**
     * Builds one ImportSeasonalElementRequest per parking id, all sharing the same email. For
     * example, email plus the ids {"a", "b"} yields two elements. Because the input is a Set, no
     * id is sent twice. An empty set still sends a request, with an empty list.
     */
    override fun importSeasonal(email: String, jwParkingIds: Set<String>): Single<ImportSeasonalResponse> {
        val entries = jwParkingIds.map {
            ImportSeasonalElementRequest(email, it)
        }
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).importSeasonal(bearerToken, ImportSeasonalRequest(entries))
        ).intercept()
    }

    /**
     * The same id is passed twice: once as its own endpoint argument and once inside the
     * ConvertSeasonalRequest body.
     */
    override fun generateJp(id: String): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).generateJp(bearerToken, id, ConvertSeasonalRequest(id))
        ).intercept()
    }

    /**
     * This is the only paged method here that substitutes a default page size. seasonalList(0,
     * null) asks for page 0 with 30 entries, while an explicit pageSize is passed through
     * unchanged.
     */
    override fun seasonalList(page: Int, pageSize: Int?): Single<SeasonalListResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getSeasonalList(bearerToken, page, pageSize ?: DEFAULT_PAGE_SIZE)
        ).intercept()
    }

    /**
     * Unlike seasonalList, a null pageSize is forwarded as null, with no default applied here.
     */
    override fun getActiveJpSeasonalList(page: Int, pageSize: Int?): Single<SeasonalListResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getActiveJpSeasonalList(bearerToken, page, pageSize)
        ).intercept()
    }

    /**
     * Takes no paging arguments, so the whole active list comes back in one response.
     */
    override fun getAllActiveJpSeasonalList(): Single<SeasonalListResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getAllActiveJpSeasonalList(bearerToken)
        ).intercept()
    }

    override fun getSeasonal(jwSeasonalId: String): Single<SeasonalResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getSeasonal(bearerToken, jwSeasonalId)
        ).intercept()
    }

    /**
     * rechargeUnits and amount are both nullable and are forwarded as given alongside targetType.
     * Nothing here checks that either one is set.
     */
    override fun getSeasonalRenewal(
        jwSeasonalId: String,
        targetType: RenewalCostsDTO.TargetType,
        rechargeUnits: Int?,
        amount: Double?
    ): Single<PaymentUrlResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getSeasonalRenewal(bearerToken, jwSeasonalId, targetType, rechargeUnits, amount)
        ).intercept()
    }

    override fun getSeasonalRenewalSettings(jwSeasonalId: String): Single<PaymentUrlResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getSeasonalRenewalSettings(bearerToken, jwSeasonalId)
        ).intercept()
    }

    /**
     * A fresh UpdateRenewalSettingsRequest is created for each call, and only isEnabled is
     * assigned before it is sent.
     */
    override fun updateSeasonalRenewalSettings(jwSeasonalId: String, enabled: Boolean): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).updateSeasonalRenewalSettings(
                bearerToken,
                jwSeasonalId,
                UpdateRenewalSettingsRequest().also { it.isEnabled = enabled }
            )
        ).intercept()
    }

    /**
     * The endpoint takes jwSiteId before page and pageSize, which is a different order from this
     * method's parameters.
     */
    override fun getSeasonalTypes(page: Int, pageSize: Int?, jwSiteId: String): Single<SeasonalsToBuyResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getSeasonalTypes(bearerToken, jwSiteId, page, pageSize)
        ).intercept()
    }

    /**
     * jwSiteId is read out of the request and passed as a separate argument, while the full
     * request is also sent, so the site id travels twice.
     */
    override fun buySeasonal(buySeasonalRequest: BuySeasonalRequest): Single<PaymentUrlResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).buySeasonal(bearerToken, buySeasonalRequest.jwSiteId, buySeasonalRequest)
        ).intercept()
    }

    override fun getSeasonalPendingRequests(page: Int, pageSize: Int?): Single<PendingSeasonalsResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getSeasonalPendingRequests(bearerToken, page, pageSize)
        ).intercept()
    }

    /**
     * Takes no id and targets every pending request at once, whereas deleteSeasonalPendingRequest
     * below removes a single one by id.
     */
    override fun deleteAllSeasonalPendingRequests(): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).deleteAllSeasonalPendingRequests(bearerToken)
        ).intercept()
    }

    override fun deleteSeasonalPendingRequest(id: String): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).deleteSeasonalPendingRequest(bearerToken, id)
        ).intercept()
    }

    /**
     * Same shape as buySeasonal: the site id is pulled from the request and sent alongside the
     * request itself.
     */
    override fun askToBuySeasonal(askToBuySeasonalRequest: AskToBuySeasonalRequest): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java)
                .askToBuySeasonal(
                    bearerToken,
                    askToBuySeasonalRequest.jwSiteId,
                    askToBuySeasonalRequest
                )
        ).intercept()
    }

    /**
     * Sends the credit card id together with the RecurringSubscription body.
     * changeCreditCardForRecurringSubscription below has the same shape and differs only in the
     * endpoint it calls.
     */
    override fun disableRecurringForSubscription(
        creditCardId: String,
        recurringSubscription: RecurringSubscription
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).disableRecurringSubscription(bearerToken, creditCardId, recurringSubscription)
        ).intercept()
    }

    override fun changeCreditCardForRecurringSubscription(
        creditCardId: String,
        recurringSubscription: RecurringSubscription
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).changeCreditCardForRecurringSubscription(bearerToken, creditCardId, recurringSubscription)
        ).intercept()
    }

    override fun getParkingsForSeasonals(
        latitude: Double,
        longitude: Double,
        page: Int,
        pageSize: Int
    ): Single<SearchedParkingsResponse> {
        // The token is read once into a local val. This lets the null check smart-cast it, and it
        // means the check and the call use the same value.
        val token = bearerToken
        val serviceForObservables = getService(SeasonalEndPoints::class.java)
        // Signed-in users get the authenticated endpoint, everyone else the public one
        return when {
            // The non-null token is passed first to the authenticated endpoint. The else branch
            // sends the same coordinates and paging to the public endpoint without any token.
            token != null -> JWSessionManager.executeRequest(
                true,
                serviceForObservables.getSeasonalsParkingsAuthenticated(
                    token,
                    latitude,
                    longitude,
                    page,
                    pageSize
                )
            ).intercept()
            else -> JWSessionManager.executeRequest(
                false,
                serviceForObservables.getSeasonalsParkings(
                    latitude,
                    longitude,
                    page,
                    pageSize
                )
            ).intercept()
        }
    }

    /**
     * Unlike most list methods here, pageSize is non-nullable, so the caller must always supply
     * it.
     */
    override fun getSeasonalHistory(
        seasonalId: String,
        page: Int,
        pageSize: Int
    ): Single<SeasonalListHistoryResponse> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).getSeasonalHistory(bearerToken, seasonalId, page, pageSize)
        ).intercept()
    }

    /**
     * Reuses BuySeasonalRequest as the body that carries the plates, addressed to an existing
     * subscription through subscriptionId.
     */
    override fun addLicensePlatesToSeasonal(
        subscriptionId: String,
        buySeasonalRequest: BuySeasonalRequest
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java)
                .addLicensePlatesToSeasonal(
                    bearerToken,
                    subscriptionId,
                    buySeasonalRequest
                )
        ).intercept()
    }

    override fun updateSeasonalBalanceThreshold(
        subscriptionId: String,
        balanceThresholdSeasonalRequest: BalanceThresholdSeasonalRequest
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java)
                .updateSeasonalBalanceThreshold(
                    bearerToken,
                    subscriptionId,
                    balanceThresholdSeasonalRequest
                )
        ).intercept()
    }

    /**
     * Assembles a multipart request: two parts per document, an optional phone part and a required
     * contractProfileId part. The two document parts are created with the same file name, which is
     * what ties each fileTypes entry to its content.
     */
    override fun uploadDocumentsSeasonalAskToBuy(
        subscriptionId: String,
        listOfFiles: List<AskToBuyDocumentsUploadRequest>,
        phoneNumber: String?,
        contractProfileId: String
    ): Single<Response> {
        // Parts are appended in input order. A list of two documents produces four parts, ordered
        // type, file, type, file.
        var multiList: MutableList<MultipartBody.Part> = mutableListOf()

        // Each document is sent as a type entry plus the file itself
        listOfFiles.forEach {
            // The field name carries the document kind and the value is the file name. A kind K
            // with the file "a.pdf" gives the field "fileTypes[K]" with the value "a.pdf".
            multiList.add(
                MultipartBody.Part.createFormData(
                    "fileTypes[" + it.whatKindOfDocumentToUpload + "]",
                    it.fileName
                )
            )
            // Every document's content goes under the shared name "documents", with its media type
            // parsed from mimeType and its body read from currentFile.
            multiList.add(
                MultipartBody.Part.createFormData(
                    "documents", it.fileName, RequestBody.create(
                        MediaType.parse(it.mimeType),
                        it.currentFile
                    )
                )
            )
        }

        // Stays null when phoneNumber is null or empty, and that null is passed straight to the
        // endpoint.
        var part: MultipartBody.Part? = null

        if (!phoneNumber.isNullOrEmpty()) {
            part = MultipartBody.Part.createFormData(
                "phoneNumber", phoneNumber.toString()
            )
        }

        // contractProfileId is always sent as its own form field, whether or not a phone number or
        // any documents are present.
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java)
                .uploadDocumentsSeasonalAskToBuy(
                    bearerToken,
                    subscriptionId,
                    MultipartBody.Part.createFormData(
                        "contractProfileId",
                        contractProfileId
                    ),
                    part,
                    multiList
                )
        ).intercept()
    }

    /**
     * The request body is forwarded unchanged, keyed by subscriptionId.
     */
    override fun updateAutoRechargeSettings(
        subscriptionId: String,
        updateAutoRechargeRequest: UpdateAutoRechargeRequest
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            true,
            getService(SeasonalEndPoints::class.java).updateAutoRechargeSettings(bearerToken, subscriptionId, updateAutoRechargeRequest)
        ).intercept()
    }

    companion object {
        /**
         * Used only by seasonalList when its pageSize is null. Every other paged method forwards
         * the caller's value instead.
         */
        private const val DEFAULT_PAGE_SIZE = 30
    }
}
