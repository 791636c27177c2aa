/*
 * Declares the voucher HTTP calls as Retrofit-annotated methods returning RxJava Singles, each
 * sending an Authorization header. The calls read one or many user vouchers, apply a voucher to a
 * ticket and list the vouchers usable for a ticket.
 */
package com.brivemex.sdk.api.services.parking.endpoints;

import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.parking.request.ApplyVoucherForTicketRequest;
import com.brivemex.sdk.api.services.parking.response.voucher.VoucherResponse;
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponse;
import com.brivemex.sdk.api.services.parking.response.voucher.VouchersResponseItems;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VoucherEndPoints {

    /**
     * The voucher id is URL-encoded into the path.
     */
    @GET("vouchers/{voucherId}")
    Single<VoucherResponse> getUserVoucher(@Header("Authorization") String header,
                                    @Path("voucherId") String voucherId);

    /**
     * A null status drops that query; page and pageSize are primitives and always sent.
     */
    @GET("vouchers")
    Single<VouchersResponse> getUserVouchers(@Header("Authorization") String header,
                                             @Query("status") String status,
                                             @Query("page") int page,
                                             @Query("pageSize") int pageSize);

    /**
     * Singular voucher path: POST applies a voucher, while GET on the same path lists candidates.
     */
    @POST("voucher/ticket")
    Single<Response> applyVoucherForTicket(@Header("Authorization") String header,
                                                 @Body ApplyVoucherForTicketRequest applyVoucherForTicketRequest);

    /**
     * The ticket id travels as a query parameter, not in the path.
     */
    @GET("voucher/ticket")
    Single<VouchersResponseItems> getVouchersForTransient(@Header("Authorization") String header,
                                                          @Query("ticketId") String ticketId);
}
