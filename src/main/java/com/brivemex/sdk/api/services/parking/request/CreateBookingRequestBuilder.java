/*
 * Fluent builder that collects booking fields and hands them to CreateBookingRequest in build.
 * Each setter overwrites one field and returns the same builder, so calls chain in any order and a
 * repeated call keeps only the last value.
 */
package com.brivemex.sdk.api.services.parking.request;

import java.util.List;

public class CreateBookingRequestBuilder {
    private String areaId;
    private String jwParkingId;
    private Integer places;
    private Long entryDate;
    private Long exitDate;
    private List<String> licensePlates;

    /**
     * Area and parking id default to empty strings and places to 1; entry date, exit date and
     * plates stay null unless set.
     */
    public CreateBookingRequestBuilder() {
        this.areaId = "";
        this.jwParkingId = "";
        this.places = 1;
    }

    public CreateBookingRequestBuilder setJWParkingId(String jwParkingId) {
        this.jwParkingId = jwParkingId;
        return this;
    }

    public CreateBookingRequestBuilder setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    public CreateBookingRequestBuilder setPlaces(Integer places) {
        this.places = places;
        return this;
    }

    public CreateBookingRequestBuilder setEntryDate(Long entryDate) {
        this.entryDate = entryDate;
        return this;
    }

    public CreateBookingRequestBuilder setExitDate(Long exitDate) {
        this.exitDate = exitDate;
        return this;
    }

    public CreateBookingRequestBuilder setLicensePlates(List<String> licensePlates) {
        this.licensePlates = licensePlates;
        return this;
    }

    public CreateBookingRequest build() {
        // The builder keeps its values after build, so a second call yields a request with the
        // same fields.
        return new CreateBookingRequest(jwParkingId, areaId, places, entryDate, exitDate, licensePlates);
    }
}
