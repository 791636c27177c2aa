/*
 * Serves closed passes page by page as pairs of an end-reached flag and the full list of stored
 * passes. Results come from an in-memory map, from the local source, or from a remote page that is
 * first written to the local source and then read back, so the list grows as pages accumulate. The
 * cache and the three flags choose the path on each call, and the mapping callbacks update them on
 * the io or computation schedulers.
 */
package com.sellalin.jmsenduserapp.ticket.data.repository;

import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.ticket.data.JPPagedPassRemoteDataSource;
import com.sellalin.jmsenduserapp.ticket.data.JPPassLocalDataSource;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Pair;

public abstract class JPClosedPassesRepository implements JPPagedPassesRepositoryReadOnly {

    JPPagedPassRemoteDataSource remoteDataSource;
    JPPassLocalDataSource localDataSource;

    /**
     * Passes keyed by getJpPassId in local-source order; null until the first load and again after
     * destroy.
     */
    private Map<String, JPPass> inMemoryCache = null;
    /**
     * Set by any refresh and cleared only when a remote page maps successfully, so a failed fetch
     * keeps forcing the network path.
     */
    private boolean fetchFromNetworkNeeded = false;
    /**
     * True once a remote page comes back empty or when there is no remote source.
     */
    private boolean endReached = false;
    private boolean invalidateCache = false;

    JPClosedPassesRepository() {
    }

    /**
     * Notifies that the cache should be discarded
     */
    @Override
    public void invalidateCache() {
        this.invalidateCache = true;
    }

    @Override
    public Single<Pair<Boolean, List<JPPass>>> getJPPasses() {
        return getJPPasses(false);
    }

    /**
     * Every paged call forces a refresh, so getJPPasses(3) always asks the remote source for page
     * 3 before any cache.
     */
    @Override
    public Single<Pair<Boolean, List<JPPass>>> getJPPasses(int page) {
        return getJPPasses(true, page);
    }

    @Override
    public Single<Pair<Boolean, List<JPPass>>> getJPPasses(boolean refresh) {
        return getJPPasses(refresh, 1);
    }


    @Override
    public Single<Pair<Boolean, List<JPPass>>> getJPPasses(boolean refresh, int page) {

        if (refresh) {
            if (remoteDataSource != null) {
                remoteDataSource.invalidateSharedObservable();
            }
            fetchFromNetworkNeeded = true;
        }

        // The reported end flag is read when the map step runs, not when this call is made.
        if (!invalidateCache && inMemoryCache != null && !fetchFromNetworkNeeded) {
            //  return the data which is already in memory
            return Single.just(inMemoryCache)
                    .observeOn(Schedulers.computation())
                    .map(new Function<Map<String, JPPass>, Pair<Boolean, List<JPPass>>>() {
                        @Override
                        public Pair<Boolean, List<JPPass>> apply(Map<String, JPPass> map) throws Exception {
                            ArrayList<JPPass> jpPasses = new ArrayList<>();
                            for (Map.Entry<String, JPPass> entry : map.entrySet()) {
                                jpPasses.add(entry.getValue());
                            }
                            return new Pair<Boolean, List<JPPass>>(JPClosedPassesRepository.this.endReached, jpPasses);
                        }
                    });
        }

        // On a remote error the local list is returned instead, flagged true as if the end were
        // reached.
        if (fetchFromNetworkNeeded) {
            // If we forced network fetch, then fetch from the network
            return getObservableFromRemoteDataSource(page)
                    .onErrorResumeNext(getObservableFromLocalDataSource());
        } else {
            // concat subscribes to the remote page only after the local read completes, and first
            // stops at the first non-empty list, so stored passes are returned without a request;
            // when both lists are empty the default pair (true, empty) is emitted.
            return
                    Single
                            // From local + from remote
                            .concat(getObservableFromLocalDataSource(),
                                    getObservableFromRemoteDataSource(page))
                            .filter(new Predicate<Pair<Boolean, List<JPPass>>>() {
                                @Override
                                public boolean test(Pair<Boolean, List<JPPass>> pair) throws Exception {
                                    return !pair.getSecond().isEmpty();
                                }
                            })
                            .first(new Pair<Boolean, List<JPPass>>(true,new ArrayList<JPPass>()));
        }

    }


    private Single<Pair<Boolean, List<JPPass>>> getObservableFromLocalDataSource() {
        return Single.fromCallable(new Callable<Pair<Boolean, List<JPPass>>>() {
            @Override
            public Pair<Boolean, List<JPPass>> call() throws Exception {
                List<JPPass> jpPasses = localDataSource.getJPPasses();
                updateInMemoryCache(jpPasses);
                return new Pair<Boolean, List<JPPass>>(true,new ArrayList<>(inMemoryCache.values()));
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

    /**
     * Without a remote source the end is marked reached and an empty list is returned.
     */
    private Single<Pair<Boolean, List<JPPass>>> getObservableFromRemoteDataSource(int page) {
        if (remoteDataSource != null) {
            return remoteDataSource.getJPPasses(page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new HandlePassesFromRemoteDataSource());
        } else {
            endReached = true;
            return Single.just(new Pair<Boolean, List<JPPass>>(true,new ArrayList<JPPass>()));
        }
    }

    private class HandlePassesFromRemoteDataSource implements io.reactivex.functions.Function<List<JPPass>, Pair<Boolean, List<JPPass>>> {

        @Override
        public Pair<Boolean, List<JPPass>> apply(List<JPPass> remoteJPPassesData) throws Exception {
            fetchFromNetworkNeeded = false;
            // An empty page means no more pages; for example, page 4 returning nothing sets the
            // flag true.
            endReached = remoteJPPassesData.isEmpty();

            //storing data in db
            localDataSource.storeJPPasses(remoteJPPassesData);
            //fetching passes from db
            List<JPPass> jpPasses = localDataSource.getJPPasses();

            updateInMemoryCache(jpPasses);

            return new Pair<Boolean, List<JPPass>>(endReached,new ArrayList<>(inMemoryCache.values()));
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
