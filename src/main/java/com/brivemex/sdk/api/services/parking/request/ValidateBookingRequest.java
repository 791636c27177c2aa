/*
 * Holds a single final id, set once by the constructor.
 */
package com.brivemex.sdk.api.services.parking.request;

public class ValidateBookingRequest {

    private final String id;

    public ValidateBookingRequest(String id) {
        this.id = id;
    }
}
