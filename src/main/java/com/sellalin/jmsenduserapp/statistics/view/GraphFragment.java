/*
 * Shows one period of a statistic as a line chart with a row of x-axis labels beneath it, inside a
 * GraphActivity that supplies the statistic type. onCreate picks a local or web view model,
 * depending on whether Settings holds a user, and hands it a listener. The view model reports
 * fetch progress, x-axis items and chart data through that listener, possibly off the UI thread.
 * Data that arrives before onCreateView is kept in fields and drawn once the views exist. onResume
 * passes the period argument and the stats type to the view model, and holding the increment or
 * decrement button steps the period repeatedly through a Handler loop.
 */
package com.sellalin.jmsenduserapp.statistics.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.components.JMSTextView;
import com.sellalin.jmsenduserapp.databinding.GraphFragmentBinding;
import com.sellalin.jmsenduserapp.lite.view.JMSGenericLiteFragment;
import com.sellalin.jmsenduserapp.lite.viewmodel.StatsFragmentViewModel;
import com.sellalin.jmsenduserapp.statistics.listener.GraphFragmentActionListener;
import com.sellalin.jmsenduserapp.statistics.model.StatsPeriod;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.model.XAxisItem;
import com.sellalin.jmsenduserapp.statistics.utils.YValuesTimeFormatter;
import com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentLocalViewModel;
import com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentViewModel;
import com.sellalin.jmsenduserapp.statistics.viewmodel.GraphFragmentWebViewModel;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.common.whitelabel.model.style.WLFonts;

import java.io.Serializable;
import java.util.Currency;
import java.util.List;

public class GraphFragment extends JMSGenericLiteFragment {

    /**
     * Length of the y animation each time data is drawn.
     */
    public static final int CHART_ANIMATION_DURATION_MILLIS = 500;
    /**
     * Milliseconds between repeated period steps while a period button stays pressed.
     */
    private static final long REPEAT_DELAY = 200;
    /**
     * Argument key for the StatsPeriod; onCreate throws if it is absent.
     */
    public final static String STATS_PERIOD_EXTRA = "STATS_PERIOD_EXTRA";
    private GraphFragmentViewModel viewModel;
    /**
     * Read from the arguments in onCreate and cast to StatsPeriod only in onResume.
     */
    private Serializable statsPeriod;
    private LineChart lineChart;
    /**
     * Chart data that arrived while lineChart was still null; setupChart draws it.
     */
    private LineData lineData;
    private LinearLayout xAxis;
    /**
     * X-axis items that arrived before the x-axis layout existed; onCreateView populates them.
     */
    private List<XAxisItem> xAxisItems;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set while the incrementer or decrementer is held; RepeatUpdater reads these flags on each
     * tick.
     */
    private boolean autoIncrement = false;
    private boolean autoDecrement = false;
    /**
     * Created when the fragment is constructed, so its runnables run on the looper of the thread
     * that built the fragment.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * True while a RepeatUpdater chain is scheduled, so a further touch does not start a second,
     * parallel chain.
     */
    private boolean isIncrementingOrDecrementing = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Tracking needs the view model's period, the activity and its stats type; if any of
            // them is missing, no event is sent.
            if (viewModel != null && viewModel.getPeriod() != null && getActivity() != null && (((GraphActivity)getActivity()).getStatsType() != null)) {
                final StatsType statsType = ((GraphActivity)getActivity()).getStatsType();
                // Tracker.track runs on a background AsyncTask and picks one action per period and
                // stats type, e.g. MONTH with MONEY sends MONEY_STATISTICS_MONTH_VIEW_SELECTED.
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        switch (viewModel.getPeriod()) {
                            case WEEK:
                                switch (statsType) {
                                    case TIME:
                                        Tracker.track(TrackerAction.TIME_STATISTICS_WEEK_VIEW_SELECTED);
                                        break;
                                    case MONEY:
                                        Tracker.track(TrackerAction.MONEY_STATISTICS_WEEK_VIEW_SELECTED);
                                        break;
                                    case PARKINGS_COUNT:
                                        Tracker.track(TrackerAction.PARKING_COUNT_WEEK_VIEW_SELECTED);
                                        break;
                                }
                                break;
                            case MONTH:
                                switch (statsType) {
                                    case TIME:
                                        Tracker.track(TrackerAction.TIME_STATISTICS_MONTH_VIEW_SELECTED);
                                        break;
                                    case MONEY:
                                        Tracker.track(TrackerAction.MONEY_STATISTICS_MONTH_VIEW_SELECTED);
                                        break;
                                    case PARKINGS_COUNT:
                                        Tracker.track(TrackerAction.PARKING_COUNT_MONTH_VIEW_SELECTED);
                                        break;
                                }
                                break;
                            case YEAR:
                                switch (statsType) {
                                    case TIME:
                                        Tracker.track(TrackerAction.TIME_STATISTICS_YEAR_VIEW_SELECTED);
                                        break;
                                    case MONEY:
                                        Tracker.track(TrackerAction.MONEY_STATISTICS_YEAR_VIEW_SELECTED);
                                        break;
                                    case PARKINGS_COUNT:
                                        Tracker.track(TrackerAction.PARKING_COUNT_YEAR_VIEW_SELECTED);
                                        break;
                                }
                                break;
                        }
                        return null;
                    }
                }.execute(new Void[0]);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to the local database; only a stored user switches to the web source.
        StatsFragmentViewModel.FetchFrom fetchFrom = StatsFragmentViewModel.FetchFrom.DATABASE;
        if (Settings.get(getActivity()).getUser() != null) {
            // User is logged in so we fetch stats info from web
            fetchFrom = StatsFragmentViewModel.FetchFrom.WEB;
        }

        // The view model and listener are built once per fragment instance, so a repeated onCreate
        // on the same instance keeps them.
        if (viewModel == null) {
            GraphFragmentActionListener listener = new GraphFragmentActionListener() {
                @Override
                public void onStartFetchingData() {
                    // This method might be called from a non-UI thread
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                }

                @Override
                public void onEndFetchingData() {
                    // This method might be called from a non-UI thread
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }

                @Override
                public void onXAxisDataSetCreated(final List<XAxisItem> newXAxisItems) {
                    // We move to UI thread because this method can be called from a non-UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (xAxis != null) {
                                // The views exist, so the labels are rebuilt at once for the view
                                // model's current period.
                                populateXAxis(newXAxisItems, viewModel.getPeriod());
                            } else {
                                // Kept until onCreateView builds the x-axis row.
                                xAxisItems = newXAxisItems;
                            }
                        }
                    });
                }

                @Override
                public void onChartDataSetCreated(LineData newLineData) {
                    // Draws at once when the chart exists, otherwise keeps the data for setupChart
                    // to draw.
                    if (lineChart != null) {
                        drawChart(newLineData);
                    } else {
                        lineData = newLineData;
                    }
                }

                // Requires the host activity to be a JMSActivity; it shows an OK dialog built from
                // the localized approximation and warning strings.
                @Override
                public void onApproximatedWarningClick() {
                    ((JMSActivity)getActivity()).showOkAlertDialog(
                            JWLocalizer.get(R.string.statistics_approximated, getActivity()),
                            JWLocalizer.get(R.string.generic_warning, getActivity())
                    );
                }
            };

            if (fetchFrom == StatsFragmentViewModel.FetchFrom.DATABASE) {
                viewModel = new GraphFragmentLocalViewModel(getActivity(), listener);
            } else {
                viewModel = new GraphFragmentWebViewModel(getActivity(), listener);
            }

            // The arguments must carry STATS_PERIOD_EXTRA; a missing value fails at once with the
            // NullPointerException below.
            statsPeriod = getArguments().getSerializable(STATS_PERIOD_EXTRA);
            if (statsPeriod == null) {
                throw new NullPointerException("The period cannot be null");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applied on each resume, so the view model gets the argument's period and the
        // activity's current stats type.
        viewModel.setPeriod((StatsPeriod) statsPeriod);
        viewModel.setStatsType(((GraphActivity)getActivity()).getStatsType());
    }

    private void drawChart(LineData newLineData) {
        // The x range runs from 0 to one below the data's x maximum, e.g. an x maximum of 7 gives
        // an axis from 0 to 6; the values then animate upward over 500 ms.
        lineChart.getXAxis().setAxisMinValue(0);
        lineChart.getXAxis().setAxisMaxValue(newLineData.getXMax()-1);
        lineChart.setData(newLineData);
        lineChart.animateY(CHART_ANIMATION_DURATION_MILLIS);
    }

    private void populateXAxis(List<XAxisItem> newXAxisItems, StatsPeriod period) {
        // Clears the previous labels so repeated calls replace the row rather than append to it.
        xAxis.removeAllViews();
        for (int i = 0; i < newXAxisItems.size(); i++) {
            View xAxisLayout;
            // Week periods use their own item layout; every other period shares the generic one.
            if (period == StatsPeriod.WEEK) {
                xAxisLayout = View.inflate(getActivity(), R.layout.layout_week_x_axis_item, null);
            } else {
                xAxisLayout = View.inflate(getActivity(), R.layout.layout_x_axis_item, null);
            }

            // Hide the outer side views of the first and last items
            View leftView = xAxisLayout.findViewById(R.id.leftView);
            // Only the outer side views are hidden, which leaves the row's two edges open; with a
            // single item both of its sides are invisible.
            leftView.setVisibility((i == 0) ? View.INVISIBLE : View.VISIBLE);
            View rightView = xAxisLayout.findViewById(R.id.rightView);
            rightView.setVisibility((i == newXAxisItems.size() - 1) ? View.INVISIBLE : View.VISIBLE);

            // Set text if any
            String text = newXAxisItems.get(i).getText();
            // A null text or number sets that view to GONE so it takes no space in the item.
            if (text != null) {
                JMSTextView itemText = ((JMSTextView) xAxisLayout.findViewById(R.id.text));
                itemText.setText(text);
            } else {
                xAxisLayout.findViewById(R.id.text).setVisibility(View.GONE);
            }

            // Set number if any
            String number = newXAxisItems.get(i).getNumber();
            if (number != null) {
                JMSTextView itemNumber = ((JMSTextView) xAxisLayout.findViewById(R.id.number));
                itemNumber.setText(number);
            } else {
                xAxisLayout.findViewById(R.id.number).setVisibility(View.GONE);
            }

            // Width 0 plus a weight lets the LinearLayout share its space by weight, e.g. weights
            // 1, 2 and 1 give a quarter, a half and a quarter of a horizontal layout.
            LinearLayout.LayoutParams childParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            childParams.weight = newXAxisItems.get(i).getWeight();

            xAxisLayout.setLayoutParams(childParams);
            xAxis.addView(xAxisLayout, childParams);
        }
    }

    @Override
    public String getTitle() {
        // Any stats type other than TIME or MONEY falls through to the parkings title.
        switch (((GraphActivity)getActivity()).getStatsType()) {
            case TIME:
                return JWLocalizer.get(R.string.statistics_tileTime_title, getActivity());
            case MONEY:
                // The symbol comes from a java.util.Currency looked up by the currency code stored
                // in settings.
                return JWLocalizer.get(R.string.statistics_tileMoney_title, getActivity()) + " (" + Currency.getInstance(getSettings().getCurrency()).getSymbol() + ")";
        }
        return JWLocalizer.get(R.string.statistics_tileParkings_title, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        GraphFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.graph_fragment, container, false);
        View view = binding.getRoot();

        // The layout binds to the view model created in onCreate.
        binding.setViewModel(viewModel);

        xAxis = (LinearLayout)view.findViewById(R.id.x_axis);

        // When XAxisItems come from a different thread, we don't know if the view will be created or not
        // so we populate it here just in case
        if (xAxisItems != null) {
            populateXAxis(xAxisItems, viewModel.getPeriod());
        }

        swipeRefreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.statistics_swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(WLColors.Type.primary.get());
        // Users cannot pull to refresh; the spinner is only driven by the listener's fetch
        // callbacks.
        swipeRefreshLayout.setEnabled(false);

        view.findViewById(R.id.period_incrementer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An up or cancel while auto-increment is on stops the repeat; any other event,
                // such as a down, turns it on and starts a RepeatUpdater chain unless one is
                // already scheduled. Returning true consumes the whole gesture.
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && autoIncrement) {
                    autoIncrement = false;
                } else {
                    autoIncrement = true;
                    if (!isIncrementingOrDecrementing) {
                        isIncrementingOrDecrementing = true;
                        repeatUpdateHandler.post(new RepeatUpdater());
                    }
                }
                return true;
            }
        });

        view.findViewById(R.id.period_decrementer).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirrors the incrementer, using the autoDecrement flag and the same shared chain
                // guard.
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && autoDecrement) {
                    autoDecrement = false;
                } else {
                    autoDecrement = true;
                    if (!isIncrementingOrDecrementing) {
                        isIncrementingOrDecrementing = true;
                        repeatUpdateHandler.post(new RepeatUpdater());
                    }
                }
                return true;
            }
        });

        lineChart = (LineChart)view.findViewById(R.id.chart);
        // setupChart also draws any chart data that arrived earlier.
        setupChart(lineChart);

        ((JMSTextView)view.findViewById(R.id.error_message)).setText(JWLocalizer.get(R.string.statistics_graph_noAvailableData, getActivity()));

        return view;
    }

    private void setupChart(LineChart chart) {
        // Disable touch gestures
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setDragDecelerationEnabled(false);

        // Leaves an offset of 10 at the top for the highest values and none on the other sides.
        chart.setViewPortOffsets(0, 10, 0, 0);
        chart.setDrawGridBackground(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setEnabled(false);

        chart.getAxisLeft().setEnabled(true);
        // The y labels sit inside the plot, since the zero left offset leaves no room beside it.
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        chart.getAxisLeft().setAxisMinValue(0.1f);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawZeroLine(false);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setGranularityEnabled(true);
        chart.getAxisLeft().setTypeface(WLFonts.Type.regular.getTypeface());
        chart.getAxisLeft().setTextColor(WLColors.Type.primaryDark.get());

        // Only TIME values get the time formatter; money and count values keep the chart's default
        // number labels.
        if (((GraphActivity)getActivity()).getStatsType() == StatsType.TIME) {
            chart.getAxisLeft().setValueFormatter(new YValuesTimeFormatter());
        }

        // The right axis stays hidden, so only the left axis shows labels.
        chart.getAxisRight().setEnabled(false);
        chart.getAxisRight().setAxisMinValue(0);
        chart.getAxisRight().setDrawGridLines(false);

        chart.getLegend().setEnabled(false);
        // An empty description keeps the chart from showing description text.
        chart.setDescription("");

        if (lineData != null) {
            drawChart(lineData);
        }
    }

    /**
     * Runs once per tick. While a button is held, it steps the period and schedules the next tick
     * 200 ms later; when neither flag is set, it clears the guard and ends the chain. If both
     * flags are set, incrementing takes priority.
     */
    class RepeatUpdater implements Runnable {
        public void run() {
            if( autoIncrement ) {
                viewModel.incrementPeriod();
                isIncrementingOrDecrementing = true;
                repeatUpdateHandler.postDelayed( new RepeatUpdater(), REPEAT_DELAY );
            } else if( autoDecrement ) {
                viewModel.decrementPeriod();
                isIncrementingOrDecrementing = true;
                repeatUpdateHandler.postDelayed( new RepeatUpdater(), REPEAT_DELAY );
            } else {
                // Ending the chain lets the next press post a fresh RepeatUpdater.
                isIncrementingOrDecrementing = false;
            }
        }
    }
}
