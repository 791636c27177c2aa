/*
 * Tests JWTracker under Robolectric against a TestServer that scripts device registration replies,
 * with the tracker's registers held in an in-memory map keyed by Register.Type. setUp clears
 * JWTracker's static register cache, then sets up JWCommonSDK, the bundled white label and a
 * tracker delegate backed by that map. Each test then sets up JWSynchronizer before tracking, and
 * reads the records ERSynchronizer has queued. Registration and sending happen off the test
 * thread, so the tests poll with waitFor, or sleep for a fixed time where they must show that
 * nothing more happens.
 */
package com.brivemex.common.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bririno.synchronizer.ERSynchronizer;
import com.bririno.synchronizer.storage.Record;
import com.google.gson.Gson;
import com.brivemex.common.BundledWhiteLabel;
import com.brivemex.common.JWCommonSDK;
import com.brivemex.common.TestServer;
import com.brivemex.common.synchronizer.JWSynchronizer;
import com.brivemex.common.tracking.model.Register;
import com.brivemex.common.tracking.model.Trace;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

// A sandbox of its own (instrumentedPackages): ERSynchronizer keeps the first context it is given
// for the life of its class loader.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.brivemex.common.tracking")
public class JWTrackerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Changed only through the delegate's methods, which are synchronized on the delegate; the
     * tests read it directly once the work they wait for is done.
     */
    private final Map<Register.Type, RegisterMap> registers = new HashMap<>();
    /**
     * Volatile so that a new version set by the test thread is seen by whichever thread calls
     * getAppVersion; the second test changes it to act as an app update.
     */
    private volatile String appVersion = "2.19.0";

    @Before
    public void setUp() {
        // each test runs as a fresh process: no register is cached yet
        ReflectionHelpers.setStaticField(JWTracker.class, "cachedRegister", null);
        ReflectionHelpers.setStaticField(JWTracker.class, "lastRegisterTimestamp", 0L);
        // getAppVersion reads the field on every call, so a later change to appVersion reaches
        // JWCommonSDK without setting it up again.
        JWCommonSDK.setup(new JWCommonSDK.Delegate() {
            public String getUserId() { return null; }
            public String getAppVersion() { return appVersion; }
            public String getSettingsFileName() { return "common_settings"; }
        });
        BundledWhiteLabel.setup(app);
        // The delegate keeps the registers of each type in a RegisterMap keyed by the register's
        // timestamp.
        JWTracker.setup(app, new JWTracker.Delegate() {
            public synchronized void addRegister(Register register) {
                // The first register of a type creates that type's map.
                registers.computeIfAbsent(register.getType(), type -> new RegisterMap()).addRegister(register.getTimestamp(), register);
                ShadowSystemClock.advanceBy(Duration.ofMillis(1)); // a stored save takes a moment
            }
            // Only a timestamp is given, so it is removed from the map of every type.
            public synchronized void removeRegister(long timestamp) { registers.values().forEach(map -> map.removeRegister(timestamp)); }
            // Returns the first match across types; if two types held the same timestamp, which
            // one is returned depends on HashMap order.
            public synchronized Register getRegister(long timestamp) {
                return registers.values().stream().map(map -> map.getRegister(timestamp)).filter(r -> r != null).findFirst().orElse(null);
            }
            // a copy, as the app's settings hand out a stored map
            public synchronized RegisterMap getRegistersMap(Register.Type type) { return new Gson().fromJson(new Gson().toJson(registers.get(type)), RegisterMap.class); }
            public synchronized void deleteRegistersMap(Register.Type type) { registers.remove(type); }
            public synchronized void deleteRegistersMaps() { registers.clear(); }
        });
    }

    /**
     * The first registration is dropped and the network goes offline, so the register stays
     * queued. Bringing the network back makes the tracker register again and then send the trace
     * with the device id from the second reply.
     */
    @Test
    public void aTrackedActionIsSentOnceItsDeviceIsRegisteredAndAFailedSendIsRetriedWhenTheNetworkComesBack() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Kept so the test can put the same network back later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        AtomicInteger registerCalls = new AtomicInteger();
        try (TestServer server = new TestServer(app, (path, body) -> {
            // Only the first register call fails: it marks the device offline before returning
            // null, so TestServer closes the connection without an answer.
            if (path.endsWith("/tracking/device/register") && registerCalls.incrementAndGet() == 1) {
                shadowOf(connectivity).setActiveNetworkInfo(null);
                return null;
            }
            // Later register calls get configuration c1 and device d1; every other path gets a
            // bare ok.
            return path.endsWith("/tracking/device/register") ? "{\"status\":\"ok\",\"item\":{\"configurationId\":\"c1\",\"deviceId\":\"d1\"}}" : "{\"status\":\"ok\"}";
        })) {
            // The delegate filters nothing and syncs nothing; the test reads ERSynchronizer's
            // stored records directly.
            JWSynchronizer.setup(app, "tracking-test", new JWSynchronizer.Delegate() {
                public Integer filterRecords(List<Record> records) { return null; }
                public void attemptSync(Record record, ERSynchronizer.SynchronizeCallback callback) { }
            });
            JWTracker.track("app_open", null, null);

            waitFor(() -> registerCalls.get() == 1);
            // Gives a retry time to happen while offline, so the next assert can show that none
            // was made.
            Thread.sleep(500);
            assertEquals(1, registerCalls.get());
            // One Register record waits in the queue after the failed attempt.
            assertEquals(1, ERSynchronizer.getInstance().getAllRecords(Register.class.getName()).size());

            shadowOf(connectivity).setActiveNetworkInfo(online);
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The connectivity broadcast is delivered on the main looper, which Robolectric runs
            // only when idled.
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> server.requests.stream().anyMatch(r -> r.contains("/tracking/device/trace") && r.contains("app_open")));

            // The trace carries d1, so it was sent only after the second registration succeeded.
            assertTrue(server.requests.stream().anyMatch(r -> r.contains("/tracking/device/trace") && r.contains("d1")));
            assertEquals("d1", registers.get(Register.Type.NORMAL).getMostRecentRegister().getDeviceId());
            // Once the device is registered, the queued Register record is removed.
            waitFor(() -> ERSynchronizer.getInstance().getAllRecords(Register.class.getName()).isEmpty());
        }
    }

    /**
     * Every request is dropped, so first_open stays queued as a Trace. After a minute and a
     * version change, the new register must not replace the one that the queued trace refers to.
     */
    @Test
    public void anAppUpdateKeepsTheRegisterThatQueuedActionsAreTiedTo() throws Exception {
        try (TestServer ignored = new TestServer(app, (path, body) -> null)) {
            JWSynchronizer.setup(app, "tracking-test", new JWSynchronizer.Delegate() {
                public Integer filterRecords(List<Record> records) { return null; }
                public void attemptSync(Record record, ERSynchronizer.SynchronizeCallback callback) { }
            });
            JWTracker.track("first_open", null, null);
            waitFor(() -> ERSynchronizer.getInstance().getAllRecords(Trace.class.getName()).values().stream().anyMatch(json -> json.contains("first_open")));

            // A later clock gives the new register a timestamp, and so a key, different from the
            // first one's.
            ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
            appVersion = "2.20.0";
            JWTracker.track("updated_open", null, null);
            Thread.sleep(500); // the old registers are pruned on a thread of their own

            // Two keys: the register from before the update and the new one.
            assertEquals(2, registers.get(Register.Type.NORMAL).getKeys().size());
        }
    }

    /**
     * Each new RegisterDeviceOperation starts a registration. The server's call counter makes the
     * first one fail and the second one succeed, and the register is stored under
     * WAITING_FOR_BINDING in both cases.
     */
    @Test
    public void aDeviceRegistrationReportsAFailureAsAnErrorAndASuccessWithItsIds() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        List<String> outcomes = new CopyOnWriteArrayList<>();
        try (TestServer ignored = new TestServer(app, (path, body) -> calls.incrementAndGet() == 1 ? null
                : "{\"status\":\"ok\",\"item\":{\"configurationId\":\"c2\",\"deviceId\":\"d2\"}}")) {
            for (int attempt = 1; attempt <= 2; attempt++) {
                new RegisterDeviceOperation(app) {
                    public void onRegistrySuccess() { outcomes.add("success"); }
                    public void onRegistryError() { outcomes.add("error"); }
                };
                // A final copy of the loop counter, for the lambda.
                int expected = attempt;
                waitFor(() -> {
                    // Idling the main looper on each poll lets callbacks posted there run.
                    shadowOf(Looper.getMainLooper()).idle();
                    return outcomes.size() == expected;
                });
                if (attempt == 1) {
                    // A failed registration still leaves a register behind, with no device id.
                    assertNull(registers.get(Register.Type.WAITING_FOR_BINDING).getMostRecentRegister().getDeviceId());
                }
            }
        }
        assertEquals(List.of("error", "success"), outcomes);
        assertEquals("d2", registers.get(Register.Type.WAITING_FOR_BINDING).getMostRecentRegister().getDeviceId());
    }

    /**
     * Polls up to 100 times, 50 ms apart, so about 5 s. The final assert checks the condition once
     * more, so a timeout fails the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
