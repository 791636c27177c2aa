/*
 * Pairs a ticket id with a voucher id, with no accessors.
 */
package com.brivemex.sdk.api.services.parking.request;

public class ApplyVoucherForTicketRequest {
    private String voucherId;
    private String ticketId;

    /**
     * Takes ticketId first and voucherId second, the reverse of the field order.
     */
    public ApplyVoucherForTicketRequest(String ticketId, String voucherId) {
        this.voucherId = voucherId;
        this.ticketId = ticketId;
    }
}
