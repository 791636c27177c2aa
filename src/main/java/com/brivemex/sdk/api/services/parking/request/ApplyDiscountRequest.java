/*
 * Bundles a ticket identifier, discount id, shop id, note and a TransientCardDTO media type into
 * one object with no accessors.
 */
package com.brivemex.sdk.api.services.parking.request;

import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;

public class ApplyDiscountRequest {

    private String ticketIdentifier;
    private String discountId;
    private String shopId;
    private String note;
    private TransientCardDTO.MediaType mediaType;

    /**
     * Parameter order differs from field order: mediaType comes fourth and note last, so callers
     * must pass them in those positions.
     */
    public ApplyDiscountRequest(String ticketIdentifier, String discountId, String shopId, TransientCardDTO.MediaType mediaType, String note) {
        this.ticketIdentifier = ticketIdentifier;
        this.discountId = discountId;
        this.shopId = shopId;
        this.note = note;
        this.mediaType = mediaType;
    }
}
