/*
 * Hosts the marketing-experience tiles screen inside the tab-menu frame: on creation it pushes a
 * fresh MarketingExperienceTailsFragment into R.id.frame_container, and it opts out of the
 * snackbars for pass and connection-status events.
 */
package com.sellalin.jmsenduserapp.marketingexperience.view.tails;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.TabMenuActivity;
import com.brivemex.common.utils.JWLocalizer;

public class MarketingExperienceTailsActivity extends TabMenuActivity {

    @Override
    public String getActivityTitle() {
        return JWLocalizer.get(R.string.menu_item_aroundMe, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pushFragment(new MarketingExperienceTailsFragment(), R.id.frame_container);
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }
}
