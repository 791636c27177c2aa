package com.sellalin.jmsenduserapp.seasonal.view;

import androidx.fragment.app.Fragment;

import com.sellalin.jmsenduserapp.ticket.view.JPPassDetailActivity;

/**
 * Detail screen of one seasonal pass; the intent extras set by the start(...) helpers go to the fragment.
 */
public class SeasonalDetailActivity extends JPPassDetailActivity {

    @Override
    protected Fragment getDetailFragment() {
        return SeasonalDetailFragment.newInstance(getIntent());
    }
}
