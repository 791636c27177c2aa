/*
 * Wraps a single site id, given at construction and returned unchanged by getJWSiteId.
 */
package com.brivemex.sdk.api.services.parking.request;

public class DeleteParkingRatingRequest {

    private String siteId;

    public DeleteParkingRatingRequest(String siteId) {
        this.siteId = siteId;
    }

    public String getJWSiteId() {
        return siteId;
    }
}
