/*
 * Location-suggestion step of the buy-seasonal flow: tapping a location opens parking selection
 * for those coordinates in frame_container. newInstance gives the fragment an empty arguments
 * bundle, so the bundle passed on from onLocationClicked exists.
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.parking.view.LocationSuggestionFragment;
import com.sellalin.jmsenduserapp.parking.view.SelectableParkingsFragment;
import com.brivemex.common.utils.JWLocalizer;

/**
 * print the list of suggested locations near to user
 */
public class BuySeasonalLocationSuggestionFragment extends LocationSuggestionFragment {

    public static BuySeasonalLocationSuggestionFragment newInstance() {
        BuySeasonalLocationSuggestionFragment fragment = new BuySeasonalLocationSuggestionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.buySeasonal_title, getActivity());
    }

    @Override
    public void onLocationClicked(double lat, double lng) {
        // Passes this fragment's own Bundle, so the LAT and LONG that newInstance writes end up in
        // this fragment's arguments too.
        SelectableParkingsFragment citySelectableParkingsFragment = BuySeasonalSelectableParkingsFragment.newInstance(getArguments(), lat, lng);
        pushFragment(citySelectableParkingsFragment, R.id.frame_container);
    }
}
