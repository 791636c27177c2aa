/*
 * Describes one validation on a ticket: id, timestamp, status, a gmt value, a note, the discount
 * applied, the ticket identifier and the merchant media type, all read-only through getters.
 */
package com.brivemex.sdk.api.services.parking.response.validation;

import com.google.gson.annotations.SerializedName;
import com.brivemex.sdk.api.services.parking.MediaTypeMerchant;

public class ValidationDTO {

    public enum Status { VALIDATED, USED, PAYED, CREATED, VOID }

    private String id;
    private long timestamp;
    private Status status;

    /**
     * Gson fills gmt from the JSON key "managementSystemGmt". As a primitive int it reads 0 when
     * the key is absent.
     */
    @SerializedName("managementSystemGmt")
    private int gmt;

    private String note;
    private DiscountDTO discount;
    private String ticketIdentifier;
    private MediaTypeMerchant mediaType;

    public String getId() {
        return id;
    }
    public String getTicketIdentifier() {
        return ticketIdentifier;
    }
    public long getTimestamp() { return timestamp; }
    public int getGmt() {
        return gmt;
    }
    public String getNote() {
        return note;
    }
    public DiscountDTO getDiscount() {
        return discount;
    }
    public MediaTypeMerchant getMediaType() { return mediaType; }
    public Status getStatus() { return status; }
}
