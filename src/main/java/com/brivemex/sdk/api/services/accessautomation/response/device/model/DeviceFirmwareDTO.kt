/*
 * Immutable pair of firmware version and description, Java-serializable and compared by both
 * values.
 */
package com.brivemex.sdk.api.services.accessautomation.response.device.model

import java.io.Serializable

data class DeviceFirmwareDTO(
        val version: String?,
        val description: String?
) : Serializable
