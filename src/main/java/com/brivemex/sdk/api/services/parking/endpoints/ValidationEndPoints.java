/*
 * Declares the merchant validation HTTP calls as Retrofit-annotated methods returning RxJava
 * Singles, each with an Authorization header. The calls list shops, look up discounts for a
 * ticket, apply a discount, page through validations and abort one.
 */
package com.brivemex.sdk.api.services.parking.endpoints;

import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.parking.MediaTypeMerchant;
import com.brivemex.sdk.api.services.parking.request.AbortValidationRequest;
import com.brivemex.sdk.api.services.parking.request.ApplyDiscountRequest;
import com.brivemex.sdk.api.services.parking.response.validation.AvailableDiscountsResponse;
import com.brivemex.sdk.api.services.parking.response.validation.AvailableShopsResponse;
import com.brivemex.sdk.api.services.parking.response.validation.AvailableValidationsResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ValidationEndPoints {

    @GET("shops")
    Single<AvailableShopsResponse> getShops(@Header("Authorization") String header);

    /**
     * The enum is sent through its string form, such as LICENSE_PLATE, and a null shopId or
     * ticketIdentifier is left out of the query.
     */
    @GET("availableDiscounts")
    Single<AvailableDiscountsResponse> getAvailableDiscounts(@Header("Authorization") String header,
                                                             @Query("mediaType") MediaTypeMerchant mediaTypeMerchant,
                                                             @Query("shopId") String shopId,
                                                             @Query("ticketIdentifier") String ticketIdentifier);

    /**
     * The discount request is serialized into the POST body.
     */
    @POST("applyDiscount")
    Single<Response> applyDiscounts(@Header("Authorization") String header,
                                    @Body ApplyDiscountRequest request);

    /**
     * Paging values are primitives and always sent.
     */
    @GET("validations")
    Single<AvailableValidationsResponse> getValidations(@Header("Authorization") String header,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

    @HTTP(path = "validation", method = "DELETE", hasBody = true)
    Single<Response> abortValidation(@Header("Authorization") String header,
                                     @Body AbortValidationRequest abortValidationRequest);
}
