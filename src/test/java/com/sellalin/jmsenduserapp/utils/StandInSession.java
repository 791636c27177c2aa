package com.sellalin.jmsenduserapp.utils;

import com.brivemex.common.synchronizer.JWSynchronizer;
import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.JWService;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequestBuilder;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.dataaccess.dao.DAOImpl;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.StartApp;
import com.sellalin.jmsenduserapp.booking.AreasInMemoryCache;
import com.sellalin.jmsenduserapp.common.viewmodel.TransientCardResponseTransientCardFunction;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.InMemoryCacheForCosts;
import com.sellalin.jmsenduserapp.utils.network.JWConfiguration;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app pointed at the backend stand-in through its own Settings, synchronizing as after its splash screen, with
 * the seeded driver logged in; io and main-thread work runs in line.
 */
public final class StandInSession extends ExternalResource {

    /** The app's lazily made singletons that keep DAOs or cached data of the process. */
    private static final String[] SINGLETONS = {"ticket.data.repository.ActivePassesRepository",
            "ticket.data.repository.ClosedPassesRepository", "ticket.data.datasource.remote.ActiveTicketsRemoteDataSourceImpl",
            "ticket.data.datasource.remote.ClosedTicketsRemoteDataSourceImpl",
            "ticket.data.datasource.remote.history.ClosedPassesRemoteDataSourceImpl",
            "ticket.data.datasource.remote.active.ActivePassesRemoteDataSourceImpl",
            "ticket.data.datasource.remote.seasonal.UsableSeasonalRemoteDataSourceImpl",
            "ticket.data.datasource.local.active.ActivePassesLocalDataSourceImpl",
            "ticket.data.datasource.local.active.ClosedPassesLocalDataSourceImpl",
            "ticket.data.datasource.local.SeasonalLocalDataSourceImpl", "ticket.data.datasource.local.ActiveTicketsLocalDataSourceImpl",
            "ticket.data.datasource.local.ClosedLocalDataSourceImpl", "common.caching.ParkingVolatileDataCaching",
            "voucher.InMemoryCacheForVouchers"};

    public final JMSApplication app = (JMSApplication) RuntimeEnvironment.getApplication();
    public final BackendStandIn backend = new BackendStandIn(0);
    public User user;

    @Override
    protected void before() throws Exception {
        backend.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // each test has a new Application, while the database helper, card store, synchronizer and SDK services live as long
        // as the process
        new DAOImpl(app).getHelper().close();
        ReflectionHelpers.setStaticField(DAOFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(DAOFactoryProxy.class, "dbTransientCardDaoProxy", null);
        JWService.reset();
        for (String singleton : SINGLETONS) {
            ReflectionHelpers.setStaticField(Class.forName("com.sellalin.jmsenduserapp." + singleton), "instance", null);
        }
        AreasInMemoryCache.INSTANCE.invalidateChache();
        InMemoryCacheForCosts.INSTANCE.clear();
        JWSynchronizer.setup(app, "transientSync.realm", new JWSynchronizerDelegate(app));
        StartApp.pointAtStandIn(app, backend);
        JWSdkAPI.INSTANCE.init(app, JWConfiguration.create(app), true);
        app.startJWSynchronization(false, null);

        JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123").blockingGet();
        user = new User(JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item);
        app.getSettings().setUser(user, app);
    }

    /** Logs the driver in again through the SDK and stores the user as the app's login does. */
    public void logIn() {
        app.getSettings().setUser(new User(JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123").blockingGet().item), app);
    }

    @Override
    protected void after() {
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A booking paid on the stand-in, then fetched and stored as the app does after the payment page. */
    public TransientCard paidBooking(long entryMillis) throws Exception {
        return new TransientCardResponseTransientCardFunction(app).apply(JWServicesFactory.Parking.INSTANCE.getTicketService()
                .getTransientCard(bookOnServer(entryMillis)).blockingGet());
    }

    /** A one-hour booking at the first seeded parking, paid on the stand-in; gives its ticket id. */
    public String bookOnServer(long entryMillis) {
        String id = JWServicesFactory.Parking.INSTANCE.getBookingService().createBooking(new CreateBookingRequestBuilder()
                .setJWParkingId("site-1").setAreaId("area-1").setPlaces(1)
                .setEntryDate(entryMillis / 1000).setExitDate(entryMillis / 1000 + 3600).build()).blockingGet().item.getObjectId();
        backend.markPaid(id);
        return id;
    }
}
