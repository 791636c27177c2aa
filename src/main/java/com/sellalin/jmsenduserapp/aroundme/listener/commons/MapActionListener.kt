/*
 * Declares the callbacks a map screen implements to receive loaded parkings, location changes,
 * address and place lookups, place search results, and progress and connectivity signals, on top
 * of the two listener contracts it extends.
 */
package com.sellalin.jmsenduserapp.aroundme.listener.commons

import android.location.Address
import com.sellalin.jmsenduserapp.aroundme.listener.UpdateParkingActionListener
import com.sellalin.jmsenduserapp.aroundme.model.Location
import com.sellalin.jmsenduserapp.aroundme.model.PlaceSuggestion
import com.sellalin.jmsenduserapp.model.business.parking.Parking
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel
import com.google.android.gms.maps.model.LatLng

interface MapActionListener : UpdateParkingActionListener,
        ParkingPopulatedHeaderViewModel.Listener {

    /**
     * Parkings come keyed by String with nullable values, and the location they were loaded for
     * may be null.
     */
    fun onParkingsLoaded(parkings: Map<String, Parking?>, location: Location?)
    fun populateMapWith(parkings: Collection<Parking?>)
    fun hideProgressDialog()
    fun onLocationChanged(location: Location)
    /**
     * The geocoded Address is non-null here, while onPlaceInfoLoaded accepts a null suggestion for
     * the same point and query.
     */
    fun onAdressInfoLoaded(foundAddress: Address, latLng: LatLng, query: String)
    fun onPlaceInfoLoaded(foundAddress: PlaceSuggestion?, latLng: LatLng, query: String)
    fun showNoConnectionSnackBar()
    fun showProgressDialog()
    fun onPlacesSearched(result: List<PlaceSuggestion?>, query: String)

}
