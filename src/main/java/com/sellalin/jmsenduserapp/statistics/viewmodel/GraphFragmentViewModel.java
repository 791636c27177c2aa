/*
 * Backs a statistics graph screen with data-binding properties: it holds a period type (week,
 * month or year) anchored on currentDateTime, builds the x-axis labels for that period, and
 * formats total, average and maximum figures in different ways for money, time and count stats.
 * Subclasses supply calculateStatistics, which runs after setStatsType, setPeriod and every
 * previous or next period step. Subclasses can use preFillMap to seed one empty bucket per day of
 * a period, and clusterData to merge a year's daily buckets into monthly ones. Period changes push
 * a fresh x-axis set to the action listener and notify periodText before recalculating. statsType
 * and period must be set before the bindable getters or the period steps run, because a switch on
 * a null enum throws NullPointerException.
 */
package com.sellalin.jmsenduserapp.statistics.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.statistics.listener.GraphFragmentActionListener;
import com.sellalin.jmsenduserapp.statistics.model.StatsPeriod;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.statistics.model.XAxisItem;
import com.sellalin.jmsenduserapp.statistics.utils.StatsUtils;
import com.sellalin.jmsenduserapp.traking.Tracker;
import com.sellalin.jmsenduserapp.traking.TrackerAction;
import com.brivemex.common.utils.JWLocalizer;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public abstract class GraphFragmentViewModel extends JMSViewModel<GraphFragmentActionListener> {

    /**
     * Time values are in seconds; these thresholds pick the unit: under a minute shows 0, under an
     * hour shows minutes, and anything longer shows hours.
     */
    static final int SECONDS_IN_A_HOUR = 3600;
    static final int SECONDS_IN_A_MINUTE = 60;
    /**
     * Every bucket and axis date is built at 12:00:00.000 UTC, so keys made for the same day in
     * preFillMap and clusterData compare equal.
     */
    final int HOUR_OF_DAY_ROUNDED_DATETIME = 12;
    final int MINUTE_OF_HOUR_ROUNDED_DATETIME = 0;
    final int SECOND_OF_MINUTE_ROUNDED_DATETIME = 0;
    final int MILLIS_OF_SECOND_ROUNDED_DATETIME = 0;
    /**
     * Chooses the formatting, label and tracking branch in every getter below; it stays null until
     * setStatsType is called.
     */
    StatsType statsType;
    protected StatsPeriod period;
    /**
     * total, max and count are read by the column getters; average is total / count.
     */
    protected float total;
    protected float max;
    /**
     * Any instant inside the displayed period; it starts at the current time and moves one period
     * per step.
     */
    DateTime currentDateTime;
    /**
     * Starts at 1; a value of 0 makes the average 0 instead of dividing by zero.
     */
    protected float count;
    boolean isGraphVisible;
    boolean approximated;
    public View.OnClickListener showApproximatedDialog;

    GraphFragmentViewModel(Context context, GraphFragmentActionListener actionListener) {
        super(context, actionListener);

        this.currentDateTime = new DateTime();
        count = 1;
        isGraphVisible = true;
        approximated = false;

        this.showApproximatedDialog = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be absent, so the click is dropped in that case.
                if (GraphFragmentViewModel.this.actionListener != null)
                    GraphFragmentViewModel.this.actionListener.onApproximatedWarningClick();
            }
        };
    }

    <T> void preFillMap(StatsPeriod period, Map<DateTime, List<T>> statsData, DateTime dateTime) {
        // Moves dateTime to the first day of the period at noon UTC, then puts a new empty list
        // for each day. Map.put replaces any list already stored under the same key, so this must
        // run before data is added.
        switch (period) {
            case WEEK:
                // withDayOfWeek(1) is the ISO Monday, so a Thursday yields that week's Monday plus
                // the six days after it.
                dateTime = new DateTime(
                        dateTime.withDayOfWeek(1).getYear(),
                        dateTime.withDayOfWeek(1).getMonthOfYear(),
                        dateTime.withDayOfWeek(1).getDayOfMonth(),
                        HOUR_OF_DAY_ROUNDED_DATETIME,
                        MINUTE_OF_HOUR_ROUNDED_DATETIME,
                        SECOND_OF_MINUTE_ROUNDED_DATETIME,
                        MILLIS_OF_SECOND_ROUNDED_DATETIME,
                        DateTimeZone.UTC
                );

                for (int i = 0; i < 7; ++i) {
                    List<T> emptyList = new ArrayList<>();
                    statsData.put(dateTime.plusDays(i), emptyList);
                }

                break;
            case MONTH:
            // MONTH and any constant other than WEEK or YEAR share this branch.
            default: {
                dateTime = new DateTime(
                        dateTime.getYear(),
                        dateTime.getMonthOfYear(),
                        1,
                        HOUR_OF_DAY_ROUNDED_DATETIME,
                        MINUTE_OF_HOUR_ROUNDED_DATETIME,
                        SECOND_OF_MINUTE_ROUNDED_DATETIME,
                        MILLIS_OF_SECOND_ROUNDED_DATETIME,
                        DateTimeZone.UTC
                );
                // Length of that month in that year, e.g. 29 keys for a leap-year February.
                int numberOfDays = dateTime.dayOfMonth().getMaximumValue();
                for (int i = 0; i < numberOfDays; ++i) {
                    List<T> emptyList = new ArrayList<>();
                    statsData.put(dateTime.plusDays(i), emptyList);
                }
                break;
            }
            case YEAR: {
                dateTime = new DateTime(
                        dateTime.getYear(),
                        1,
                        1,
                        HOUR_OF_DAY_ROUNDED_DATETIME,
                        MINUTE_OF_HOUR_ROUNDED_DATETIME,
                        SECOND_OF_MINUTE_ROUNDED_DATETIME,
                        MILLIS_OF_SECOND_ROUNDED_DATETIME,
                        DateTimeZone.UTC
                );
                // 365 or 366 depending on the year.
                int numberOfDays = dateTime.dayOfYear().getMaximumValue();
                for (int i = 0; i < numberOfDays; ++i) {
                    List<T> emptyList = new ArrayList<>();
                    statsData.put(dateTime.plusDays(i), emptyList);
                }
                break;
            }
        }
    }

    <T> Map<DateTime, List<T>> clusterData(Map<DateTime, List<T>> statsData) {
        // Only YEAR data is regrouped; for other periods the same map instance is returned
        // unchanged.
        if(period == StatsPeriod.YEAR) {
            // TreeMap keeps the monthly keys in chronological order, matching the twelve YEAR axis
            // items.
            Map<DateTime, List<T>> clusteredStatsData = new TreeMap<>();

            if (statsData.isEmpty())
                return clusteredStatsData;
            else {
                for (Map.Entry<DateTime, List<T>> statsDataEntry : statsData.entrySet()) {
                    DateTime key = statsDataEntry.getKey();
                    // Every day key in a month collapses to that month's first day at noon UTC;
                    // e.g. all March day entries land under the March 1 key.
                    DateTime newKey = new DateTime(
                            key.getYear(),
                            key.getMonthOfYear(),
                            1,
                            HOUR_OF_DAY_ROUNDED_DATETIME,
                            MINUTE_OF_HOUR_ROUNDED_DATETIME,
                            SECOND_OF_MINUTE_ROUNDED_DATETIME,
                            MILLIS_OF_SECOND_ROUNDED_DATETIME,
                            DateTimeZone.UTC
                    );
                    // The first day seen for a month creates its list, and later days append to it
                    // in the source map's iteration order.
                    if(!clusteredStatsData.containsKey(newKey))
                        clusteredStatsData.put(newKey, new ArrayList<T>());

                    clusteredStatsData.get(newKey).addAll(statsDataEntry.getValue());
                }
            }
            return clusteredStatsData;
        }
        else
            return statsData;
    }

    public StatsPeriod getPeriod() {
        return period;
    }

    private enum UpdatePeriodAction {
        INCREMENT,
        DECREMENT
    }

    public void incrementPeriod() {

        updatePeriod(UpdatePeriodAction.INCREMENT);

    }

    public void decrementPeriod() {

        updatePeriod(UpdatePeriodAction.DECREMENT);

    }

    /**
     * Shifts currentDateTime by one unit of the current period. Joda clamps plusMonths and
     * plusYears to the last valid day, so stepping from the 31st into a 30-day month lands on the
     * 30th. Tracking, the new axis, the periodText notification and recalculation all follow, and
     * all of them read the updated date.
     */
    private void updatePeriod(UpdatePeriodAction action) {

        switch (period) {
            case WEEK:
                currentDateTime = currentDateTime.plusWeeks(action == UpdatePeriodAction.INCREMENT ? 1 : -1);
                break;
            case MONTH:
                currentDateTime = currentDateTime.plusMonths(action == UpdatePeriodAction.INCREMENT ? 1 : -1);
                break;
            case YEAR:
            default:
                currentDateTime = currentDateTime.plusYears(action == UpdatePeriodAction.INCREMENT ? 1 : -1);
                break;
        }

        //Tracker
        switch (statsType) {
            // A stats type with no case here sends no tracking event.
            case MONEY:
                Tracker.track(action == UpdatePeriodAction.INCREMENT ? TrackerAction.MONEY_STATISTICS_NEXT_TIME_PERIOD_SELECTED :
                        TrackerAction.MONEY_STATISTICS_PREVIOUS_TIME_PERIOD_SELECTED);
                break;
            case TIME:
                Tracker.track(action == UpdatePeriodAction.INCREMENT ? TrackerAction.TIME_STATISTICS_NEXT_TIME_PERIOD_SELECTED :
                        TrackerAction.TIME_STATISTICS_PREVIOUS_TIME_PERIOD_SELECTED);
                break;
            case PARKINGS_COUNT:
                Tracker.track(action == UpdatePeriodAction.INCREMENT ? TrackerAction.PARKING_COUNT_NEXT_TIME_PERIOD_SELECTED :
                        TrackerAction.PARKING_COUNT_PREVIOUS_TIME_PERIOD_SELECTED);
                break;
        }

        actionListener.onXAxisDataSetCreated(buildXAxisDataSet());

        notifyPropertyChanged(BR.periodText);

        calculateStatistics();

    }

    /**
     * The locale string is split on "-" into language and optional country, and falls back to
     * English when no locale is set. Joda numbers days 1 = Monday to 7 = Sunday, while
     * getWeekdays() is indexed 1 = Sunday to 7 = Saturday. So dayOfWeek % 7 + 1 maps 7 to 1 and 1
     * to 2. substring throws if the day name is shorter than lengthShorter.
     */
    private String getDayOfWeekText(int dayOfWeek, int lengthShorter) {

        String locale = null;
        if(getSettings().getUser() != null)
            locale = getSettings().getUser().getLocale();
        else
            locale = getSettings().getLocale();

        String day = null;
        if(locale != null)
            day = DateFormatSymbols.getInstance(new Locale(locale.split("-")[0], locale.split("-").length > 1 ? locale.split("-")[1] : "")).getWeekdays()[dayOfWeek % 7 + 1].substring(0, lengthShorter);
        else
            day = DateFormatSymbols.getInstance(Locale.ENGLISH).getWeekdays()[dayOfWeek % 7 + 1].substring(0, lengthShorter);

        return day;
    }

    /**
     * Months outside 1–12 are rejected before getMonths(), which is zero-based, is indexed with
     * month - 1.
     */
    private String getMonthText(int month, int lengthShorter) {
        if (month < 1 || month > 12)
            throw new IllegalArgumentException("month cannot be " + month);

        String locale = null;
        if(getSettings().getUser() != null)
            locale = getSettings().getUser().getLocale();
        else
            locale = getSettings().getLocale();

        DateFormatSymbols instance;
        if(locale != null)
            instance = DateFormatSymbols.getInstance(new Locale(locale.split("-")[0], locale.split("-").length > 1 ? locale.split("-")[1] : ""));
        else
            instance = DateFormatSymbols.getInstance(Locale.ENGLISH);

        String monthName;
        // A negative length, or one longer than the name, returns the full name; getPeriodText
        // passes -1 for this. A length of 3 or 1 gives an abbreviation.
        if (lengthShorter < 0 ||
                lengthShorter > instance.getMonths()[month - 1].length())
            monthName = instance.getMonths()[month - 1];
        else
            monthName = instance.getMonths()[month - 1].substring(0, lengthShorter);

        return monthName;
    }

    @Bindable
    public int getXAxisColor() {
        return StatsUtils.getStatsTypeIntColor(statsType);
    }

    @Bindable
    public String getTotalColumnDescription() {

        // The unit word follows the same one-hour threshold that getTotalColumnValue uses to scale
        // the number.
        switch (statsType) {
            case MONEY:
                return JWLocalizer.get(R.string.statistics_money_total, context).toUpperCase();
            case TIME:
                return JWLocalizer.get(R.string.statistics_time_total, context,
                        this.total < SECONDS_IN_A_HOUR ?
                                JWLocalizer.get(R.string.statistics_minutes, context) :
                                JWLocalizer.get(R.string.statistics_hours, context)).toUpperCase();
            case PARKINGS_COUNT:
            default:
                return JWLocalizer.get(R.string.statistics_parkings_total, context).toUpperCase();
        }
    }

    @Bindable
    public String getTotalColumnValue() {
        // Example: total 5400 s is at least an hour, so 5400 / 3600 = 1.5 rounds to "2". Total 90
        // s gives 1.5 minutes, which rounds to "2", and 45 s shows "0".
        if (statsType == StatsType.TIME) {
            if (total < SECONDS_IN_A_MINUTE)
                return roundValue(0);
            else if (total < SECONDS_IN_A_HOUR)
                return roundValue(total / SECONDS_IN_A_MINUTE);
            else
                return roundValue(total / SECONDS_IN_A_HOUR);
        } else if (statsType == StatsType.MONEY) {
            // Money under 100 keeps two decimals in the default locale's format, e.g. 12.5 shows
            // "12.50". From 100 up the value is rounded, e.g. 149.6 shows "150". Counts are
            // truncated.
            if (total < 100) {
                DecimalFormat df = new DecimalFormat("0.00");
                return df.format(total);
            } else {
                return "" + Math.round(total);
            }
        } else
            return "" + (int) (total);
    }

    String roundValue(float floatValue) {
        // Math.round on a float rounds half up to an int, so 2.5 gives 3.
        return "" + Math.round(floatValue);
    }

    @Bindable
    public String getAverageColumnDescription() {

        switch (statsType) {
            case MONEY:
                return JWLocalizer.get(R.string.statistics_money_average, context).toUpperCase();
            case TIME:
                // The count == 0 test keeps the unit choice from dividing by zero.
                return JWLocalizer.get(R.string.statistics_time_average, context,
                        count == 0 || (total / count) < SECONDS_IN_A_HOUR ?
                                JWLocalizer.get(R.string.statistics_minutes, context) :
                                JWLocalizer.get(R.string.statistics_hours, context)).toUpperCase();
            case PARKINGS_COUNT:
            default:
                return "";
        }
    }

    @Bindable
    public String getAverageColumnValue() {

        // Outside TIME, the else branch covers counts as well as money: 3 over a count of 2 shows
        // "1.50". Values of 100 or more are truncated, not rounded, so an average of 149.6 shows
        // "149".
        float average = count == 0f ? 0f : total / count;
        if (statsType == StatsType.TIME) {
            if (average < SECONDS_IN_A_MINUTE)
                return roundValue(0);
            else if (average < SECONDS_IN_A_HOUR)
                return roundValue(average / SECONDS_IN_A_MINUTE);
            else
                return roundValue(average / SECONDS_IN_A_HOUR);
        } else {
            if (average < 100) {
                DecimalFormat df = new DecimalFormat("0.00");
                return df.format(average);
            } else {
                return "" + (int) (average);
            }
        }
    }

    @Bindable
    public String getMaxColumnDescription() {

        // Only TIME and MONEY have a max label; counts get an empty string.
        switch (statsType) {
            case TIME:
                return JWLocalizer.get(R.string.statistics_time_max, context,
                        max < SECONDS_IN_A_HOUR ? JWLocalizer.get(R.string.statistics_minutes, context) :
                                JWLocalizer.get(R.string.statistics_hours, context)).toUpperCase();
            case MONEY:
                return JWLocalizer.get(R.string.statistics_money_max, context).toUpperCase();
            default:
                return "";
        }
    }

    @Bindable
    public String getMaxColumnValue() {
        // A local copy of the field; the branches mirror getTotalColumnValue's thresholds and
        // rounding.
        float max = this.max;

        if (statsType == StatsType.TIME) {
            if (max < SECONDS_IN_A_MINUTE)
                return roundValue(0);
            else if (max < SECONDS_IN_A_HOUR)
                return roundValue(max / SECONDS_IN_A_MINUTE);
            else
                return roundValue(max / SECONDS_IN_A_HOUR);
        } else if (statsType == StatsType.MONEY) {
            if (max < 100) {
                DecimalFormat df = new DecimalFormat("0.00");
                return df.format(max);
            } else {
                return "" + Math.round(max);
            }
        } else {
            return "" + (int) (max);
        }

    }

    @Bindable
    public String getPeriodText() {

        switch (period) {
            case WEEK:
                // The week text always starts from that week's Monday.
                DateTime dateTime = currentDateTime.getDayOfWeek() > 1 ? currentDateTime.withDayOfWeek(1) : currentDateTime;
                return getWeekPeriodFormatted(dateTime);
            case MONTH:
                // Full month name, because -1 disables the abbreviation, followed by the year.
                return getMonthText(currentDateTime.getMonthOfYear(), -1) + " " + currentDateTime.getYear();
            case YEAR:
            default:
                return "" + currentDateTime.getYear();
        }
    }

    @Bindable
    public boolean isGraphVisible() {
        return isGraphVisible;
    }

    @Bindable
    public boolean isCountStatistics() {
        return statsType == StatsType.PARKINGS_COUNT;
    }

    private String getWeekPeriodFormatted(DateTime startWeekInPeriod) {

        // The end date is six days after Monday, which is the Sunday of the same week.
        DateTime endDate = startWeekInPeriod.plusDays(6);

        // "##" prints the day number with no leading zero.
        String dayOfMonthFormat = "##";
        DecimalFormat formatter = new DecimalFormat(dayOfMonthFormat);

        String startDateFormatted = formatter.format(startWeekInPeriod.getDayOfMonth());

        // The start month is written only when the week crosses a month boundary; otherwise one
        // month and the end year follow the day range.
        if(startWeekInPeriod.getMonthOfYear() != endDate.getMonthOfYear()) {
            startDateFormatted += " " + getMonthText(startWeekInPeriod.getMonthOfYear(), 3);
        }

        String endDateFormatted = formatter.format(endDate.getDayOfMonth());

        return startDateFormatted + " - " + endDateFormatted + " " + getMonthText(endDate.getMonthOfYear(), 3) + " " + endDate.getYear();

    }

    @Bindable
    public boolean isApproximate() {
        return approximated;
    }

    /**
     * Updates the color and count flags; the x-axis is rebuilt only when the period changes.
     */
    public void setStatsType(StatsType statsType) {

        this.statsType = statsType;

        notifyPropertyChanged(BR.xAxisColor);
        notifyPropertyChanged(BR.countStatistics);


        calculateStatistics();
    }

    /**
     * The period must be stored before buildXAxisDataSet and getPeriodText run, because both
     * switch on it.
     */
    public void setPeriod(StatsPeriod period) {

        this.period = period;

        actionListener.onXAxisDataSetCreated(buildXAxisDataSet());

        notifyPropertyChanged(BR.periodText);

        calculateStatistics();
    }

    /**
     * Each XAxisItem gets a label, a second label, and a width in days. WEEK gives seven width-1
     * items with the day number and a three-letter weekday in upper case. YEAR gives twelve
     * width-1 items with one-letter month names. A period with no case here gives an empty list.
     */
    private List<XAxisItem> buildXAxisDataSet() {
        List<XAxisItem> xAxisDataSet = new ArrayList<>();
        int xAxisStep, maxIndexPerAxis;
        switch (period) {
            case WEEK:
                DateTime dateTime = currentDateTime.getDayOfWeek() > 1 ? currentDateTime.withDayOfWeek(1) : currentDateTime;

                for (int dayOfWeek = 0; dayOfWeek < 7; ++dayOfWeek) {
                    XAxisItem item = new XAxisItem(
                            new DecimalFormat("##").format(dateTime.getDayOfMonth()),
                            getDayOfWeekText(dateTime.getDayOfWeek(), 3).toUpperCase(),
                            1);
                    xAxisDataSet.add(item);
                    dateTime = dateTime.plusDays(1);
                }
                break;
            case MONTH:
                xAxisStep = 5;
                // Day 14 exists in every month; this date only supplies the month length.
                DateTime date = new DateTime(
                        currentDateTime.getYear(),
                        currentDateTime.getMonthOfYear(),
                        14,
                        HOUR_OF_DAY_ROUNDED_DATETIME,
                        MINUTE_OF_HOUR_ROUNDED_DATETIME,
                        SECOND_OF_MINUTE_ROUNDED_DATETIME,
                        MILLIS_OF_SECOND_ROUNDED_DATETIME,
                        DateTimeZone.UTC
                );
                maxIndexPerAxis = date.dayOfMonth().getMaximumValue();

                // One width-5 tick per full five days, labelled 5, 10, 15 and so on.
                for(int axis = 0; axis < maxIndexPerAxis / xAxisStep; ++axis) {
                    xAxisDataSet.add(new XAxisItem("" + (5 + 5 * axis), null,5));
                }
                // Leftover days form one narrower item, labelled only in February. A 31-day month
                // gives ticks 5 to 30 plus an unlabelled width-1 item. A 28-day February gives
                // ticks 5 to 25 plus a width-3 item labelled "28". A 30-day month gets no extra
                // item.
                if(maxIndexPerAxis % xAxisStep != 0) {
                    xAxisDataSet.add(new XAxisItem(currentDateTime.getMonthOfYear() == 2 ? "" + maxIndexPerAxis : "", null, maxIndexPerAxis % xAxisStep));
                }
                break;
            case YEAR:
                xAxisStep = 1;

                for(int month = 1; month < 13; month++) {
                    xAxisDataSet.add(new XAxisItem(null, getMonthText(month, 1), xAxisStep));
                }
                break;
        }
        return xAxisDataSet;
    }

    /**
     * Runs last in setStatsType, setPeriod and updatePeriod, after statsType, period and
     * currentDateTime hold their new values.
     */
    protected abstract void calculateStatistics();
}
