/*
 * Models one command that an access point offers, mapped from JSON by Gson annotations. It carries
 * a code, board and firmware identifiers, display text and ordering, behaviour flags, a visibility
 * condition and optional user permissions.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson writes visibility under the visibility_v2 key and also accepts visibility when reading. The
 * field clazz maps the JSON key class, a name Kotlin reserves.
 */
data class AccessPointCommandDTO(
    val code: Int,
    val id: String,
    val boardType: String,
    val firmwareVersion: String,
    val description: String?,
    val userDescription: String?,
    @SerializedName("class") val clazz: String?,
    val remoteChangeable: Boolean?,
    val isPersistent: Boolean?,
    val passwordRequired: Boolean?,
    val special: Boolean?,
    val position: Float?,
    val userPosition: Float?,
    val programming: Boolean?,
    val confirmationDescription: String?,
    val confirmationRequired: Boolean?,
    @SerializedName(value = "visibility_v2", alternate = ["visibility"]) val visibility: AccessPointParameterDTO.DetailConditionDTO?,
    val scEditableValue: String?,
    val permissions: List<WhitelistedUserDTO.Permission>? = null
): Serializable
