/*
 * Robolectric tests that drive the BLE SDK end to end. A StandInPeripheral advertises at a fixed
 * signal strength until the SDK's near-device listener reports it. The test then runs a parking
 * entry or exit transaction, or an access-automation negotiation, against that device and checks
 * what the listeners receive. setUp clears the SDK's static singletons, grants permissions,
 * enables the shadow adapter, registers both listeners and selects parking mode, so every test
 * starts from the same state. Callbacks may arrive on the main looper or on SDK threads, so
 * results are kept in volatile fields or copy-on-write lists and read only through await.
 */
package com.brivemex.sdk.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.brivemex.sdk.ble.accessautomation.device.JWAccessAutomationBleDevice;
import com.brivemex.sdk.ble.accessautomation.negotiation.JWAccessAutomationEndToEndSecurityPlugin;
import com.brivemex.sdk.ble.accessautomation.negotiation.JWAccessAutomationNegotiator;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.ErrorCode;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.ByteArrayReader;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.Message;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.RequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.request.device.GetDeviceInfoRequestMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.GetDeviceInfoResponsePayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.GetRealTimeStatusResponsePayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.GetStatusResponsePayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponseMessage;
import com.brivemex.sdk.ble.accessautomation.negotiation.business.message.response.ResponsePayload;
import com.brivemex.sdk.ble.accessautomation.negotiation.listener.JWAccessAutomationNegotiatorListener;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.providers.BeaconProvider;
import com.brivemex.sdk.ble.common.providers.DeviceProvider;
import com.brivemex.sdk.ble.parking.device.JWEntryBleDevice;
import com.brivemex.sdk.ble.parking.device.JWExitBleDevice;
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.brivemex.sdk.ble.parking.negotiaton.business.TitleResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.TransactionResult;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorage;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWEntryNegotiatorListener;
import com.brivemex.sdk.ble.parking.negotiaton.listener.JWExitNegotiatorListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.ble.StandInAccessController;
import standin.ble.StandInGate;
import standin.ble.StandInPeripheral;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JWSdkBleTest {

    private Application app;
    private final StandInGate.Parking parking = new StandInGate.Parking("PARK1", 10);
    private final Titles storage = new Titles();
    private final Outcome outcome = new Outcome();
    /**
     * The device last reported near, cleared again by onFarAway; scanNear polls it from the test
     * thread while SDK callbacks write it.
     */
    private volatile JWBleDevice near;
    /**
     * True only when a far-away report arrives while a device is still recorded as near, so a
     * stray far report before any detection does not satisfy aGateOutOfRangeIsReportedFar.
     */
    private volatile boolean farAway;
    private final List<JWSdkBle.ConnectionStatus> statuses = new CopyOnWriteArrayList<>();

    private final JWSdkBle.NearDeviceDetectionListener nearListener = new JWSdkBle.NearDeviceDetectionListener() {
        @Override
        public void onFarAway() {
            // Must be evaluated before near is cleared on the next line, or farAway would always
            // end up false.
            farAway = near != null;
            near = null;
        }

        @Override
        public void onNear(JWBleDevice device) {
            near = device;
        }
    };
    /**
     * Records every reported connection status in arrival order; the first test expects exactly ON
     * followed by OFF, so any extra report would break it.
     */
    private final JWSdkBle.BluetoothConnectionStatusChangedListener statusListener = statuses::add;

    @Before
    public void setUp() {
        // each test runs as a fresh process: the SDK's singletons start anew
        ReflectionHelpers.setStaticField(JWSdkBle.class, "instance", null);
        // The device and beacon providers are reset as well as the SDK instance, so devices or
        // beacons kept by an earlier test do not carry over.
        ReflectionHelpers.setStaticField(DeviceProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(BeaconProvider.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        // Both the location permissions and the Bluetooth scan/connect permissions are granted, so
        // the SDK's permission checks pass before it scans or connects.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The adapter must be on for startScanning to succeed; scanningWithBluetoothOffFails
        // switches it off again for its own case.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        JWSdkBle.getInstance().registerListener(nearListener);
        JWSdkBle.getInstance().registerListener(statusListener);
        // Parking is the default mode; connectToNearController switches to access automation
        // before it scans.
        JWSdkBle.setMode(JWSdkBle.Mode.PARKING);
    }

    @After
    public void tearDown() {
        // Scanning started by scanNear is stopped after every test, so no scan stays active into
        // the next test.
        JWSdkBle.getInstance().stopScanning();
    }

    @Test
    public void detectsTheNearGateUntilScanningStopsAndReportsBluetoothGoingOff() throws Exception {
        // The broadcast receiver must be registered before the STATE_OFF intent is sent further
        // down, or the OFF status would never be reported.
        JWSdkBle.getInstance().startBluetoothEventsListener(app);
        // Makes the SDK report the adapter's current state, which is the ON entry expected first
        // in statuses.
        JWSdkBle.getInstance().triggerConnectionStatus();

        JWBleDevice device = nearStation(parking, JWBleDevice.DeviceType.ENTRY);

        assertTrue(device instanceof JWEntryBleDevice);
        assertEquals("PARK1", device.getInstallationCode());
        // nearStation passes type.getId() + 1 as the gate's last argument; for the entry station
        // this expects the value 1.
        assertEquals(1, device.getDispenserId()); // the entry's lane
        JWSdkBle.getInstance().stopScanning();
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
        // The shadow adapter is disabled first, so getConnectionStatus reads OFF as well as the
        // listener reporting it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // The state-change broadcast is sent by hand so the receiver registered by
        // startBluetoothEventsListener sees the adapter turn off.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        await(() -> statuses.size() == 2);
        assertEquals(List.of(JWSdkBle.ConnectionStatus.ON, JWSdkBle.ConnectionStatus.OFF), statuses);
        assertEquals(JWSdkBle.ConnectionStatus.OFF, JWSdkBle.getInstance().getConnectionStatus());
        JWSdkBle.getInstance().stopBluetoothEventsListener(app);
    }

    @Test
    public void aGateOutOfRangeIsReportedFar() throws Exception {
        nearStation(parking, JWBleDevice.DeviceType.ENTRY);

        // scanNear advertises only until the device is reported near, so advancing the clock six
        // seconds leaves a gap with no advertisements; await then idles the looper until onFarAway
        // fires.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6)); // no advertisement heard since
        await(() -> farAway);
    }

    @Test
    public void scanningWithBluetoothOffFails() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Any exception is accepted here; what matters is that a refused start leaves isScanning
        // false.
        try {
            JWSdkBle.getInstance().startScanning(app);
            fail("started with Bluetooth off");
        } catch (Exception expected) {
            assertFalse(JWSdkBle.getInstance().isScanning());
        }
    }

    @Test
    public void anExitRefusingAnUnknownTicketEndsWithItsResultAndDisposesIt() throws Exception {
        JWExitBleDevice exit = (JWExitBleDevice) nearStation(parking, JWBleDevice.DeviceType.EXIT);

        // The exit ticket carries a number the gate does not know, so the gate refuses it.
        exit.execute(app, storage, exitTicket("99999999".getBytes(StandardCharsets.US_ASCII)), outcome);

        // Waits on onFinished because it closes the transaction; onFailed has already set failed
        // by then.
        await(() -> outcome.transactionResult != null);
        assertEquals(TitleResult.NOT_VALID, outcome.failed);
        assertEquals(TransactionResult.TITLE_FAILURE, outcome.transactionResult);
        // The refused ticket is handed back through updateTitle in the DISPOSED state.
        assertEquals(Title.State.DISPOSED, storage.updated.get(0).getState());
    }

    @Test
    public void aGateWhoseHostIsOfflineEndsTheTransactionOutOfService() throws Exception {
        // With the gate's host offline, the entry answers out of service instead of issuing a
        // ticket.
        parking.setHostOnline(false);
        JWEntryBleDevice entry = (JWEntryBleDevice) nearStation(parking, JWBleDevice.DeviceType.ENTRY);

        // An entry is executed with a null title because the ticket comes from the gate, not from
        // the app.
        entry.execute(app, storage, null, outcome);

        await(() -> outcome.transactionResult != null);
        assertEquals(TitleResult.OUT_OF_SERVICE, outcome.failed);
        // An out-of-service entry must not store a new title.
        assertTrue(storage.inserted.isEmpty());
    }

    @Test
    public void theAccessControllerEnrolsThePhoneAndAnswersItsRequests() throws Exception {
        Session session = new Session();
        JWAccessAutomationNegotiator negotiator = connectToNearController(session);

        // addMe enrols the phone, and its response comes back first; the device-info request is
        // queued behind it, so the responses arrive in the same order.
        negotiator.addMe("phone-1", "installer");
        negotiator.sendRequestMessage(new GetDeviceInfoRequestMessage());

        await(() -> session.responses.size() == 2);
        // The successful ADD_ME response is what leaves the negotiator authenticated.
        assertTrue(negotiator.isAuthenticated());
        assertEquals(Message.Code.ADD_ME, session.responses.get(0).getCode());
        GetDeviceInfoResponsePayload info = (GetDeviceInfoResponsePayload) session.responses.get(1).getPayload();
        assertEquals("SN-0001", info.getDeviceInfo().getSerialNumber());
        assertEquals(JWBleDevice.Brand.FAAC, info.getDeviceInfo().getManufacturer());
        negotiator.disconnect();
        // onDisconnected is the only sign that disconnect completed, so the test waits for it.
        await(() -> session.disconnected);
    }

    @Test
    public void theAccessControllerRefusesAPhoneItDoesNotKnow() throws Exception {
        Session session = new Session();
        JWAccessAutomationNegotiator negotiator = connectToNearController(session);

        // The controller does not know the name "stranger", so whoAmI is answered with
        // NOT_AUTHORIZED.
        negotiator.whoAmI("stranger", false);

        await(() -> session.responses.size() == 1);
        assertEquals(ResponsePayload.Result.NOT_AUTHORIZED, session.responses.get(0).getPayload().getResult());
        assertFalse(negotiator.isAuthenticated());
        negotiator.disconnect();
    }

    @Test
    public void aRealTimeStatusReadsBackWithItsFlagsAndPeopleCounts() throws Exception {
        // Twenty input flags with only index 3 set, and two outputs, give distinctive bit patterns
        // to check after encoding and parsing.
        boolean[] inputs = new boolean[20];
        inputs[3] = true;
        boolean[] outputs = {false, true};
        ResponseMessage sent = new ResponseMessage(Message.Code.GET_REAL_TIME_STATUS,
                new GetRealTimeStatusResponsePayload(1, 2, 0, 1000L, 10L, true, outputs, inputs, false, "m-1", 120, 300));

        // Round trip: the response is serialised with toBytes and parsed back through
        // ByteArrayReader. The parsed payload is read as a GetStatusResponsePayload.
        GetStatusResponsePayload read = (GetStatusResponsePayload) new ResponseMessage(new ByteArrayReader(sent.toBytes())).getPayload();

        assertArrayEquals(inputs, read.getInputs());
        assertArrayEquals(outputs, read.getOutputs());
        // The last two constructor arguments, 120 and 300, come back as the current and maximum
        // people counts.
        assertEquals(Integer.valueOf(120), read.getCurrentPeople());
        assertEquals(Integer.valueOf(300), read.getMaxPeople());
    }

    /** A station of the parking, advertising close by until the SDK reports it near. */
    private JWBleDevice nearStation(StandInGate.Parking of, JWBleDevice.DeviceType type) throws Exception {
        // The address ends in the type's id, so entry and exit stations advertise under different
        // addresses.
        return scanNear(new StandInGate(of, "AA:BB:CC:00:00:0" + type.getId(), type, type.getId() + 1));
    }

    /** The session a caller opens with a near access controller, handing in its security plugin. */
    private JWAccessAutomationNegotiator connectToNearController(Session session) throws Exception {
        // The mode must be switched before scanning, or the controller would not be reported as a
        // JWAccessAutomationBleDevice and the cast below would fail.
        JWSdkBle.setMode(JWSdkBle.Mode.ACCESS_AUTOMATION);
        JWAccessAutomationBleDevice controller = (JWAccessAutomationBleDevice) scanNear(new StandInAccessController("AA:BB:CC:00:00:10", "SN-0001"));
        JWAccessAutomationNegotiator negotiator = controller.createNegotiation(app, session);
        // The security plugin is set before execute, so every frame of the session passes through
        // PlainPlugin.
        negotiator.setEndToEndSecurityPlugin(new PlainPlugin());
        // execute returning true only means the connection attempt started; onConnected is awaited
        // before the negotiator is handed back.
        assertTrue(negotiator.execute(app));
        await(() -> session.connected);
        return negotiator;
    }

    /** Starts scanning and lets the peripheral advertise close by until the SDK reports it near. */
    private JWBleDevice scanNear(StandInPeripheral peripheral) throws Exception {
        JWSdkBle.getInstance().startScanning(app);
        // The peripheral advertises again on every polling round at -45 dBm, a strong signal,
        // until the SDK reports a device near.
        await(() -> {
            peripheral.advertise(app, -45);
            return near != null;
        });
        return near;
    }

    /** Runs the main looper and waits for the SDK's own threads until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds, each idling the main looper for 50 ms of virtual time and then
        // sleeping 20 ms of real time for SDK threads. That allows 20 s of virtual time and at
        // least 8 s of real time before the test fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after the looper has run, so even a condition that is
            // already true costs one 50 ms step.
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** A transient ticket as the app keeps it. */
    private static Title ticket(byte[] number) {
        // Every ticket gets the same id, ticket-1, so at most one ticket per test is expected.
        Title title = new Title();
        title.setId("ticket-1");
        title.setPayload(number);
        title.setAccessMode(AccessMode.TRANSIENT);
        title.setState(Title.State.ACTIVE);
        return title;
    }

    /** A ticket as the app sends it to an exit: with its flags. */
    private static Title exitTicket(byte[] number) {
        Title title = ticket(number);
        // The exit variant adds an empty Flags object to an otherwise plain transient ticket.
        title.setFlags(new Title.Flags());
        return title;
    }

    /**
     * Collects every title the SDK stores or updates; copy-on-write lists because SDK threads may
     * add while the test reads.
     */
    private static class Titles implements TitlesStorage {
        final List<Title> inserted = new CopyOnWriteArrayList<>();
        final List<Title> updated = new CopyOnWriteArrayList<>();

        @Override
        public void insertNewTitle(Title title) {
            inserted.add(title);
        }

        @Override
        public void updateTitle(Title title) {
            updated.add(title);
        }
    }

    /**
     * One object serves as both the entry and the exit listener. It keeps only the failure result
     * and the final transaction result; the other callbacks do nothing.
     */
    private static class Outcome implements JWEntryNegotiatorListener, JWExitNegotiatorListener {
        volatile TitleResult failed;
        volatile TransactionResult transactionResult;

        @Override
        public void onSucceed(Title title) {
        }

        @Override
        public void onFailed(Title title, TitleResult result) {
            // Each onFailed overwrites the previous value, so the tests see only the last failure.
            failed = result;
        }

        @Override
        public void onFinished(Title title, TitleResult result, TransactionResult transaction) {
            transactionResult = transaction;
        }

        @Override
        public void onRetried(int retry) {
        }

        @Override
        public void onAmountCalculated(Title title) {
        }

        @Override
        public void onSent(Title title) {
        }

        @Override
        public void onPaymentAccepted(Title title) {
        }

        @Override
        public void onPaymentStatusChanged(Title title, boolean paid) {
        }
    }

    /**
     * Records the connection flags and every direct response in arrival order; async responses and
     * pushes are ignored.
     */
    private static class Session implements JWAccessAutomationNegotiatorListener {
        volatile boolean connected;
        volatile boolean disconnected;
        final List<ResponseMessage> responses = new CopyOnWriteArrayList<>();

        @Override
        public void onConnected() {
            connected = true;
        }

        @Override
        public void onDisconnected() {
            disconnected = true;
        }

        @Override
        public void onRequestFailed(RequestMessage message, ErrorCode errorCode) {
            fail("request failed: " + errorCode);
        }

        @Override
        public void onResponseReceived(ResponseMessage message) {
            responses.add(message);
        }

        @Override
        public void onAsyncResponseReceived(ResponseMessage message) {
        }

        @Override
        public void onPushReceived(ResponseMessage push) {
        }
    }

    /** The caller's security plugin, without encryption: frames go as header, length, payload. */
    private static class PlainPlugin implements JWAccessAutomationEndToEndSecurityPlugin {
        @Override
        public byte[] getPublicKey() {
            // A fixed four-byte public key; no key exchange is checked here.
            return new byte[]{1, 2, 3, 4};
        }

        @Override
        public byte[] processOutgoingPackage(byte[] header, byte[] payload, boolean plain) {
            // Outgoing and incoming packages are framed the same way, and the plain flag is
            // ignored in both directions.
            return frame(header, payload);
        }

        @Override
        public byte[] processIncomingPackage(byte[] header, byte[] payload, boolean plain) {
            return frame(header, payload);
        }

        private static byte[] frame(byte[] header, byte[] payload) {
            // Layout: header, then the payload length as a big-endian two-byte short, then the
            // payload. A 3-byte header with a 5-byte payload gives 10 bytes: header, 0x00 0x05,
            // payload. Payloads over 32767 bytes wrap to a negative short.
            return ByteBuffer.allocate(header.length + 2 + payload.length).put(header).putShort((short) payload.length).put(payload).array();
        }
    }
}
