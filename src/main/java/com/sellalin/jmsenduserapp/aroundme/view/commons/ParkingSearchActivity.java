/*
 * Hosts SearchParkingFragment in a screen with a toolbar. The screen is opened for a result, and
 * the fragment sets that result and finishes it.
 */
package com.sellalin.jmsenduserapp.aroundme.view.commons;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class ParkingSearchActivity extends JMSActivity{

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.parking_search_activity);

        setupToolbar();

        pushFragment(new SearchParkingFragment(), R.id.frame_container);
    }


}
