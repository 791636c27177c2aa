package com.sellalin.jmsenduserapp.favourites.listener;

import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;

/**
 * Favourites screen callbacks: a card tapped and the list refreshed from the web.
 */
public interface FavouriteParkingActionListener extends ViewModelActionListener {

    void onCardClick(Parking parking);

    void onFavouritesFetchedFromWeb();
}
