/*
 * Wraps a single site id, set by the constructor and read back unchanged through getJWSiteId.
 */
package com.brivemex.sdk.api.services.parking.request;

public class AddRemoveParkingFromFavouritesRequest {

    private String siteId;

    public AddRemoveParkingFromFavouritesRequest(String siteId) {
        this.siteId = siteId;
    }

    public String getJWSiteId() {
        return siteId;
    }
}
