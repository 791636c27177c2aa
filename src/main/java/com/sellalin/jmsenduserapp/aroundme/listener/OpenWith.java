/*
 * Carries what a screen needs to open a payment page: which kind of payment it is and the page
 * address. It also holds an object id, but only when built from a PaymentUrlDTO.
 */
package com.sellalin.jmsenduserapp.aroundme.listener;

import com.brivemex.sdk.api.services.parking.response.payment.PaymentUrlDTO;
import com.brivemex.sdk.api.services.user.response.PaymentPageUrlDTO;

public class OpenWith {

    public enum Type {
        BOOKING_REQUEST,
        TRANSIENT_CARD,
        SEASONAL_RENEW,
        SEASONAL_BUY,
        CREDIT_CARD,
        IMPORT_SEASONAL_CONTRACT_PAY_THROUGH_JW_PAYMENT
    }

    private final Type type;
    private String paymentUrl;
    private String objectId;

    public OpenWith(Type type, PaymentUrlDTO response) {
        this.type = type;
        this.paymentUrl = response.getPaymentUrl();
        this.objectId = response.getObjectId();
    }

    public OpenWith(Type type, PaymentPageUrlDTO response) {
        this.type = type;
        // The object id is not set here and stays null.
        this.paymentUrl = response.getPaymentPageUrl();
    }

    public Type getType() {
        return type;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public String getObjectId() {
        return objectId;
    }

}
