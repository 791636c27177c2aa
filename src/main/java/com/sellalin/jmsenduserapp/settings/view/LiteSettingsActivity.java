/*
 * Hosts the settings list in a generic layout, pushing a SettingsListFragment with empty arguments
 * into its frame container each time the activity is created.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;

public class LiteSettingsActivity extends JMSActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generic_lite_activity);

        SettingsListFragment settingsListFragment = new SettingsListFragment();
        settingsListFragment.setArguments(new Bundle());
        pushFragment(settingsListFragment, R.id.frame_container);
    }
}
