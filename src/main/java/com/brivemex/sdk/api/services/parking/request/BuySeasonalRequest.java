/*
 * Holds a site id, product profile id and license plates; the second constructor leaves site and
 * profile null and carries plates only.
 */
package com.brivemex.sdk.api.services.parking.request;

import java.util.List;

public class BuySeasonalRequest {

    private String siteId;
    private Long productProfileId;
    private List<String> licensePlates;

    public BuySeasonalRequest(String siteId, long productProfileId, List<String> licensePlates) {
        this.siteId = siteId;
        // The primitive long is boxed into the Long field, so this constructor never leaves it
        // null.
        this.productProfileId = productProfileId;
        // A null or empty plate list leaves licensePlates null instead of storing an empty list.
        if (licensePlates != null && !licensePlates.isEmpty())
            this.licensePlates = licensePlates;
    }

    public BuySeasonalRequest(List<String> licensePlates) {

        if (licensePlates != null && !licensePlates.isEmpty())
            this.licensePlates = licensePlates;
        this.productProfileId = null;
        this.siteId = null;
    }

    public String getJwSiteId() {
        return siteId;
    }
}
