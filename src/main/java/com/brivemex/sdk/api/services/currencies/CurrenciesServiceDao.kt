/*
 * Contract for currency lookups. Each method returns a Single that emits exactly one response or
 * an error.
 */
package com.brivemex.sdk.api.services.currencies

import com.brivemex.sdk.api.services.currencies.response.CurrenciesResponse
import com.brivemex.sdk.api.services.currencies.response.ExchangeRatesResponse

import io.reactivex.Single

interface CurrenciesServiceDao {

    fun getCurrencies(): Single<CurrenciesResponse>

    fun getExchangeRates(baseCurrency: String, date: String): Single<ExchangeRatesResponse>
}
