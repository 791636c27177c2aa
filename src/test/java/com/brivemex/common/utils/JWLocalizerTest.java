/*
 * Checks how JWLocalizer looks up a key. The delegate keeps the saved strings and locale in fields
 * and hands them back, so the localizer reads what it saved. An it-IT update is fetched from
 * BackendStandIn, and the main looper is idled until the completion callback runs. Lookups then
 * come from the server strings first, then from the app's resources, and finally fall back to the
 * key itself.
 */
package com.brivemex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.brivemex.common.R;
import com.brivemex.common.TestServer;
import com.brivemex.sdk.api.stub.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JWLocalizerTest {

    private JWLocalizer.Strings saved;
    private String savedLocale;

    @Test
    public void serverStringsComeFirstThenTheAppResourceThenTheKeyItself() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JWLocalizer localizer = JWLocalizer.setup(new JWLocalizer.Delegate() {
            public void save(JWLocalizer.Strings strings) { saved = strings; }
            public void saveLocale(String locale) { savedLocale = locale; }
            public String getLocale() { return savedLocale; }
            public JWLocalizer.Strings get() { return saved; }
        });
        AtomicBoolean updated = new AtomicBoolean();
        BackendStandIn backend = TestServer.backend(context);
        try {
            // The callback only sets the flag; the loop below waits for it.
            localizer.update("it-IT", JWLocalizer.UpdateForced.NO, false, () -> updated.set(true));
            for (int i = 0; i < 100 && !updated.get(); i++) {
                // Idles the main looper each round so work posted there can run; at most 100
                // rounds of 20 ms.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            // In finally, so the server's port is closed even if the update throws.
            backend.stop();
        }

        assertTrue(updated.get());
        assertEquals("Benvenuto", saved.getStrings().get("welcome"));
        assertEquals("it-IT", savedLocale);
        // welcome comes from the server strings saved above.
        assertEquals("Benvenuto", JWLocalizer.get("welcome", context));
        assertEquals("License not found", JWLocalizer.get(R.string.license_not_found, context));
        // Not among the server strings, so it comes from the app resources.
        assertEquals("Cancel", JWLocalizer.get("biometric_prompt_cancel", context));
        // A key that is found nowhere is returned as it is.
        assertEquals("no_such_key", JWLocalizer.get("no_such_key", context));
    }
}
