/*
 * Single-item response whose item maps string keys to string values.
 */
package com.brivemex.sdk.api.services.i18n.response

import com.brivemex.sdk.api.common.ResponseItem

class StringsResponse : ResponseItem<Map<String, @JvmSuppressWildcards String>>()
