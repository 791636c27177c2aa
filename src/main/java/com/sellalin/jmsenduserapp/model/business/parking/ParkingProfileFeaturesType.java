package com.sellalin.jmsenduserapp.model.business.parking;

/**
 * Services a parking offers, shown as labelled cards in the parking details.
 */
public enum ParkingProfileFeaturesType
{
	ASSISTANT,
	ATTENDED_PARK,
	CAMPER_MINI_VAN,
	CAR_WASH,
	DISABLE_ACCESS,
	ELECTRIC_CAR_CHARGE,
	MAXIMUM_HEIGHT,
	MOTORBIKE_LOTS,
	NIGHT_TIME,
	SHOPPING_CENTER,
	VIDEO_SURVEILLANCE,
	WIFI
}
