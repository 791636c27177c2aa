/*
 * Enumerates five card kinds: warning, payment warning, error, success and selection.
 */
package com.sellalin.jmsenduserapp.seasonal.model;

public enum  CardType {
    WARNING,
    WARNING_PAYMENT,
    ERROR,
    SUCCESS,
    SELECTION;
}
