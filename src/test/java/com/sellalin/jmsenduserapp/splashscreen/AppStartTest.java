package com.sellalin.jmsenduserapp.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.brivemex.sdk.api.JWService;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.StartApp;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.settings.view.BlueBadgeActivity;
import com.sellalin.jmsenduserapp.splashscreen.view.EntryPointSplashScreen;
import com.sellalin.jmsenduserapp.splashscreen.view.InstallNewVersionActivity;
import com.sellalin.jmsenduserapp.splashscreen.view.SplashScreenActivity;
import com.sellalin.jmsenduserapp.walkthrough.view.JMSWalkthroughActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its launcher, with its own Application, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final JMSApplication app = (JMSApplication) RuntimeEnvironment.getApplication();
    private final BackendStandIn backend = new BackendStandIn(0).start();

    @Before
    public void pointTheAppAtTheStandIn() {
        StartApp.pointAtStandIn(app, backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void firstLaunchGoesFromTheLauncherThroughTheSplashToTheWalkthrough() throws Exception {
        assertEquals(JMSWalkthroughActivity.class.getName(), launch());
    }

    @Test
    public void anAppBelowTheMinimumVersionGoesToTheUpdateScreen() throws Exception {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.9.0";
        assertEquals(InstallNewVersionActivity.class.getName(), launch());
    }

    @Test
    public void aBlueBadgeLinkStartsTheSplashThatReadsItAndHomeThenOpensTheBlueBadgeScreen() throws Exception {
        JWService.reset(); // the SDK's clients outlive a test
        // Synchronization is started and a user is logged in through the SDK before the link is
        // opened, so the splash finds a logged-in user with passes already fetched, the state in
        // which the test expects it to go home.
        app.startJWSynchronization(false, null);
        app.getSettings().setUser(new User(JWServicesFactory.INSTANCE.getAuthenticationService().login("driver@example.com", "Secret123")
                .blockingGet().item), app);
        app.getSettings().setUserHasFetchedActivePassesAtLogin(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.appvendor.example/bluebadge-expired"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the browsable VIEW intent with no flags picks whichever activity the manifest
        // registers for that link, so the test follows the app's own intent filter. If no filter
        // matched, resolveActivity would return null and this line would fail.
        link.setClassName(app, app.getPackageManager().resolveActivity(link, 0).activityInfo.name); // the screen the link starts
        // open() gives the intent the link's splash started, and start() builds that screen, which
        // the assertion then expects to open the blue badge screen next.
        Activity home = start(open(link));
        assertEquals(BlueBadgeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPushOfATypeTheAppDoesNotKnowOpensTheSplashThatRoutesAsUsual() throws Exception {
        // An unknown push type with no logged-in user is expected to route like a plain launch, to
        // the walkthrough.
        Intent push = new Intent(app, SplashScreenActivity.class) // the screen a push notification opens
                .putExtra("type", "SOME_NEW_SERVER_TYPE").putExtra("itemId", "x");
        assertEquals(JMSWalkthroughActivity.class.getName(), open(push).getComponent().getClassName());
    }

    /** Starts the launcher, then the splash it opens; gives the screen the splash opens. */
    private String launch() throws Exception {
        // setup() drives the launcher through create, start and resume. The shadow application
        // records the activity the launcher starts, and the next line takes it from that record.
        Robolectric.buildActivity(EntryPointSplashScreen.class).setup();
        Intent next = open(shadowOf(app).getNextStartedActivity());
        // Null when the splash started nothing within open()'s polling window.
        return next == null ? null : next.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the component name, and the intent is passed to the builder so
        // that getIntent() inside the activity returns it.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Starts the splash the intent names; gives the intent of the screen the splash opens. */
    private Intent open(Intent splash) throws Exception {
        start(splash);
        // Polls up to 500 times with a 20 ms sleep, about 10 seconds in total. Each pass idles the
        // main looper so that work posted from other threads can run and start the next screen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so each started screen is seen
            // only once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
