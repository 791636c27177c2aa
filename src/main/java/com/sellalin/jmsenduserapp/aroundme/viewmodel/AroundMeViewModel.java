/*
 * Map view model for the around-me screen. It owns a header view model and a detail view model,
 * and both share the same action listener. The header is created first because the detail view
 * model takes it in its constructor. Parking info is read through the detail view model and
 * location changes are forwarded to the header. onDestroy removes the detail tag from
 * ParkingUpdateNotifier and stops the detail view model.
 */
package com.sellalin.jmsenduserapp.aroundme.viewmodel;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.aroundme.listener.commons.MapActionListener;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.commons.MapViewModel;
import com.sellalin.jmsenduserapp.model.business.parking.Parking;
import com.sellalin.jmsenduserapp.parking.viewmodel.ParkingPopulatedHeaderViewModel;
import com.sellalin.jmsenduserapp.utils.ParkingUpdateNotifier;

public class AroundMeViewModel extends MapViewModel {
	private ParkingDetailViewModel parkingDetailViewModel;
	private final ParkingPopulatedHeaderViewModel parkingPopulatedHeaderViewModel;

	public AroundMeViewModel( Fragment fragment, MapActionListener actionListener ) {
		super( fragment.getActivity(), actionListener );
		this.parkingPopulatedHeaderViewModel = new ParkingPopulatedHeaderViewModel( context, null, actionListener );
		this.parkingDetailViewModel = new ParkingDetailViewModel( fragment, actionListener, this.parkingPopulatedHeaderViewModel );
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ParkingUpdateNotifier.INSTANCE.remove(ParkingDetailViewModel.TAG);
		this.parkingDetailViewModel.stop();
	}

	public ParkingDetailViewModel getParkingDetailViewModel() {
		return parkingDetailViewModel;
	}

	public ParkingPopulatedHeaderViewModel getParkingPopulatedHeaderViewModel() {
		return parkingPopulatedHeaderViewModel;
	}

	@Bindable
	public Parking getParkingInfo() {
		// The lite fragment null-checks this value before it moves the map or compares ids.
		return parkingDetailViewModel.getParking();
	}

	@Override
	protected void onLocationChanged(Location location) {
		super.onLocationChanged(location);
		if (parkingPopulatedHeaderViewModel != null) {
			parkingPopulatedHeaderViewModel.setLocation(location);
		}
	}

}
