/*
 * Contract for the voucher lookups and voucher application that VoucherService implements, each
 * returning a Single.
 */
package com.brivemex.sdk.api.services.parking

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.services.parking.request.ApplyVoucherForTicketRequest
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherDTO
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherResponse
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponse
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponseItems

import io.reactivex.Single

interface VoucherServiceDao {
    fun getUserVoucher(
        voucherId: String
    ): Single<VoucherResponse>

    /**
     * status may be null; VoucherService then sends no status name.
     */
    fun getUserVouchers(
        page: Int,
        status: VoucherDTO.Status?
    ): Single<VouchersResponse>

    /**
     * Has no status parameter; VoucherService implements it as getUserVouchers with a null status.
     */
    fun getAllUserVouchers(page: Int): Single<VouchersResponse>

    fun getVouchersForTransient(ticketId: String): Single<VouchersResponseItems>

    fun applyVoucherForTicket(
        voucherRequest: ApplyVoucherForTicketRequest
    ): Single<Response>
}
