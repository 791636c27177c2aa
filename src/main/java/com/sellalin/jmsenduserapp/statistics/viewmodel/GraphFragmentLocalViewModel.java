/*
 * Builds parking statistics and a line chart from the user's closed transient cards stored locally
 * for the week, month or year around currentDateTime. calculateStatistics loads and sorts the
 * cards, groups them into a date-ordered map of day buckets, then fills the inherited total,
 * count, max and approximated fields and builds a chart data set for the action listener. The
 * listener's start and end callbacks bracket this work. Both aggregation passes read statsType and
 * do nothing when it is null, so the fields and chart keep their previous values.
 */
package com.sellalin.jmsenduserapp.statistics.viewmodel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBBaseCurrencyDao;
import com.sellalin.dataaccess.dao.DBExchangeRateDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.statistics.listener.GraphFragmentActionListener;
import com.sellalin.jmsenduserapp.statistics.model.StatsPeriod;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.utils.TransientCardFilterKt;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.brivemex.common.whitelabel.model.style.WLColors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.format.DateTimeFormatterBuilder;

import timber.log.Timber;

public class GraphFragmentLocalViewModel extends GraphFragmentViewModel {
    /**
     * Obtained once in the constructor and used only by fetchTransientsFromDB.
     */
    private DBTransientCardDao transientCardDAO;

    public GraphFragmentLocalViewModel(Context applicationContext, GraphFragmentActionListener listener) {
        super(applicationContext, listener);


        transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(applicationContext);
    }

    @Override
    protected void calculateStatistics() {
        actionListener.onStartFetchingData();
        List<TransientCard> transientCards = fetchTransientsFromDB();
        // An empty result still flows through the steps below: createMap returns an empty map, so
        // the statistics reset to zero and the chart holds only its two padding points.
        isGraphVisible = !transientCards.isEmpty();
        notifyPropertyChanged(BR.graphVisible);
        Map<DateTime, List<TransientCard>> map = createMap(transientCards, period);
        updateStatistics(map);
        generateChartDataSet(map);
        actionListener.onEndFetchingData();
    }

    private void generateChartDataSet(Map<DateTime, List<TransientCard>> map) {
        // With no statsType, onChartDataSetCreated is not called at all.
        if (statsType == null) return;
        DBBaseCurrencyDao baseCurrencyDAO = DAOFactoryProxy.INSTANCE.getBaseCurrencyDAO(context);
        DBExchangeRateDao exchangeRateDAO = DAOFactoryProxy.INSTANCE.getExchangeRateDAO(context);
        ArrayList<Entry> entries = new ArrayList<>();
        Map<DateTime, List<TransientCard>> clusteredMap = clusterData(map);
        int j = 1;
        float value;
        // Padding point at x = -1 with y = 0, so the curve rises from zero before the first real
        // point.
        Entry firstElement = new Entry(-1, 0);
        entries.add(firstElement);
        for (Map.Entry<DateTime, List<TransientCard>> entry : clusteredMap.entrySet()) {
            value = 0;
            for (TransientCard card : entry.getValue()) {
                switch (statsType) {
                    case TIME:
                        // Duration needs both dates, so a card without an exit date cannot be
                        // charted here.
                        DateTime start = card.getTicketStatus().getEntryDate().toJodaDateTime();
                        DateTime end = card.getTicketStatus().getExitDate().toJodaDateTime();
                        Duration duration = new Duration(start, end);
                        value += duration.getStandardSeconds();
                        break;
                    case MONEY:
                        // Unlike updateStatistics, approximated conversions are still added to the
                        // plotted value.
                        TransientCard.ConvertedCost convertedAmount = card.convertAmount(getSettings().getCurrency(), baseCurrencyDAO, exchangeRateDAO);
                        value += convertedAmount.getCost();
                        break;
                    default:
                        value++;
                }
            }
            if (statsType == StatsType.TIME) {
                // Summed seconds are divided by SECONDS_IN_A_MINUTE and rounded to the nearest
                // whole number before plotting.
                entries.add(new Entry(j, Math.round(value / SECONDS_IN_A_MINUTE)));
            }
            else {
                entries.add(new Entry(j, value));
            }
            // Real points sit on odd x values with a gap between them; with three clusters the
            // points are at 1, 3 and 5, and the closing padding point lands at 7.
            j = j + 2;
        }
        Entry lastElement = new Entry(j, 0);
        entries.add(lastElement);

        LineDataSet dataSet = new LineDataSet(entries, "");
        // Smooth curve with no point markers or value labels, with the area below it filled.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(true);
        dataSet.setColor(getXAxisColor());
        // The gradient fill drawable needs API 18; older devices fall back to the flat primary
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Top-to-bottom gradient from the axis color at 0.7 alpha down to white.
            int[] colors = {WLColors.colorWithAlpha(0.7f, getXAxisColor()), Color.WHITE};
            Drawable fillDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            dataSet.setFillDrawable(fillDrawable);
        } else {
            dataSet.setFillColor(WLColors.Type.primary.get());
        }

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);

        LineData data = new LineData(dataSets);
        actionListener.onChartDataSetCreated(data);
    }

    private void updateStatistics(Map<DateTime, List<TransientCard>> map) {
        if (statsType == null) return;
        // The inherited accumulators are reset on every call, so repeated recalculation never adds
        // to stale totals.
        total = 0;
        count = 0;
        max = 0;
        approximated = false;
        DBBaseCurrencyDao baseCurrencyDAO = DAOFactoryProxy.INSTANCE.getBaseCurrencyDAO(context);
        DBExchangeRateDao exchangeRateDAO = DAOFactoryProxy.INSTANCE.getExchangeRateDAO(context);

        for (Map.Entry<DateTime, List<TransientCard>> entry : map.entrySet()) {
            float dayValue = 0;
            float dayCount = 0;
            for (TransientCard transientCard : entry.getValue()) {
                switch (statsType) {
                    case TIME:
                        DateTime start = transientCard.getTicketStatus().getEntryDate().toJodaDateTime();
                        DateTime end = transientCard.getTicketStatus().getExitDate().toJodaDateTime();
                        Duration duration = new Duration(start, end);
                        dayValue += duration.getStandardSeconds();
                        // For TIME, max is the single longest stay in seconds, not the largest day
                        // total.
                        max = Math.max(max, duration.getStandardSeconds());
                        break;
                    case MONEY:
                        TransientCard.ConvertedCost convertedAmount = transientCard.convertAmount(getSettings().getCurrency(), baseCurrencyDAO, exchangeRateDAO);
                        // An approximated conversion is left out of value and max and is not
                        // counted: the decrement cancels the increment below. For example, three
                        // cards with one approximated give dayCount 2. The approximated flag is
                        // still raised for the view.
                        if (convertedAmount.isApproximated()) {
                            approximated = true;
                            dayCount--;
                        } else {
                            dayValue += convertedAmount.getCost();
                            max = (float) Math.max(max, convertedAmount.getCost());
                        }
                        break;
                    default:
                        dayValue++;
                }
                dayCount++;
            }
            total += dayValue;
            // For PARKINGS_COUNT, count adds one per map entry, including days with no cards, so
            // the average is per day. A map of 7 days holding 10 cards gives total 10 and count 7.
            // The other types count cards.
            count += (statsType == StatsType.PARKINGS_COUNT) ? 1 : dayCount;
            // For PARKINGS_COUNT, max is the busiest day's card count.
            if (statsType == StatsType.PARKINGS_COUNT) max = Math.max(max, dayValue);
        }
        // These notifications make the data-bound view re-read every statistic column and the
        // approximation marker.
        notifyPropertyChanged(BR.totalColumnValue);
        notifyPropertyChanged(BR.averageColumnValue);
        notifyPropertyChanged(BR.maxColumnValue);
        notifyPropertyChanged(BR.totalColumnDescription);
        notifyPropertyChanged(BR.averageColumnDescription);
        notifyPropertyChanged(BR.maxColumnDescription);
        notifyPropertyChanged(BR.approximate);
    }

    private Map<DateTime, List<TransientCard>> createMap(List<TransientCard> localCards, StatsPeriod period) {
        // A TreeMap keeps the day keys in chronological order, and the chart x positions follow
        // that order.
        Map<DateTime, List<TransientCard>> map = new TreeMap<>();
        if (localCards.isEmpty()) return map;
        // The first card of the sorted list anchors preFillMap, which seeds the map before the
        // cards are added.
        DateTime firstDate = localCards.get(0).getTicketStatus().getEntryDate().toJodaDateTime();
        preFillMap(period, map, firstDate);
        for (TransientCard transientCard : localCards) {
            DateTime transientDate = transientCard.getTicketStatus().getEntryDate().toJodaDateTime();
            // Each card is keyed by noon UTC of its entry's calendar date. All cards from the same
            // day therefore share one key, and they only fall into a pre-filled bucket if
            // preFillMap builds its keys the same way.
            DateTime date = new DateTime(transientDate.getYear(), transientDate.getMonthOfYear(), transientDate.getDayOfMonth(), 12, 0, 0, 0, DateTimeZone.UTC);
            List<TransientCard> transientCards = map.get(date);
            // The first card of a day that has no bucket yet creates that bucket.
            if (!map.containsKey(date)) {
                transientCards = new ArrayList<>();
                map.put(date, transientCards);
            }
            transientCards.add(transientCard);
        }
        return map;
    }

    private List<TransientCard> fetchTransientsFromDB() {
        // Starts empty, so a DAOException leaves an empty list and the graph hidden.
        List<DBTransientCard> dbTransientCards = new ArrayList<>();
        switch (period) {
            case WEEK:
                try {
                    // Week range runs from Monday (ISO day 1) at 00:00:00.000 to Sunday at
                    // 23:59:59.999. The local field values are formatted and given a literal Z
                    // suffix, so the query uses local wall-clock times written as UTC. The result
                    // is then filtered for the current user from settings.
                    dbTransientCards = TransientCardFilterKt.filterForUser(transientCardDAO.getClosedFromTo(new DateTime(currentDateTime.withDayOfWeek(1).getYear(),
                            currentDateTime.withDayOfWeek(1).getMonthOfYear(), currentDateTime.withDayOfWeek(1).getDayOfMonth(), 0, 0, 0, 0)
                            .toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z", new DateTime(currentDateTime.withDayOfWeek(1).plusDays(6).getYear(),
                            currentDateTime.withDayOfWeek(1).plusDays(6).getMonthOfYear(), currentDateTime.withDayOfWeek(1).plusDays(6).getDayOfMonth(), 23, 59, 59, 999)
                            .toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z"), getSettings().getUser());
                } catch (DAOException e) {
                    Timber.e(e, "updatePeriod: ");
                }
                break;
            case MONTH:
                try {
                    // Month range runs from day 1 to the month's last day;
                    // dayOfMonth().getMaximumValue() gives 30 for a 30-day month.
                    dbTransientCards = TransientCardFilterKt.filterForUser(transientCardDAO.getClosedFromTo(new DateTime(currentDateTime.getYear(),
                            currentDateTime.getMonthOfYear(), 1, 0, 0, 0, 0)
                            .toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z", new DateTime(currentDateTime.getYear(),
                            currentDateTime.getMonthOfYear(), currentDateTime.dayOfMonth().getMaximumValue(), 23, 59, 59, 999)
                            .toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z"), getSettings().getUser());
                } catch (DAOException e) {
                    Timber.e(e, "updatePeriod: ");
                }
                break;
            default:
                try {
                    // Any other period covers the whole calendar year, from January 1 to December
                    // 31.
                    dbTransientCards = TransientCardFilterKt.filterForUser(transientCardDAO.getClosedFromTo(new DateTime(currentDateTime.getYear(), 1, 1, 0, 0, 0, 0)
                            .toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z", new DateTime(currentDateTime.getYear(), 12, 31, 23, 59, 59, 999)
                            .toString(new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss.SSS").toFormatter()) + "Z"), getSettings().getUser());
                } catch (DAOException e) {
                    Timber.e(e, "updatePeriod: ");
                }
                break;
        }

        List<TransientCard> transientCards = new ArrayList<>();
        for (DBTransientCard dbTransientCard : dbTransientCards) {
            // Each database row is mapped to the business model, with the parking DAO passed to
            // the mapper.
            transientCards.add(TransientCardMapperKt.toTransientCard(dbTransientCard, DAOFactoryProxy.INSTANCE.getParkingDAO(context)));
        }
        // Cards are sorted by TransientCard's natural order, which fixes the first card that
        // createMap uses to anchor the pre-filled days.
        Collections.sort(transientCards, new Comparator<TransientCard>() {
            @Override
            public int compare(TransientCard transientCard, TransientCard otherCard) {
                return transientCard.compareTo(otherCard);
            }
        });
        return transientCards;
    }
}
