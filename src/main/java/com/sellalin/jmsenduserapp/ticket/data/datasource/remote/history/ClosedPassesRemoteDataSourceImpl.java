/*
 * Wraps another paged pass source and forwards list fetches, paged fetches and invalidation to it
 * unchanged, while refusing single-pass lookups; one shared instance is kept.
 */
package com.sellalin.jmsenduserapp.ticket.data.datasource.remote.history;

import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.ticket.data.JPPagedPassRemoteDataSource;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public class ClosedPassesRemoteDataSourceImpl implements JPPagedPassRemoteDataSource {

    private final JPPagedPassRemoteDataSource ticketsRemoteDataSource;

    private static ClosedPassesRemoteDataSourceImpl instance = null;

    private ClosedPassesRemoteDataSourceImpl(JPPagedPassRemoteDataSource ticketsRemoteDataSource) {
        this.ticketsRemoteDataSource = ticketsRemoteDataSource;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their argument, so
     * the delegate stays fixed for the process.
     */
    public static ClosedPassesRemoteDataSourceImpl getInstance(JPPagedPassRemoteDataSource ticketsRemoteDataSource) {

        if (instance == null) {
            instance = new ClosedPassesRemoteDataSourceImpl(ticketsRemoteDataSource);
        }
        return instance;
    }

    @Override
    public Single<List<JPPass>> getJPPasses() {
        return ticketsRemoteDataSource.getJPPasses();
    }

    @Override
    public Maybe<JPPass> getPass(JPPass pass) {
        // Always throws, so this source cannot serve a caller that re-fetches one pass by itself.
        throw new UnsupportedOperationException("unsupported operation for closed passes");
    }

    @Override
    public void invalidateSharedObservable() {
        ticketsRemoteDataSource.invalidateSharedObservable();
    }

    @Override
    public Single<List<JPPass>> getJPPasses(int page) {
        return ticketsRemoteDataSource.getJPPasses(page);
    }
}
