/*
 * Hosts the period graphs for one statistics type. A ViewPager is filled by GraphPagerAdapter with
 * week, month and year pages and bound to a SlidingTabLayout whose tabs share the width evenly and
 * use the primary white-label colour for the indicator. The type comes from the STATS_TYPE_EXTRA
 * intent extra, which FullStatisticsFragment sets, and is read through getStatsType.
 */
package com.sellalin.jmsenduserapp.statistics.view;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.SlidingTabLayout;
import com.sellalin.jmsenduserapp.statistics.adapter.GraphPagerAdapter;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.brivemex.common.whitelabel.model.style.WLColors;

public class GraphActivity extends JMSActivity {
    public static final String STATS_TYPE_EXTRA = "STATS_TYPE_EXTRA";

    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_activity);

        setupToolbar();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The application context is passed because the adapter uses it only to resolve tab
        // titles.
        GraphPagerAdapter adapter = new GraphPagerAdapter(getApplicationContext(), getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // The limit equals the page count (3), so every period page stays created while swiping.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        SlidingTabLayout tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return WLColors.Type.primary.get();

            }
        });
        tabs.setViewPager(viewPager);

        // From Lollipop, real elevation is set on the toolbar and tabs; older devices show a
        // separate shadow view instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById(R.id.toolbar).setElevation(getResources().getDimensionPixelSize(R.dimen.elevation));
            findViewById(R.id.tabs).setElevation(getResources().getDimensionPixelSize(R.dimen.elevation));
        } else {
            findViewById(R.id.toolbar_shadow_vouchers).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just closes this activity and returns to the caller.
        finish();
        return true;
    }

    @Override
    public View getRootView() {
        return findViewById(R.id.main);
    }

    /**
     * Requires the launching intent to carry extras, since getExtras returns null when it has
     * none.
     */
    public StatsType getStatsType() {
        return ((StatsType) getIntent().getExtras().getSerializable(STATS_TYPE_EXTRA));
    }

    @Override
    public boolean avoidSnackbarForConnectionStatusEvents() {
        return true;
    }

    @Override
    public boolean avoidSnackbarForBluePassEvents() {
        return true;
    }
}
