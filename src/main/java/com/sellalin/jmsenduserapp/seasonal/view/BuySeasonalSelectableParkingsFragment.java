/*
 * Parking-selection step of the buy-seasonal flow, limited to one selected parking. Pressing Done
 * opens BuySeasonalFragment for that parking in frame_container. newInstance stores the
 * coordinates in the given bundle under "LAT" and "LONG".
 */
package com.sellalin.jmsenduserapp.seasonal.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.model.business.seasonal.ImportSeasonalParking;
import com.sellalin.jmsenduserapp.parking.view.SelectableParkingsFragment;
import com.brivemex.common.utils.JWLocalizer;

public class BuySeasonalSelectableParkingsFragment extends SelectableParkingsFragment {

    public static BuySeasonalSelectableParkingsFragment newInstance(Bundle args,
                                                           double lat,
                                                           double lng) {

        BuySeasonalSelectableParkingsFragment fragment = new BuySeasonalSelectableParkingsFragment();
        // args must be non-null and is changed in place, so the caller's bundle gains these keys
        // and each later call overwrites them.
        args.putDouble("LAT", lat);
        args.putDouble("LONG", lng);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.buySeasonal_title, getActivity());
    }

    @Override
    public void onDoneClicked() {
        // Relies on single selection (see getMaxNumberOfSelectableItems). With nothing selected,
        // get(0) throws.
        ImportSeasonalParking importSeasonalParking = getViewModel().getSelectedParkings().get(0);
        pushFragment(BuySeasonalFragment.Companion.newInstance(importSeasonalParking), R.id.frame_container, "BuySeasonalFragment");
    }

    @Override
    public int getHeaderResId() {
        return R.string.buySeasonal_parkingsSelection_selected;
    }

    @Override
    public int getMaxNumberOfSelectableItems() {
        // onDoneClicked reads only the first selection, so raising this limit would make it ignore
        // every other parking the user selected.
        return 1;
    }
}
