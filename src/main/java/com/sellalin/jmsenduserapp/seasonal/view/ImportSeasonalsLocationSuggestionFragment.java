/*
 * Runs the location step of the seasonal import by reusing the location suggestion screen,
 * replacing only its title and what happens when a location is picked.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.parking.view.LocationSuggestionFragment;
import com.brivemex.common.utils.JWLocalizer;

public class ImportSeasonalsLocationSuggestionFragment extends LocationSuggestionFragment {

	public static ImportSeasonalsLocationSuggestionFragment newInstance(Bundle extras) {
		ImportSeasonalsLocationSuggestionFragment fragment = new ImportSeasonalsLocationSuggestionFragment();
		fragment.setArguments(extras);
		return fragment;
	}

	@Override
	public String getTitle() {
		return JWLocalizer.get(R.string.seasonals_import_parkingsSelection_title, getActivity());
	}

	@Override
	public void onLocationClicked(double latitude, double longitude) {
		// The incoming arguments, such as the email set by the mail screen, go forward together
		// with the picked coordinates, so the next screen receives both.
		pushFragment(ImportSeasonalsSelectableParkingsFragment.newInstance(getArguments(), latitude, longitude), R.id.frame_container);
	}
}
