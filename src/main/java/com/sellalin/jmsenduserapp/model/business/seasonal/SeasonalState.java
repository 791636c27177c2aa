/*
 * Names the five states of a seasonal status, PENDING to DISPOSED.
 */
package com.sellalin.jmsenduserapp.model.business.seasonal;

public enum SeasonalState {

    PENDING,
    NOT_ACTIVE,
    ACTIVE,
    EXPIRED,
    DISPOSED
}
