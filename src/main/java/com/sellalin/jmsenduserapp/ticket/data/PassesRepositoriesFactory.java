/*
 * Builds the two pass repositories the ticket screens read from, one for active passes and one for
 * closed passes. Each public provide method wires a remote data source and a local data source
 * into the repository's getInstance. The active remote source is composed from a tickets source
 * and a usable-seasonal source, while the closed remote source wraps a paged tickets source. DAOs
 * come from DAOFactoryProxy and services come from JWServicesFactory.Parking, and all of them are
 * looked up again on every call.
 */
package com.sellalin.jmsenduserapp.ticket.data;

import android.content.Context;

import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.dao.DBParkingProfileDao;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.data.datasource.local.active.ActivePassesLocalDataSourceImpl;
import com.sellalin.jmsenduserapp.ticket.data.datasource.local.active.ClosedPassesLocalDataSourceImpl;
import com.sellalin.jmsenduserapp.ticket.data.datasource.remote.ActiveTicketsRemoteDataSourceImpl;
import com.sellalin.jmsenduserapp.ticket.data.datasource.remote.ClosedTicketsRemoteDataSourceImpl;
import com.sellalin.jmsenduserapp.ticket.data.datasource.remote.active.ActivePassesRemoteDataSourceImpl;
import com.sellalin.jmsenduserapp.ticket.data.datasource.remote.history.ClosedPassesRemoteDataSourceImpl;
import com.sellalin.jmsenduserapp.ticket.data.datasource.remote.seasonal.UsableSeasonalRemoteDataSourceImpl;
import com.sellalin.jmsenduserapp.ticket.data.repository.ActivePassesRepository;
import com.sellalin.jmsenduserapp.ticket.data.repository.ClosedPassesRepository;
import com.sellalin.jmsenduserapp.ticket.data.repository.JPPassesRepositoryReadOnly;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.brivemex.sdk.api.JWServicesFactory;

public class PassesRepositoriesFactory {

    private PassesRepositoriesFactory() {
        // Not instantiable; use the static methods
    }

    /**
     * Every call rebuilds the full chain of remote and local sources through their getInstance
     * methods before handing them to the repository's getInstance.
     */
    public static JPPassesRepositoryReadOnly provideActivePassesRepository(Context context) {
        return ActivePassesRepository.getInstance(buildActivePassesRemoteDataSource(context),
                                                  buildActivePassesLocalDataSource(context));
    }

    /**
     * Pairs the paged closed-passes remote source with the closed local source, mirroring the
     * active wiring above.
     */
    public static JPPassesRepositoryReadOnly provideClosedRepository(Context context) {
        return ClosedPassesRepository.getInstance(buildClosedPassesRemoteDataSource(context),
                                                  buildClosedPassesLocalDataSource(context));
    }

    /**
     * The parking-profile, transient-card and parking DAOs, together with the parking and ticket
     * services and the settings, feed the active tickets source.
     */
    private static JPPassRemoteDataSource buildActiveTicketsRemoteDataSource(Context context) {
        DBParkingProfileDao parkingProfileDAO = DAOFactoryProxy.INSTANCE.getParkingProfileDAO(context);
        DBTransientCardDao transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
        DBParkingDao parkingDAO = DAOFactoryProxy.INSTANCE.getParkingDAO(context);

        return ActiveTicketsRemoteDataSourceImpl.getInstance(parkingProfileDAO,
                                                             transientCardDAO,
                                                             JWServicesFactory.Parking.INSTANCE.getParkingService(),
                                                             JWServicesFactory.Parking.INSTANCE.getTicketService(),
                                                             parkingDAO,
                                                             Settings.get(context));
    }

    /**
     * The seasonal source gets the parking-profile and seasonal DAOs with the seasonal service,
     * and has no transient-card or parking DAO.
     */
    private static JPPassRemoteDataSource buildUsableSeasonalRemoteDataSource(Context context) {
        return UsableSeasonalRemoteDataSourceImpl.getInstance(DAOFactoryProxy.INSTANCE.getParkingProfileDAO(context),
                                                              DAOFactoryProxy.INSTANCE.getSeasonalDAO(context),
                                                              JWServicesFactory.Parking.INSTANCE.getSeasonalService(),
                                                              Settings.get(context));
    }

    /**
     * Takes the same DAOs, services and settings as the active tickets source but returns a paged
     * source type.
     */
    private static JPPagedPassRemoteDataSource buildClosedTicketsRemoteDataSource(Context context) {

        DBParkingProfileDao parkingProfileDAO = DAOFactoryProxy.INSTANCE.getParkingProfileDAO(context);
        DBTransientCardDao transientCardDAO = DAOFactoryProxy.INSTANCE.getTransientCardDAO(context);
        DBParkingDao parkingDAO = DAOFactoryProxy.INSTANCE.getParkingDAO(context);

        return ClosedTicketsRemoteDataSourceImpl.getInstance(parkingProfileDAO,
                                                             transientCardDAO,
                                                             JWServicesFactory.Parking.INSTANCE.getParkingService(),
                                                             JWServicesFactory.Parking.INSTANCE.getTicketService(),
                                                             parkingDAO,
                                                             Settings.get(context));
    }

    /**
     * Public, unlike the other builders, so a caller can get the composed active remote source
     * without going through a repository; it is given the tickets source, the usable-seasonal
     * source and the settings.
     */
    public static JPPassRemoteDataSource buildActivePassesRemoteDataSource(Context context) {
        return (ActivePassesRemoteDataSourceImpl.getInstance(buildActiveTicketsRemoteDataSource(context),
                                                             buildUsableSeasonalRemoteDataSource(context),
                                                             Settings.get(context)));
    }

    /**
     * The closed remote source receives only the closed tickets source and takes no seasonal
     * source, unlike the active one.
     */
    private static JPPagedPassRemoteDataSource buildClosedPassesRemoteDataSource(Context context) {
        return ClosedPassesRemoteDataSourceImpl.getInstance(buildClosedTicketsRemoteDataSource(context));
    }

    /**
     * Local sources are obtained through the Kotlin companion's getInstance and need only the
     * context.
     */
    private static JPPassLocalDataSource buildActivePassesLocalDataSource(Context context) {
        return ActivePassesLocalDataSourceImpl.Companion.getInstance(context);
    }

    private static JPPassLocalDataSource buildClosedPassesLocalDataSource(Context context) {
        return ClosedPassesLocalDataSourceImpl.Companion.getInstance(context);
    }
}
