/*
 * Serves a full, unpaged pass list from an in-memory map, the local source or the remote source,
 * and reconciles each remote result into local storage before reading it back. Without a refresh,
 * a missing or invalidated cache is rebuilt from the local source only. The remote source is
 * reached through refresh, through getJPPassesOnlyFromRemote, or after a background check removes
 * a deleted transient card. Transient cards stored locally but missing from a remote result are
 * re-fetched one by one in the background, then deleted or stored again.
 */
package com.sellalin.jmsenduserapp.ticket.data.repository;

import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.ticket.data.JPPassLocalDataSource;
import com.sellalin.jmsenduserapp.ticket.data.JPPassRemoteDataSource;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import timber.log.Timber;

public abstract class JPPassesRepository implements JPNotPagedPassesRepositoryReadOnly {

    JPPassRemoteDataSource remoteDataSource;
    JPPassLocalDataSource localDataSource;

    /**
     * Passes keyed by getJpPassId in local-source order; null until the first load and after
     * destroy.
     */
    private Map<String, JPPass> inMemoryCache = null;
    /**
     * Set by refresh and by the background deletion of a transient card, and cleared when a remote
     * list maps successfully.
     */
    boolean fetchFromNetworkNeeded = false;
    /**
     * Set through invalidateCache and cleared whenever the cache is rebuilt.
     */
    boolean invalidateCache = false;

    JPPassesRepository() {
    }

    /**
     * Notifies that the cache should be discarded
     */
    @Override
    public void invalidateCache() {
        this.invalidateCache = true;
    }

    @Override
    public Single<List<JPPass>> getJPPasses() {
        return getJPPasses(false);
    }

    @Override
    public Single<List<JPPass>> getJPPasses(boolean refresh) {

        // Dropping the remote shared stream makes the next remote read start a fresh request
        // instead of replaying the old result.
        if (refresh) {
            if (remoteDataSource != null) {
                remoteDataSource.invalidateSharedObservable();
            }
            fetchFromNetworkNeeded = true;
        }

        // Memory is used only when a cache exists, nothing invalidated it and no network fetch is
        // pending.
        if (!invalidateCache && inMemoryCache != null && !fetchFromNetworkNeeded) {
            //  return the data which is already in memory
            return Single.just(inMemoryCache)
                    .observeOn(Schedulers.computation())
                    .map(new Function<Map<String, JPPass>, List<JPPass>>() {
                        @Override
                        public List<JPPass> apply(Map<String, JPPass> map) throws Exception {
                            ArrayList<JPPass> jpPasses = new ArrayList<>();
                            for (Map.Entry<String, JPPass> entry : map.entrySet()) {
                                jpPasses.add(entry.getValue());
                            }
                            return jpPasses;
                        }
                    });
        }

        // If the remote fetch fails, the stored list is returned instead.
        if (fetchFromNetworkNeeded) {
            // If we forced network fetch, then fetch from the network
            return getObservableFromRemoteDataSource()
                    .onErrorResumeNext(getObservableFromLocalDataSource());
        } else {
            // Without a pending network fetch the remote source is not contacted, so an empty
            // local store yields an empty list until a refresh.
            return getObservableFromLocalDataSource();
        }

    }

    @Override
    public Single<List<JPPass>> getJPPassesOnlyFromRemote() {
        // Requires a non-null remote source; unlike getJPPasses there is no local fallback, so a
        // remote error reaches the caller.
        remoteDataSource.invalidateSharedObservable();
        return getObservableFromRemoteDataSource();
    }

    private Single<List<JPPass>> getObservableFromLocalDataSource() {
        return Single.fromCallable(new Callable<List<JPPass>>() {
            @Override
            public List<JPPass> call() throws Exception {
                List<JPPass> jpPasses = localDataSource.getJPPasses();
                updateInMemoryCache(jpPasses);
                // A copy of the values is returned, so callers cannot change the cache map.
                return new ArrayList<>(inMemoryCache.values());
            }
        });
    }

    @Override
    public void destroy() {
        if (remoteDataSource != null) {
            remoteDataSource.invalidateSharedObservable();
        }
        inMemoryCache = null;
    }

    private Single<List<JPPass>> getObservableFromRemoteDataSource() {
        if (remoteDataSource != null) {
            return remoteDataSource.getJPPasses()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new HandlePassesFromRemoteDataSource());
        } else {
            // With no remote source an empty list is returned without touching local storage or
            // the cache.
            return Single.just(new ArrayList<JPPass>());
        }
    }

    private class HandlePassesFromRemoteDataSource implements io.reactivex.functions.Function<List<JPPass>, List<JPPass>> {

        @Override
        public List<JPPass> apply(List<JPPass> remoteJPPassesData) throws Exception {
            fetchFromNetworkNeeded = false;

            //handle content in db but not returned from the api
            handlePassesNotReturnedFromTheApiButStoredInDB(remoteJPPassesData);

            //storing data in db
            localDataSource.storeJPPasses(remoteJPPassesData);
            //fetching passes from db
            List<JPPass> jpPasses = localDataSource.getJPPasses();

            updateInMemoryCache(jpPasses);

            return new ArrayList<>(inMemoryCache.values());
        }

        private void handlePassesNotReturnedFromTheApiButStoredInDB(List<JPPass> remoteJPPassesData) {
            // Passes that remain in local storage after clean and are absent from the remote list
            // go on to the check below.
            localDataSource.clean(remoteJPPassesData);

            //fetching passes from db
            List<JPPass> jpPasses = localDataSource.getJPPasses();
            // removeAll matches by equals, so with local A, B, C and remote A, C only B remains to
            // be checked.
            jpPasses.removeAll(remoteJPPassesData);

            //clean and refresh
            cleanAndRefreshLocalPassesFromRemote(jpPasses);
        }

        /**
         * Re-fetches each local transient card not returned by the remote source:
         * deleted cards are removed locally, the others are stored again.
         */
        private void cleanAndRefreshLocalPassesFromRemote(List<JPPass> notYetReturned) {
            for (final JPPass pass : notYetReturned) {
                // Only transient cards are re-checked; other leftover pass types stay in local
                // storage untouched.
                if (pass instanceof TransientCard) {
                    // A check for this transient card is needed in order to check its status
                    remoteDataSource.getPass(pass)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Consumer<JPPass>() {
                                @Override
                                public void accept(JPPass jpPass) throws Exception {

                                    List<JPPass> list = new ArrayList<>();

                                    if ( jpPass instanceof TransientCard) {
                                        final boolean deleted = ((TransientCard) jpPass).getDeleted();
                                        if ( deleted ) {
                                            localDataSource.delete(jpPass);
                                            // Forcing the network path keeps the next getJPPasses
                                            // call from serving a cache that may still hold the
                                            // deleted card.
                                            fetchFromNetworkNeeded = true;
                                        } else {
                                            // Add to the list only if is still active
                                            list.add(jpPass);
                                            // Refresh record
                                            localDataSource.storeJPPasses(list);
                                        }
                                    } else {
                                        // A non-transient answer is stored as it came back.
                                        list.add(jpPass);
                                        localDataSource.storeJPPasses(list);
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A failed check is only logged, and the local record stays as
                                    // it was.
                                    Timber.e(throwable);
                                }
                            });
                }
            }
        }

    }


    /**
     * Replaces the cache wholesale and clears invalidateCache; for duplicate ids the later pass
     * wins but keeps the first one's position.
     */
    private void updateInMemoryCache(List<JPPass> jpPasses) {
        Map<String, JPPass> map = new LinkedHashMap<>();
        for (JPPass pass : jpPasses) {
            map.put(pass.getJpPassId(), pass);
        }
        inMemoryCache = map;
        invalidateCache = false;
    }

}
