/*
 * Serializable Gson model of a command group; clazz carries the JSON key class, a Kotlin keyword.
 */
package com.brivemex.sdk.api.services.accessautomation.response.accesspoint.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AccessPointCommandGroupDTO (
    val id: String,
    val description: String?,
    @SerializedName("class")
    val clazz: String?,
    val position: Float?
) : Serializable
