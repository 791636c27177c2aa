/*
 * Reacts to a broadcast by checking the system automatic-time setting and, only when that setting
 * is off or cannot be read, clears stored local timestamps. The clearing runs on the io scheduler.
 * It first loads active and paid transient cards and keeps those that filterForUser returns for
 * the current user. Each kept card is mapped to its business model, has its local timestamps
 * cleared and is written back, and the same is then done for active seasonals. Each step logs its
 * own DAOException, so a failure among the cards still lets the seasonals run, while other errors
 * reach the subscription's error consumer and are logged.
 */
package com.sellalin.jmsenduserapp.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.dao.DBSeasonalDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.dataaccess.model.DBSeasonal;
import com.sellalin.dataaccess.model.DBSeasonalStatus;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

/**
 * BroadcastReceiver listening for Date/Time change. When auto_time is set to off, will clear local timestamp of TransientCard
 * and Seasonal. Will not clear it otherwise.
 */

public class DateTimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (!hasAutoTimeSet(context)) {
            Timber.d("DateTimeChangeReceiver.onReceive() called with autoTimeSet==false, the local time stamp will be clear");

            // onReceive returns at once, and the work runs on an io thread with its Disposable not
            // kept.
            Single.just(context).subscribeOn(Schedulers.io()).subscribe(new Consumer<Context>() {
                @Override
                public void accept(Context context) throws Exception {
                    clearTransientCardsLocalTimestamps(context);
                    clearSeasonalsLocalTimestamps(context);
                    Timber.d("done,local time stamp cleared");
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Timber.e(throwable, "an error occurred on onReceive");
                }
            });
        } else {
            Timber.d("DateTimeChangeReceiver.onReceive() called with autoTimeSet==true, nothing will be done");
        }
    }

    private void clearTransientCardsLocalTimestamps(Context context) {
        try {
            DBTransientCardDao transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
            List<DBTransientCard> validTransientCards = transientCardDAO
                    .getList(DBStatus.ACTIVE, DBStatus.PAID);
            // Only cards that filterForUser keeps for the user in Settings are changed; cards it
            // drops keep their timestamps.
            List<DBTransientCard> activeTransientCards = TransientCardFilterKt.filterForUser(
                    validTransientCards, Settings.get(context).getUser());
            // An empty list changes nothing. Because each card is written separately, a
            // DAOException midway leaves earlier cards updated and later ones untouched.
            for (DBTransientCard dbTransientCard : activeTransientCards) {
                // Mapping to the business model needs the parking DAO, which is fetched from the
                // factory for each card.
                TransientCard businessTransientCard = TransientCardMapperKt
                        .toTransientCard(dbTransientCard, DAOFactoryProxy.INSTANCE.getParkingDAO(context));
                businessTransientCard.clearLocalTimestamps();
                transientCardDAO
                        .insertOrUpdate(TransientCardMapperKt.toDBTransientCard(businessTransientCard));
            }
        } catch (DAOException e) {
            Timber.e(e);
        }
    }

    private boolean hasAutoTimeSet(Context context) {
        try {
            // Reads the AUTO_TIME key through Settings.System; only the value 1 counts as
            // automatic time on.
            int autoTime = android.provider.Settings.System.getInt(context.getContentResolver(),
                    android.provider.Settings.Global.AUTO_TIME);
            return autoTime == 1;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            Timber.e(e, "hasAutoTimeSet:");
            return false;
        }
    }

    private void clearSeasonalsLocalTimestamps(Context context) {
        try {
            DBSeasonalDao seasonalDAO = DAOFactoryProxy.INSTANCE.getSeasonalDAO(context);
            // Seasonals are picked only by the ACTIVE state, with no user filter, unlike the
            // transient cards.
            List<DBSeasonal> dbSeasonals = seasonalDAO
                    .getListJP(DBSeasonalStatus.DBSeasonalState.ACTIVE);
            for (DBSeasonal dbSeasonal : dbSeasonals) {
                Seasonal businessSeasonal = SeasonalMapperKt.toSeasonal(dbSeasonal);
                businessSeasonal.clearLocalTimestamps();
                seasonalDAO.insertOrUpdate(SeasonalMapperKt.toDBSeasonal(businessSeasonal));
            }
        } catch (DAOException e) {
            Timber.e(e);
        }
    }

}
