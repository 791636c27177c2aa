package com.sellalin.dataaccess.model;

/**
 * Opening hours of a parking profile: custom time schedules or open around the clock.
 */
public enum DBParkingProfileOpeningHoursType {
    CUSTOM, HOURS_24
}
