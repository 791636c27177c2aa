/*
 * Lists an account's block states; Gson maps each constant to and from a JSON string equal to its
 * own name.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal

import com.google.gson.annotations.SerializedName

enum class BlockTypeDTO {
    @SerializedName("UNBLOCKED")
    UNBLOCKED,

    @SerializedName("TOTALLY")
    TOTALLY,

    @SerializedName("AT_ENTRY")
    AT_ENTRY,

    @SerializedName("AT_EXIT")
    AT_EXIT
}
