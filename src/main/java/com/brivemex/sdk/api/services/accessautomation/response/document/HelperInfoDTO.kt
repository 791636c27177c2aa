/*
 * Holds an optional version string and helper URL, both defaulting to null.
 */
package com.brivemex.sdk.api.services.accessautomation.response.document

data class HelperInfoDTO(
    val version: String? = null,
    val helperUrl: String? = null
)
