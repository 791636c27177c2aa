/*
 * Drives the digital-ticketing gate screen through its entry, exit, payment and pass-by stations.
 * StandInGate objects advertise over the shadowed Bluetooth stack while the StandInSession backend
 * answers the app's server calls. Each test builds the activity in setUp and brings a station into
 * range through atStation. It taps the screen's button once the expected offer appears, then polls
 * until the message and description show an outcome. The checks are the screen's text, the single
 * transient card in the DAO and the backend's ticket status. tearDown stops scanning and clears
 * the BLE SDK's singleton fields so the next test starts them anew. Tickets already inside the
 * parking come from ticketInside, without a BLE entry.
 */
package com.sellalin.jmsenduserapp.digitalticketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.whitelabel.response.AvailableFeatureDTO;
import com.brivemex.sdk.api.services.user.UserServiceDao;
import com.brivemex.sdk.ble.JWSdkBle;
import com.brivemex.sdk.ble.common.device.JWBleDevice;
import com.brivemex.sdk.ble.common.device.JWBleDevice.DeviceType;
import com.brivemex.sdk.ble.common.providers.BeaconProvider;
import com.brivemex.sdk.ble.common.providers.DeviceProvider;
import com.brivemex.sdk.ble.parking.negotiaton.business.AccessMode;
import com.brivemex.sdk.ble.parking.negotiaton.business.Title;
import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.model.DBStatus;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.JMSUtils;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.utils.StandInSession;
import com.google.gson.Gson;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.ble.StandInGate;

/** The gate screen at the stations of the stand-in parking IC0001 (the seed's Central Station Garage). */
@RunWith(RobolectricTestRunner.class)
public class DigitalTicketingJobsTest {
    /**
     * The text each station type offers while in range; each string takes the station number, the
     * type's id + 1, as its format argument.
     */
    private static final Map<DeviceType, Integer> AT_STATION = Map.of(DeviceType.ENTRY, R.string.digitalTicketing_message_entry_atGate,
            DeviceType.EXIT, R.string.digitalTicketing_message_exit_atGate, DeviceType.PAYMENT_STATION, R.string.digitalTicketing_message_pay_inField,
            DeviceType.PASS_BY_STATION, R.string.digitalTicketing_message_passBy_atGate);

    @Rule
    public final StandInSession session = new StandInSession();
    private final JMSApplication app = session.app;
    /**
     * Shared by most tests; tests that need a parking in another state build their own Parking
     * with the same installation code.
     */
    private final StandInGate.Parking parking = new StandInGate.Parking("IC0001", 10);
    private ActivityController<DigitalTicketingActivity> screen;

    @Before
    public void setUp() {
        // Location and Bluetooth permissions and an enabled adapter are set before the activity is
        // built at the end of setUp.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The gate counts a ticket number as paid online whenever the backend reports it paid.
        parking.acceptOnlinePayments(number -> session.backend.isTicketPaid("IC0001", number));
        // the SDK calls back on its own thread: main-thread work goes to the main looper, as in the app (the rule resets this)
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        screen = Robolectric.buildActivity(DigitalTicketingActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Scanning is stopped while the SDK instance still exists; clearing the fields first would
        // leave that instance unreachable.
        JWSdkBle.getInstance().stopScanning();
        // each test runs as a fresh process: the BLE SDK's singletons start anew with the next app
        ReflectionHelpers.setStaticField(JWSdkBle.class, "instance", null);
        ReflectionHelpers.setStaticField(DeviceProvider.class, "instance", null);
        ReflectionHelpers.setStaticField(BeaconProvider.class, "instance", null);
    }

    /**
     * Message and description joined by " / ", the form every expected outcome in these tests is
     * built in.
     */
    private String shown() {
        return ((TextView) screen.get().findViewById(R.id.text_view_message)).getText() + " / "
                + ((TextView) screen.get().findViewById(R.id.text_view_description)).getText();
    }

    private boolean finished() {
        // Only success and error count as finished; a canceled outcome does not, so the canceled
        // test passes its own condition.
        return shown().startsWith(app.getString(R.string.generic_success) + " / ") || shown().startsWith(app.getString(R.string.generic_error) + " / ");
    }

    /** Stands at a station until the screen offers it and taps the button, or (no tap) until the condition holds; then waits for it. */
    private void atStation(StandInGate.Parking of, DeviceType type, boolean tap, BooleanSupplier until) throws Exception {
        // One station per type: a type with id 2 gets address AA:BB:CC:00:00:02 and station number
        // 3.
        StandInGate station = new StandInGate(of, "AA:BB:CC:00:00:0" + type.getId(), type, type.getId() + 1);
        String offered = app.getString(AT_STATION.get(type), String.valueOf(type.getId() + 1));
        // The station advertises again on every poll so the scanner keeps seeing it; without a
        // tap, the until condition is awaited here, while advertising goes on.
        await(() -> {
            station.advertise(app, -45);
            return tap ? shown().startsWith(offered + " / ") : until.getAsBoolean();
        });
        // With a tap, the button is pressed only once the offer is on screen, and the until
        // condition is awaited after that.
        if (tap) {
            screen.get().findViewById(R.id.button).performClick();
            await(until);
        }
    }

    /** Uses a station of the parking; gives the outcome the screen shows. */
    private String useStation(DeviceType type) throws Exception {
        atStation(parking, type, true, this::finished);
        return shown();
    }

    private String shows(int message, int description) {
        return app.getString(message) + " / " + app.getString(description);
    }

    /**
     * A ticket the car took at the entry earlier, kept as the BLE SDK and the entry listener keep it (a second BLE
     * transaction in a test would wait out the SDK's 15 s gap between scanner restarts); gives the gate's ticket.
     */
    private byte[] ticketInside() throws Exception {
        // The payload the parking hands out on entry becomes the title's payload, and the same
        // bytes are returned for the parking's pay calls.
        Title title = new Title();
        title.setPayload(parking.enter());
        title.setAccessMode(AccessMode.TRANSIENT);
        title.setState(Title.State.ACTIVE);
        title.setInstallationCode("IC0001");
        title.setBrand(JWBleDevice.Brand.PARQUBE);
        title.setTimestamp(System.currentTimeMillis());
        app.getStorageTitles().insertNewTitle(title);
        PassesSynchronizer.INSTANCE.synchronizeWithJW(title, null);
        // Runs the work the synchronizer posted to the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return title.getPayload();
    }

    private DBTransientCard card() {
        // Exactly one card must exist. DAOException is rethrown as AssertionError so this can be
        // called inside BooleanSupplier lambdas, which cannot throw checked exceptions.
        try {
            List<DBTransientCard> cards = DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).getAll();
            assertEquals(1, cards.size());
            return cards.get(0);
        } catch (DAOException e) {
            throw new AssertionError(e);
        }
    }

    /** Automatic payment turned on as the autopilot screen does, after registering a card on its payment page if asked. */
    private void autopilot(boolean withCard) {
        UserServiceDao users = JWServicesFactory.INSTANCE.getUserService();
        if (withCard) {
            // The payment page URL ends in the object id: for .../pay/abc, abc is marked paid on
            // the backend.
            String url = users.getUrlCreditCard(null).blockingGet().item.getPaymentPageUrl();
            session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        }
        users.setAutoPayment(true).blockingGet();
        // The local user is replaced with the backend profile so the app sees automatic payment
        // switched on.
        app.getSettings().setUser(new User(users.getUserProfile(false).blockingGet().item), app);
    }

    /** The payment page the screen has started, if any (other starts, such as the app bringing the screen to the front, are passed over). */
    private Intent paymentPage() {
        // Each call takes started intents off the queue, so starts passed over here cannot be read
        // again.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && MobilePaymentActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void theEntryGateIssuesATicketKeptByTheApp() throws Exception {
        assertEquals(shows(R.string.generic_success, R.string.digitalTicketing_description_entry_success), useStation(DeviceType.ENTRY));

        // Registration with the server happens later, so the JW ticket id is awaited before the
        // card's fields are checked.
        await(() -> card().getJwTicketId() != null); // registered on the server
        assertEquals("IC0001", card().getParkingInstallationCode());
        assertEquals("00000001", card().getIdentifier());
    }

    @Test
    public void aFullParkingRefusesEntryAndTheScreenShowsWhy() throws Exception {
        // A parking with 0 instead of 10 under the same code; the entry is refused and no card is
        // stored.
        atStation(new StandInGate.Parking("IC0001", 0), DeviceType.ENTRY, true, this::finished);

        assertEquals(shows(R.string.generic_error, R.string.digitalTicketing_description_error_parkingFull), shown());
        assertTrue(DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).getAll().isEmpty());
    }

    @Test
    public void theExitGateLetsAPaidTicketOutAndTheAppClosesIt() throws Exception {
        parking.pay(ticketInside()); // paid at the cash desk

        assertEquals(shows(R.string.generic_success, R.string.digitalTicketing_description_exit_success), useStation(DeviceType.EXIT));
        assertEquals(DBStatus.CONSUMED, card().getTicketStatus().getStatus());
    }

    @Test
    public void thePayStationChargesTheTicketAndTheScreenShowsTheAmount() throws Exception {
        parking.paidAtStation(ticketInside()); // the driver puts the money in

        String paid = useStation(DeviceType.PAYMENT_STATION);

        assertEquals(app.getString(R.string.generic_success) + " / " + app.getString(R.string.digitalTicketing_description_pay_success,
                JMSUtils.formatPrice(2.0, "EUR").toString()), paid); // one hour at the stand-in gate's rate
        assertEquals(DBStatus.PAID, card().getTicketStatus().getStatus());
    }

    @Test
    public void aPayStationNotPaidCancelsThePaymentAndTheTicketStaysUnpaid() throws Exception {
        ticketInside();

        String canceled = app.getString(R.string.generic_canceled) + " / ";
        // Waits for the canceled prefix, since finished does not accept it.
        atStation(parking, DeviceType.PAYMENT_STATION, true, () -> shown().startsWith(canceled));

        assertEquals(shows(R.string.generic_canceled, R.string.digitalTicketing_description_pay_error_paymentCanceled), shown());
        assertEquals(DBStatus.ACTIVE, card().getTicketStatus().getStatus());
    }

    @Test
    public void aPayStationThatDoesNotKnowTheTicketRefusesItAndTheScreenShowsWhy() throws Exception {
        ticketInside();

        // A new Parking with the same code has not seen the ticket that entered the shared
        // parking.
        atStation(new StandInGate.Parking("IC0001", 10), DeviceType.PAYMENT_STATION, true, this::finished); // a host that lost its tickets

        assertEquals(shows(R.string.generic_error, R.string.digitalTicketing_description_pay_error_notValid), shown());
    }

    @Test
    public void anUnpaidTicketIsRefusedAtTheExit() throws Exception {
        ticketInside();

        assertEquals(shows(R.string.generic_error, R.string.digitalTicketing_description_exit_error_notPaid), useStation(DeviceType.EXIT));
        assertEquals(DBStatus.ACTIVE, card().getTicketStatus().getStatus());
    }

    @Test
    public void withAutomaticPaymentTheAppPaysAtTheExitAndTheGateLetsTheCarOut() throws Exception {
        autopilot(true);
        ticketInside();
        // The backend's charge for this ticket is settled before the car reaches the exit.
        session.backend.cardPaid(card().getJwTicketId()); // the bank pays what the card is charged for the ticket

        assertEquals(shows(R.string.generic_success, R.string.digitalTicketing_description_exit_success), useStation(DeviceType.EXIT));
        assertEquals(DBStatus.CONSUMED, card().getTicketStatus().getStatus());
        assertEquals("PAID", String.valueOf(JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(card().getJwTicketId())
                .blockingGet().item.getTicketStatus().getStatus()));
    }

    @Test
    public void whenAutomaticPaymentFailsThePaymentPageOpensAndOncePaidTheExitLetsTheCarOut() throws Exception {
        autopilot(true); // the card's charge is not paid
        ticketInside();

        // One-element holder so the lambda can keep the page it finds; once set, the check stops
        // draining started intents.
        Intent[] page = {null};
        atStation(parking, DeviceType.EXIT, true, () -> page[0] != null || (page[0] = paymentPage()) != null);
        String objectId = page[0].getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID);
        // The payment URL is the backend's base URL plus pay/ and the object id.
        assertEquals(session.backend.baseUrl() + "pay/" + objectId, page[0].getStringExtra(MobilePaymentActivity.KEY_PAYMENT_URL));
        session.backend.markPaid(objectId);
        // The page's result goes back to the screen as RESULT_OK, with the page intent as its
        // data.
        shadowOf(screen.get()).receiveResult(page[0], Activity.RESULT_OK, page[0]);

        await(this::finished);
        assertEquals(shows(R.string.generic_success, R.string.digitalTicketing_description_exit_success), shown());
        assertEquals(DBStatus.CONSUMED, card().getTicketStatus().getStatus());
    }

    @Test
    public void thePassByStationLetsTheTicketThroughWithoutClosingIt() throws Exception {
        ticketInside();

        assertEquals(shows(R.string.generic_success, R.string.digitalTicketing_description_passBy_success), useStation(DeviceType.PASS_BY_STATION));
        assertEquals(DBStatus.ACTIVE, card().getTicketStatus().getStatus());
    }

    @Test
    public void inTheBackgroundAGateNotifiesAndTheNotificationOpensTheScreenThatEntersByItself() throws Exception {
        // With the screen stopped, a station in range must raise exactly one notification rather
        // than an on-screen offer.
        screen.pause().stop(); // the app goes to the background
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        atStation(parking, DeviceType.ENTRY, false, () -> shadowOf(notifications).size() == 1);

        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.notification_entry_atGate), notification.extras.getString(Notification.EXTRA_TITLE));
        // The last intent saved in the notification's pending intent rebuilds the screen, after
        // the old instance is destroyed.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        screen.destroy();
        screen = Robolectric.buildActivity(DigitalTicketingActivity.class, opens[opens.length - 1]).setup();
        // No tap: the screen opened from the notification carries out the entry by itself.
        atStation(parking, DeviceType.ENTRY, false, this::finished);
        assertEquals(shows(R.string.generic_success, R.string.digitalTicketing_description_entry_success), shown());
        assertEquals("IC0001", card().getParkingInstallationCode());
    }

    @Test
    public void withoutAnalyticsTheScreenShowsTheStatusCard() {
        // Turns off the ANALYTICS feature, then rebuilds the screen after the update.
        JWWhiteLabel.INSTANCE.update(new Gson().fromJson("[{\"key\":\"ANALYTICS\",\"enabled\":false}]", AvailableFeatureDTO[].class));
        screen.destroy();
        screen = Robolectric.buildActivity(DigitalTicketingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the cards' fade

        View status = screen.get().findViewById(R.id.status_card);
        assertEquals(View.VISIBLE, status.getVisibility());
        // Alpha 1 shows the fade has finished, not only that the card is visible.
        assertEquals(1f, status.getAlpha(), 0);
    }

    /** Lets the screen and the BLE SDK's own threads run (20 s at most) until the condition holds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // The do-while runs at least one pass. Each pass moves the main looper on by 50 ms and
        // sleeps 20 ms of real time for the SDK's threads, until the condition holds or 20 s pass.
        long deadline = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline);
        assertTrue("timed out", condition.getAsBoolean());
    }
}
