/*
 * Data class bundling a service type, an endpoint class name, two flags and an optional base URL;
 * equality compares all five.
 */
package com.brivemex.sdk.api.common

import com.brivemex.sdk.api.JWService

data class RetrofitServiceParams(
    private val type: JWService.Type,
    private val endPointClass: String,
    private val withNulls: Boolean,
    private val avoidManagement: Boolean,
    private val customBaseUrl: String?
)
