package com.sellalin.jmsenduserapp.favourites.viewmodel;

import com.sellalin.jmsenduserapp.prebooking.adapter.ParkingListAdapter;

/**
 * A model that owns a list of parking cards, shown by ParkingsView.
 */
public interface ParkingsList {

    ParkingListAdapter getAdapter();
}
