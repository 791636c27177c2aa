/*
 * Declares the authentication operations that AuthenticationService implements, each returning an
 * RxJava Single that emits the response object or an error.
 */
package com.brivemex.sdk.api.services.authentication

import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItems
import com.brivemex.sdk.api.services.authentication.request.RefreshTokenRequest
import com.brivemex.sdk.api.services.authentication.request.ResetPassword
import com.brivemex.sdk.api.services.authentication.request.SNProvider
import com.brivemex.sdk.api.services.authentication.request.Signup
import com.brivemex.sdk.api.services.authentication.request.SignupWithSN
import com.brivemex.sdk.api.services.authentication.response.PagedUserSessionsResponse
import com.brivemex.sdk.api.services.authentication.response.RefreshTokenResponse
import com.brivemex.sdk.api.services.authentication.response.UserResponse
import com.brivemex.sdk.api.services.authentication.response.UserSessionResponse

import io.reactivex.Single

interface AuthenticationServiceDao {

    fun resendVerificationEmail(): Single<Response>

    fun resetPassword(data: ResetPassword): Single<Response>

    fun signup(signup: Signup): Single<UserResponse>

    fun signUpWithSN(signupWithSN: SignupWithSN): Single<UserResponse>

    fun login(identifier: String, password: String): Single<UserResponse>

    /**
     * The overriding implementation inherits the default null deviceUUID. A call with two
     * arguments still resolves to the two-parameter overload, because Kotlin prefers the candidate
     * that needs no default values.
     */
    fun login(identifier: String, password: String, deviceUUID : String? = null): Single<UserResponse>

    fun loginWithSN(provider: SNProvider,
                    token: String,
                    tokenSecret: String?,
                    email : String?,
                    identifier: String?): Single<UserResponse>

    /**
     * Returns a RefreshTokenResponse rather than a UserResponse, and the implementation leaves
     * storing the new tokens to the caller.
     */
    fun refreshToken(refreshTokenRequest: RefreshTokenRequest): Single<RefreshTokenResponse>

    fun logout(notificationsToken : String?): Single<Response>

    fun getSessions(): Single<UserSessionResponse>

    /**
     * Both paging arguments are nullable and are forwarded as given.
     */
    fun getSessionsPaged(page : Int?, pageSize: Int?): Single<PagedUserSessionsResponse>

    fun closeSessions(ids: List<String>): Single<Response>

    fun getSessionIds(): Single<ResponseItems<String>>
}
