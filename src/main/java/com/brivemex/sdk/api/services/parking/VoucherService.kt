/*
 * Fetches and applies user vouchers through VoucherEndPoints. Each call is wrapped in
 * JWSessionManager.executeRequest with an active session required, and intercept() is applied to
 * the result. getAllUserVouchers reuses getUserVouchers with no status. Both list calls use the
 * fixed page size of 30. Arguments reach the endpoint positionally after getBearerToken().
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.parking.endpoints.VoucherEndPoints
import com.brivemex.sdk.api.services.parking.request.ApplyVoucherForTicketRequest
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherResponse
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponse
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponseItems
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class VoucherService : JWService<VoucherEndPoints>(), VoucherServiceDao {

    companion object {
        /**
         * Page size for every voucher list request; callers cannot choose another size through
         * this class.
         */
        private const val DEFAULT_PAGE_SIZE = 30
    }

    override fun getUserVoucher(voucherId: String): Single<VoucherResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(VoucherEndPoints::class.java)
                .getUserVoucher(
                    getBearerToken(),
                    voucherId
                )
        )
            .intercept()
    }

    /**
     * status?.name sends the status's name, or null when status is null; the page size is always
     * DEFAULT_PAGE_SIZE.
     */
    override fun getUserVouchers(page: Int, status: VoucherDTO.Status?): Single<VouchersResponse> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(VoucherEndPoints::class.java)
                .getUserVouchers(
                    getBearerToken(),
                    status?.name,
                    page,
                    DEFAULT_PAGE_SIZE
                )
        )
            .intercept()
    }

    /**
     * Delegates with status = null. Since getUserVouchers already applies intercept(), the
     * returned Single goes through intercept() twice.
     */
    override fun getAllUserVouchers(page: Int): Single<VouchersResponse> {
        return getUserVouchers(page = page, status = null).intercept()
    }

    /**
     * Lists vouchers for one ticket id, returned as VouchersResponseItems rather than the paged
     * VouchersResponse.
     */
    override fun getVouchersForTransient(ticketId: String): Single<VouchersResponseItems> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(VoucherEndPoints::class.java)
                .getVouchersForTransient(
                    getBearerToken(),
                    ticketId
                )
        )
            .intercept()
    }

    /**
     * The caller builds the ApplyVoucherForTicketRequest; it is forwarded as is, and the reply is
     * the generic Response.
     */
    override fun applyVoucherForTicket(
        voucherRequest: ApplyVoucherForTicketRequest
    ): Single<Response> {
        return JWSessionManager.executeRequest(
            isAnyActiveSessionNeeded = true,
            observable = getService(VoucherEndPoints::class.java)
                .applyVoucherForTicket(
                    getBearerToken(),
                    voucherRequest
                )
        )
            .intercept()
    }
}
