/*
 * Keeps one process-wide JPPassesRepository wired to the given remote and local sources.
 */
package com.sellalin.jmsenduserapp.ticket.data.repository;

import com.sellalin.jmsenduserapp.ticket.data.JPPassLocalDataSource;
import com.sellalin.jmsenduserapp.ticket.data.JPPassRemoteDataSource;

public class ActivePassesRepository extends JPPassesRepository {

    protected static ActivePassesRepository instance = null;

    private ActivePassesRepository(JPPassRemoteDataSource remoteDataSource, JPPassLocalDataSource localDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    /**
     * Later calls return the first instance and ignore their arguments until destroyInstance runs.
     */
    public static JPPassesRepository getInstance(JPPassRemoteDataSource remoteDataSource, JPPassLocalDataSource localDataSource) {
        if (instance == null)
            instance = new ActivePassesRepository(remoteDataSource, localDataSource);
        return instance;
    }

    public static void destroyInstance() {
        // Only drops the static reference; the old instance's destroy is not called, so its cache
        // stays with it.
        instance = null;
    }

}
