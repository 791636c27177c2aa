package com.sellalin.jmsenduserapp.seasonal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivemex.common.BundledWhiteLabel;
import com.brivemex.common.JWCommonSDK;
import com.brivemex.sdk.api.JWSdkAPI;
import com.brivemex.sdk.api.JWSdkEnvironment;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.seasonal.adapter.SeasonalAdapter;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalHistoryActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalsFragment;
import com.sellalin.jmsenduserapp.seasonal.view.ImportSeasonalsLocationSuggestionFragment;
import com.sellalin.jmsenduserapp.seasonal.adapter.SeasonalsHistoryAdapter;
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO;
import android.view.View;
import android.widget.EditText;
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.network.JWConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = SeasonalJobsTest.App.class)
public class SeasonalJobsTest {
    public static class App extends com.sellalin.jmsenduserapp.JMSApplication {
        @Override
        public void onCreate() {
            if (com.google.firebase.FirebaseApp.getApps(this).isEmpty()) com.google.firebase.FirebaseApp.initializeApp(this, new com.google.firebase.FirebaseOptions.Builder()
                    .setApplicationId("1:1:android:1").setProjectId("p").setApiKey("k").build());
            super.onCreate();
        }
        @Override
        public void startJWSynchronization(boolean clearRealm, com.brivemex.common.utils.JWLocalizer.OnStringUpdateListener l) {
            JWSdkAPI.INSTANCE.init(this, JWConfiguration.create(this), clearRealm);
        }
    }
    private BackendStandIn server;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        timber.log.Timber.plant(new timber.log.Timber.DebugTree()); org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new BackendStandIn(0).start();
        Application app = RuntimeEnvironment.getApplication();
        Settings settings = Settings.get(app);
        settings.setEnvironment(JWSdkEnvironment.Environment.CUSTOM);
        settings.setServer(BackendStandIn.HOST);
        settings.setPort(server.getPort());
        settings.setUseHttps(false);
        JWSdkAPI.INSTANCE.init(app, JWConfiguration.create(app), true);
        settings.setUser(new User(JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123").blockingGet().item), app);
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A paid monthly pass at site-1, bought the way BuySeasonalFragment asks for it. */
    private String paidSeasonal() {
        String url = JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .buySeasonal(new BuySeasonalRequest("site-1", 11, Collections.singletonList("AB123CD"))).blockingGet().item.getPaymentUrl();
        server.markPaid(url.substring(url.lastIndexOf('/') + 1));
        return JWServicesFactory.Parking.INSTANCE.getSeasonalService().seasonalList(1, 10).blockingGet().page.items[0].getId();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent clickFirst(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent openedFromList(String id) {
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        return clickFirst(activity);
    }

    @Test
    public void seasonalsAreListedAndOneOpens() {
        String id = paidSeasonal();
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SeasonalAdapter adapter = (SeasonalAdapter) list.getAdapter();
        assertEquals(1, adapter.getSeasonals().size());
        assertEquals(id, adapter.getSeasonals().get(0).getJwSeasonalId());
        Intent next = clickFirst(activity);
        assertEquals(SeasonalDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("pass_id"));
    }

    @Test
    public void historyListsAPaidRenewal() {
        String id = paidSeasonal();
        String url = JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .getSeasonalRenewal(id, RenewalCostsDTO.TargetType.RENEW, 1, null).blockingGet().item.getPaymentUrl();
        server.markPaid(url.substring(url.lastIndexOf('/') + 1));
        SeasonalActivity from = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        SeasonalHistoryActivity.Companion.start(from, id, SeasonalDetailActivity.class);
        SeasonalHistoryActivity history = Robolectric.buildActivity(SeasonalHistoryActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(1, ((SeasonalsHistoryAdapter) list.getAdapter()).getItemCount());
    }

    @Test
    public void importAsksForAValidEmailFirst() {
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        ((SeasonalsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onImport();
        idle();
        EditText email = activity.findViewById(R.id.editTextEmail);
        View next = activity.findViewById(R.id.button_continue);
        email.setText("driver-at-example");
        idle();
        assertFalse(next.isEnabled());
        email.setText("driver@example.com");
        idle();
        assertTrue(next.isEnabled());
        next.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ImportSeasonalsLocationSuggestionFragment);
    }
}
