/*
 * Holds a monetary value with its currency; value is a primitive double, so it reads 0.0 when
 * absent.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class AmountDTO implements Serializable {
    private double value;
    private String currency;
}
