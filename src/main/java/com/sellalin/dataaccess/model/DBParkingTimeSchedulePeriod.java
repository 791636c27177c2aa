package com.sellalin.dataaccess.model;

/**
 * Part of the day a parking time schedule covers, stored by name.
 */
public enum DBParkingTimeSchedulePeriod {
    MORNING, EVENING
}
