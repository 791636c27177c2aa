/*
 * Shows three statistics cards, for time, money and parking count, and opens a graph screen for
 * the card the user taps. The view model reads its data from the database and reports each total
 * through the listener field, which updates the matching card on the UI thread. Data is fetched
 * once when the view is created and again on each page change. Cards are set up through the shared
 * CommonsInFragmentStats helper, and opening and closing of the page are tracked as a pair linked
 * by the stored trace.
 */
package com.sellalin.jmsenduserapp.lite.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.lite.listener.StatsCardActionListener;
import com.sellalin.jmsenduserapp.lite.viewmodel.StatsFragmentViewModel;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.view.GraphActivity;
import com.sellalin.jmsenduserapp.statistics.view.StatsCard;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.common.utils.JWLocalizer;

public class LiteStatsFragment extends JMSGenericLiteFragment {

    private StatsFragmentViewModel viewModel;
    /**
     * Helper that builds the cards and keeps the per-type card view models the listener writes
     * totals into.
     */
    private CommonsInFragmentStats commonStatsFragment;
    private Trace trace;

    public LiteStatsFragment() {
        commonStatsFragment = new CommonsInFragmentStats();
    }

    /**
     * Each callback posts its update to the UI thread. Only the cost total passes on the
     * approximated flag; time and parking count always pass false.
     */
    private StatsFragmentViewModel.OnDataCalculatedListener onDataCalculatedListener = new StatsFragmentViewModel.OnDataCalculatedListener() {
        @Override
        public void onTimeDataCalculated(final float time) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonStatsFragment.getStatsCardViewModel(StatsType.TIME).setTotal(time, false);
                }
            });
        }

        @Override
        public void onCostDataCalculated(final float cost, final boolean approximated) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonStatsFragment.getStatsCardViewModel(StatsType.MONEY).setTotal(cost, approximated);
                }
            });
        }

        @Override
        public void onParkingCountDataCalculated(final float parkingCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    commonStatsFragment.getStatsCardViewModel(StatsType.PARKINGS_COUNT).setTotal(parkingCount, false);
                }
            });
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is kept if one already exists, so a second onCreate on the same instance
        // does not replace it.
        if (viewModel == null) {
            viewModel = new StatsFragmentViewModel(getActivity(), null, StatsFragmentViewModel.FetchFrom.DATABASE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            trace = Tracker.track(TrackerAction.STATISTICS_PAGE_OPENED);
        }

        // A close event is sent only after an open one, and clearing trace prevents a duplicate
        // close.
        if (!isVisibleToUser && trace != null) {
            Tracker.track(TrackerAction.STATISTICS_PAGE_CLOSED, null, trace);
            trace = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.lite_stats_fragment, container, false);

        // One intent and one bundle are shared by all three cards; each click overwrites
        // STATS_TYPE_EXTRA before copying the bundle into the intent, so the graph screen receives
        // the last tapped type.
        final Intent intent = new Intent(getActivity(), GraphActivity.class);
        final Bundle bundle = new Bundle();

        StatsCard cardTime = (StatsCard) fragmentView.findViewById(R.id.card_time);
        // One listener serves all three cards and shows the same approximation warning whichever
        // card raised it.
        StatsCardActionListener cardActionListener = new StatsCardActionListener() {
            @Override
            public void onApproximatedWarningClick() {
                ((JMSActivity) getActivity()).showOkAlertDialog(JWLocalizer.get(R.string.statistics_approximated, getActivity()),
                        JWLocalizer.get(R.string.generic_warning, getActivity()));
            }
        };
        commonStatsFragment.initStatsCard(getActivity(), cardTime, cardActionListener, StatsType.TIME).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.track(TrackerAction.STATISTICS_TIME_OPENED);
                bundle.putSerializable("STATS_TYPE_EXTRA", StatsType.TIME);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        StatsCard cardMoney = (StatsCard) fragmentView.findViewById(R.id.card_money);
        commonStatsFragment.initStatsCard(getActivity(), cardMoney, cardActionListener, StatsType.MONEY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.track(TrackerAction.STATISTICS_MONEY_OPENED);
                bundle.putSerializable("STATS_TYPE_EXTRA", StatsType.MONEY);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });



        StatsCard cardParkingCount = (StatsCard) fragmentView.findViewById(R.id.card_parking_count);
        commonStatsFragment.initStatsCard(getActivity(), cardParkingCount, cardActionListener, StatsType.PARKINGS_COUNT).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.track(TrackerAction.STATISTICS_PARKING_COUNT_OPENED);
                bundle.putSerializable("STATS_TYPE_EXTRA", StatsType.PARKINGS_COUNT);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The fetch starts only after all three cards have gone through initStatsCard, so the
        // totals land on cards that are already set up.
        viewModel.fetchData(onDataCalculatedListener);

        return fragmentView;
    }

    @Override
    public void onPageChanged(Activity activity) {
        super.onPageChanged(activity);
        // The null check covers page changes reported before onCreate has built the view model.
        if (viewModel != null)
            viewModel.fetchData(onDataCalculatedListener);
    }
}
