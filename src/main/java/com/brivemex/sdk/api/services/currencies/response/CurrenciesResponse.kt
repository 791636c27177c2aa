/*
 * List response whose items are plain strings, returned by the currencies call.
 */
package com.brivemex.sdk.api.services.currencies.response

import com.brivemex.sdk.api.common.ResponseItems

class CurrenciesResponse : ResponseItems<String>()
