package com.sellalin.jmsenduserapp.seasonal.presenter;

import android.view.View;

/**
 * Clicks bound from the seasonal card's multisite section.
 */
public interface SeasonalCardPresenter {
    void toggleSites(View view);
}
