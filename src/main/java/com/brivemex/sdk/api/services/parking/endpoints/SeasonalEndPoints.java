/*
 * Declares the HTTP calls for seasonal subscriptions as Retrofit-annotated methods returning
 * RxJava Singles. They cover listing, reading, buying, renewing, configuring and deleting
 * subscriptions and their pending requests. Almost every call carries an Authorization header sent
 * as given by the caller. Paging calls take page and pageSize queries. Several methods share a
 * path and HTTP verb and differ only in body type or parameters, so the body content is what tells
 * the requests apart.
 */
package com.brivemex.sdk.api.services.parking.endpoints;

import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.parking.request.AskToBuySeasonalRequest;
import com.brivemex.sdk.api.services.parking.request.BalanceThresholdSeasonalRequest;
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest;
import com.brivemex.sdk.api.services.parking.request.ConvertSeasonalRequest;
import com.brivemex.sdk.api.services.parking.request.ImportSeasonalRequest;
import com.brivemex.sdk.api.services.parking.request.RecurringSubscription;
import com.brivemex.sdk.api.services.parking.request.UpdateAutoRechargeRequest;
import com.brivemex.sdk.api.services.parking.request.UpdateRenewalSettingsRequest;
import com.brivemex.sdk.api.services.parking.response.parking.SearchedParkingsResponse;
import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.ImportSeasonalResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.PendingSeasonalsResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListHistoryResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalListResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalResponse;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalsToBuyResponse;

import io.reactivex.Single;

import java.util.List;

import javax.annotation.Nullable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SeasonalEndPoints {
    /**
     * Boxed page and pageSize: a null value drops that query, leaving the server's default paging.
     */
    @GET("subscriptions-jp")
    Single<SeasonalListResponse> getActiveJpSeasonalList(@Header("Authorization") String header,
                                                         @Query("page") Integer page,
                                                         @Query("pageSize") Integer pageSize);

    /**
     * Same path as the paged call but sends no paging queries.
     */
    @GET("subscriptions-jp")
    Single<SeasonalListResponse> getAllActiveJpSeasonalList(@Header("Authorization") String header);

    /**
     * Pending requests have their own path, separate from active subscriptions.
     */
    @GET("subscription-requests")
    Single<PendingSeasonalsResponse> getSeasonalPendingRequests(@Header("Authorization") String header,
                                                                @Query("page") Integer page,
                                                                @Query("pageSize") Integer pageSize);

    /**
     * Boxed paging values; null omits the query.
     */
    @GET("subscriptions")
    Single<SeasonalListResponse> getSeasonalList(@Header("Authorization") String header,
                                                 @Query("page") Integer page,
                                                 @Query("pageSize") Integer pageSize);

    /**
     * Here {id} is a site id, since the path is under sites, not a subscription id.
     */
    @GET("sites/{id}/subscriptions/types")
    Single<SeasonalsToBuyResponse> getSeasonalTypes(@Header("Authorization") String header,
                                                    @Path("id") String id,
                                                    @Query("page") Integer page,
                                                    @Query("pageSize") Integer pageSize);

    /**
     * updateStatus is a primitive, so it is always sent; the overload below omits it entirely.
     */
    @GET("subscriptions/{id}")
    Single<SeasonalResponse> getSeasonal(@Header("Authorization") String header,
                                         @Path("id") String id,
                                         @Query("updateStatus") boolean isForceUpdate);

    /**
     * Sends no updateStatus query, leaving the server default.
     */
    @GET("subscriptions/{id}")
    Single<SeasonalResponse> getSeasonal(@Header("Authorization") String header,
                                         @Path("id") String id);

    /**
     * Import has no id in the path; everything identifying the subscription travels in the request
     * body.
     */
    @POST("subscriptions/import")
    Single<ImportSeasonalResponse> importSeasonal(@Header("Authorization") String header,
                                                  @Body ImportSeasonalRequest importSeasonalRequest);

    /**
     * Threshold settings are written under the notifications sub-path.
     */
    @PUT("subscriptions/{id}/notifications")
    Single<Response> updateSeasonalBalanceThreshold(@Header("Authorization") String header,
                                                    @Path("id") String id,
                                                    @Body BalanceThresholdSeasonalRequest
                                                          balanceThresholdSeasonalRequest);

    /**
     * This method and the next two all PUT the same renewal path; this one and the next even share
     * the RecurringSubscription body type, so only the body's contents differ.
     */
    @PUT("subscriptions/{id}/settings/renewal")
    Single<Response> disableRecurringSubscription(@Header("Authorization") String header,
                                                  @Path("id") String id,
                                                  @Body RecurringSubscription body);

    /**
     * Same request shape as disableRecurringSubscription, so the body alone decides the effect.
     */
    @PUT("subscriptions/{id}/settings/renewal")
    Single<Response> changeCreditCardForRecurringSubscription(@Header("Authorization") String header,
                                                              @Path("id") String id,
                                                              @Body RecurringSubscription body);

    /**
     * Third writer of the renewal path, using its own request type.
     */
    @PUT("subscriptions/{id}/settings/renewal")
    Single<Response> updateSeasonalRenewalSettings(@Header("Authorization") String header,
                                                   @Path("id") String id,
                                                   @Body UpdateRenewalSettingsRequest updateRenewalSettingsRequest);

    /**
     * GET on the same renewal path, answered with a payment URL response rather than a plain one.
     */
    @GET("subscriptions/{id}/settings/renewal")
    Single<PaymentUrlResponse> getSeasonalRenewalSettings(@Header("Authorization") String header,
                                                           @Path("id") String id);

    /**
     * The enum target is written into the path through its string form. A null rechargeUnits or
     * amount drops that query, so a call can send either, both or neither.
     */
    @GET("subscriptions/{id}/renewal/{targetType}")
    Single<PaymentUrlResponse> getSeasonalRenewal(@Header("Authorization") String header,
                                                  @Path("id") String id,
                                                  @Path("targetType")
                                                    RenewalCostsDTO.TargetType target,
                                                  @Nullable @Query("rechargeUnits")
                                                    Integer rechargeUnits,
                                                  @Nullable @Query("amount")
                                                    Double amount);



    /**
     * Here {id} is a site id; the purchase answers with a payment URL response.
     */
    @POST("sites/{id}/subscriptions/buy")
    Single<PaymentUrlResponse> buySeasonal(@Header("Authorization") String header,
                                           @Path("id") String id,
                                           @Body BuySeasonalRequest buySeasonalRequest);

    /**
     * Asking to buy answers with a plain Response instead of a payment URL.
     */
    @POST("sites/{id}/subscriptions/ask-to-buy")
    Single<Response> askToBuySeasonal(@Header("Authorization") String header,
                                      @Path("id") String id,
                                      @Body AskToBuySeasonalRequest buySeasonalRequest);


    /**
     * Here {id} is a subscription id and the conversion details go in the body.
     */
    @POST("subscriptions/{id}/generate-jp")
    Single<Response> generateJp(@Header("Authorization") String header,
                                @Path("id") String id,
                                @Body ConvertSeasonalRequest convertSeasonalRequest);


    /**
     * Reuses BuySeasonalRequest as the body for adding plates to an existing subscription.
     */
    @PUT("subscriptions/{subscriptionId}/license-plates")
    Single<Response> addLicensePlatesToSeasonal(@Header("Authorization") String header,
                                                @Path("subscriptionId") String subscriptionId,
                                                @Body
                                                BuySeasonalRequest addLicensePlatesRequest);

    /**
     * Auto-recharge settings use their own sub-path, distinct from the renewal settings.
     */
    @PUT("subscriptions/{subscriptionId}/auto-recharge-settings")
    Single<Response> updateAutoRechargeSettings(@Header("Authorization") String header,
                                                @Path("subscriptionId") String subscriptionId,
                                                @Body UpdateAutoRechargeRequest updateAutoRechargeRequest);

    @Multipart
    @POST("sites/{parkingId}/subscriptions/ask-to-buy-documents")
    Single<Response> uploadDocumentsSeasonalAskToBuy(@Header("Authorization") String header,
                                                   @Path("parkingId") String parkingId,
                                                   @Part MultipartBody.Part jpFrontImageFile,
                                                   @Part MultipartBody.Part jpBackImageFile,
                                                   @Part List<MultipartBody.Part> listPhotos);

    /**
     * The pageNumber argument is sent under the page query name; both paging values are primitives
     * and always sent.
     */
    @GET("subscriptions/{id}/history")
    Single<SeasonalListHistoryResponse> getSeasonalHistory(@Header("Authorization") String header,
                                                           @Path("id") String id,
                                                           @Query("page") int pageNumber,
                                                           @Query("pageSize") int pageSize);

    /**
     * Anonymous search: boxed coordinates are omitted when null, while the primitive paging values
     * are always sent.
     */
    @GET("subscription-sites")
    Single<SearchedParkingsResponse> getSeasonalsParkings(@Query("latitude") Double latitude,
                                                          @Query("longitude") Double longitude,
                                                          @Query("page") int page,
                                                          @Query("pageSize") int pageSize);

    /**
     * Authenticated twin of the anonymous search on the same path.
     */
    @GET("subscription-sites")
    Single<SearchedParkingsResponse> getSeasonalsParkingsAuthenticated(@Header("Authorization") String header,
                                                                       @Query("latitude") Double latitude,
                                                                       @Query("longitude") Double longitude,
                                                                       @Query("page") int page,
                                                                       @Query("pageSize") int pageSize);

    /**
     * Deletes one pending request by id.
     */
    @DELETE("subscription-requests/{id}")
    Single<Response> deleteSeasonalPendingRequest(@Header("Authorization") String header,
                                                  @Path(value = "id") String id);

    /**
     * Same base path without an id deletes every pending request.
     */
    @DELETE("subscription-requests")
    Single<Response> deleteAllSeasonalPendingRequests(@Header("Authorization") String header);
}
