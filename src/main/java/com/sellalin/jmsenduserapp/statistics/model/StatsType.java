package com.sellalin.jmsenduserapp.statistics.model;

/**
 * What a statistics card or graph shows.
 */
public enum StatsType {
    TIME, MONEY, PARKINGS_COUNT
}
