/*
 * Single-item response whose item maps string keys to Double rates.
 */
package com.brivemex.sdk.api.services.currencies.response

import com.brivemex.sdk.api.common.ResponseItem

class ExchangeRatesResponse : ResponseItem<Map<String, Double>>()
