/*
 * Gson fills id from either an "id" or an "_id" JSON key; reading it before it is set throws.
 */
package com.brivemex.sdk.api.services.accessautomation.response

import com.google.gson.annotations.SerializedName

open class IdDTO {
    @SerializedName(value = "id", alternate = ["_id"])
    lateinit var id: String
}
