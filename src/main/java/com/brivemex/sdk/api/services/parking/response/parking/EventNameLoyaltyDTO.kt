/*
 * Names loyalty events. Each constant is read from and written to JSON as the camel-case string in
 * its SerializedName, so TICKET_PAYMENT appears as ticketPayment. A string matching none of these
 * maps to no constant.
 */
package com.brivemex.sdk.api.services.parking.response.parking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class EventNameLoyaltyDTO {

    @SerializedName("subscription")
    SUBSCRIPTION,

    @SerializedName("ticketPayment")
    TICKET_PAYMENT,

    @SerializedName("ticketImport")
    TICKET_IMPORT,

    @SerializedName("subscriptionPayment")
    SUBSCRIPTION_PAYMENT,

    @SerializedName("bookingPayment")
    BOOKING_PAYMENT,

    @SerializedName("rewardUserPoints")
    REWARD_USER_POINTS,

    @SerializedName("manualDecrement")
    MANUAL_DECREMENT,

    @SerializedName("confirmRedeem")
    CONFIRM_REDEEM
}
