/*
 * Ticket drop settings; both values are wrappers and stay null when absent.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import java.io.Serializable;

import lombok.Getter;

public class TicketManagementDTO implements Serializable {
    @Getter
    private Boolean dropEnabled;
    @Getter
    private Integer dropMaxNumber;
}
