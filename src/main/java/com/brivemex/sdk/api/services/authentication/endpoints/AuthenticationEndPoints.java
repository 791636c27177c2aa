/*
 * Declares the authentication HTTP calls as a Retrofit interface returning RxJava Single values:
 * sign-up and login, token refresh, logout, listing or closing sessions, email verification and
 * password reset. Each Single emits one parsed response or an error; with the RxJava2 call
 * adapter, a non-2xx status arrives as an HttpException. Calls that need an identity take the
 * Authorization header value as a plain string and send it unchanged.
 */
package com.brivemex.sdk.api.services.authentication.endpoints;

import com.brivemex.sdk.api.common.Response;
import com.brivemex.sdk.api.common.ResponseItems;
import com.brivemex.sdk.api.services.authentication.request.Login;
import com.brivemex.sdk.api.services.authentication.request.LoginWithSN;
import com.brivemex.sdk.api.services.authentication.request.RefreshTokenRequest;
import com.brivemex.sdk.api.services.authentication.request.ResetPassword;
import com.brivemex.sdk.api.services.authentication.request.SessionsList;
import com.brivemex.sdk.api.services.authentication.request.Signup;
import com.brivemex.sdk.api.services.authentication.request.SignupWithSN;
import com.brivemex.sdk.api.services.authentication.response.LoginResponse;
import com.brivemex.sdk.api.services.authentication.response.PagedUserSessionsResponse;
import com.brivemex.sdk.api.services.authentication.response.RefreshTokenResponse;
import com.brivemex.sdk.api.services.authentication.response.UserSessionResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface AuthenticationEndPoints {

    /**
     * Posts to the same signup path as signup(); the two differ only in the body type that gets
     * serialized.
     */
    @POST("signup")
    Single<LoginResponse> signUpWithSN(@Body SignupWithSN signupWithSN);

    @POST("signup")
    Single<LoginResponse> signup(@Body Signup signup);

    /**
     * Uses the same login path as login() and differs only in the serialized body type.
     */
    @POST("login")
    Single<LoginResponse> loginWithSN(@Body LoginWithSN login);

    @POST("login")
    Single<LoginResponse> login(@Body Login login);

    @POST("user/sessions/close")
    Single<Response> closeSessions(@Header("Authorization") String bearerToken, @Body SessionsList sessionsList);

    @GET("logout")
    Single<Response> logout(@Header("Authorization") String bearerToken, @Query("pushToken") String pushToken);

    /**
     * Sends a fixed JW_FAST_TIMEOUT: true header on every refresh; getStrings in I18nEndPoints
     * sets the same header per call.
     */
    @POST("refresh")
    @Headers({"JW_FAST_TIMEOUT: true"})
    Single<RefreshTokenResponse> refreshToken(@Header("Authorization") String bearerToken, @Body RefreshTokenRequest body);

    @GET("user/sessions-ids")
    Single<ResponseItems<String>> getSessionIds(@Header("Authorization") String bearerToken);

    @GET("user/sessions")
    Single<UserSessionResponse> getSessions(@Header("Authorization") String bearerToken);

    /**
     * A null page or pageSize is left out of the query string.
     */
    @GET("user/sessions-paged")
    Single<PagedUserSessionsResponse> getSessionsPaged(@Header("Authorization") String bearerToken, @Query("page") Integer page, @Query("pageSize") Integer pageSize);

    @POST("user/resend-email-verification")
    Single<Response> resendEmailVerification(@Header("Authorization") String bearerToken);

    @POST("password/reset")
    Single<Response> resetPassword(@Body ResetPassword restPassword);


}
