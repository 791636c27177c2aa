package com.sellalin.jmsenduserapp.aroundme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.JWSdkEnvironment;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.network.JWConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The parking features' jobs, each from the activity the app starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParkingFeaturesJobsTest {
    private BackendStandIn server;
    private Settings settings;

    @Before
    public void setUp() {
        server = new BackendStandIn(0).start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        settings = Settings.get(app);
        settings.setEnvironment(JWSdkEnvironment.Environment.CUSTOM);
        settings.setServer(BackendStandIn.HOST);
        settings.setPort(server.getPort());
        settings.setUseHttps(false);
        JWSdkAPI.INSTANCE.init(app, JWConfiguration.create(app), false);
        settings.setUser(new User(JWServicesFactory.INSTANCE.getAuthenticationService()
                .login("driver@example.com", "Secret123").blockingGet().item), app);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(new timber.log.Timber.DebugTree());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void favouritesListsTheParkingsMarkedOnTheServer() {
        JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().addRemoveFromFavourites(new com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest("site-1")).blockingGet();
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
