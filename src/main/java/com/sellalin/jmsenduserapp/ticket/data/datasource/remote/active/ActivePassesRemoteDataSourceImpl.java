/*
 * Combines two pass sources, transient-card tickets and seasonals, into one list of active passes.
 * getJPPasses runs the tickets source, then the seasonals source, and flattens both lists in that
 * order. Whether a failing source fails the whole result or is skipped depends on whether the user
 * already fetched active passes at login. getPass sends a pass to the source that matches its
 * type, and invalidateSharedObservable clears the caches of both sources.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.remote.active;

import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.ticket.data.JPPassRemoteDataSource;
import com.sellalin.jmsenduserapp.utils.Settings;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ActivePassesRemoteDataSourceImpl implements JPPassRemoteDataSource {

    /**
     * Created by the first getInstance call; later calls ignore their arguments and return it.
     */
    private static ActivePassesRemoteDataSourceImpl instance;
    private final JPPassRemoteDataSource ticketsRemoteDataSource;
    private final JPPassRemoteDataSource seasonalsRemoteDataSource;
    private final Settings settings;


    private ActivePassesRemoteDataSourceImpl(JPPassRemoteDataSource ticketsRemoteDataSource,
                                             JPPassRemoteDataSource seasonalsRemoteDataSource,
                                             Settings settings) {
        this.ticketsRemoteDataSource = ticketsRemoteDataSource;
        this.seasonalsRemoteDataSource = seasonalsRemoteDataSource;
        this.settings = settings;
    }

    public static ActivePassesRemoteDataSourceImpl getInstance(JPPassRemoteDataSource ticketsDataSource,
                                                               JPPassRemoteDataSource seasonalsRemoteDataSource,
                                                               Settings settings) {
        if(instance==null){
            instance = new ActivePassesRemoteDataSourceImpl(ticketsDataSource, seasonalsRemoteDataSource, settings);
        }
        return instance;
    }



    @Override
    public Single<List<JPPass>> getJPPasses() {
        // concat subscribes to the seasonals source only after the tickets source completes, so
        // tickets always come first. toList gives a list of the per-source lists, which the map
        // below joins; if both sources are skipped after errors, the result is an empty list.
        return Observable.concat(
                getObservableForTickets(),
                getObservableForSeasonals()
        ).toList().map(new Function<List<List<JPPass>>, List<JPPass>>() {
            @Override
            public List<JPPass> apply(List<List<JPPass>> lists) throws Exception {
                List<JPPass> list = new ArrayList<>();
                for (List<JPPass> l : lists) {
                    list.addAll(l);
                }
                return list;
            }
        });
    }


    //once active passes were fetched at login, errors are skipped so the tickets can still be shown
    private Observable<List<JPPass>> getObservableForSeasonals() {
        Observable<List<JPPass>> observable = seasonalsRemoteDataSource.getJPPasses()
                .toObservable();
        // The login flag is read when this method is called, not when the Observable is
        // subscribed.
        if(!settings.hasUserFetchedActivePassesAtLogin()){
            return observable;
        }

        return observable
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<JPPass>>>() {
                    @Override
                    public ObservableSource<? extends List<JPPass>> apply(Throwable throwable) throws Exception {
                        Timber.w("error retrieving active seasonals");
                        // Completing empty drops the seasonals from the combined list; with 5
                        // tickets and a failing seasonals request, the result holds the 5 tickets.
                        return Observable.empty();
                    }
                });
    }

    //once active passes were fetched at login, errors are skipped so the seasonals can still be shown
    private Observable<List<JPPass>> getObservableForTickets() {
        Observable<List<JPPass>> observable = ticketsRemoteDataSource.getJPPasses().toObservable();

        // Before active passes have been fetched at login, an error here fails the whole combined
        // Single.
        if (!settings.hasUserFetchedActivePassesAtLogin()) {
            return observable;
        }

        return observable.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<JPPass>>>() {
            @Override
            public ObservableSource<? extends List<JPPass>> apply(Throwable throwable) throws Exception {
                Timber.w("error retrieving active tickets");
                return Observable.empty();
            }
        });
    }

    @Override
    public Maybe<JPPass> getPass(JPPass pass) {
        // A null pass matches neither type and reaches the exception below.
        if(pass instanceof TransientCard){
            return ticketsRemoteDataSource.getPass(pass);
        }
        if(!(pass instanceof Seasonal)){
            // Thrown directly rather than delivered through the Maybe.
            throw new InvalidParameterException("pass must be an instance of " +
                    TransientCard.class.getSimpleName() +" or an instance of " + Seasonal.class.getSimpleName());
        }
        return seasonalsRemoteDataSource.getPass(pass);
    }

    @Override
    public void invalidateSharedObservable() {
        // Each source clears its own cache, so the next getJPPasses fetches both again.
        ticketsRemoteDataSource.invalidateSharedObservable();
        seasonalsRemoteDataSource.invalidateSharedObservable();
    }
}
