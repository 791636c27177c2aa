package com.brivemex.sdk.api.services.parking.response.parking;

import lombok.Getter;

public class TicketManagementDTO {
    /**
     * Both fields stay null when absent, so check before unboxing.
     */
    @Getter
    private Boolean dropEnabled;
    @Getter
    private Integer dropMaxNumber;
}
