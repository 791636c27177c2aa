/*
 * Checked exception that carries only a message text, with no cause.
 */
package com.sellalin.jmsenduserapp.model.business;

public class OccupancyPercentageCalculationException extends Exception {
    public OccupancyPercentageCalculationException(String message) {
        super(message);
    }
}
