package com.sellalin.jmsenduserapp.model.business.parking;

/**
 * HOURS_24 means always open; CUSTOM means the profile's time schedules apply.
 */
public enum ParkingProfileOpeningHoursType
{
	CUSTOM,
	HOURS_24
}
