/*
 * Loads period statistics (money, time or parkings count) for the selected week, month or year and
 * turns them into data-binding column values and a filled line chart for the action listener.
 * calculateStatistics starts the flow: fetchStatisticsFromWebOrCache builds a UTC date range,
 * serves a cached result or calls the statistics service, and hands the result to a callback. That
 * callback calls updateStatistics for the max, average and total columns, then createMap and
 * generateChartDataSet for the chart. The superclass fields statsType, period, currentDateTime,
 * max and total are read and written here, and a reply is dropped if the selected type changed
 * while it was loading.
 */
package com.sellalin.jmsenduserapp.statistics.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Pair;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.Cost;
import com.sellalin.jmsenduserapp.model.business.StatisticsByPeriod;
import com.sellalin.jmsenduserapp.statistics.listener.GraphFragmentActionListener;
import com.sellalin.jmsenduserapp.statistics.model.StatsPeriod;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.utils.JMSDateFormat;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.snackbar.Snackbar;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.StatisticsServiceDao;
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponseByPeriod;
import com.brivemex.sdk.api.services.parking.response.transientcard.CostDTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatterBuilder;

import timber.log.Timber;

public class GraphFragmentWebViewModel extends GraphFragmentViewModel {

    /**
     * Results keyed by getInMemoryCacheKeyFrom, so each type and date range is fetched once per
     * view model instance; entries are added only after a successful web reply, and failed or
     * offline fetches are not cached.
     */
    private Map<String, StatisticsByPeriod> inMemoryCache = new HashMap<>();
    /**
     * Average in the stats type's raw unit: seconds for TIME (it is compared with
     * SECONDS_IN_A_MINUTE), the cost value for MONEY.
     */
    private float avg;
    /**
     * Replaced on every web fetch; reports a failure to the listener as null, which hides the
     * graph.
     */
    private Consumer<Throwable> onErrorStatisticByPeriodConsumer;

    /**
     * Chart values are summed from the fetched data, not estimated, so the approximate flag starts
     * false.
     */
    public GraphFragmentWebViewModel(Context context, GraphFragmentActionListener actionListener) {
        super(context, actionListener);
        approximated = false;
        isGraphVisible = true;
    }


    /**
     * Needs both statsType and period, otherwise nothing happens and no loading callbacks fire.
     * The graph is hidden until a result arrives. On a cache hit the callback runs before this
     * method returns; on a web fetch it runs later on the main thread.
     */
    @Override
    protected synchronized void calculateStatistics() {

        if (statsType == null || period == null) {
            return;
        }

        actionListener.onStartFetchingData();
        isGraphVisible = false;
        notifyPropertyChanged(BR.graphVisible);
        // Captured so that a late reply for a type the user has since left only ends loading and
        // never overwrites the current type's values.
        final StatsType requestedType = statsType;
        fetchStatisticsFromWebOrCache(statsType, new OnStatisticsFetchListener() {
            @Override
            public void onStatisticsFetch(StatisticsByPeriod statistics) {
                // A result for a type that is no longer selected is not shown.
                if (requestedType != statsType) {
                    actionListener.onEndFetchingData();
                    return;
                }
                // The graph is shown only when there is at least one period; a null result
                // (offline or error) hides it.
                isGraphVisible = statistics != null && statistics.getPeriods() != null && !statistics.getPeriods().isEmpty();
                notifyPropertyChanged(BR.graphVisible);
                if (isGraphVisible && statistics != null) {
                    updateStatistics(statistics);
                    generateChartDataSet(createMap(statistics, period));
                }

                actionListener.onEndFetchingData();
            }
        });

    }


    /**
     * Sums each clustered bucket and places the sums at odd x positions, with a zero point at each
     * end. For example, three buckets with sums a, b and c give the points (-1,0), (1,a), (3,b),
     * (5,c), (7,0). For MONEY each value must be a Cost; for any other type it must be a Long,
     * which matches what createMap stores.
     */
    private <T> void generateChartDataSet(Map<DateTime, List<T>> map) {

        if (statsType == null) {
            return;
        }

        ArrayList<Entry> yVals = new ArrayList<>();
        Map<DateTime, List<T>> mapClustered = clusterData(map);

        // Zero anchor left of the first bucket, so the filled bezier curve starts at the baseline.
        yVals.add(new Entry(-1, 0));
        int index = 1;
        for (Map.Entry<DateTime, List<T>> entry : mapClustered.entrySet()) {

            float sum = 0;

            for (T value : entry.getValue()) {

                switch (statsType) {
                    case MONEY:
                        Cost cost = (Cost) value;
                        sum += cost.getValue();
                        break;
                    default:
                        sum += (Long) value;
                        break;
                }

            }

            if (statsType == StatsType.TIME) {
                // TIME sums are seconds and are plotted as whole minutes, rounded after the sum is
                // divided by SECONDS_IN_A_MINUTE.
                yVals.add(new Entry(index, Math.round(sum / SECONDS_IN_A_MINUTE)));
            } else {
                yVals.add(new Entry(index, sum));
            }

            // A step of two leaves an empty x slot between buckets; the final index is used for
            // the closing zero point.
            index += 2;
        }

        yVals.add(new Entry(index, 0));
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setDrawFilled(true);

        set1.setColor(getXAxisColor());

        // Gradient fills are applied only from API 18 on; older devices get a flat primary-colour
        // fill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The fill fades from the line colour at 0.7 alpha at the top to white at the bottom.
            int startColor = WLColors.colorWithAlpha(0.7f, getXAxisColor());
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    startColor,
                    Color.WHITE
            });
            set1.setFillDrawable(gd);
        } else {
            set1.setFillColor(WLColors.Type.primary.get());
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);
        actionListener.onChartDataSetCreated(data);

    }

    /**
     * Each of max, avg and total is overwritten only when the response has that field, so a
     * missing field keeps the value from an earlier fetch. MONEY fields are Cost objects and all
     * other types are Long. Every column binding is refreshed afterwards.
     */
    private void updateStatistics(StatisticsByPeriod statistics) {

        if (statsType == null) {
            return;
        }

        if (statistics.getMax() != null) {
            if (statsType == StatsType.MONEY) {
                max = (float) ((Cost) statistics.getMax()).getValue();
            } else {
                max = (Long) statistics.getMax();
            }
        }

        if (statistics.getAvg() != null) {
            if (statsType == StatsType.MONEY) {
                avg = (float) ((Cost) statistics.getAvg()).getValue();
            } else {
                avg = (Long) statistics.getAvg();
            }
        }
        if (statistics.getSum() != null) {
            if (statsType == StatsType.MONEY) {
                total = (float) ((Cost) statistics.getSum()).getValue();
            } else {
                total = (Long) statistics.getSum();
            }
        }

        notifyPropertyChanged(BR.totalColumnValue);
        notifyPropertyChanged(BR.averageColumnValue);
        notifyPropertyChanged(BR.maxColumnValue);
        notifyPropertyChanged(BR.totalColumnDescription);
        notifyPropertyChanged(BR.averageColumnDescription);
        notifyPropertyChanged(BR.maxColumnDescription);
        notifyPropertyChanged(BR.approximate);

    }


    /**
     * TIME averages below SECONDS_IN_A_MINUTE show 0, averages below SECONDS_IN_A_HOUR show
     * minutes, and larger ones show hours. The same hour threshold picks the unit label in
     * getAverageColumnDescription, so the value and its label agree.
     */
    @Override
    public String getAverageColumnValue() {
        if (statsType == StatsType.TIME) {

            if (avg < SECONDS_IN_A_MINUTE) {
                return roundValue(0);
            } else if (avg < SECONDS_IN_A_HOUR) {
                return roundValue(avg / SECONDS_IN_A_MINUTE);
            } else {
                return roundValue(avg / SECONDS_IN_A_HOUR);
            }
        } else if (statsType == StatsType.MONEY) {
            // Small amounts keep two decimals and larger ones are rounded to whole units: 7.5
            // gives "7.50" and 123.6 gives "124".
            return avg < 100 ? new DecimalFormat("0.00").format(avg) : "" + Math.round(avg);
        } else {
            return super.getAverageColumnValue();
        }
    }

    @Override
    public String getAverageColumnDescription() {

        switch (statsType) {
            case TIME:
                // The unit word is inserted into the localized average label and the result is
                // upper-cased.
                return JWLocalizer.get(R.string.statistics_time_average, context, avg < SECONDS_IN_A_HOUR ? JWLocalizer.get(R.string.statistics_minutes, context) : JWLocalizer.get(R.string.statistics_hours, context)).toUpperCase();
            default:
                return super.getAverageColumnDescription();
        }
    }

    /**
     * Map with date time as key and a list of object that represent the value related to the date time
     * For instance if we are creating a statistics map for the amount of euros, the list will contain cost objects
     * in other case the list will contain long values that represents the duration or number of card associated
     */
    private <T> Map<DateTime, List<T>> createMap(StatisticsByPeriod statisticsByPeriod, StatsPeriod period) {

        // A TreeMap keeps the keys in chronological order, and generateChartDataSet relies on that
        // order to assign the x positions.
        Map<DateTime, List<T>> map = new TreeMap<>();

        List<StatisticsByPeriod.Period> periods = statisticsByPeriod.getPeriods();

        if (periods.isEmpty()) {
            return map;
        }

        // Seeds the map for the selected period, starting from the date of the first returned
        // period, before any amounts are added.
        preFillMap(period, map, periods.get(0).getFrom());

        for (StatisticsByPeriod.Period statisticsPeriod : periods) {

            DateTime periodDateTime = statisticsPeriod.getFrom();

            // A period without a start date is logged and skipped instead of failing the whole
            // chart.
            if (periodDateTime == null) {
                Timber.e("createMap: transientCardDateTime is NULL !!!");
                continue;
            }
            // Keeps only the calendar date, read in the source value's own zone, and pins it to
            // noon UTC, so all periods on the same day share one key.
            periodDateTime = new DateTime(periodDateTime.getYear(), periodDateTime.getMonthOfYear(), periodDateTime.getDayOfMonth(), 12, 0, 0, 0, DateTimeZone.UTC);

            if (!map.containsKey(periodDateTime)) {
                map.put(periodDateTime, new ArrayList<T>());
            }
            // The amount's runtime type depends on the stats type (Cost for MONEY, Long
            // otherwise); this unchecked cast defers the check to generateChartDataSet.
            map.get(periodDateTime).add((T) statisticsPeriod.getAmount());
        }
        return map;
    }

    /**
     * Get the statistics from the Web if we don't have the to/from or from the cache if we do
     */
    private void fetchStatisticsFromWebOrCache(StatsType statsType, final OnStatisticsFetchListener onStatisticsFetchListener) {

        // These UTC_ISO strings form both the cache key and the service query range, so a cache
        // hit always covers the exact range that was requested.
        final Pair<String, String> fromToDate = getFromToDate(JMSDateFormat.UTC_ISO);
        StatisticsByPeriod responseStatisticsByPeriod = inMemoryCache.get(getInMemoryCacheKeyFrom(statsType, fromToDate));

        if (responseStatisticsByPeriod != null) {
            Timber.d("fetchStatisticsFromWebOrCache: cache hit");
            fetchStatisticsFromCache(responseStatisticsByPeriod, onStatisticsFetchListener);
        } else {
            Timber.d("fetchStatisticsFromWebOrCache: cache NOT hit");
            fetchStatisticsFromWeb(statsType, fromToDate, onStatisticsFetchListener);
        }

    }

    /**
     * Get the statistics from the web
     */
    private void fetchStatisticsFromWeb(StatsType statsType, final Pair<String, String> fromToDate, final OnStatisticsFetchListener onStatisticsFetchListener) {

        // When offline, a snackbar is posted on the UI thread, and the listener is then called
        // with null at once so loading ends and the graph stays hidden. This needs an Activity
        // context of type JMSActivity; a cast failure is swallowed, so the null callback still
        // runs.
        if (!JMSUtils.isNetworkAvailable()) {
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Snackbar snackbar = ((JMSActivity) context).createSnackbar(R.string.error_noNetworkConnection, R.string.generic_ok, WLColors.Type.primaryDark.get(), WLColors.Type.light.get(), null);
                        ((JMSActivity) context).showSnackbar(snackbar);
                    }
                });
            } catch (Exception e){}

            onStatisticsFetchListener.onStatisticsFetch(null);
        } else {
            StatisticsServiceDao.GroupingIntervalUnit groupingIntervalUnit;

            // A year is grouped by month and any other period by day.
            if (period == StatsPeriod.YEAR) {
                groupingIntervalUnit = StatisticsServiceDao.GroupingIntervalUnit.M;
            } else {
                groupingIntervalUnit = StatisticsServiceDao.GroupingIntervalUnit.d;
            }

            // Built before subscribing, from the same arguments as the lookup, so the stored entry
            // matches later lookups.
            final String cacheKey = getInMemoryCacheKeyFrom(statsType, fromToDate);

            onErrorStatisticByPeriodConsumer = new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Timber.d("accept error: " + throwable);
                    onStatisticsFetchListener.onStatisticsFetch(null);
                }
            };

            switch (statsType) {
                case MONEY:

                    // The request runs on the IO scheduler and its reply is observed on the main
                    // thread, because the callback updates bindings and the chart. A reply is
                    // cached before the listener runs.
                    JWServicesFactory.Parking.INSTANCE.getStatisticsService().getMoneyStatisticsByPeriod(groupingIntervalUnit, fromToDate.first, fromToDate.second)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<StatisticResponseByPeriod<CostDTO>>() {
                                @Override
                                public void accept(StatisticResponseByPeriod<CostDTO> responseStatisticsByPeriod) throws Exception {
                                    StatisticsByPeriod statisticsByPeriod = new StatisticsByPeriod<>(responseStatisticsByPeriod.item);
                                    inMemoryCache.put(cacheKey, statisticsByPeriod);
                                    onStatisticsFetchListener.onStatisticsFetch(statisticsByPeriod);
                                }
                            }, onErrorStatisticByPeriodConsumer);

                    break;
                case TIME:

                    // Same flow as MONEY, but the amounts are Long durations in seconds.
                    JWServicesFactory.Parking.INSTANCE.getStatisticsService().getTimeStatisticsByPeriod(groupingIntervalUnit, fromToDate.first, fromToDate.second)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<StatisticResponseByPeriod<Long>>() {
                                @Override
                                public void accept(StatisticResponseByPeriod<Long> responseStatisticsByPeriod) throws Exception {
                                    StatisticsByPeriod statisticsByPeriod = new StatisticsByPeriod<>(responseStatisticsByPeriod.item);
                                    inMemoryCache.put(cacheKey, statisticsByPeriod);
                                    onStatisticsFetchListener.onStatisticsFetch(statisticsByPeriod);
                                }
                            }, onErrorStatisticByPeriodConsumer);

                    break;
                case PARKINGS_COUNT:

                    // Same flow as TIME, with Long counts per bucket.
                    JWServicesFactory.Parking.INSTANCE.getStatisticsService().getParkingsCountStatisticsByPeriod(groupingIntervalUnit, fromToDate.first, fromToDate.second)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<StatisticResponseByPeriod<Long>>() {
                                @Override
                                public void accept(StatisticResponseByPeriod<Long> responseStatisticsByPeriod) throws Exception {
                                    StatisticsByPeriod statisticsByPeriod = new StatisticsByPeriod<>(responseStatisticsByPeriod.item);
                                    inMemoryCache.put(cacheKey, statisticsByPeriod);
                                    onStatisticsFetchListener.onStatisticsFetch(statisticsByPeriod);
                                }
                            }, onErrorStatisticByPeriodConsumer);

                    break;
            }
        }
    }

    /**
     * Get the statistics from cache
     */
    private void fetchStatisticsFromCache(StatisticsByPeriod responseStatisticsByPeriod, OnStatisticsFetchListener onStatisticsFetchListener) {
        // Runs synchronously on the caller's thread, inside calculateStatistics.
        onStatisticsFetchListener.onStatisticsFetch(responseStatisticsByPeriod);
    }


    /**
     * Receives a result, or null when offline or when the request failed.
     */
    private interface OnStatisticsFetchListener {
        void onStatisticsFetch(StatisticsByPeriod statistics);
    }

    /**
     * By getting this key we can query the in-memory cache
     * Note: the key is built from the stats type and the period
     */
    private String getInMemoryCacheKeyFrom(StatsType statsType, Pair<String, String> fromToDate) {
        // For example, TIME, "A" and "B" give "TIME_A_B".
        return statsType + "_" + fromToDate.first + "_" + fromToDate.second;
    }

    /**
     * Generate from when and to when the query must look dates in String format.
     * The format depends on the args.
     *
     * @return Pair containing from (first) in to (second)
     */
    private Pair<String, String> getFromToDate(JMSDateFormat jmsDateFormat) {

        // WEEK spans Monday 00:00:00.000 to Sunday 23:59:59.999, so a Wednesday maps to the Monday
        // two days earlier and the Sunday four days later. MONTH spans the 1st to the month's last
        // day, which is 29 for a leap February. YEAR spans 1 January to 31 December. Calendar
        // fields are read from currentDateTime and rebuilt in UTC, and "Z" is appended only for
        // ISO_8601.
        String from;
        String to;

        switch (period) {
            case WEEK:
                from = new DateTime(currentDateTime.withDayOfWeek(DateTimeConstants.MONDAY).getYear(),
                        currentDateTime.withDayOfWeek(DateTimeConstants.MONDAY).getMonthOfYear(),
                        currentDateTime.withDayOfWeek(DateTimeConstants.MONDAY).getDayOfMonth(),
                        0, 0, 0, 0, DateTimeZone.UTC)
                        .toString(new DateTimeFormatterBuilder().appendPattern(jmsDateFormat.getFormat()).toFormatter())
                        + (jmsDateFormat.equals(JMSDateFormat.ISO_8601) ? "Z" : "");
                to = new DateTime(currentDateTime.withDayOfWeek(DateTimeConstants.MONDAY).plusDays(6).getYear(),
                        currentDateTime.withDayOfWeek(DateTimeConstants.MONDAY).plusDays(6).getMonthOfYear(),
                        currentDateTime.withDayOfWeek(DateTimeConstants.MONDAY).plusDays(6).getDayOfMonth(),
                        23, 59, 59, 999, DateTimeZone.UTC)
                        .toString(new DateTimeFormatterBuilder().appendPattern(jmsDateFormat.getFormat()).toFormatter())
                        + (jmsDateFormat.equals(JMSDateFormat.ISO_8601) ? "Z" : "");
                break;
            case MONTH:
                from = new DateTime(currentDateTime.getYear(), currentDateTime.getMonthOfYear(),
                        1,
                        0, 0, 0, 0, DateTimeZone.UTC)
                        .toString(new DateTimeFormatterBuilder().appendPattern(jmsDateFormat.getFormat()).toFormatter())
                        + (jmsDateFormat.equals(JMSDateFormat.ISO_8601) ? "Z" : "");
                to = new DateTime(currentDateTime.getYear(), currentDateTime.getMonthOfYear(),
                        currentDateTime.dayOfMonth().getMaximumValue(),
                        23, 59, 59, 999, DateTimeZone.UTC)
                        .toString(new DateTimeFormatterBuilder().appendPattern(jmsDateFormat.getFormat()).toFormatter())
                        + (jmsDateFormat.equals(JMSDateFormat.ISO_8601) ? "Z" : "");
                break;
            // Any other period falls through to the YEAR range.
            default:
            case YEAR:
                from = new DateTime(currentDateTime.getYear(), 1, 1, 0, 0, 0, 0, DateTimeZone.UTC)
                        .toString(new DateTimeFormatterBuilder().appendPattern(jmsDateFormat.getFormat()).toFormatter())
                        + (jmsDateFormat.equals(JMSDateFormat.ISO_8601) ? "Z" : "");
                to = new DateTime(currentDateTime.getYear(), 12, 31, 23, 59, 59, 999, DateTimeZone.UTC)
                        .toString(new DateTimeFormatterBuilder().appendPattern(jmsDateFormat.getFormat()).toFormatter())
                        + (jmsDateFormat.equals(JMSDateFormat.ISO_8601) ? "Z" : "");
        }

        return new Pair<>(from, to);

    }
}
