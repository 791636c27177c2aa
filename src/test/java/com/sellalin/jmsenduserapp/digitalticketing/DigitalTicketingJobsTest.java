package com.sellalin.jmsenduserapp.digitalticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.widget.TextView;

import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.providers.BeaconProvider;
import com.brivemex.sdk.ble.common.providers.DeviceProvider;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ble.StandInGate;

/** The gate screen at an entry gate of the stand-in parking (IC0001, the seed's Central Station Garage). */
@RunWith(RobolectricTestRunner.class)
public class DigitalTicketingJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();
    private final Application app = session.app;
    private DigitalTicketingActivity activity;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = Robolectric.buildActivity(DigitalTicketingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        JWSdkBle.getInstance().stopScanning();
        // each test runs as a fresh process: the BLE SDK's singletons start anew with the next app
        ReflectionHelpers.setStaticField(JWSdkBle.class, "instance", null);
        ReflectionHelpers.setStaticField(DeviceProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(BeaconProvider.class, "instance", null);
    }

    /** Stands at the gate until the screen offers it, then taps the button and waits for the outcome. */
    private String enterAt(StandInGate.Parking parking) throws Exception {
        StandInGate gate = new StandInGate(parking, "AA:BB:CC:00:00:01", JWBleDevice.DeviceType.ENTRY, 1);
        TextView message = activity.findViewById(R.id.text_view_message);
        String farAway = message.getText().toString();
        await(() -> {
            gate.advertise(app, -45);
            return !message.getText().toString().equals(farAway);
        });
        activity.findViewById(R.id.button).performClick();
        TextView description = activity.findViewById(R.id.text_view_description);
        await(() -> message.getText().toString().equals(app.getString(R.string.generic_success))
                || message.getText().toString().equals(app.getString(R.string.generic_error)));
        return message.getText() + " / " + description.getText();
    }

    @Test
    public void theEntryGateIssuesATicketKeptByTheApp() throws Exception {
        assertEquals(app.getString(R.string.generic_success) + " / " + app.getString(R.string.digitalTicketing_description_entry_success),
                enterAt(new StandInGate.Parking("IC0001", 10)));
        List<DBTransientCard> cards = DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).getAll();
        assertEquals(1, cards.size());
        assertEquals("IC0001", cards.get(0).getParkingInstallationCode());
    }

    @Test
    public void aFullParkingRefusesEntryAndTheScreenShowsWhy() throws Exception {
        assertEquals(app.getString(R.string.generic_error) + " / " + app.getString(R.string.digitalTicketing_description_error_parkingFull),
                enterAt(new StandInGate.Parking("IC0001", 0)));
        assertTrue(DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).getAll().isEmpty());
    }

    /** Lets the screen and the BLE SDK's own threads run (20 s at most) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
