/*
 * Keeps the authenticated session, with tokens and their absolute expiry held in JWSessionStorage,
 * which init creates. executeRequest wraps each API call and refreshes before it, or after a 401
 * reply, and then resubscribes the original call. refreshSession shares one in-flight refresh
 * among concurrent callers. A successful refresh stores the new tokens and restarts the web
 * socket, while a 401 on the refresh clears storage and notifies the expiry listener.
 */
package com.brivemex.sdk.api.session

import android.content.Context

import com.brivemex.sdk.api.JWSdkAPI
import com.brivemex.sdk.api.JWServicesFactory
import com.brivemex.sdk.api.common.Response
import com.brivemex.sdk.api.common.ResponseItem
import com.brivemex.sdk.api.common.exceptions.ResponseErrorWith4xxException
import com.brivemex.sdk.api.services.authentication.AuthenticationServiceDao
import com.brivemex.sdk.api.services.authentication.request.RefreshTokenRequest
import com.brivemex.sdk.api.services.authentication.response.RefreshTokenResponse
import com.brivemex.sdk.api.websoket.JWWebSocket

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

object JWSessionManager {
    private val authenticationService: AuthenticationServiceDao = JWServicesFactory.authenticationService


    /**
     * Set by init and used by migration and the refresh error path, so both need init to have run
     * first.
     */
    private lateinit var onSessionExpiredListener: JWSdkAPI.Configuration.OnSessionExpiredListener

    private lateinit var refreshTokenObservable: Flowable<RefreshTokenResponse>

    /**
     * Marks a refresh in flight; set under the lock in refreshSession, and cleared on refresh
     * success, on refresh error, or by clear so the next call builds a new flow.
     */
    @Volatile
    private var isRefreshing = false

    private var storage: JWSessionStorage? = null

    fun init(context: Context, onSessionExpiredListener: JWSdkAPI.Configuration.OnSessionExpiredListener) {
        storage = JWSessionStorage(context)
        this.onSessionExpiredListener = onSessionExpiredListener
        migration()
    }

    /**
     * A stored version of 0 makes the listener report expiry with true, then bumps the version so
     * later inits skip this; with no stored version the value reads as 1 and nothing happens.
     */
    private fun migration() {
        val storage = storage ?: return
        if (storage.version == 0L) {
            onSessionExpiredListener.onSessionExpired(true)
            this.storage?.increaseVersion()
        }
    }

    /**
     * Stores expiry as an absolute time: 3600 seconds at now T gives T + 3,600,000 ms, the value
     * checkIfSessionIsExpired later compares against.
     */
    fun onSessionRefreshed(token: String, refreshToken: String, tokenExpiresInSeconds: Int) {
        storage?.saveAuthentication(
            token,
            refreshToken,
            System.currentTimeMillis() + (tokenExpiresInSeconds * 1000)
        )
        JWWebSocket.restart(true)
    }

    /**
     * True only when an expiry is stored and already passed; with none stored (never saved, or
     * after clear) it returns false, so the call goes out and a 401 drives any refresh.
     */
    private fun checkIfSessionIsExpired(): Boolean {
        println("Checking if session is expired...")

        val currentTimeMillis = System.currentTimeMillis()
        val authenticationTokenExpirationTimestampInMillis =
            storage?.authenticationTokenExpirationTimestampInMillis

        print("\t currentTimeMillis = [$currentTimeMillis], ")
        print(" > authenticationTokenExpirationTimestampInMillis = [$authenticationTokenExpirationTimestampInMillis]}")

        return authenticationTokenExpirationTimestampInMillis != null && currentTimeMillis > authenticationTokenExpirationTimestampInMillis
    }

    @Synchronized
    fun clear() {
        isRefreshing = false
        storage?.clear()
    }

    internal fun <T : Any?> ResponseItem<T>.hasItem() = this.status == Response.Status.OK && this.item != null

    /**
     * Synchronized so concurrent callers see one isRefreshing value: the first builds the flow,
     * the rest receive the same cached one.
     */
    @Synchronized
    internal fun refreshSession(): Flowable<RefreshTokenResponse> {
        println("isRefreshing: $isRefreshing")
        if (!isRefreshing) {
            println("set isRefreshing = TRUE")
            isRefreshing = true
            // The request stays cold until the first subscriber connects through autoConnect;
            // replay caches the outcome, so early and late subscribers all get the same response
            // or error.
            refreshTokenObservable =
                authenticationService.refreshToken(
                    RefreshTokenRequest(storage?.authenticationRefreshToken)
                )
                    .subscribeOn(Schedulers.io())
                    .doOnSuccess { response ->
                        println("response: $response")
                        if (response.hasItem()) {
                            val sessionToken = response.item!!.token
                            val sessionRefreshToken = response.item!!.refreshToken
                            val sessionTokenExpiresInSeconds = response.item!!.tokenExpiresIn
                            // New tokens are stored only when both are non-empty; otherwise the
                            // old ones stay, and the flag is still cleared below.
                            if (sessionToken != null && sessionToken.isNotEmpty() && sessionRefreshToken != null && sessionRefreshToken.isNotEmpty()
                            ) {
                                onSessionRefreshed(
                                    sessionToken,
                                    sessionRefreshToken,
                                    sessionTokenExpiresInSeconds
                                )
                            }
                        }
                        println("set isRefreshing = FALSE")
                        isRefreshing = false
                    }.doOnError { e ->
                        isRefreshing = false
                        // Only a 401 on the refresh itself ends the session by wiping tokens and
                        // calling the listener with false; other errors just reach subscribers.
                        if (e is ResponseErrorWith4xxException){
                            //invalid session
                            if (e.statusCode == 401){
                                storage?.clear()
                                onSessionExpiredListener.onSessionExpired(false)
                            }
                        }
                    }.toFlowable()
                    .share()
                    .replay()
                    .autoConnect()
        }
        return refreshTokenObservable
    }

    fun <T : Response> executeRequest(isAnyActiveSessionNeeded: Boolean, observable: Single<T>): Single<T> {

        // Waits for the first refresh result, then resubscribes the original call; a failed
        // refresh fails this Single.
        fun retryAndRefresh(): Single<T> = refreshSession().firstOrError().flatMap { observable }

        return if (isAnyActiveSessionNeeded && checkIfSessionIsExpired()) {
            retryAndRefresh()
        } else {
            observable
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { ex ->
                    if (ex is ResponseErrorWith4xxException && ex.statusCode == 401) {
                        println("401 as response, refresh token and retry the call")
                        retryAndRefresh()
                    } else if (ex is HttpException && ex.code() == 401) {
                        println("401 as response, refresh token and retry the call")
                        retryAndRefresh()
                    } else Single.error { ex }
                }
        }
    }

    fun getAuthenticationToken(): String? = storage?.authenticationToken

    /**
     * Reads through a new storage instance, so it works even before init has run.
     */
    fun getAuthenticationToken(context: Context): String? {
        return JWSessionStorage(context).authenticationToken
    }

    val bearerAuthenticationToken: String?
        get() {
            return getAuthenticationToken()?.let { "Bearer $it" }
        }

    interface SessionDataProvider {
        val authenticationToken: String?
        val authenticationTokenExpirationTimestampInMillis: Long?
        val authenticationRefreshToken: String?
    }
}
