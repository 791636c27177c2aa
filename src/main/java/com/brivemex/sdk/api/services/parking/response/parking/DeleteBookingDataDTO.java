/*
 * Carries booking deletion rules for a parking; Lombok's getter for isDeleteAllowed is
 * isDeleteAllowed(), not isIsDeleteAllowed().
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import java.io.Serializable;

import lombok.Getter;

public class DeleteBookingDataDTO implements Serializable {
    @Getter
    private boolean isDeleteAllowed;
    @Getter
    private boolean automaticRefund;
    @Getter
    private int penaltyRefund;
    @Getter
    private int timeToDeleteInMinute;

}
