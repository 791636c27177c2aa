/*
 * Loyalty tiers; when reading, Gson accepts either the capitalized or the lowercase name, and it
 * writes the capitalized one.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import com.google.gson.annotations.SerializedName

enum class LoyaltyLevelDTO {
    @SerializedName(value = "Gold", alternate = ["gold"]) GOLD,
    @SerializedName(value = "Silver", alternate = ["silver"]) SILVER,
    @SerializedName(value = "Bronze", alternate = ["bronze"]) BRONZE
}
