/*
 * Pairs a boolean status flag with a reason text from the response. A missing status reads as
 * false because the field is primitive.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

public class PaymentErrorDTO {
    private boolean status;
    private String reason;

    public boolean isStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }
}
