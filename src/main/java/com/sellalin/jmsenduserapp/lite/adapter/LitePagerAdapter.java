/*
 * Supplies the lite screen's three tabs to a ViewPager: home (DigitalTicketingFragment), history
 * and stats. getItem builds each fragment only when first asked for it and keeps it in
 * registeredFragments by position until destroyItem drops it. Repeated calls for a live page
 * therefore return the same instance. Tab titles are localized through the activity and
 * upper-cased.
 */
package com.sellalin.jmsenduserapp.lite.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingFragment;
import com.sellalin.jmsenduserapp.lite.view.LiteHistoryFragment;
import com.sellalin.jmsenduserapp.lite.view.LiteStatsFragment;
import com.brivemex.common.utils.JWLocalizer;

import java.util.HashMap;
import java.util.Map;

public class LitePagerAdapter extends FragmentPagerAdapter {

    public static final int DIGITAL_TICKETING_POSITION = 0;
    public static final int HISTORY_POSITION = 1;
    public static final int STATS_POSITION = 2;

    private static final int TAB_COUNT = 3;

    private final Activity activity;

    /**
     * Cache from position to fragment; getItem adds entries and destroyItem removes them.
     */
    private Map<Integer, Fragment> registeredFragments = new HashMap<>();

    public LitePagerAdapter(final Activity activity, FragmentManager fm) {
        super(fm);

        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = registeredFragments.get(position);

        if (fragment == null) {
            switch (position) {
                case DIGITAL_TICKETING_POSITION:
                    fragment = new DigitalTicketingFragment();
                    break;
                case HISTORY_POSITION:
                    fragment = new LiteHistoryFragment();
                    break;
                case STATS_POSITION:
                // Any position other than 0 or 1 yields a stats fragment, including positions out
                // of range.
                default:
                    fragment = new LiteStatsFragment();
                    break;
            }

            registeredFragments.put(position, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at three, matching positions 0 to 2 in the constants above.
        return TAB_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case DIGITAL_TICKETING_POSITION:
                return JWLocalizer.get(R.string.lite_tabTitle_home, activity).toUpperCase();
            case HISTORY_POSITION:
                return JWLocalizer.get(R.string.lite_tabTitle_history, activity).toUpperCase();
            case STATS_POSITION:
            default:
                return JWLocalizer.get(R.string.lite_tabTitle_stats, activity).toUpperCase();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the cache entry means a later getItem for this position builds a new fragment
        // instead of returning the destroyed one.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
