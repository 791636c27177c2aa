/*
 * Declares the business-model operations offered to the rest of the SDK: the guest cart, payment
 * links, credit cards, active services, the wallet, order and audit history, assignments,
 * access-right views and purchase settings. Every method returns an io.reactivex Single except
 * getOrderDocument, which returns a Retrofit Call. None of these methods takes an Authorization
 * token, but every method of BusinessModelEndPoints requires one. An implementation therefore has
 * to supply the token, and it also has to turn the enum and list arguments into the strings the
 * endpoints expect.
 */
package com.brivemex.sdk.api.services.digitalservice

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
import com.brivemex.sdk.api.services.digitalservice.response.SCServiceTypeDTO
import com.brivemex.sdk.api.services.digitalservice.response.SCWalletProductDTO
import com.brivemex.sdk.api.services.digitalservice.response.ServiceStatusDTO
import com.brivemex.sdk.api.services.digitalservice.response.ServiceSubStatusDTO
import com.brivemex.sdk.api.services.digitalservice.response.StatusAndSubstatusCountersDTO
import com.brivemex.sdk.api.services.digitalservice.response.UserViewAccessRightDTO
import com.brivemex.sdk.api.services.digitalservice.response.WalletHistoryItemDTO
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse
import com.brivemex.sdk.api.services.user.request.UpdateCreditCard
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Call

interface BusinessModelServiceDao {
    fun createCart(): Single<ResponseItem<SCCartDTO>>
    fun getCart(): Single<ResponseItem<SCCartDTO>>
    /**
     * The item id comes after the request here but before the body in
     * BusinessModelEndPoints.updateCart. It is a non-null Long here, while the endpoint declares
     * Long?.
     */
    fun updateCart(request: AddItemToCartRequest, itemId: Long): Single<ResponseItem<SCCartDTO>>
    fun getTotalItemsOnCart(): Single<ResponseItem<CountDTO>>
    fun addItemToCart(request: AddItemToCartRequest): Single<Response>
    fun removeItemFromCart(itemId: Long): Single<Response>
    fun getTotalPriceCart(): Single<ResponseItem<SCCartDTO>>
    fun getPaymentUrl(onlyPaymentInfo: Boolean,itemId:String, itemType:String): Single<PaymentUrlResponse>
    fun getCreditCards(): Single<ResponseItems<SCCreditCardDTO>>
    fun editCreditCard(creditCardId:String, request: UpdateCreditCard): Single<Response>
    fun deleteCreditCard(creditCardId:String): Single<Response>
    fun getActiveServices(): Single<ResponseItems<SCActiveServiceDTO>>
    fun getServices(): Single<ResponseItems<SCActiveServiceProductDTO>>
    fun getWallet(): Single<ResponseItems<SCWalletProductDTO>>
    /**
     * Takes the type as SCServiceTypeDTO, but the endpoint fills the {type} path segment with a
     * String, so the implementation decides what text each type becomes.
     */
    fun getStatusCounters(productType: SCServiceTypeDTO):   Single<ResponseItem<StatusAndSubstatusCountersDTO>>
    /**
     * Type, status and substatus are required here but nullable in the endpoint.
     * showOnlyAssignable, pageIndex and pageSize stay nullable, and a null value is left out of
     * the URL.
     */
    fun getPagedServiceFiltered(valueType: SCServiceTypeDTO, valueStatus: ServiceStatusDTO, valueSubStatus: ServiceSubStatusDTO, showOnlyAssignable:Boolean?, pageIndex: Int?, pageSize: Int?): Single<ResponsePaginatedItems<SCProductItemDTO>>
    /**
     * When startDate and endDate are left at null, no dateBegin or dateEnd parameter is sent.
     * Defaults declared on an interface method apply to every implementation, and an override
     * cannot redeclare them.
     */
    fun getOrderHistory(pageIndex: Int?, pageSize: Int?,startDate: String? = null, endDate:String? = null): Single<ResponsePaginatedItems<OrderHistoryItemDTO>>
    fun getAutomationViewAccessRights(substatus: String,page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<AutomationViewAccessRightDTO>>
    /**
     * The order here is substatus, then accessPointId, which is the reverse of the endpoint. Both
     * are Strings, so a positional mix-up in the implementation would compile and silently swap
     * the path value and the query value.
     */
    fun getAutomationViewUsersAccessRights(substatus: String, accessPointId: String): Single<ResponseItems<AutomationViewUserAccessRightDTO>>
    /**
     * group defaults to "bm" and not to null, so a caller that omits it still sends a group
     * parameter. Passing null explicitly drops that parameter.
     */
    fun getWalletHistory(pageIndex: Int?, pageSize: Int?, group:String? = "bm", startDate: String? = null, endDate: String? = null, email: String? = null): Single<ResponsePaginatedItems<WalletHistoryItemDTO>>
    /**
     * substatus comes first here but last in the endpoint, after the automation id and the user
     * id.
     */
    fun getAutomationViewDevicesAccessRights(substatus: String,accessPointId: String, userId: String): Single<ResponseItems<AutomationViewDeviceAccessRightDTO>>
    fun getSimService(id: String): Single<ResponseItem<SimServiceDTO>>
    fun assignEsimToDevice(id: String): Single<Response>
    fun createAssignment(request: AssignmentCreateRequest): Single<Response>
    fun cancelAssignment(assignmentId: String): Single<Response>
    /**
     * Takes a list of types, but the endpoint sends one serviceTypes string, so the implementation
     * must combine the list into a single value.
     */
    fun getAssignmentsList(assignmentTypes: List<SCServiceTypeDTO>, pageIndex: Int?, pageSize: Int?): Single<ResponsePaginatedItems<SCAssignmentDTO>>
    fun getPurchaseCode(): Single<ResponseItem<String>>
    fun getUrlCreditCard(): Single<ResponseItem<String>>
    fun getOrganizationServiceStatus(): Single<ResponseItem<SCOrganizationServiceStatusItemDTO>>
    fun getUserViewAccessRights(substatus: String,page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<UserViewAccessRightDTO>>
    fun setupRecurringPayment(id: String, request: SetupRecurringPaymentRequest): Single<Response>
    fun getAvailableInstallersForAssignment(type: SCServiceTypeDTO, search: String, page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<UserDTO>>
    /**
     * Returns a Retrofit Call that has not run yet and holds the raw document body. The caller
     * runs it with execute or enqueue and must close the ResponseBody.
     */
    fun getOrderDocument(documentId: String): Call<ResponseBody>
    fun assignEnterpriseService(request: AssignEnterpriseServiceRequest): Single<Response>
    fun removeEnterpriseService(request: AssignEnterpriseServiceRequest): Single<Response>
    /**
     * The endpoint sends this map as the request body. It marks the Any value type with
     * JvmSuppressWildcards.
     */
    fun savePurchaseModel(editUser: Map<String, Any>): Single<Response>
    fun deleteOrganizationPurchaseInfo(): Single<Response>
    fun disablePurchaseRights(): Single<Response>
    fun getRelatedInstallers(page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<UserDTO>>


    fun startTrial(startTrialRequest: StartTrialRequest): Single<Response>

}
