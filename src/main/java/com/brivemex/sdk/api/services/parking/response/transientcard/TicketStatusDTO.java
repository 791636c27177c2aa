/*
 * Describes a ticket's status: plate, time to exit, raw data, update stamps, state, validation,
 * three costs and six lifecycle dates.
 */
package com.brivemex.sdk.api.services.parking.response.transientcard;

import lombok.Getter;

/**
 * Dates are UTC strings, each with its GMT offset in minutes.
 */
@Getter
public class TicketStatusDTO {
    private String plate;
    private int timeToExitInMinutes;
    /**
     * The Lombok getter returns this array itself, so callers share it and do not get a copy.
     */
    private byte[] binaryData;
    private String lastJMSUpdateDate;
    private String lastMobileUpdateDate;
    private StateDTO status;
    private ValidationResultDTO validationResult;
    private CostDTO amount;
    private CostDTO paid;
    private CostDTO toPay;
    private String creationDate;
    /**
     * Each *Gmt int pairs with the date string just above it and reads 0 when absent.
     */
    private int creationDateGmt;
    private String scheduledEntryDate;
    private int scheduledEntryDateGmt;
    private String scheduledExitDate;
    private int scheduledExitDateGmt;
    private String entryDate;
    private int entryDateGmt;
    private String paymentDate;
    private int paymentDateGmt;
    private String exitDate;
    private int exitDateGmt;
}
