/*
 * Stores five values (site, area, place count, event and bundle ids) exactly as passed to the
 * constructor, nulls included, and exposes none of them.
 */
package com.brivemex.sdk.api.services.parking.request;

public class CreateBookingForEventRequest {

    private String siteId;

    private String areaId;

    private Integer places;

    private String eventId;

    private String bundleId;

    public CreateBookingForEventRequest(String siteId, String areaId, Integer places, String eventId, String bundleId) {
        this.siteId = siteId;
        this.areaId = areaId;
        this.places = places;
        this.eventId = eventId;
        this.bundleId = bundleId;
    }
}
