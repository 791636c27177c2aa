/*
 * Wraps the authentication endpoints in reactive Singles for login, signup, password reset, token
 * refresh, logout and session management. Each method gets an endpoint proxy from getService and
 * calls one endpoint method. Except for refreshToken, the resulting Single goes through
 * JWSessionManager.executeRequest and then intercept. The login and signup paths also push the
 * returned token, refresh token and expiry into JWSessionManager on success, then turn the
 * LoginResponse into a UserResponse. Calls that send bearerToken pass true to executeRequest, and
 * those that don't pass false.
 */
package com.brivemex.sdk.api.services.authentication

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.authentication.endpoints.AuthenticationEndPoints
import com.brivemex.sdk.api.services.authentication.request.Login
import com.brivemex.sdk.api.services.authentication.request.LoginWithSN
import com.brivemex.sdk.api.services.authentication.request.RefreshTokenRequest
import com.brivemex.sdk.api.services.authentication.request.ResetPassword
import com.brivemex.sdk.api.services.authentication.request.SNProvider
import com.brivemex.sdk.api.services.authentication.request.SessionsList
import com.brivemex.sdk.api.services.authentication.request.Signup
import com.brivemex.sdk.api.services.authentication.request.SignupWithSN
import com.brivemex.sdk.api.services.authentication.response.LoginResponse
import com.brivemex.sdk.api.services.authentication.response.PagedUserSessionsResponse
import com.brivemex.sdk.api.services.authentication.response.RefreshTokenResponse
import com.brivemex.sdk.api.services.authentication.response.UserResponse
import com.brivemex.sdk.api.services.authentication.response.UserSessionResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

/**
 * Endpoint proxies come from the inherited getService, and bearerToken is read from the JWService
 * base when each method is called, so every request carries whatever token is current at that
 * moment.
 */
class AuthenticationService : JWService<AuthenticationEndPoints>(), AuthenticationServiceDao {

    override fun resendVerificationEmail(): Single<Response> {
        // Here getService receives Type.USER_AUTHENTICATION, whereas resetPassword, signup,
        // refreshToken, logout and the session methods use the overload without a type.
        return JWSessionManager.executeRequest(true, getService(Type.USER_AUTHENTICATION, AuthenticationEndPoints::class.java)
                .resendEmailVerification(bearerToken)).intercept()
    }

    override fun resetPassword(data: ResetPassword): Single<Response> {
        return JWSessionManager.executeRequest(
                false,
                getService(AuthenticationEndPoints::class.java)
                .resetPassword(data)).intercept()
    }

    override fun signup(signup: Signup): Single<UserResponse> {
        // This repeats the steps of refreshSessionOnSuccess inline: the tokens are stored first,
        // then the LoginResponse is wrapped in a UserResponse. If item is null, the !! throws
        // inside doOnSuccess, and RxJava delivers that as an error instead of a value.
        return JWSessionManager.executeRequest(
                false,
                getService(AuthenticationEndPoints::class.java)
                .signup(signup)
                .intercept()
                .doOnSuccess { JWSessionManager.onSessionRefreshed(it.item!!.token,it.item!!.refreshToken, it.item!!.tokenExpiresIn) }
                .map { UserResponse(it) }).intercept()
    }

    override fun signUpWithSN(signupWithSN: SignupWithSN) =
            JWSessionManager.executeRequest(
                    false,
                    getService(Type.USER_AUTHENTICATION, AuthenticationEndPoints::class.java)
                    .signUpWithSN(signupWithSN)
                    .intercept()
                    .refreshSessionOnSuccess()).intercept()

    override fun login(identifier: String, password: String): Single<UserResponse> {
        // Delegates with a null deviceUUID, so both overloads build the same Login request apart
        // from that field.
        return login(identifier, password, null)
    }

    override fun login(identifier: String, password: String, deviceUUID : String?): Single<UserResponse> {
        val data = Login()
        // Only the identifier is trimmed, so " user1 " is sent as "user1", while the password is
        // sent exactly as typed, surrounding spaces included.
        data.identifier = identifier.trim()
        data.password = password
        data.deviceUUID = deviceUUID
        return JWSessionManager.executeRequest(
                false,
                getService(Type.USER_AUTHENTICATION, AuthenticationEndPoints::class.java)
                .login(data)
                .intercept()
                .refreshSessionOnSuccess()).intercept()
    }


    override fun loginWithSN(provider: SNProvider,
                             token: String,
                             tokenSecret: String?,
                             email : String?,
                             identifier: String?): Single<UserResponse> {
        // The optional tokenSecret, email and identifier are copied unchanged, so null values
        // reach the request object as null.
        val data = LoginWithSN()
        data.provider = provider
        data.providerToken = token
        data.providerTokenSecret = tokenSecret
        data.identifier = identifier
        data.email = email
        return JWSessionManager.executeRequest(
                false,
                getService(Type.USER_AUTHENTICATION, AuthenticationEndPoints::class.java)
                .loginWithSN(data)
                .intercept()
                .refreshSessionOnSuccess()).intercept()
    }

    override fun refreshToken(refreshTokenRequest: RefreshTokenRequest): Single<RefreshTokenResponse> {
        // Unlike the other calls, this one is not wrapped in executeRequest and does not store the
        // returned tokens. The caller gets the RefreshTokenResponse after intercept, and the
        // current bearerToken is sent alongside the request body.
        return getService(AuthenticationEndPoints::class.java)
                .refreshToken(
                        bearerToken,
                        refreshTokenRequest
                ).intercept()
    }

    override fun logout(notificationsToken: String?): Single<Response> {
        // A null notificationsToken is passed straight to the endpoint.
        return JWSessionManager.executeRequest(
                true,
                getService(AuthenticationEndPoints::class.java)
                .logout(bearerToken,
                        notificationsToken)).intercept()
    }

    override fun getSessions(): Single<UserSessionResponse> {
        return JWSessionManager.executeRequest(true, getService(AuthenticationEndPoints::class.java)
                .getSessions(bearerToken)).intercept()
    }

    override fun getSessionsPaged(page : Int?, pageSize : Int?): Single<PagedUserSessionsResponse> {
        // Null page or pageSize values are forwarded unchanged, and no defaults are applied here.
        return JWSessionManager.executeRequest(true, getService(AuthenticationEndPoints::class.java)
                .getSessionsPaged(bearerToken, page, pageSize)).intercept()
    }

    override fun closeSessions(ids: List<String>): Single<Response> {
        return JWSessionManager.executeRequest(
                true,
                getService(AuthenticationEndPoints::class.java)
                .closeSessions(
                        bearerToken,
                        SessionsList(ids)
                )).intercept()
    }

    override fun getSessionIds(): Single<ResponseItems<String>> {
        return JWSessionManager.executeRequest(true, getService(AuthenticationEndPoints::class.java)
                .getSessionIds(bearerToken)).intercept()
    }

    // Stores the returned tokens in the session manager, then maps the login response to a user response.
    private fun Single<LoginResponse>.refreshSessionOnSuccess(): Single<UserResponse> =
           this.doOnSuccess { JWSessionManager.onSessionRefreshed(it.item!!.token,it.item!!.refreshToken, it.item!!.tokenExpiresIn) }
                    .map { UserResponse(it) }

}
