/*
 * Holds a licence plate, a bay number and a Long reference, read only through getters. The Long
 * getter returns null, not zero, when no value is set.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard;

public class OnStreetDataDTO {

    private String licencePlate;
    private String bayNumber;
    private Long janusVirtualCardIdReference;

    public String getLicencePlate() {
        return licencePlate;
    }

    public String getBayNumber() {
        return bayNumber;
    }

    public Long getJanusVirtualCardIdReference() {
        return janusVirtualCardIdReference;
    }

}
