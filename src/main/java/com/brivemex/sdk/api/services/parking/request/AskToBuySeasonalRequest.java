/*
 * Holds a site id, contract profile id and phone number, and exposes only the site id through
 * getJWSiteId.
 */
package com.brivemex.sdk.api.services.parking.request;

public class AskToBuySeasonalRequest {
    private String contractProfileId;
    private String siteId;
    private String phoneNumber;

    /**
     * The constructor takes siteId first, unlike the field order.
     */
    public AskToBuySeasonalRequest(String siteId, String contractProfileId, String phoneNumber) {
        this.contractProfileId = contractProfileId;
        this.siteId = siteId;
        this.phoneNumber = phoneNumber;
    }

    public String getJWSiteId() {
        return siteId;
    }
}
