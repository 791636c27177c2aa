package com.sellalin.jmsenduserapp.prebooking.listener;

import com.sellalin.jmsenduserapp.model.business.parking.Parking;

/**
 * Told when a parking card of the list is tapped.
 */
public interface ParkingCardClickListener {

    void onCardClick(Parking parking);
}
