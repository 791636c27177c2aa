/*
 * The part of the day a ParkingTimeSchedule is set for.
 */
package com.sellalin.jmsenduserapp.model.business.parking;

public enum ParkingTimeSchedulePeriod
{
	MORNING,
	EVENING
}
