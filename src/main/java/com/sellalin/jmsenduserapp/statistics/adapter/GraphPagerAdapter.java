/*
 * Builds the three period tabs of the graph pager: week, month and year. Each position maps to a
 * GraphFragment whose arguments carry the matching StatsPeriod under "STATS_PERIOD_EXTRA", and to
 * an upper-cased localized title resolved through the stored context. Position 0 is week and 1 is
 * month; any other position falls to year in both getItem and getPageTitle. destroyItem drops the
 * position from registeredFragments before the base class handles the fragment.
 */
package com.sellalin.jmsenduserapp.statistics.adapter;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.statistics.model.StatsPeriod;
import com.sellalin.jmsenduserapp.statistics.view.GraphFragment;
import com.brivemex.common.utils.JWLocalizer;

public class GraphPagerAdapter extends FragmentPagerAdapter {
    private static final int PERIOD_TAB_COUNT = 3;

    private static final int WEEK_POSITION = 0;
    private static final int MONTH_POSITION = 1;
    private static final int YEAR_POSITION = 2;

    private SparseArray<GraphFragment> registeredFragments = new SparseArray<>();

    private final Context context;

    /**
     * The context is kept only to resolve tab titles in getPageTitle.
     */
    public GraphPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment already held in registeredFragments for this position is returned unchanged;
        // otherwise a new GraphFragment is built and given its period argument.
        GraphFragment fragment = registeredFragments.get(position);
        if (fragment == null) {
            fragment=new GraphFragment();
            if(registeredFragments.size()>0) registeredFragments.setValueAt(position, fragment);
            Bundle args = new Bundle();
            switch (position) {
                case WEEK_POSITION:
                    args.putSerializable("STATS_PERIOD_EXTRA", StatsPeriod.WEEK);
                    break;
                case MONTH_POSITION:
                    args.putSerializable("STATS_PERIOD_EXTRA", StatsPeriod.MONTH);
                    break;
                // Any position other than 0 or 1 gets YEAR, so the third tab (position 2) lands
                // here.
                default:
                    args.putSerializable("STATS_PERIOD_EXTRA", StatsPeriod.YEAR);
                    break;
            }
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case WEEK_POSITION:
                return JWLocalizer.get(R.string.statistics_week, context).toUpperCase();
            case MONTH_POSITION:
                return JWLocalizer.get(R.string.statistics_month, context).toUpperCase();
            default:
                return JWLocalizer.get(R.string.statistics_year, context).toUpperCase();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the base class destroys the item, so a later getItem for
        // this position finds nothing and builds a fresh fragment.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the week, month and year branches above.
        return PERIOD_TAB_COUNT;
    }
}
