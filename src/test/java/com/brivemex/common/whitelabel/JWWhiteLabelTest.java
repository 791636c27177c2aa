/*
 * Tests JWWhiteLabel.INSTANCE with a delegate that keeps the WLSetup in a field and allows server
 * updates. The first test sets up with different stored setups and checks which setup wins, the
 * bundled raw file or the stored one. The second test loads features from BackendStandIn into the
 * stored setup.
 */
package com.brivemex.common.whitelabel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.brivemex.common.R;
import com.brivemex.common.TestServer;
import com.brivemex.sdk.api.stub.BackendStandIn;
import com.brivemex.common.whitelabel.model.WLSetup;
import com.brivemex.common.whitelabel.model.feature.WLFeature;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JWWhiteLabelTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Written by the delegate's save and read by its get; the tests also assign it directly to act
     * as a setup saved earlier.
     */
    private WLSetup stored;

    private final JWWhiteLabel.Delegate delegate = new JWWhiteLabel.Delegate() {
        public WLColors.WLColorInterface[] getExternalColors() { return null; }
        // True, so load may fetch the setup from the server.
        public boolean shouldUpdateFromJW() { return true; }
        public WLSetup get() { return stored; }
        public void save(WLSetup setup) { stored = setup; }
        public void onSetup() { }
    };

    @Test
    public void theBundledSetupIsTakenUnlessTheStoredOneIsAsNew() {
        JWWhiteLabel.INSTANCE.setup(context, delegate, R.raw.white_label);
        // With nothing stored, the bundled setup is taken, and the object saved is the same one
        // getSetup returns.
        assertSame(stored, JWWhiteLabel.INSTANCE.getSetup());
        assertEquals("parking", stored.getConfiguration().getJwAppId());
        // The setup also applies its colors and makes the Apple sign-in provider available.
        assertEquals(0xFF1565C0, WLColors.Type.primary.get());
        assertNotNull(SocialNetworkEngine.INSTANCE.getApple());

        // A stored setup at version 1 is kept in place of the bundled one.
        stored = new Gson().fromJson("{\"version\":1,\"configuration\":{\"jwAppId\":\"stored\"}}", WLSetup.class);
        JWWhiteLabel.INSTANCE.setup(context, delegate, R.raw.white_label);
        assertEquals("stored", JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getJwAppId());

        // A stored setup at version 0 loses to the bundled one.
        stored = new Gson().fromJson("{\"version\":0,\"configuration\":{\"jwAppId\":\"older\"}}", WLSetup.class);
        JWWhiteLabel.INSTANCE.setup(context, delegate, R.raw.white_label);
        assertEquals("parking", JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getJwAppId());
    }

    @Test
    public void featuresAreUpdatedFromTheServer() throws Exception {
        JWWhiteLabel.INSTANCE.setup(context, delegate, R.raw.white_label);
        CountDownLatch loaded = new CountDownLatch(1);
        BackendStandIn backend = TestServer.backend(context);
        try {
            // The latch is counted down when loading finishes; the wait is at most 5 s.
            JWWhiteLabel.INSTANCE.load(() -> { loaded.countDown(); return null; });
            assertTrue(loaded.await(5, TimeUnit.SECONDS));
        } finally {
            // In finally, so the server stops even if the wait fails.
            backend.stop();
        }

        // The loaded features were saved through the delegate, so they are read from stored.
        WLFeature occupancy = stored.getFeatures().get(WLFeature.Key.REALTIME_OCCUPANCY);
        // The same feature can be enabled for one installation code and disabled for another.
        assertTrue(occupancy.isEnabledForInstallationCode("IC0001"));
        assertFalse(occupancy.isEnabledForInstallationCode("IC0002"));
        assertTrue(occupancy.isEnabledForJWParkingId("site-1"));
        assertFalse(stored.getFeatures().get(WLFeature.Key.CC_REQUIRED).getEnabled());
        assertTrue(stored.getFeatures().get(WLFeature.Key.ON_STREET).isEnabledForJWParkingId("any"));
    }
}
