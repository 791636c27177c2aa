/*
 * Holds extra plates; getOtherLicensePlaces returns the stored list reference itself.
 */
package com.brivemex.sdk.api.services.user.response;

import java.util.List;

public class OtherLicensePlateDTO {

    private List<String> otherLicensePlates;

    public List<String> getOtherLicensePlaces() {
        return otherLicensePlates;
    }
}
