package com.sellalin.jmsenduserapp.utils.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The push token the home screen registers with the server (JPFirebaseAsyncTasks.register). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushTokenRegisterTest.TokenFromPlayServices.class)
public class PushTokenRegisterTest {
    @Rule
    public final StandInSession session = new StandInSession();
    private final Settings settings = session.app.getSettings();

    /** Google Play services' instance-id service, which this machine lacks: it hands out the token it is given. */
    @Implements(FirebaseInstanceId.class)
    public static class TokenFromPlayServices {
        /**
         * Static, because Robolectric creates the shadow instances itself; register sets it before
         * each call.
         */
        static String token;

        @Implementation
        protected Task<InstanceIdResult> getInstanceId() {
            // Returns an already completed task, so the result is ready without Play services; the
            // idle in register runs whatever the registration posts to the main thread.
            return Tasks.forResult(new InstanceIdResult() {
                @Override
                public String getId() {
                    return "instance-1";
                }

                @Override
                public String getToken() {
                    return token;
                }
            });
        }
    }

    private void register(String token) {
        TokenFromPlayServices.token = token;
        // Runs the app's registration with the token just set.
        JPFirebaseAsyncTasks.INSTANCE.register(session.app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewTokenIsRegisteredAndKeptOnlyOnceTheServerAcceptsIt() {
        register("token-1");
        assertEquals("token-1", settings.getLastFCMRegisteredToken());

        session.backend.stop();
        register("token-2");
        assertEquals("token-1", settings.getLastFCMRegisteredToken()); // tried again on the next start
    }

    @Test
    public void aTokenIsNotRegisteredWithoutAUser() {
        // With no user logged in, register stores no token; Settings belongs to this test's new
        // Application, so nothing from earlier tests is there.
        settings.setUser(null, session.app);
        register("token-1");
        assertNull(settings.getLastFCMRegisteredToken());
    }
}
