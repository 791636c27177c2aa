/*
 * Fluent builder for EditBookingRequest: each setter replaces one field and returns the same
 * builder, and build hands the collected values to the package-private constructor.
 */
package com.brivemex.sdk.api.services.parking.request;

import java.util.List;

public class EditBookingRequestBuilder {
    private String areaId;
    private String jwParkingId;
    private String ticketId;
    private Integer places;
    private Long entryDate;
    private Long exitDate;
    private List<String> licensePlates;

    /**
     * Ticket id, area and parking id start as empty strings and places as 1; dates and plates stay
     * null unless set.
     */
    public EditBookingRequestBuilder() {
        this.areaId = "";
        this.ticketId = "";
        this.jwParkingId = "";
        this.places = 1;
    }

    public EditBookingRequestBuilder setJWParkingId(String jwParkingId) {
        this.jwParkingId = jwParkingId;
        return this;
    }

    public EditBookingRequestBuilder setAreaId(String areaId) {
        this.areaId = areaId;
        return this;
    }

    /**
     * Sets the value build passes as the request's ticketId, which getJwBookingId later returns.
     */
    public EditBookingRequestBuilder setJwTicketId(String ticketId) {
        this.ticketId = ticketId;
        return this;
    }

    public EditBookingRequestBuilder setPlaces(Integer places) {
        this.places = places;
        return this;
    }

    public EditBookingRequestBuilder setEntryDate(Long entryDate) {
        this.entryDate = entryDate;
        return this;
    }

    public EditBookingRequestBuilder setExitDate(Long exitDate) {
        this.exitDate = exitDate;
        return this;
    }

    public EditBookingRequestBuilder setLicensePlates(List<String> licensePlates) {
        this.licensePlates = licensePlates;
        return this;
    }

    public EditBookingRequest build() {
        // Argument order matters: ticketId goes first and jwParkingId second, landing in the
        // request's siteId field.
        return new EditBookingRequest(ticketId, jwParkingId, areaId, places, entryDate, exitDate, licensePlates);
    }
}
