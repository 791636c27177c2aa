/*
 * Shows one marketing area full screen. It reads the area ordinal from the launching intent,
 * builds a MarketingExperienceContentFragment for that area with fragment titles enabled, and
 * pushes it into the frame container. The up arrow closes the screen, and bluepass and
 * connection-status snackbars are suppressed.
 */
package com.sellalin.jmsenduserapp.marketingexperience.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.BaseActivity;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager;

public class MarketingExperienceActivity extends JMSActivity implements BaseActivity {

    public static String EXTRA_MARKETING_AREA = "marketing_area";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.menu_activity);

        // Without this check a launch lacking the extra would fall back to index 0 and silently
        // show the first area.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_MARKETING_AREA)) {
            finish();
            return;
        }

        int marketingAreaIndex = getIntent().getIntExtra(EXTRA_MARKETING_AREA, 0);
        // An index outside the constant range would throw ArrayIndexOutOfBoundsException;
        // startMarketingExperience writes a valid ordinal.
        MarketingExperienceManager.MarketingArea marketingArea = MarketingExperienceManager.MarketingArea.values()[marketingAreaIndex];

        MarketingExperienceContentFragment fragment = new MarketingExperienceContentFragment();
        fragment.setMarketingArea(marketingArea);
        // Unlike the tab pages, this standalone page uses the fragment's own title.
        fragment.setUseFragmentTitle(true);
        pushFragment(fragment, R.id.frame_container);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this activity rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean hasParentActivity() {
        return true;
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
