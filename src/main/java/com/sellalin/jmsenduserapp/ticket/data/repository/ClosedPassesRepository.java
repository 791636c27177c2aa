/*
 * Keeps one process-wide paged repository for closed passes, wired to the given paged remote
 * source and local source.
 */
package com.sellalin.jmsenduserapp.ticket.data.repository;

import com.sellalin.jmsenduserapp.ticket.data.JPPagedPassRemoteDataSource;
import com.sellalin.jmsenduserapp.ticket.data.JPPassLocalDataSource;

public class ClosedPassesRepository extends JPClosedPassesRepository {

    protected static ClosedPassesRepository instance = null;

    private ClosedPassesRepository(JPPagedPassRemoteDataSource remoteDataSource, JPPassLocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * Later calls return the first instance and ignore their arguments until destroyInstance
     * clears it.
     */
    public static JPClosedPassesRepository getInstance(JPPagedPassRemoteDataSource remoteDataSource, JPPassLocalDataSource localDataSource) {
        if (instance == null)
            instance = new ClosedPassesRepository(remoteDataSource, localDataSource);
        return instance;
    }

    public static void destroyInstance() {
        // Clears only the reference; the next getInstance builds a fresh repository with an empty
        // cache.
        instance = null;
    }
}
