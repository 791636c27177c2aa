/*
 * Declares the seasonal-subscription operations as an interface in which every method returns an
 * RxJava Single, so each call yields one response or one error. Listing calls take a page number
 * plus a page size that is optional in some methods and required in others. Purchase, renewal,
 * settings and import calls take ids or request objects instead.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.AskToBuyDocumentsUploadRequest
import com.brivemex.sdk.api.services.parking.request.AskToBuySeasonalRequest
import com.brivemex.sdk.api.services.parking.request.BalanceThresholdSeasonalRequest
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest
import com.brivemex.sdk.api.services.parking.request.RecurringSubscription
import com.brivemex.sdk.api.services.parking.request.UpdateAutoRechargeRequest
import com.brivemex.sdk.api.services.parking.response.parking.SearchedParkingsResponse
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.PendingSeasonalsResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListHistoryResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalResponse
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalsToBuyResponse

import io.reactivex.Single

interface SeasonalServiceDao {

    /**
     * pageSize is nullable here, unlike getSeasonalHistory and getParkingsForSeasonals, where
     * callers must always pass one.
     */
    fun seasonalList(page: Int, pageSize: Int?): Single<SeasonalListResponse>

    fun getActiveJpSeasonalList(page: Int, pageSize: Int?): Single<SeasonalListResponse>

    /**
     * This is the only list call that takes no paging arguments.
     */
    fun getAllActiveJpSeasonalList(): Single<SeasonalListResponse>

    fun getSeasonalHistory(seasonalId: String, page: Int, pageSize: Int): Single<SeasonalListHistoryResponse>

    /**
     * Takes a latitude and longitude pair as Doubles together with required paging.
     */
    fun getParkingsForSeasonals(latitude: Double, longitude: Double, page: Int, pageSize: Int): Single<SearchedParkingsResponse>

    /**
     * jwSiteId selects the site whose seasonal types are listed, and the page size may be left
     * null.
     */
    fun getSeasonalTypes(page: Int, pageSize: Int?, jwSiteId: String): Single<SeasonalsToBuyResponse>

    fun askToBuySeasonal(
        askToBuySeasonalRequest: AskToBuySeasonalRequest
    ): Single<Response>

    /**
     * askToBuySeasonal yields a plain Response, while this purchase yields a PaymentUrlResponse.
     */
    fun buySeasonal(
        buySeasonalRequest: BuySeasonalRequest
    ): Single<PaymentUrlResponse>

    fun getSeasonalPendingRequests(page: Int, pageSize: Int?): Single<PendingSeasonalsResponse>

    fun deleteAllSeasonalPendingRequests(): Single<Response>

    fun deleteSeasonalPendingRequest(
        id: String
    ): Single<Response>

    /**
     * phoneNumber is the only nullable argument, and the list of upload requests goes with a
     * single parkingId and contractProfileId.
     */
    fun uploadDocumentsSeasonalAskToBuy(
        parkingId: String,
        listOfFiles: List<AskToBuyDocumentsUploadRequest>,
        phoneNumber: String?,
        contractProfileId: String
    ): Single<Response>

    fun updateAutoRechargeSettings(
        subscriptionId: String,
        updateAutoRechargeRequest: UpdateAutoRechargeRequest
    ): Single<Response>

    fun updateSeasonalBalanceThreshold(
        subscriptionId: String,
        balanceThresholdSeasonalRequest: BalanceThresholdSeasonalRequest
    ): Single<Response>

    /**
     * Reuses BuySeasonalRequest as its body and picks the target subscription by subscriptionId.
     */
    fun addLicensePlatesToSeasonal(
        subscriptionId: String,
        buySeasonalRequest: BuySeasonalRequest
    ): Single<Response>

    fun getSeasonal(jwSeasonalId: String): Single<SeasonalResponse>

    /**
     * Returns the same PaymentUrlResponse type as buySeasonal and getSeasonalRenewal.
     */
    fun getSeasonalRenewalSettings(jwSeasonalId: String): Single<PaymentUrlResponse>

    /**
     * targetType selects the renewal kind, and rechargeUnits and amount are both nullable, so a
     * caller may give either, both or neither.
     */
    fun getSeasonalRenewal(
        jwSeasonalId: String,
        targetType: RenewalCostsDTO.TargetType,
        rechargeUnits: Int?,
        amount: Double?
    ): Single<PaymentUrlResponse>

    fun generateJp(id: String): Single<Response>

    /**
     * jwParkingIds is a Set, so duplicate parking ids collapse before the call is made.
     */
    fun importSeasonal(
        email: String,
        jwParkingIds: Set<String>
    ): Single<ImportSeasonalResponse>

    fun updateSeasonalRenewalSettings(
        jwSeasonalId: String,
        enabled: Boolean
    ): Single<Response>

    /**
     * Has the same signature as changeCreditCardForRecurringSubscription, so only the method name
     * tells the two apart.
     */
    fun disableRecurringForSubscription(
        creditCardId: String,
        recurringSubscription: RecurringSubscription
    ): Single<Response>

    fun changeCreditCardForRecurringSubscription(
        creditCardId: String,
        recurringSubscription: RecurringSubscription
    ): Single<Response>
}
