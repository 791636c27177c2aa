/*
 * Describes the automatic renewal setup of a seasonal contract. It holds whether renewal is
 * enabled, the next scheduled payment date, the payment method (reusing PaymentDTO's method enum),
 * card or PayPal details, and a status. Gson fills the fields and the getters return them
 * unchanged.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.google.gson.annotations.SerializedName;
import com.brivemex.sdk.api.services.parking.response.payment.CreditCardDTO;
import com.brivemex.sdk.api.services.parking.response.payment.PayPalDetailsDTO;
import com.brivemex.sdk.api.services.parking.response.payment.PaymentDTO;

public class SeasonalRcurringPaymentSettingsDTO {

    /**
     * This StatusDTO is separate from PaymentDTO.StatusDTO. Its wire values are upper-case and
     * match the constant names.
     */
    public enum StatusDTO{
        @SerializedName(value = "ACTIVE")
        ACTIVE,

        @SerializedName(value = "PENDING")
        PENDING,

        @SerializedName(value = "ERROR")
        ERROR
    };

    //Se è attivo o meno il rinnovo automatico
    private boolean enabled;
    private String nextScheduledPaymentDate;
    private PaymentDTO.PaymentMethodDTO paymentMethod;
    private CreditCardDTO cardDetails;
    private PayPalDetailsDTO payPalDetails;
    private StatusDTO status;

    public boolean isEnabled() {
        return enabled;
    }

    public String getNextScheduledPaymentDate() {
        return nextScheduledPaymentDate;
    }

    public PaymentDTO.PaymentMethodDTO getPaymentMethod() {
        return paymentMethod;
    }

    public CreditCardDTO getCardDetails() {
        return cardDetails;
    }

    public PayPalDetailsDTO getPayPalDetails() {
        return payPalDetails;
    }

    public StatusDTO getStatus() {
        return status;
    }
}
