/*
 * Hosts the pass-scanning flow and picks its first fragment from the intent. When
 * "extra_parking_selection" is true, it opens a parking picker in license-plate import mode, which
 * is either a list of selectable parkings around the white-label map's default coordinates or a
 * location search, depending on the fast parking selection setting. Otherwise it opens the barcode
 * scanner. Each path passes on the "parent_activity_class" extra that start writes.
 */
package com.sellalin.jmsenduserapp.scanner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;
import com.brivemex.common.whitelabel.JWWhiteLabel;

public class ScanPassActvity extends JMSActivity {
    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_setup_activity);

        // The flag is written by start from isSimpleMode; a missing intent or missing extras count
        // as false.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("extra_parking_selection")) {
            if (JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getApplyFastParkingSelection()) {
                ScanPassSelectableParkingsFragment selectableParkingFragment = ScanPassSelectableParkingsFragment.newInstance(new Bundle(), JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude(), JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude(), true, getIntent().getExtras().getString("parent_activity_class"));
                pushFragment(selectableParkingFragment, R.id.frame_container);
            } else {
                ScanPassLocationSuggestionFragment selectParkingFragment = ScanPassLocationSuggestionFragment.newInstance(new Bundle(), true, getIntent().getExtras().getString("parent_activity_class"));
                // The view model is created for its effect on the fragment; the instance is not
                // kept here.
                new LocationSuggestionViewModel(selectParkingFragment);
                pushFragment(selectParkingFragment, R.id.frame_container);
            }
        } else {

            // The scanner fragment receives only the parent class name; the scanned code is added
            // later, when it moves on.
            Bundle args = new Bundle();
            args.putString("parent_activity_class", getIntent().getExtras().getString("parent_activity_class"));
            ScanPassFragment scanPassFragment = new ScanPassFragment();
            scanPassFragment.setArguments(args);
            pushFragment(scanPassFragment, R.id.frame_container);
        }
    }


    /**
     * Stores the parent class by name so that later screens can read it back as a string.
     */
    public static void start(Context context, boolean isSimpleMode, Class<? extends JMSActivity> parentActivityClass) {
        Intent intent = new Intent(context, ScanPassActvity.class);
        intent.putExtra("parent_activity_class", parentActivityClass.getName());
        intent.putExtra("extra_parking_selection", isSimpleMode);
        context.startActivity(intent);
    }

    @Override
    public boolean hasParentActivity() {
        return true;
    }

    /**
     * This override and the next one turn off snackbars for pass events and connection status
     * events on this screen.
     */
    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }
}
