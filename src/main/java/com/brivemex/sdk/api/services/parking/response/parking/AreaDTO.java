/*
 * Describes an area parsed by Gson, with Lombok getters and a type tag from a fixed enum;
 * coordinates stay private and are read only through the latitude and longitude accessors.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import java.io.Serializable;

import lombok.Getter;

public class AreaDTO implements Serializable {
    public enum Type {
        GENERIC,
        COMPANY,
        SITE,
        PARKING,
        AREA,
        LOCATION,
        BAY,
        ZONE
    }

    @Getter
    private String id;

    @Getter
    private String address;

    @Getter
    private String name;

    @Getter
    private String shortName;

    @Getter
    private String path;

    private Double[] coordinates;

    @Getter
    private boolean bookingAllowed;

    @Getter
    private Type type;

    /**
     * Needs an array of exactly two elements: [48.85, 2.35] gives 48.85, while null, a
     * three-element array or a null first entry gives 0.
     */
    public double getLatitude() {
        return (coordinates != null && coordinates.length == 2 && coordinates[0] != null)
                ? coordinates[0] : 0;
    }

    public double getLongitude() {
        return (coordinates != null && coordinates.length == 2 && coordinates[1] != null)
                ? coordinates[1] : 0;
    }
}
