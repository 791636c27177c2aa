package com.sellalin.jmsenduserapp.statistics.model;

/**
 * The span one graph page covers.
 */
public enum StatsPeriod {
    WEEK, MONTH, YEAR
}
