/*
 * Produces three parking statistics (total cost, total parked time in seconds, number of parkings)
 * and delivers each separately to an OnDataCalculatedListener. The source is fixed at construction
 * by FetchFrom: DATABASE reads the user's closed transient cards and computes the values by
 * posting work to a Handler on the calling thread, while WEB requests each statistic from the
 * parking statistics service using RxJava, running on the IO scheduler and observed on the main
 * thread. Each requested statistic produces its own callback, and the callbacks can come back in
 * any order. In WEB mode failures are reported as zero values rather than errors.
 */
package com.sellalin.jmsenduserapp.lite.viewmodel;

import android.content.Context;
import android.os.Handler;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBBaseCurrencyDao;
import com.sellalin.dataaccess.dao.DBExchangeRateDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.common.viewmodel.ViewModelActionListener;
import com.sellalin.jmsenduserapp.model.business.JMSDate;
import com.sellalin.jmsenduserapp.model.business.Statistics;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.statistics.model.StatsType;
import com.sellalin.jmsenduserapp.utils.TransientCardFilterKt;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticResponse;
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsMoneyDTO;
import com.brivemex.sdk.api.services.parking.response.statistics.StatisticsTimeDTO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.Duration;

import timber.log.Timber;

public class StatsFragmentViewModel extends JMSViewModel {

    private final DBTransientCardDao transientCardDAO;
    /**
     * Chosen once per instance, so switching between local and remote statistics needs a new view
     * model.
     */
    private final FetchFrom fetchFrom;

    public StatsFragmentViewModel(Context context, ViewModelActionListener actionListener, FetchFrom fetchFrom) {
        super(context, actionListener);
        transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
        this.fetchFrom = fetchFrom;
    }

    /**
     * Computes all three statistics; a call with only a listener resolves here, because Java
     * prefers this fixed-arity overload over the varargs one.
     */
    public void fetchData(final OnDataCalculatedListener onDataCalculatedListener) {
        if (fetchFrom == FetchFrom.DATABASE) {
            List<DBTransientCard> dbTransientCardsFiltered = new ArrayList<>();
            try {
                // Null bounds are passed for both ends of the range. If the read or the filter
                // throws a DAOException, the list stays empty, so the listener receives cost 0
                // (not approximated), count 0 and time 0.
                List<DBTransientCard> dbTransientCards = transientCardDAO.getClosedFromTo(null, null);
                dbTransientCardsFiltered = TransientCardFilterKt.filterForUser(dbTransientCards, getSettings().getUser());
            } catch (DAOException e) {
                Timber.e(e, "LiteStatsViewModel getClosedFromTo");
            }
            // All three calculations receive the same filtered list. Each is posted separately, so
            // none of them runs before this method returns.
            calculateTimeAsynchronously(onDataCalculatedListener, dbTransientCardsFiltered);
            calculateParkingCountAsynchronously(onDataCalculatedListener, dbTransientCardsFiltered);
            calculateCostAsynchronously(onDataCalculatedListener, dbTransientCardsFiltered);
        } else if (fetchFrom == FetchFrom.WEB) {
            // Three independent requests; each reports through its own listener method once its
            // response or error arrives on the main thread.
            fetchMoneyFromWeb(onDataCalculatedListener);
            fetchTimeFromWeb(onDataCalculatedListener);
            fetchParkingCountFromWeb(onDataCalculatedListener);
        }
    }

    /**
     * On success the total money sum is cast to float and reported with isApproximated false. Any
     * exception thrown while reading the total, or any stream error, reports 0 with isApproximated
     * true.
     */
    private void fetchMoneyFromWeb(final OnDataCalculatedListener onDataCalculatedListener) {
        JWServicesFactory.Parking.INSTANCE.getStatisticsService().getMoneyStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticResponse<StatisticsMoneyDTO>>() {

                    @Override
                    public void accept(StatisticResponse<StatisticsMoneyDTO> moneyResponse) throws Exception {
                        Statistics<Statistics.Money> statistics = new Statistics<>(Statistics.Money.class, moneyResponse.item);
                        try {
                            onDataCalculatedListener.onCostDataCalculated((float) statistics.getTotal().getSum().getValue(), false);
                        } catch (Exception e) {
                            // The true flag here marks the zero as unreliable, since the listener
                            // has no separate error callback.
                            onDataCalculatedListener.onCostDataCalculated(0, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDataCalculatedListener.onCostDataCalculated(0, true);
                    }
                });
    }

    private void fetchTimeFromWeb(final OnDataCalculatedListener onDataCalculatedListener) {
        JWServicesFactory.Parking.INSTANCE.getStatisticsService().getTimeStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticResponse<StatisticsTimeDTO>>() {

                    @Override
                    public void accept(StatisticResponse<StatisticsTimeDTO> timeResponse) throws Exception {
                        // The total time sum is reported as a float. Both the read failure and the
                        // stream error report 0 and are logged.
                        Statistics<Statistics.Time> statistics = new Statistics<>(Statistics.Time.class, timeResponse.item);
                        try {
                            onDataCalculatedListener.onTimeDataCalculated(statistics.getTotal().getSum().floatValue());
                        } catch (Exception e) {
                            onDataCalculatedListener.onTimeDataCalculated(0);
                            Timber.e(e);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDataCalculatedListener.onTimeDataCalculated(0);
                        Timber.e(throwable);
                    }
                });
    }

    private void fetchParkingCountFromWeb(final OnDataCalculatedListener onDataCalculatedListener) {
        JWServicesFactory.Parking.INSTANCE.getStatisticsService().getParkingsCountStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StatisticResponse<Integer>>() {

                    @Override
                    public void accept(StatisticResponse<Integer> integerServerResponse) throws Exception {
                        // The total is taken with intValue and widened to float by the listener
                        // signature. A failed read reports 0 without logging, while a stream error
                        // reports 0 and logs.
                        Statistics<Integer> statistics = new Statistics<>(Integer.class, integerServerResponse.item);
                        try {
                            onDataCalculatedListener.onParkingCountDataCalculated(statistics.getTotal().intValue());
                        } catch (Exception e) {
                            onDataCalculatedListener.onParkingCountDataCalculated(0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onDataCalculatedListener.onParkingCountDataCalculated(0);
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Same as the one-argument overload but limited to the listed types. A repeated type is
     * computed and reported once per occurrence, and with no types nothing is reported. In
     * DATABASE mode the cards are read even when the list is empty.
     */
    public void fetchData(final OnDataCalculatedListener onDataCalculatedListener, StatsType... types) {
        if (fetchFrom == FetchFrom.DATABASE) {
            List<DBTransientCard> dbTransientCardsFiltered = new ArrayList<>();
            try {
                List<DBTransientCard> dbTransientCards = transientCardDAO.getClosedFromTo(null, null);
                dbTransientCardsFiltered = TransientCardFilterKt.filterForUser(dbTransientCards, getSettings().getUser());
            } catch (DAOException e) {
                Timber.e(e, "LiteStatsViewModel getClosedFromTo");
            }
            // Types are handled in the order given, but results still arrive asynchronously, so
            // the listener cannot rely on that order.
            for (StatsType type : types) {
                switch (type) {
                    case TIME:
                        calculateTimeAsynchronously(onDataCalculatedListener, dbTransientCardsFiltered);
                        break;
                    case MONEY:
                        calculateCostAsynchronously(onDataCalculatedListener, dbTransientCardsFiltered);
                        break;
                    case PARKINGS_COUNT:
                        calculateParkingCountAsynchronously(onDataCalculatedListener, dbTransientCardsFiltered);
                        break;
                }
            }
        } else if (fetchFrom == FetchFrom.WEB) {
            for (StatsType type : types) {
                switch (type) {
                    case TIME:
                        fetchTimeFromWeb(onDataCalculatedListener);
                        break;
                    case MONEY:
                        fetchMoneyFromWeb(onDataCalculatedListener);
                        break;
                    case PARKINGS_COUNT:
                        fetchParkingCountFromWeb(onDataCalculatedListener);
                        break;
                }
            }
        }
    }

    private void calculateCostAsynchronously(final OnDataCalculatedListener onDataCalculatedListener, final List<DBTransientCard> finalDbTransientCards) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one; the sum then runs later on that same thread.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Every card is converted into the currency from the settings, using the
                // base-currency and exchange-rate DAOs.
                String currency = getSettings().getCurrency();
                DBBaseCurrencyDao baseCurrencyDAO = DAOFactoryProxy.INSTANCE.getBaseCurrencyDAO(context);
                DBExchangeRateDao exchangeRateDAO = DAOFactoryProxy.INSTANCE.getExchangeRateDAO(context);

                // temp values
                float cost = 0;
                boolean isApproximated = false;

                Iterator it = finalDbTransientCards.iterator();
                DBTransientCard currTransient;
                TransientCard currTransientBLO;
                while (it.hasNext()) {
                    currTransient = (DBTransientCard) it.next();
                    currTransientBLO = TransientCardMapperKt.toTransientCard(currTransient,
                            DAOFactoryProxy.INSTANCE.getParkingDAO(context));

                    // Costs are added up in that currency. For example, converted costs of 2.5 and
                    // 1.5 give 4.0, and if either conversion is approximated the whole total is
                    // flagged. An empty list gives 0 with the flag false.
                    TransientCard.ConvertedCost convertedCost = currTransientBLO.convertAmount(
                            currency,
                            baseCurrencyDAO,
                            exchangeRateDAO
                    );

                    cost += convertedCost.getCost();
                    if (convertedCost.isApproximated()) {
                        isApproximated = true;
                    }
                }

                // One callback for the whole list, after every card has been converted.
                onDataCalculatedListener.onCostDataCalculated(cost, isApproximated);
            }
        });
    }

    private void calculateParkingCountAsynchronously(final OnDataCalculatedListener onDataCalculatedListener, final List<DBTransientCard> finalDbTransientCards) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // The count is just the list size, so it covers every closed card for the user,
                // including those with no cost or no dates.
                int parkingsCount = finalDbTransientCards.size();
                onDataCalculatedListener.onParkingCountDataCalculated(parkingsCount);
            }
        });
    }

    /**
     * Sums the parked duration of each card in whole seconds and reports the total once.
     */
    private void calculateTimeAsynchronously(final OnDataCalculatedListener onDataCalculatedListener, final List<DBTransientCard> finalDbTransientCards) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Iterator it = finalDbTransientCards.iterator();
                DBTransientCard currTransient;
                TransientCard currTransientBLO;
                float seconds = 0;
                while (it.hasNext()) {
                    currTransient = (DBTransientCard) it.next();
                    currTransientBLO = TransientCardMapperKt.toTransientCard(currTransient,
                            DAOFactoryProxy.INSTANCE.getParkingDAO(context));

                    long intervalLong = 0;

                    JMSDate entryDate = currTransientBLO.getTicketStatus().getEntryDate();
                    JMSDate exitDate = currTransientBLO.getTicketStatus().getExitDate();

                    // A card missing either its entry or its exit date adds 0 seconds, but it
                    // still counts in the parking total.
                    if (entryDate != null && exitDate != null) {
                        Duration duration = new Duration(
                                entryDate.toJodaDateTime(),
                                exitDate.toJodaDateTime()
                        );
                        // getStandardSeconds drops any leftover milliseconds. For example, entry
                        // 10:00:00 and exit 11:30:00.900 give 5400 seconds.
                        intervalLong = duration.getStandardSeconds();
                    }

                    seconds += (float) intervalLong;
                }

                onDataCalculatedListener.onTimeDataCalculated(seconds);
            }
        });
    }

    /**
     * Picks the data source used by both fetchData overloads; no other value is handled, so a null
     * source makes fetchData do nothing.
     */
    public enum FetchFrom {
        DATABASE, WEB
    }

    /**
     * Receives each statistic through its own method, possibly at different times. The cost flag
     * is true when any conversion was approximated, or when a web fetch failed.
     */
    public interface OnDataCalculatedListener {
        void onCostDataCalculated(float cost, boolean isApproximated);

        /**
         * Declared as a float, although every count passed in by this class is a whole number.
         */
        void onParkingCountDataCalculated(float parkingsCount);

        void onTimeDataCalculated(float intervalSeconds);
    }
}
