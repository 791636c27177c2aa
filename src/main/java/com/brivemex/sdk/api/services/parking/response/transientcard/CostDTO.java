/*
 * Holds a value with its currency; value is a boxed Double, so it is null when absent.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class CostDTO implements Serializable {
    private Double value;
    private String currency;
}
