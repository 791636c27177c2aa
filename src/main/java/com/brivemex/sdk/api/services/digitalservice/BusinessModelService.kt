/*
 * Each business-model operation becomes one call on the BusinessModelEndPoints interface, with the
 * inherited bearerToken passed first and the caller's arguments after it. Every method except
 * getOrderDocument hands that call to JWSessionManager.executeRequest with true and chains
 * intercept(), so callers receive a Single wrapping a Response, ResponseItem, ResponseItems,
 * ResponsePaginatedItems or PaymentUrlResponse. Endpoints are fetched on every call: from the
 * BUSINESS_MODEL type for most methods, through getServiceWhitNulls for savePurchaseModel, and
 * from the SERVICES type for getWalletHistory. getOrderDocument returns the bare Retrofit Call, so
 * its caller decides when and how it runs.
 */
package com.brivemex.sdk.api.services.digitalservice

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.common.ResponsePaginatedItems
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.accessautomation.response.creditcard.SCCreditCardDTO
import com.brivemex.sdk.api.services.accessautomation.response.device.model.SimServiceDTO
import com.brivemex.sdk.api.services.authentication.response.UserDTO
import com.brivemex.sdk.api.services.digitalservice.endpoints.BusinessModelEndPoints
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
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call

/**
 * Declares no fields of its own; the token and the endpoint lookups come from JWService, so a
 * change there reaches every request below.
 */
class BusinessModelService : JWService<BusinessModelEndPoints>(), BusinessModelServiceDao{
    /**
     * Called once per request rather than stored, so each method works with whatever getService
     * returns at that moment for BUSINESS_MODEL and this interface.
     */
    private fun service() : BusinessModelEndPoints = getService(JWService.Type.BUSINESS_MODEL,BusinessModelEndPoints::class.java)
    /**
     * Same type and interface as service(), but obtained through getServiceWhitNulls; moving a
     * method between the two changes which builder its request goes through.
     */
    private fun serviceWithNull() : BusinessModelEndPoints = getServiceWhitNulls(JWService.Type.BUSINESS_MODEL,BusinessModelEndPoints::class.java)

    /**
     * The shape every Single-returning method follows: the endpoint call is built with the current
     * bearerToken, passed to executeRequest with true, and intercept() is applied to the result.
     */
    override fun getServices(): Single<ResponseItems<SCActiveServiceProductDTO>> =
        JWSessionManager.executeRequest(true, service().getServices(bearerToken)).intercept()

    override fun getWallet(): Single<ResponseItems<SCWalletProductDTO>> =
        JWSessionManager.executeRequest(true, service().getWallet(bearerToken)).intercept()

    /**
     * Reads the existing cart, while createCart below returns the same SCCartDTO wrapper for a
     * newly created one.
     */
    override fun getCart(): Single<ResponseItem<SCCartDTO>> =
        JWSessionManager.executeRequest(true, service().getCart(bearerToken)).intercept()

    override fun createCart(): Single<ResponseItem<SCCartDTO>> =
        JWSessionManager.executeRequest(true, service().createCart(bearerToken)).intercept()

    /**
     * Returns only a plain Response with no cart, so a caller that needs the new contents or price
     * must follow up with getCart or getTotalPriceCart.
     */
    override fun addItemToCart(request: AddItemToCartRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().addItemToCart(bearerToken, request)).intercept()

    /**
     * The endpoint takes itemId before the request body, which is the reverse of this method's
     * parameter order.
     */
    override fun updateCart(request: AddItemToCartRequest, itemId: Long): Single<ResponseItem<SCCartDTO>> =
        JWSessionManager.executeRequest(true, service().updateCart(bearerToken, itemId, request)).intercept()

    override fun removeItemFromCart(itemId: Long): Single<Response> =
        JWSessionManager.executeRequest(true, service().removeItemFromCart(bearerToken, itemId)).intercept()

    /**
     * The total price comes back in the same SCCartDTO wrapper that getCart uses, not as a
     * separate price type.
     */
    override fun getTotalPriceCart(): Single<ResponseItem<SCCartDTO>> =
        JWSessionManager.executeRequest(true, service().getTotalPriceCart(bearerToken)).intercept()

    /**
     * This is the only request built through serviceWithNull().
     */
    override fun savePurchaseModel(editUser: Map<String, Any>): Single<Response> =
        JWSessionManager.executeRequest(true, serviceWithNull().savePurchaseModel(bearerToken, editUser)).intercept()

    /**
     * The item count is wrapped in a ResponseItem of CountDTO rather than returned as a bare
     * number.
     */
    override fun getTotalItemsOnCart(): Single<ResponseItem<CountDTO>> =
        JWSessionManager.executeRequest(true, service().getTotalItemsOnCart(bearerToken)).intercept()

    /**
     * Unlike its neighbours, the result type is PaymentUrlResponse itself rather than a
     * ResponseItem wrapper; the three arguments follow the token in signature order.
     */
    override fun getPaymentUrl(onlyPaymentInfo: Boolean, itemId: String, itemType: String): Single<PaymentUrlResponse> =
        JWSessionManager.executeRequest(true, service().getPaymentUrl(bearerToken, onlyPaymentInfo,itemId,itemType)).intercept()

    /**
     * All four filters are nullable and are forwarded unchanged, so null values reach the endpoint
     * as they are.
     */
    override fun getOrderHistory(page: Int?, pageSize: Int?, startDate: String?, endDate: String?): Single<ResponsePaginatedItems<OrderHistoryItemDTO>> =
        JWSessionManager.executeRequest(true, service().getOrderHistory(bearerToken, page, pageSize, startDate, endDate)).intercept()

    /**
     * executeRequest and intercept are not applied here, so the caller must execute or enqueue the
     * Retrofit Call itself and read and close the ResponseBody.
     */
    override fun getOrderDocument(documentId: String): Call<ResponseBody> =
        service().getOrderDocument(bearerToken, documentId)

    override fun createAssignment(request: AssignmentCreateRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().createAssignment(bearerToken, request)).intercept()

    override fun getAssignmentsList(serviceTypes: List<SCServiceTypeDTO>, page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<SCAssignmentDTO>> {
        // Convert the list of service types to a JSON-like array string with each value quoted
        val serviceTypesQuery = serviceTypes.joinToString(prefix = "[",
            separator = ",",
            postfix = "]") { "\"${it.value}\"" }
        // Example: two service types whose values are X and Y yield the query string ["X","Y"],
        // and an empty list yields [].
        return JWSessionManager.executeRequest(true, service().getAssignmentsList(bearerToken, serviceTypesQuery, page, pageSize)).intercept()
    }

    /**
     * The assignmentId string is forwarded unchanged after the token.
     */
    override fun cancelAssignment(assignmentId: String): Single<Response> =
        JWSessionManager.executeRequest(true, service().cancelAssignment(bearerToken, assignmentId)).intercept()

    override fun getActiveServices(): Single<ResponseItems<SCActiveServiceDTO>> =
        JWSessionManager.executeRequest(true, service().getActiveServices(bearerToken)).intercept()

    /**
     * The purchase code arrives as a ResponseItem of String.
     */
    override fun getPurchaseCode(): Single<ResponseItem<String>> =
        JWSessionManager.executeRequest(true, service().getPurchaseCode(bearerToken)).intercept()

    /**
     * Uses the same AssignEnterpriseServiceRequest type as removeEnterpriseService, so a change to
     * that request class affects both operations.
     */
    override fun assignEnterpriseService(request: AssignEnterpriseServiceRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().assignEnterpriseService(bearerToken,request)).intercept()

    /**
     * Fetches the endpoint from the SERVICES type instead of going through service(), so this call
     * does not follow the BUSINESS_MODEL configuration even though it uses the same interface.
     */
    override fun getWalletHistory(
        page: Int?,
        pageSize: Int?,
        group: String?,
        startDate: String?,
        endDate: String?,
        email: String?
    ): Single<ResponsePaginatedItems<WalletHistoryItemDTO>> =
        JWSessionManager.executeRequest(true, getService(JWService.Type.SERVICES,BusinessModelEndPoints::class.java).getWalletHistory(bearerToken, page, pageSize, group, startDate, endDate, email)).intercept()

    override fun getOrganizationServiceStatus(): Single<ResponseItem<SCOrganizationServiceStatusItemDTO>> =
        JWSessionManager.executeRequest(true, service().getOrganizationServiceStatus(bearerToken)).intercept()

    override fun removeEnterpriseService(request: AssignEnterpriseServiceRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().removeEnterpriseService(bearerToken, request)).intercept()

    /**
     * Takes no arguments; only the token is sent.
     */
    override fun disablePurchaseRights(): Single<Response> =
        JWSessionManager.executeRequest(true, service().disablePurchaseRights(bearerToken)).intercept()

    override fun getCreditCards(): Single<ResponseItems<SCCreditCardDTO>> =
        JWSessionManager.executeRequest(true, service().getCreditCards(bearerToken)).intercept()

    override fun deleteCreditCard(creditCardId: String): Single<Response> =
        JWSessionManager.executeRequest(true, service().deleteCreditCard(bearerToken, creditCardId)).intercept()

    /**
     * creditCardId is passed before the UpdateCreditCard body, matching this method's parameter
     * order.
     */
    override fun editCreditCard(creditCardId: String, request: UpdateCreditCard): Single<Response> =
        JWSessionManager.executeRequest(true, service().editCreditCard(bearerToken, creditCardId, request)).intercept()

    /**
     * The credit card URL arrives as a ResponseItem of String.
     */
    override fun getUrlCreditCard(): Single<ResponseItem<String>> =
        JWSessionManager.executeRequest(true, service().getUrlCreditCard(bearerToken)).intercept()

    /**
     * The type enum is reduced to its value before sending, while search is a non-null String
     * forwarded as it is.
     */
    override fun getAvailableInstallersForAssignment(
        type: SCServiceTypeDTO,
        search: String,
        page: Int?,
        pageSize: Int?
    ): Single<ResponsePaginatedItems<UserDTO>> =
        JWSessionManager.executeRequest(true, service().getAvailableInstallersForAssignment(bearerToken, type.value, search, page, pageSize)).intercept()

    /**
     * Type, status and substatus are reduced to their value.
     */
    override fun getPagedServiceFiltered(
        productType: SCServiceTypeDTO,
        status: ServiceStatusDTO,
        substatus: ServiceSubStatusDTO,
        showOnlyAssignable: Boolean?,
        page: Int?,
        pageSize: Int?
    ): Single<ResponsePaginatedItems<SCProductItemDTO>> =
        JWSessionManager.executeRequest(true, service().getPagedServiceFiltered(
            bearerToken,
            productType?.value,
            status?.value,
            substatus?.value,
            showOnlyAssignable,
            page,
            pageSize
        )).intercept()

    /**
     * Only productType's value is sent; there are no paging arguments.
     */
    override fun getStatusCounters(
        productType: SCServiceTypeDTO
    ): Single<ResponseItem<StatusAndSubstatusCountersDTO>> =
        JWSessionManager.executeRequest(true, service().getStatusCounters(bearerToken, productType.value)).intercept()

    override fun startTrial(request: StartTrialRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().startTrial(bearerToken, request)).intercept()

    /**
     * The id goes before the request body, matching this method's parameter order.
     */
    override fun setupRecurringPayment(id: String, request: SetupRecurringPaymentRequest): Single<Response> =
        JWSessionManager.executeRequest(true, service().setupRecurringPayment(bearerToken, id, request)).intercept()

    /**
     * Only deviceId follows the token; the result is a plain Response with no eSIM details, which
     * getSimService returns separately.
     */
    override fun assignEsimToDevice(deviceId: String): Single<Response> =
        JWSessionManager.executeRequest(true, service().assignEsimToDevice(bearerToken, deviceId)).intercept()

    /**
     * The optional page and pageSize are forwarded unchanged, so nulls pass through.
     */
    override fun getRelatedInstallers(page: Int?, pageSize: Int?): Single<ResponsePaginatedItems<UserDTO>> =
        JWSessionManager.executeRequest(true, service().getRelatedInstallers(bearerToken, page, pageSize)).intercept()

    override fun getSimService(deviceId: String): Single<ResponseItem<SimServiceDTO>> =
        JWSessionManager.executeRequest(true, service().getSimService(bearerToken, deviceId)).intercept()

    /**
     * page and pageSize are optional; all three are forwarded in the same order.
     */
    override fun getUserViewAccessRights(
        substatus: String,
        page: Int?,
        pageSize: Int?
    ): Single<ResponsePaginatedItems<UserViewAccessRightDTO>> =
        JWSessionManager.executeRequest(true, service().getUserViewAccessRights(bearerToken, substatus, page, pageSize)).intercept()

    /**
     * Forwards its arguments in the same order as getUserViewAccessRights, but yields
     * AutomationViewAccessRightDTO items.
     */
    override fun getAutomationViewAccessRights(
        substatus: String,
        page: Int?,
        pageSize: Int?
    ): Single<ResponsePaginatedItems<AutomationViewAccessRightDTO>> =
        JWSessionManager.executeRequest(true, service().getAutomationViewAccessRights(bearerToken, substatus, page, pageSize)).intercept()

    /**
     * The endpoint receives accessPointId before substatus, which is the reverse of this
     * signature; keep the mapping when either side changes.
     */
    override fun getAutomationViewUsersAccessRights(
        substatus: String,
        accessPointId: String
    ): Single<ResponseItems<AutomationViewUserAccessRightDTO>> =
        JWSessionManager.executeRequest(true, service().getAutomationViewUsersAccessRights(bearerToken, accessPointId, substatus)).intercept()

    /**
     * Forwarded as accessPointId, userId and then substatus, so substatus moves from first in this
     * signature to last in the endpoint call.
     */
    override fun getAutomationViewDevicesAccessRights(
        substatus: String,
        accessPointId: String,
        userId: String
    ): Single<ResponseItems<AutomationViewDeviceAccessRightDTO>> =
        JWSessionManager.executeRequest(true, service().getAutomationViewDevicesAccessRights(bearerToken, accessPointId, userId, substatus)).intercept()

    /**
     * Takes no arguments and returns a plain Response.
     */
    override fun deleteOrganizationPurchaseInfo(): Single<Response> =
        JWSessionManager.executeRequest(true, service().deleteOrganizationPurchaseInfo(bearerToken)).intercept()
}
