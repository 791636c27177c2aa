/*
 * The package-private constructor means only code in this package, such as
 * EditBookingRequestBuilder, can create it; it stores ticket, site, area, places, dates and plates
 * as passed.
 */
package com.brivemex.sdk.api.services.parking.request;

import java.util.List;

public class EditBookingRequest {

    private String siteId;
    private String areaId;
    private Integer places;
    private final String ticketId;
    private Long entryDate;
    private Long exitDate;
    private List<String> licensePlates;


    EditBookingRequest(String ticketId, String siteId, String areaId, Integer places, Long entryDate, Long exitDate, List<String> licensePlates) {
        this.ticketId = ticketId;
        this.siteId = "";
        this.areaId = "";
        this.places = 1;
        this.siteId = siteId;
        this.areaId = areaId;
        this.places = places;
        this.entryDate = entryDate;
        this.exitDate = exitDate;
        this.licensePlates = licensePlates;
    }

    /**
     * Returns the ticket id, the only field with a getter.
     */
    public String getJwBookingId() {
        return ticketId;
    }
}
