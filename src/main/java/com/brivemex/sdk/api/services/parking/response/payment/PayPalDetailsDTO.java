/*
 * Wraps the payer's data; Lombok @Getter generates getPayer() for it.
 */
package com.brivemex.sdk.api.services.parking.response.payment;

import lombok.Getter;

@Getter
public class PayPalDetailsDTO {
    private PayerDTO payer;
}
