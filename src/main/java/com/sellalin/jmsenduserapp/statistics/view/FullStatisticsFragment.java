/*
 * Shows three statistics cards (time, money and parking count) and opens GraphActivity for a card
 * once that card's total has arrived. A StatsFragmentViewModel fetches the data, from the web when
 * Settings holds a user and otherwise from the database. It reports each total through
 * onDataCalculatedListener, which moves to the UI thread, marks the card clickable, sets the
 * card's total and counts the reply. After three replies since the last fetchData, the swipe
 * refresh indicator stops. With the "how_to" intent extra, a tutorial step is shown from onCreate,
 * and dismissing it triggers another fetch.
 */
package com.sellalin.jmsenduserapp.statistics.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.lite.listener.StatsCardActionListener;
import com.sellalin.jmsenduserapp.lite.view.CommonsInFragmentStats;
import com.sellalin.jmsenduserapp.lite.viewmodel.StatsFragmentViewModel;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.tutorial.JMSTutorial;
import com.sellalin.jmsenduserapp.tutorial.view.TutorialArrowView;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.github.amlcurran.showcaseview.FillShowcaseDrawer;
import com.brivemex.common.tracking.model.Trace;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FullStatisticsFragment extends JMSGenericFragment {
    private CommonsInFragmentStats commonStatsFragment = new CommonsInFragmentStats();
    private Trace trace;
    private boolean showHowTo;
    private StatsFragmentViewModel viewModel;
    /**
     * Records per card type whether its total has arrived; onStatisticsCardClick ignores clicks on
     * types still false.
     */
    private Map<StatsType, Boolean> tailClickableMap;
    private SwipeRefreshLayout swipeContainer;
    /**
     * Number of callbacks received since the last fetchData reset. It reaches 3 once time, cost
     * and count have all reported.
     */
    private int response = 0;

    /**
     * Each callback runs its work on the UI thread because it touches views and card state.
     */
    private StatsFragmentViewModel.OnDataCalculatedListener onDataCalculatedListener = new StatsFragmentViewModel.OnDataCalculatedListener() {
        @Override
        public void onTimeDataCalculated(final float timeTotal) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    tailClickableMap.put(StatsType.TIME, true);
                    commonStatsFragment.getStatsCardViewModel(StatsType.TIME).setTotal(timeTotal, false);
                    updateSwipeContainerState();
                }
            });
        }

        @Override
        public void onCostDataCalculated(final float costTotal, final boolean approximated) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tailClickableMap.put(StatsType.MONEY, true);
                    // Only the money total can be flagged approximated; the other two cards always
                    // receive false.
                    commonStatsFragment.getStatsCardViewModel(StatsType.MONEY).setTotal(costTotal, approximated);
                    updateSwipeContainerState();
                }
            });
        }

        @Override
        public void onParkingCountDataCalculated(final float parkingCountTotal) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tailClickableMap.put(StatsType.PARKINGS_COUNT, true);
                    commonStatsFragment.getStatsCardViewModel(StatsType.PARKINGS_COUNT).setTotal(parkingCountTotal, false);
                    updateSwipeContainerState();
                }
            });
        }

        // swipeContainer is set only in onCreateView, so it is checked for null. Only the third
        // reply stops the indicator; the first two leave it running.
        private synchronized void updateSwipeContainerState() {
            Timber.d("updateSwipeContainerState() called, response= " + response);
            response++;
            if (response == 3) {
                if (swipeContainer != null) {
                    swipeContainer.setRefreshing(false);
                }
            }
        }
    };

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.menu_item_statistics, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The tutorial flag is read from the hosting activity's intent, not from fragment
        // arguments.
        Intent intent = getActivity().getIntent();
        showHowTo = intent.getBooleanExtra("how_to", false);

        // The map and view model are built only when this instance has none yet, so a repeated
        // onCreate on the same instance keeps the earlier state.
        if(viewModel == null) {
            tailClickableMap = new HashMap<>();
            tailClickableMap.put(StatsType.TIME, false);
            tailClickableMap.put(StatsType.PARKINGS_COUNT, false);
            tailClickableMap.put(StatsType.MONEY, false);
            StatsFragmentViewModel.FetchFrom fetchFrom = StatsFragmentViewModel.FetchFrom.DATABASE;
            if (Settings.get(getActivity()).getUser() != null) {
                fetchFrom = StatsFragmentViewModel.FetchFrom.WEB;
            }

            viewModel = new StatsFragmentViewModel(getActivity(), null, fetchFrom);
        }

        // The showcase starts here, before the view is created; loadShowcase does nothing.
        if (showHowTo) {
            loadShowcase();
            startShowcase();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.full_stats_fragment, container, false);
        // One intent and bundle are shared by all three cards. Each click overwrites
        // STATS_TYPE_EXTRA before starting, so the clicked card's type is the one sent.
        Intent intent = new Intent(getActivity(), GraphActivity.class);

        Bundle bundle = new Bundle();

        this.swipeContainer = (SwipeRefreshLayout) v.findViewById(R.id.swipeContainer);
        // With a user, pull-to-refresh is enabled. The first fetch is posted so the indicator and
        // the fetch start once the view's message queue runs the Runnable.
        if (getSettings().getUser() != null) {
            swipeContainer.setEnabled(true);
            swipeContainer.setColorSchemeColors(WLColors.Type.primary.get());
            swipeContainer.post(new Runnable() {
                @Override
                public void run() {
                    swipeContainer.setRefreshing(true);
                    fetchData();
                }
            });

            swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchData();
                }
            });
        } else {
            // Without a user, refresh is disabled and the database fetch runs at once. Replies are
            // still counted, but no indicator is shown.
            swipeContainer.setEnabled(false);
            fetchData();
        }

        StatsCard timeCard = (StatsCard) v.findViewById(R.id.card_time);
        // One listener is shared by all cards and shows the approximation warning dialog; the host
        // activity must be a JMSActivity.
        StatsCardActionListener cardActionListener = new StatsCardActionListener() {
            @Override
            public void onApproximatedWarningClick() {
                ((JMSActivity) getActivity()).showOkAlertDialog(JWLocalizer.get(R.string.statistics_approximated, getActivity()), JWLocalizer.get(R.string.generic_warning, getActivity()));
            }
        };

        // Each card is initialised for its type, and the object returned gets a click listener
        // bound to that type.
        commonStatsFragment.initStatsCard(getActivity(), timeCard, cardActionListener, StatsType.TIME).
                setOnClickListener(getCardClickListener(intent, bundle, StatsType.TIME));

        StatsCard moneyCard = (StatsCard) v.findViewById(R.id.card_money);

        commonStatsFragment.initStatsCard(getActivity(), moneyCard, cardActionListener, StatsType.MONEY).
                setOnClickListener(getCardClickListener(intent, bundle, StatsType.MONEY));

        StatsCard parkingCountCard = (StatsCard) v.findViewById(R.id.card_parking_count);
        commonStatsFragment.initStatsCard(getActivity(), parkingCountCard, cardActionListener, StatsType.PARKINGS_COUNT).
                setOnClickListener(getCardClickListener(intent, bundle, StatsType.PARKINGS_COUNT));

        return v;
    }

    @Override
    public TrackerAction getResumeTrackerAction() {
        return TrackerAction.STATISTICS_PAGE_OPENED;
    }

    @Override
    public TrackerAction getPauseTrackerAction() {
        return TrackerAction.STATISTICS_PAGE_CLOSED;
    }

    private View.OnClickListener getCardClickListener(final Intent intent, final Bundle bundle, final StatsType type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStatisticsCardClick(bundle, intent, type);
            }
        };
    }

    private void onStatisticsCardClick(Bundle bundle, Intent intent, StatsType type) {
        // A null entry, for a type never put in the map, is treated as not clickable.
        Boolean isClickable = tailClickableMap.get(type);
        if (isClickable != null && isClickable) {
            // MONEY and PARKINGS_COUNT map to their own tracking actions; any other type is
            // tracked as time.
            Tracker.track(type == StatsType.MONEY ? TrackerAction.STATISTICS_MONEY_OPENED
                    : type == StatsType.PARKINGS_COUNT ? TrackerAction.STATISTICS_PARKING_COUNT_OPENED
                    : TrackerAction.STATISTICS_TIME_OPENED);
            bundle.putSerializable(GraphActivity.STATS_TYPE_EXTRA, type);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The counter is reset before fetching so the next three replies stop the refresh indicator.
     */
    private synchronized void fetchData() {
        response = 0;
        this.viewModel.fetchData(onDataCalculatedListener);
    }

    @Override
    public void startShowcase() {
        showCase1();
    }

    @Override
    public void loadShowcase() {

    }

    /**
     * Shows a single tutorial step pointing at the toolbar's second child, with a 300 gradient
     * radius on the fill drawer.
     */
    private void showCase1() {
        FillShowcaseDrawer fillShowcaseDrawer = new FillShowcaseDrawer();
        fillShowcaseDrawer.setGradientRadius(300);

        showCaseStep(R.layout.how_to_tabs_with_toolbar, R.string.howTo_step7_message, ((Toolbar) getActivity().getWindow().findViewById(R.id.toolbar)).getChildAt(1), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopShowcase();
                        // On confirm, data is fetched again. Outside the lite version, the
                        // activity finishes with RESULT_OK; skip does the same with
                        // RESULT_CANCELED.
                        if (!getSettings().isShowingLiteVersion()) {
                            getActivity().setResult(Activity.RESULT_OK);
                            getActivity().finish();
                        }
                    }
                })
                .showcaseDrawer(fillShowcaseDrawer)
                .onSkipClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stopShowcase();
                        if (!getSettings().isShowingLiteVersion()) {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        }
                    }
                })
                .listener(new JMSTutorial.Listener() {
                    @Override
                    public void onPrepareContentView(View contentView) {
                        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.view_how_to_baloon).getParent();
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                        // Pushes the balloon container below the toolbar by the toolbar's measured
                        // height plus three margins.
                        params.topMargin = getActivity().getWindow().findViewById(R.id.toolbar).getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.margin) * 3;
                    }
                })
                .arrow(TutorialArrowView.Arrow.Up)
                .arrowMarginLeft(getResources().getDimensionPixelOffset(R.dimen.margin_double) * 5)
                .build((JMSActivity) getActivity())
                .show();

    }

    /**
     * Dismissing the tutorial only triggers a new data fetch.
     */
    private void stopShowcase() {
        fetchData();
    }
}
