/*
 * Opens the settings list inside the menu activity. It passes the legal-documents URL from its
 * launching intent to the list fragment under the same extra key. Only a fresh launch pushes the
 * fragment, so a recreated activity does not get a second copy.
 */
package com.sellalin.jmsenduserapp.settings.view;

import android.os.Bundle;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;

public class MainSettingsActivity extends JMSMenuActivity{

    public static final String EXTRA_URL_LEGALS = "extraUrl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its screens back from the fragment manager.
        if (savedInstanceState != null) return;

        SettingsListFragment settingsListFragment = new SettingsListFragment();

        Bundle settingsListFragmentArguments = new Bundle();
        // A missing extra is passed on as null.
        settingsListFragmentArguments.putString(EXTRA_URL_LEGALS, getIntent().getStringExtra(EXTRA_URL_LEGALS));
        settingsListFragment.setArguments(settingsListFragmentArguments);

        pushFragment(settingsListFragment, R.id.frame_container);
    }
}
