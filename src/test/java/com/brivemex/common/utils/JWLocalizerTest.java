package com.brivemex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.brivemex.common.R;
import com.brivemex.common.TestServer;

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
            public String getLocale() { return "it-IT"; }
            public JWLocalizer.Strings get() { return saved; }
        });
        AtomicBoolean updated = new AtomicBoolean();
        try (TestServer server = new TestServer(context, (path, body) -> path.endsWith("/i18n/app/it-IT")
                ? "{\"status\":\"ok\",\"item\":{\"license_not_found\":\"Licenza non trovata\",\"welcome\":\"Ciao %s, benvenuto in {appName}\"}}" : null)) {
            localizer.update("it-IT", JWLocalizer.UpdateForced.NO, false, () -> updated.set(true));
            for (int i = 0; i < 100 && !updated.get(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        }
        localizer.addReplacableKey("appName", R.string.biometric_prompt_title);

        assertTrue(updated.get());
        assertEquals("Licenza non trovata", saved.getStrings().get("license_not_found"));
        assertEquals("Licenza non trovata", JWLocalizer.get(R.string.license_not_found, context));
        assertEquals("Ciao Ada, benvenuto in Sign in", JWLocalizer.get("welcome", context, "Ada"));
        assertEquals("Sign in with biometrics", JWLocalizer.get(R.string.biometric_button, context));
        assertEquals("Cancel", JWLocalizer.get("biometric_prompt_cancel", context));
        assertEquals("no_such_key", JWLocalizer.get("no_such_key", context));
    }
}
