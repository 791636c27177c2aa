/*
 * Loyalty event sources; when reading, Gson accepts either the lowercase or the capitalized name,
 * and it writes the lowercase one.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import com.google.gson.annotations.SerializedName

enum class LoyaltyTypeDTO{
    @SerializedName(value = "booking", alternate = ["Booking"]) BOOKING,
    @SerializedName(value = "subscription", alternate = ["Subscription"]) SUBSCRIPTION,
    @SerializedName(value = "ticket", alternate = ["Ticket"]) TICKET
}
