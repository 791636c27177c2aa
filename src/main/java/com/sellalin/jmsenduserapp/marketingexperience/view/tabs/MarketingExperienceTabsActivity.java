/*
 * Hosts the tabbed view of all marketing areas. It is titled with the localized around-me string,
 * pushes MarketingExperienceTabsFragment into the frame container, and suppresses bluepass and
 * connection-status snackbars.
 */
package com.sellalin.jmsenduserapp.marketingexperience.view.tabs;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.TabMenuActivity;
import com.brivemex.common.utils.JWLocalizer;

public class MarketingExperienceTabsActivity extends TabMenuActivity {

    @Override
    public String getActivityTitle() {
        return JWLocalizer.get(R.string.menu_item_aroundMe, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pushed after super.onCreate so the container from the base layout already exists.
        pushFragment(new MarketingExperienceTabsFragment(), R.id.frame_container);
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
