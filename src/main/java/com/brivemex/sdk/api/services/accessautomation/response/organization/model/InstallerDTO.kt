/*
 * Holds an installer record decoded by Gson, where the id may come from either the "id" or the
 * "_id" JSON key.
 */
package com.brivemex.sdk.api.services.accessautomation.response.organization.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InstallerDTO(
    @SerializedName(
        value = "id",
        alternate = ["_id"]
    )
    val id: String?,
    val email: String,
    val name: String,
    val note: String
) : Serializable
