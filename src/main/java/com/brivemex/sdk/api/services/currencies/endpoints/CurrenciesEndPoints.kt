/*
 * Retrofit interface for the currencies service, where each call returns a one-shot RxJava Single.
 * One call lists the currencies as strings. The other fetches a map of exchange rates for a base
 * currency on a date, and it always sends both query values.
 */
package com.brivemex.sdk.api.services.currencies.endpoints

import com.brivemex.sdk.api.services.currencies.response.CurrenciesResponse
import com.brivemex.sdk.api.services.currencies.response.ExchangeRatesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CurrenciesEndPoints {

    @GET("currencies")
    fun getCurrencies(): Single<CurrenciesResponse>

    @GET("currencies/exchange-rates")
    fun getExchangeRates(
        @Query("baseCurrency") baseCurrency: String,
        @Query("date") date: String
    ): Single<ExchangeRatesResponse>
}
