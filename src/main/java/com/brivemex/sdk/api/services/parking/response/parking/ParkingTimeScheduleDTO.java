/*
 * Describes a labelled from-to time slot tagged with a morning or evening period; Lombok @Getter
 * generates a getter for each field.
 */
package com.brivemex.sdk.api.services.parking.response.parking;

import java.io.Serializable;

import lombok.Getter;

@Getter
public class ParkingTimeScheduleDTO implements Serializable {
    private String from;
    private String to;
    private String label;
    private ParkingTimeSchedulePeriodDTO period;
}
