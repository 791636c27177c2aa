package com.sellalin.jmsenduserapp.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.StartApp;
import com.sellalin.jmsenduserapp.splashscreen.view.EntryPointSplashScreen;
import com.sellalin.jmsenduserapp.splashscreen.view.InstallNewVersionActivity;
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

    /** Starts the launcher, then the splash it opens; gives the screen the splash opens. */
    @SuppressWarnings("unchecked")
    private String launch() throws Exception {
        Robolectric.buildActivity(EntryPointSplashScreen.class).setup();
        Intent splash = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity((Class<Activity>) Class.forName(splash.getComponent().getClassName()), splash).setup();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next.getComponent().getClassName();
            Thread.sleep(20);
        }
        return null;
    }
}
