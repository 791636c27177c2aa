/*
 * Location search step of the pass flow, which forwards a picked location to the selectable
 * parkings list. Its title and the factory it uses depend on the "extra_import_lpr" argument, and
 * the same arguments bundle, including any scanned code and the parent class, is passed on.
 */
package com.sellalin.jmsenduserapp.scanner.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.parking.view.LocationSuggestionFragment;
import com.brivemex.common.utils.JWLocalizer;

public class ScanPassLocationSuggestionFragment extends LocationSuggestionFragment {

    public static ScanPassLocationSuggestionFragment newInstance(Bundle args) {
        ScanPassLocationSuggestionFragment fragment = new ScanPassLocationSuggestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes the flag and the parent class into the given bundle, so the caller's bundle is
     * changed as well.
     */
    public static ScanPassLocationSuggestionFragment newInstance(Bundle arguments, boolean importLpr, String parentActivity) {
        arguments.putBoolean("extra_import_lpr", importLpr);
        arguments.putString("parent_activity_class", parentActivity);
        ScanPassLocationSuggestionFragment fragment = new ScanPassLocationSuggestionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getTitle() {
        if (getArguments() != null && getArguments().getBoolean("extra_import_lpr"))
            return JWLocalizer.get(R.string.importLPR_title, this.getActivity());
        else
            return JWLocalizer.get(R.string.scanPass_title, this.getActivity());
    }

    @Override
    public void onLocationClicked(double lat, double lng) {

        // In import mode the five-argument factory is called with true; otherwise the
        // four-argument one is used. Both read the parent class from the arguments.
        if (getArguments() != null && getArguments().getBoolean("extra_import_lpr")) {
            String parentActivity = getArguments().getString("parent_activity_class");
            pushFragment(ScanPassSelectableParkingsFragment.newInstance(getArguments(), lat, lng, true, parentActivity), R.id.frame_container);
        } else {
            String parentActivity = getArguments().getString("parent_activity_class");
            pushFragment(ScanPassSelectableParkingsFragment.newInstance(getArguments(), lat, lng, parentActivity), R.id.frame_container);
        }
    }
}
