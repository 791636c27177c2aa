package com.sellalin.jmsenduserapp.ticket;

import android.app.Application;

import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.JWSdkEnvironment;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.dataaccess.dao.DAOImpl;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.network.JWConfiguration;

import org.robolectric.util.ReflectionHelpers;

/** The started app pointed at the backend stand-in through its own settings, with the seed's driver logged in as the app stores him. */
public final class LoggedInApp {
    private LoggedInApp() {
    }

    public static BackendStandIn start(Application app) {
        freshDatabase(app);
        BackendStandIn server = new BackendStandIn(0).start();
        Settings settings = Settings.get(app);
        settings.setEnvironment(JWSdkEnvironment.Environment.CUSTOM);
        settings.setServer(BackendStandIn.HOST);
        settings.setPort(server.getPort());
        settings.setUseHttps(false);
        JWSdkAPI.INSTANCE.init(app, JWConfiguration.create(app), true);
        settings.setUser(new User(JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123").blockingGet().item), app);
        return server;
    }

    public static void stop(Application app, BackendStandIn server) {
        server.stop();
        freshDatabase(app);
    }

    /** Each test runs as a fresh process: the database and the DAOs the app keeps in singletons start anew. */
    private static void freshDatabase(Application app) {
        new DAOImpl(app).getHelper().close();
        ReflectionHelpers.setStaticField(DAOFactory.class, "instance", null);
        ReflectionHelpers.setStaticField(DAOFactoryProxy.class, "dbTransientCardDaoProxy", null);
    }
}
