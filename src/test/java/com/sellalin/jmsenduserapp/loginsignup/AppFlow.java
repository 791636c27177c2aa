package com.sellalin.jmsenduserapp.loginsignup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import com.brivemex.sdk.api.JWService;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.StartApp;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowBiometricManager;

import java.util.IdentityHashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Runs the app's screens as a user meets them, with the app pointed at the backend stand-in. */
public final class AppFlow {
    public final JMSApplication app = (JMSApplication) RuntimeEnvironment.getApplication();
    public final BackendStandIn backend = new BackendStandIn(0).start();
    /** The screen left waiting for the user by the last {@link #resume}. */
    public Activity shown;
    private final Map<Activity, Activity> parents = new IdentityHashMap<>();

    public AppFlow() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ((ShadowBiometricManager) Shadow.extract(app.getSystemService(BiometricManager.class))).setCanAuthenticate(false);
        StartApp.pointAtStandIn(app, backend);
        // the SDK's clients and the first setup's static parent outlive a test; a fresh process has neither
        JWService.reset();
        try {
            java.lang.reflect.Field parent = FirstSetupActivity.class.getDeclaredField("parentFragmentClass");
            parent.setAccessible(true);
            parent.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.startJWSynchronization(false, null);
    }

    public void stop() {
        backend.stop();
        RxJavaPlugins.reset();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(screen(intent)), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(new Intent(app, type));
    }

    public Intent settle(Activity screen) {
        shown = screen;
        return resume();
    }

    /**
     * Lets the shown screen work: a screen it starts for a result runs in turn, and a screen that closes
     * hands its result back to the one that started it. Gives the first screen started plainly (not
     * built), or null: {@link #shown} then waits for the user. System pages (permissions) stay unanswered.
     */
    public Intent resume() {
        for (int quiet = 0; quiet < 100; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Activity parent = parents.get(shown);
            if (shown.isFinishing() && parent != null) {
                shadowOf(parent).receiveResult(shown.getIntent(), shadowOf(shown).getResultCode(), shadowOf(shown).getResultIntent());
                shown = parent;
                continue;
            }
            IntentForResult started = next();
            if (started == null) {
                quiet++;
                sleep();
            } else if (started.requestCode < 0 && started.intent.getComponent() != null) {
                Intent first = started.intent; // Robolectric keeps the last start on top
                for (IntentForResult more = next(); more != null; more = next()) {
                    if (more.intent.getComponent() != null) first = more.intent;
                }
                return first;
            } else if (started.intent.getComponent() != null) {
                Activity child = start(started.intent);
                parents.put(child, shown);
                shown = child;
            }
        }
        return null;
    }

    private IntentForResult next() {
        shadowOf(app).getNextStartedActivity();
        return shadowOf(shown).getNextStartedActivityForResult();
    }

    public static String screen(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
