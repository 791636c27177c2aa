package com.brivemex.sdk.api.services.parking.request;

/**
 * Rating of one site by the user; the site id also goes in the path.
 */
public class SetParkingRatingRequest {

    private String siteId;
    private int rating;

    public SetParkingRatingRequest(String siteId) {
        this.siteId = siteId;
    }

    public String getJWSiteId() {
        return siteId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
