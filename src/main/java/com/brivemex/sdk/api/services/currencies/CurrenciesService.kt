/*
 * Implements the currency lookups. Each method gets an endpoint proxy from getService, builds the
 * call, and hands it to the session manager with the flag false. It then applies intercept to the
 * resulting Single.
 */
package com.brivemex.sdk.api.services.currencies

import com.brivemex.sdk.api.JWService
import com.brivemex.sdk.api.common.intercept
import com.brivemex.sdk.api.services.currencies.endpoints.CurrenciesEndPoints
import com.brivemex.sdk.api.services.currencies.response.CurrenciesResponse
import com.brivemex.sdk.api.services.currencies.response.ExchangeRatesResponse
import com.brivemex.sdk.api.session.JWSessionManager

import io.reactivex.Single

class CurrenciesService : JWService<CurrenciesEndPoints>(), CurrenciesServiceDao {

    override fun getCurrencies(): Single<CurrenciesResponse> {
        // Unlike the allow-list call, this passes false and sends no bearer token. It also calls
        // getService with only the class, without a service type.
        return JWSessionManager.executeRequest(false, getService(CurrenciesEndPoints::class.java).getCurrencies()).intercept()
    }

    override fun getExchangeRates(baseCurrency: String, date: String): Single<ExchangeRatesResponse> {
        // baseCurrency and date are forwarded unchanged, and their format is not checked here.
        return JWSessionManager.executeRequest(false, getService(CurrenciesEndPoints::class.java).getExchangeRates(baseCurrency, date)).intercept()
    }
}
