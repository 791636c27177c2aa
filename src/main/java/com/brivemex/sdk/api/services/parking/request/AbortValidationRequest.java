/*
 * Holds a single final id, set once by the constructor and never changed.
 */
package com.brivemex.sdk.api.services.parking.request;

public class AbortValidationRequest {
    private final String id;

    public AbortValidationRequest(String id) {
        this.id = id;
    }
}
