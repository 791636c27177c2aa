/*
 * Declares the Retrofit calls for device and user tracking, each returning an RxJava Single that
 * emits the parsed reply or an error. Device register and device trace send no Authorization
 * header. The user trace and bind-history calls take the caller's token, which Retrofit places as
 * given in that header.
 */
package com.brivemex.sdk.api.services.tracking.endpoints;

import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.services.tracking.request.BindHistoryRequest;
import com.brivemex.sdk.api.services.tracking.request.RegisterRequest;
import com.brivemex.sdk.api.services.tracking.request.TraceRequest;
import com.brivemex.sdk.api.services.tracking.response.RegisterResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TrackingEndPoints {

    @POST("tracking/device/register")
    Single<RegisterResponse> register(@Body RegisterRequest body);

    /**
     * Both trace calls carry a fixed JW_FAST_TIMEOUT header of true, added by the annotation
     * rather than passed by the caller.
     */
    @Headers("JW_FAST_TIMEOUT: true")
    @POST("tracking/device/trace")
    Single<Response> trace(@Body TraceRequest body);

    @Headers("JW_FAST_TIMEOUT: true")
    @POST("tracking/user/trace")
    Single<Response> traceUserOperation(@Header("Authorization") String token, @Body TraceRequest body);

    @POST("tracking/user/bind-history")
    Single<Response> bindHistory(@Header("Authorization") String token, @Body BindHistoryRequest body);

}
