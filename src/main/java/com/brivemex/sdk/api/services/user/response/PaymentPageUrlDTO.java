/*
 * Holds a payment page URL as mutable state, with a plain getter and setter over its one field.
 */
package com.brivemex.sdk.api.services.user.response;

public class PaymentPageUrlDTO {

    private String paymentPageUrl;

    public String getPaymentPageUrl() {
        return paymentPageUrl;
    }

    public void setPaymentPageUrl(String paymentPageUrl) {
        this.paymentPageUrl = paymentPageUrl;
    }
}
