/*
 * Response model for one seasonal access identifier: a QR reference, the identifier itself, the
 * area it covers and its parking, each returned unchanged by its getter.
 */
package com.brivemex.sdk.api.services.parking.response.seasonal;

import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;

public class AccessIdentifierDTO {

    private String qrReference;
    private String identifier;

    //Area abbonamento
    private String area;

    private ParkingDTO parking;

    public String getArea() {
        return area;
    }

    public String getIdentifier() {
        return identifier;
    }

    public ParkingDTO getParking() {
        return parking;
    }

    public String getQrReference() {
        return qrReference;
    }
}
