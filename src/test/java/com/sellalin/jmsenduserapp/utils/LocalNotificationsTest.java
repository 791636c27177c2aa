package com.sellalin.jmsenduserapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.ble.common.service.IBeaconProviderService;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.booking.BookingJobsTest;
import com.sellalin.jmsenduserapp.common.viewmodel.TransientCardResponseTransientCardFunction;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.transientcard.Status;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Comparator;

/** Local notifications of a booking: scheduled when it is stored, published when due; date/time changes and boot. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {

    @Rule
    public final StandInSession session = new StandInSession();
    private final JMSApplication app = session.app;

    @Test
    public void aStoredBookingSchedulesItsRemindersAndTheDueOneIsPublished() throws Exception {
        // Rounds now down to whole seconds before adding two hours, because bookOnServer sends the
        // entry in seconds; for example 1,000,000,500 ms gives 1,007,200,000 ms, so the expected
        // trigger below matches exactly.
        long entry = (System.currentTimeMillis() / 1000 + 7200) * 1000;
        TransientCard booking = session.paidBooking(entry);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // Storing the booking schedules two alarms; only the earliest one is checked by time.
        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms.getScheduledAlarms().stream()
                .min(Comparator.comparingLong(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs)).get();
        // The earliest reminder fires 15 minutes (900,000 ms) before entry: with entry
        // 1,007,200,000 that is 1,006,300,000.
        assertEquals(entry - 15 * 60_000, first.getTriggerAtMs());
        // Each scheduled alarm has a matching stored record.
        assertEquals(2, DAOFactoryProxy.INSTANCE.getLocalNotificationDAO(app).getAll().size());

        // Sends the alarm's PendingIntent as AlarmManager would when it is due; the idle that
        // follows runs the work that delivery posts to the main thread.
        first.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The published text names the booking's reference, which is how this notification is told
        // apart.
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains(booking.getReference()));
        // Publishing removes that reminder's record, so the other one is left.
        assertEquals(1, DAOFactoryProxy.INSTANCE.getLocalNotificationDAO(app).getAll().size());
    }

    /** The activity a notification's button opens. */
    private Intent opened(Notification.Action button) throws Exception {
        // Fires the button's PendingIntent; the started activity's intent is then taken from the
        // application's queue of started activities.
        button.actionIntent.send();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anOnStreetSessionsExpiryNotificationButtonsOpenStopAndExtend() throws Exception {
        // Stores an on-street session through the same mapping function that paidBooking uses
        // after payment, so its alarms get scheduled.
        new TransientCardResponseTransientCardFunction(app).apply(JWServicesFactory.Parking.INSTANCE.getTicketService()
                .getTransientCard(BookingJobsTest.paidOnStreetSession(session)).blockingGet());
        // The latest alarm is taken as the session's expiry notification and fired.
        shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms().stream()
                .max(Comparator.comparingLong(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs)).get().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification expired = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The first button opens the screen with extendExpired set, and the second opens it with
        // stopExpired set.
        assertTrue(opened(expired.actions[0]).getBooleanExtra("extendExpired", false));
        assertTrue(opened(expired.actions[1]).getBooleanExtra("stopExpired", false));
    }

    @Test
    public void aDateTimeChangeClearsLocalTimestampsOnlyWithoutAutomaticTime() throws Exception {
        // The entry need not be whole seconds here, because no trigger time is compared.
        TransientCard booking = session.paidBooking(System.currentTimeMillis() + 7200_000);
        // the car has entered: the app noted the entry time on the phone's clock
        booking.getTicketStatus().setStatus(Status.ACTIVE);
        booking.getTicketStatus().setLocalEntryDateTime(DateTime.now());
        DBTransientCardDao cards = DAOFactoryProxy.INSTANCE.getTransientCardDAO(app);
        cards.insertOrUpdate(TransientCardMapperKt.toDBTransientCard(booking));

        // With automatic time on, a clock change leaves the locally noted entry time in place.
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(localEntry(cards, booking));

        // With automatic time off, the same broadcast clears it.
        android.provider.Settings.System.putInt(app.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(localEntry(cards, booking));
    }

    private DateTime localEntry(DBTransientCardDao cards, TransientCard booking) throws Exception {
        // Reads the card back from the database, so the check sees what the time-change receiver
        // wrote rather than the in-memory booking.
        return TransientCardMapperKt.toTransientCard(cards.get(booking.getId(), DBTransientCardDao.DBTransientCardIdType.DB),
                DAOFactoryProxy.INSTANCE.getParkingDAO(app)).getTicketStatus().getLocalEntryDateTime();
    }

    @Test
    public void bootStartsTheBeaconService() {
        // Drops services started before this point, such as during session setup, so the next one
        // taken is the one the boot broadcast starts.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IBeaconProviderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
