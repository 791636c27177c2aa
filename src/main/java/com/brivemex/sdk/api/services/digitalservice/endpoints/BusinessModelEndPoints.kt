/*
 * Maps each business-model operation to a Retrofit HTTP call on a relative path, so each URL
 * resolves against the base URL of the Retrofit instance that creates this interface. Every method
 * takes the Authorization header value as its first argument, and Retrofit sends it exactly as
 * given, with no prefix. Every method except getOrderDocument returns an RxJava2 Single, which
 * needs an RxJava2 call adapter on that Retrofit instance. Such a Single starts the request when
 * it is subscribed and reports a non-2xx reply as an error. The paths, query names and path names
 * in the annotations form the wire contract, so editing them changes the request that is sent.
 */
package com.brivemex.sdk.api.services.digitalservice.endpoints

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.services.accessautomation.response.creditcard.SCCreditCardDTO
import com.brivemex.sdk.api.services.accessautomation.response.device.model.SimServiceDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO
import com.brivemex.sdk.api.services.digitalservice.request.AddItemToCartRequest
import com.brivemex.sdk.api.services.digitalservice.request.AssignEnterpriseServiceRequest
import com.brivemex.sdk.api.services.digitalservice.request.AssignmentCreateRequest
import com.brivemex.sdk.api.services.digitalservice.request.SetupRecurringPaymentRequest
import com.brivemex.sdk.api.services.digitalservice.request.StartTrialRequest
import com.brivemex.sdk.api.services.digitalservice.response.AutomationViewAccessRightDTO
import com.brivemex.sdk.api.services.digitalservice.response.AutomationViewDeviceAccessRightDTO
import com.brivemex.sdk.api.services.digitalservice.response.AutomationViewUserAccessRightDTO
import com.brivemex.sdk.api.services.digitalservice.response.CountDTO
import com.brivemex.sdk.api.services.digitalservice.response.OrderHistoryItemDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCActiveServiceDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCActiveServiceProductDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCAssignmentDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCCartDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCOrganizationServiceStatusItemDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCProductItemDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCWalletProductDTO
import com.brivemex.sdk.api.services.digitalservice.response.StatusAndSubstatusCountersDTO
import com.brivemex.sdk.api.services.digitalservice.response.UserViewAccessRightDTO
import com.brivemex.sdk.api.services.digitalservice.response.WalletHistoryItemDTO
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.user.request.UpdateCreditCard
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface BusinessModelEndPoints {
    /**
     * createCart and getCart share the path cart/guest and differ only in HTTP method, POST versus
     * GET. The item-level calls below append /{itemId} to that same path.
     */
    @POST("cart/guest")
    fun createCart(
        @Header(value = "Authorization") bearerToken: String
    ): Single<ResponseItem<SCCartDTO>>


    @GET("cart/guest")
    fun getCart(
        @Header(value = "Authorization") bearerToken: String
    ): Single<ResponseItem<SCCartDTO>>


    /**
     * itemId is Long?, but Retrofit throws IllegalArgumentException for a null path value, so a
     * null id never reaches the server. An id of 42 yields cart/guest/42.
     */
    @PATCH("cart/guest/{itemId}")
    fun updateCart(
        @Header(value = "Authorization") bearerToken: String,
        @Path("itemId") itemId: Long?,
        @Body request: AddItemToCartRequest
    ): Single<ResponseItem<SCCartDTO>>

    @GET("cart/guest/count")
    fun getTotalItemsOnCart(
        @Header(value = "Authorization") bearerToken: String
    ): Single<ResponseItem<CountDTO>>

    /**
     * Adding an item uses PUT on the collection path, while updating an item uses PATCH on the
     * item path.
     */
    @PUT("cart/guest")
    fun addItemToCart(
        @Header(value = "Authorization") bearerToken: String,
        @Body request: AddItemToCartRequest
    ): Single<Response>


    /**
     * DELETE on the same item path that updateCart patches. The null rule for the Long? id applies
     * here too.
     */
    @DELETE("cart/guest/{itemId}")
    fun removeItemFromCart(
        @Header(value = "Authorization") bearerToken: String,
        @Path("itemId") itemId: Long?
    ): Single<Response>

    /**
     * Returns the same SCCartDTO wrapper as getCart, fetched from the totals sub-path.
     */
    @GET("cart/guest/totals")
    fun getTotalPriceCart(
        @Header(value = "Authorization") bearerToken: String,
    ): Single<ResponseItem<SCCartDTO>>

    /**
     * The three values go into the query string in declaration order, each URL-encoded. For
     * example, true, "7" and "card" request
     * payments/pay?onlyPaymentInfo=true&itemId=7&itemType=card.
     */
    @GET("payments/pay")
    fun getPaymentUrl(
        @Header(value = "Authorization") bearerToken: String,
        @Query("onlyPaymentInfo") onlyPaymentInfo: Boolean,
        @Query("itemId") itemId: String,
        @Query("itemType") itemType: String
    ): Single<PaymentUrlResponse>


    //region CreditCard
    @GET("credit-card/list")
    fun getCreditCards(@Header(value = "Authorization") bearerToken: String):
            Single<ResponseItems<SCCreditCardDTO>>

    /**
     * The card id fills {id} and is URL-encoded, because Path is not marked as encoded. The update
     * fields travel in the PATCH body.
     */
    @PATCH("credit-card/{id}")
    fun editCreditCard(
        @Header(value = "Authorization") bearerToken: String,
        @Path("id") creditCardId: String,
        @Body request: UpdateCreditCard
    ): Single<Response>

    /**
     * Deletes by path id alone and sends no body.
     */
    @DELETE("credit-card/{id}")
    fun deleteCreditCard(
        @Header(value = "Authorization") bearerToken: String,
        @Path("id") creditCardId: String
    ): Single<Response>
    //endregion

    //region Active Services

    @GET("active-services")
    fun getActiveServices(@Header(value = "Authorization") bearerToken: String):
            Single<ResponseItems<SCActiveServiceDTO>>

    /**
     * Same header-only shape as active-services, but on the services path and with a different
     * item type.
     */
    @GET("services")
    fun getServices(@Header(value = "Authorization") bearerToken: String):
            Single<ResponseItems<SCActiveServiceProductDTO>>

    @GET("wallet")
    fun getWallet(@Header(value = "Authorization") bearerToken: String):
            Single<ResponseItems<SCWalletProductDTO>>


    /**
     * The product type is a path segment here, not a query parameter, so a value such as "sim"
     * requests active-services/counters/sim.
     */
    @GET("active-services/counters/{type}")
    fun getStatusCounters(@Header(value = "Authorization") bearerToken: String,
                           @Path("type") productType: String):
            Single<ResponseItem<StatusAndSubstatusCountersDTO>>

    /**
     * Every filter is nullable, and Retrofit leaves a null Query out of the URL. For example,
     * passing only page 0 and pageSize 10 requests active-services/list-all?page=0&pageSize=10,
     * with no type, status, substatus or showOnlyAssignable filter.
     */
    @GET("active-services/list-all")
    fun getPagedServiceFiltered(@Header(value = "Authorization") bearerToken: String,
                              @Query("type") productType: String?,
                              @Query("status") status: String?,
                              @Query("substatus") substatus: String?,
                              @Query("showOnlyAssignable") showOnlyAssignable: Boolean?,
                              @Query("page") page: Int?,
                              @Query("pageSize") pageSize: Int?):
            Single<ResponsePaginatedItems<SCProductItemDTO>>
    //endregion


    //region Order History
    @GET("orders/history")
    fun getOrderHistory(@Header(value = "Authorization") bearerToken: String,
                        @Query("page") page: Int?,
                        @Query("pageSize") pageSize: Int?,
                        @Query("dateBegin") startDate: String?,
                        @Query("dateEnd") endDate: String?):
            Single<ResponsePaginatedItems<OrderHistoryItemDTO>>

    /**
     * Returns a plain Call with the raw ResponseBody, so neither the Rx adapter nor the body
     * converter is involved. Nothing is sent until execute or enqueue, and the body must be closed
     * after it is read.
     */
    @GET("orders/document/{documentId}")
    fun getOrderDocument(@Header(value = "Authorization") bearerToken: String,
                         @Path("documentId") documentId: String):
            Call<ResponseBody>

    //endregion

    //region Active Services AV AUTOMATION
    @GET("active-services/access-right/automation-view")
    fun getAutomationViewAccessRights(@Header(value = "Authorization") bearerToken: String,
                                      @Query("substatus") substatus: String,
                                      @Query("page") page: Int?,
                                      @Query("pageSize") pageSize: Int?):
            Single<ResponsePaginatedItems<AutomationViewAccessRightDTO>>

    /**
     * The path variable is named automation_id but takes the accessPointId argument, and substatus
     * is a required query value. For example, "a1" and "s" give
     * active-services/access-right/automation/a1?substatus=s.
     */
    @GET("active-services/access-right/automation/{automation_id}")
    fun getAutomationViewUsersAccessRights(
        @Header(value = "Authorization") bearerToken: String,
        @Path("automation_id") accessPointId: String,
        @Query("substatus") substatus: String):
            Single<ResponseItems<AutomationViewUserAccessRightDTO>>

    /**
     * Extends the previous path with /user/{user_id}. Both path values and the substatus query are
     * non-null Strings.
     */
    @GET("active-services/access-right/automation/{automation_id}/user/{user_id}")
    fun getAutomationViewDevicesAccessRights(
        @Header(value = "Authorization") bearerToken: String,
        @Path("automation_id") accessPointId: String,
        @Path("user_id") userId: String,
        @Query("substatus") substatus: String):
            Single<ResponseItems<AutomationViewDeviceAccessRightDTO>>
    //endregion

    @GET("simply-connect/audit-logs")
    fun getWalletHistory(@Header(value = "Authorization") bearerToken: String,
                        @Query("page") page: Int?,
                        @Query("pageSize") pageSize: Int?,
                        @Query("group") group: String?,
                        @Query("dateBegin") startDate: String?,
                        @Query("dateEnd") endDate: String?,
                        @Query("email") email: String?):
            Single<ResponsePaginatedItems<WalletHistoryItemDTO>>

    /**
     * The id argument fills the deviceId path segment.
     */
    @GET("devices/{deviceId}/sim-service-duration")
    fun getSimService(
        @Header(value = "Authorization") bearerToken: String,
        @Path("deviceId") id: String
    ) : Single<ResponseItem<SimServiceDTO>>

    /**
     * A PUT with no body, so the device is identified only by the path.
     */
    @PUT("devices/{id}/assign-esim")
    fun assignEsimToDevice(
        @Header(value = "Authorization") bearerToken: String,
        @Path("id") id: String
    ) : Single<Response>

    /**
     * serviceTypes is a single String, so several types must arrive already combined into one
     * value. page and pageSize are dropped from the URL when null.
     */
    @GET("assignment/list")
    fun getAssignmentsList(
        @Header(value = "Authorization") bearerToken: String,
        @Query("serviceTypes") serviceTypes: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ) : Single<ResponsePaginatedItems<SCAssignmentDTO>>

    /**
     * Creation posts its details in the body, while cancelAssignment below names the assignment
     * only in the path.
     */
    @POST("assignment/create")
    fun createAssignment(
        @Header(value = "Authorization") bearerToken: String,
        @Body request: AssignmentCreateRequest
    ) : Single<Response>

    /**
     * A DELETE whose only input besides the token is the assignment id in the path.
     */
    @DELETE("assignment/cancel/{assignmentId}")
    fun cancelAssignment(
        @Header(value = "Authorization") bearerToken: String,
        @Path("assignmentId") assignmentId: String
    ) : Single<Response>


    /**
     * Returns a bare String wrapped in ResponseItem, as getUrlCreditCard does, not a DTO.
     */
    @GET("assignment/purchase-code")
    fun getPurchaseCode(
        @Header(value = "Authorization") bearerToken: String
    ): Single<ResponseItem<String>>

    @GET("credit-card/get-add-url")
    fun getUrlCreditCard(
        @Header(value = "Authorization") bearerToken: String
    ): Single<ResponseItem<String>>

    /**
     * Header-only GET that returns a single status item for the organization.
     */
    @GET("active-services/enterprise-status")
    fun getOrganizationServiceStatus(
        @Header(value = "Authorization") bearerToken: String
    ): Single<ResponseItem<SCOrganizationServiceStatusItemDTO>>

    /**
     * Uses the same substatus and paging query parameters as getAutomationViewAccessRights, but on
     * the user-view path.
     */
    @GET("active-services/access-right/user-view")
    fun getUserViewAccessRights(
        @Header(value = "Authorization") bearerToken: String,
        @Query("substatus") substatus: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<ResponsePaginatedItems<UserViewAccessRightDTO>>

    /**
     * A PUT to the service's recurring sub-resource, with the settings in the body and the service
     * id in the path.
     */
    @PUT("services/{id}/recurring")
    fun setupRecurringPayment(
        @Header(value = "Authorization") bearerToken: String,
        @Path("id") id: String,
        @Body request: SetupRecurringPaymentRequest
    ) : Single<Response>

    /**
     * type goes into the path and search into the query. A null search is left out entirely
     * instead of being sent empty.
     */
    @GET("assignment/enterprise/user-list/{type}")
    fun getAvailableInstallersForAssignment(
        @Header(value = "Authorization") bearerToken: String,
        @Path("type") type: String,
        @Query("search") search: String?,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Single<ResponsePaginatedItems<UserDTO>>

    /**
     * assignEnterpriseService and removeEnterpriseService post the same
     * AssignEnterpriseServiceRequest type and differ only in the final path segment.
     */
    @POST("assignment/enterprise/assign")
    fun assignEnterpriseService(
        @Header(value = "Authorization") bearerToken: String,
        @Body request: AssignEnterpriseServiceRequest
    ): Single<Response>

    @POST("assignment/enterprise/remove")
    fun removeEnterpriseService(
        @Header(value = "Authorization") bearerToken: String,
        @Body request: AssignEnterpriseServiceRequest
    ): Single<Response>

    /**
     * JvmSuppressWildcards keeps Kotlin from compiling the map's value type to a wildcard, which
     * Retrofit rejects in parameter types. The map is sent as the body through the registered
     * converter.
     */
    @PUT("purchases/enable-purchase")
    fun savePurchaseModel(
        @Header("Authorization") bearerToken: String,
        @Body editUser: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response>

    /**
     * Carries nothing but the Authorization header, so the token is the only input the request
     * sends.
     */
    @DELETE("purchases/organization-purchase-info-credit-cards")
    fun deleteOrganizationPurchaseInfo(
        @Header(value = "Authorization") bearerToken: String
    ): Single<Response>

    /**
     * A PUT with no body and no parameters other than the header.
     */
    @PUT("purchases/disable-purchase-rights")
    fun disablePurchaseRights(
        @Header(value = "Authorization") bearerToken: String
    ): Single<Response>

    /**
     * Returns UserDTO pages like getAvailableInstallersForAssignment, but with no type or search.
     * page and pageSize are omitted when null.
     */
    @GET("assignment/related-installers")
    fun getRelatedInstallers(
        @Header(value = "Authorization") bearerToken: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): Single<ResponsePaginatedItems<UserDTO>>

    //region Digital services
    @POST("services/start-trial")
    fun startTrial(
        @Header(value = "Authorization") bearerToken: String,
        @Body startTrialRequest: StartTrialRequest
    ): Single<Response>

    //endregion
}
