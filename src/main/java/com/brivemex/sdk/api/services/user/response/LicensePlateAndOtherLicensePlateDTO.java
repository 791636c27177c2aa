/*
 * Adds a primary plate to the inherited list; getLicensePlate returns primaryLicensePlate.
 */
package com.brivemex.sdk.api.services.user.response;

public class LicensePlateAndOtherLicensePlateDTO extends OtherLicensePlateDTO {

    private String primaryLicensePlate;

    public String getLicensePlate() {
        return primaryLicensePlate;
    }
}
