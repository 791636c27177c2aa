/*
 * Holds a parking-card list adapter, built once from the context and card click listener, exposes
 * it through the ParkingsList interface, and forwards place filters to it.
 */
package com.sellalin.jmsenduserapp.prebooking.viewmodel;

import android.content.Context;

import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.favourites.viewmodel.ParkingsList;
import com.sellalin.jmsenduserapp.prebooking.adapter.ParkingListAdapter;
import com.sellalin.jmsenduserapp.prebooking.listener.ParkingCardClickListener;

public class ParkingsListViewModel implements ParkingsList
{
	private ParkingListAdapter adapter;

	public ParkingsListViewModel(Context context, ParkingCardClickListener listener)
	{
		adapter = new ParkingListAdapter(context, listener);
	}

	@Override
	public ParkingListAdapter getAdapter()
	{
		return adapter;
	}

	public void filterForPlace(Location location, MapViewModel.LocationType type)
	{
		// The adapter receives both the location and its location type.
		adapter.setFilter(location, type);
	}
}
