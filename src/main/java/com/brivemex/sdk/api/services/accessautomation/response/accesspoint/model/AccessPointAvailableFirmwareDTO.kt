/*
 * Pairs an optional firmware version with its optional description, Java-serializable.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import java.io.Serializable

data class AccessPointAvailableFirmwareDTO(
    val version: String?,
    val description: String?
) : Serializable
