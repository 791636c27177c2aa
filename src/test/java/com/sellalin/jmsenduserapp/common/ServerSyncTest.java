/*
 * Runs the app's synchronizers and booking flow against the backend held by the StandInSession
 * rule, with Robolectric shadowing the platform. The session supplies the app, a user and a
 * backend whose bookings and payments the tests set up and read directly. The app's own classes
 * then carry that data into settings, the DAOs and the calendar provider. Results that arrive
 * later are reached through await, which runs the main looper and sleeps between checks until a
 * condition holds.
 */
package com.sellalin.jmsenduserapp.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.CalendarContract;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.CreateBookingRequestBuilder;
import com.brivemex.sdk.api.services.parking.response.transientcard.StateDTO;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.aroundme.listener.BookingActionListener;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.booking.BookingHandler;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.viewmodel.RequestBooking;
import com.sellalin.jmsenduserapp.model.JMSPendingBooking;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The app's user, passes and vouchers kept in step with the server; booking requests and their calendar event. */
@RunWith(RobolectricTestRunner.class)
public class ServerSyncTest {

    /**
     * Two hours from now, cut to whole seconds and turned back into milliseconds: with the clock
     * at 1,000,500 ms it gives (1000 + 7200) × 1000 = 8,200,000. The booking test sends this value
     * divided by 1000 as its entry date, so the calendar event's start can be compared with it
     * exactly.
     */
    private static final long IN_TWO_HOURS = (System.currentTimeMillis() / 1000 + 7200) * 1000;

    @Rule
    public final StandInSession session = new StandInSession();
    /**
     * Field initializers run in declaration order, so this must stay below session or it would
     * read from a null rule.
     */
    private final JMSApplication app = session.app;

    @Test
    public void syncBringsTheServersUserPassesAndVouchersIntoTheApp() throws Exception {
        // A booking made only on the backend, unknown to the app until the pass synchronizer runs;
        // its returned id is looked up below as a JW-type id.
        String bookedElsewhere = session.bookOnServer(IN_TWO_HOURS);
        // The stored user gets a first name the backend does not have, so the assertion below
        // passes only if synchronizeUser overwrote it.
        session.user.setFirstName("Stale");
        app.getSettings().setUser(session.user, app);

        // The user and pass results are asserted at once and only the voucher is awaited, so the
        // test relies on the first two calls having stored their results by the time they return.
        ServerObjectsSynchronizer.INSTANCE.synchronizeUser(app, true, false, null);
        ServerObjectsSynchronizer.INSTANCE.synchronizeActivePasses(app, null, null, false, true);
        ServerObjectsSynchronizer.INSTANCE.synchronizeActiveVouchers(app);

        assertEquals("Dana", app.getSettings().getUser().getFirstName());
        assertNotNull(DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).get(bookedElsewhere, DBTransientCardDao.DBTransientCardIdType.JW));
        // The voucher id v-1 must be one the session's backend holds.
        await(() -> DAOFactoryProxy.INSTANCE.getVoucherDao(app).get("v-1") != null);
    }

    @Test
    public void aDisposeQueuedByTheAppIsSentToTheServer() throws Exception {
        TransientCard booking = session.paidBooking(IN_TWO_HOURS);
        // The dispose reaches the server later, so the backend's own record of the ticket is
        // polled until its status reads DISPOSED_BY_APP.
        PassesSynchronizer.INSTANCE.disposeTransientCard(booking);
        await(() -> JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(booking.getJwTicketId())
                .blockingGet().item.getTicketStatus().getStatus() == StateDTO.DISPOSED_BY_APP);
    }

    @Test
    public void aPendingBookingIsRequestedPaidAndPutInTheCalendar() throws Exception {
        // Callbacks land here in arrival order: index 0 the pay view, 1 the error from the unpaid
        // completion, 2 the booked card; a missing or extra callback shifts these indexes and
        // breaks the casts.
        List<Object> outcome = new ArrayList<>();
        RequestBooking request = new RequestBooking(app, null, listener(outcome));
        // Entry and exit dates are in seconds, one hour (3600 s) apart.
        request.setPendingBooking(new JMSPendingBooking(new CreateBookingRequestBuilder().setJWParkingId("site-1").setAreaId("area-1")
                .setPlaces(1).setEntryDate(IN_TWO_HOURS / 1000).setExitDate(IN_TWO_HOURS / 1000 + 3600).build(),
                null, JMSPendingBooking.IncomingClass.AROUND_ME));
        // Requesting the booking first opens the pay view through the listener; nothing is booked
        // yet.
        request.requestParkingBook();
        OpenWith payment = (OpenWith) outcome.get(0);
        assertEquals(OpenWith.Type.BOOKING_REQUEST, payment.getType());

        // Completing before the backend marks the payment object paid ends in bookingError; after
        // markPaid the same object id completes with the booked card, which is then in the DAO
        // under its DB id.
        request.onMobilePaymentCompleted(payment.getObjectId());
        assertTrue(outcome.get(1) instanceof Throwable);
        session.backend.markPaid(payment.getObjectId());
        request.onMobilePaymentCompleted(payment.getObjectId());
        TransientCard booked = (TransientCard) outcome.get(2);
        assertNotNull(DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).get(booked.getId(), DBTransientCardDao.DBTransientCardIdType.DB));

        // Calendar write permission must be granted before the handler runs; the first insert
        // recorded on the content resolver is taken as the event, whose start must equal
        // IN_TWO_HOURS in milliseconds.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        JMSActivity activity = Robolectric.buildActivity(JMSActivity.class).setup().get();
        new BookingHandler().onSuccess(activity, booked, JMSActivity.class);
        ContentValues event = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(IN_TWO_HOURS, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertTrue(event.getAsString(CalendarContract.Events.TITLE).contains("Central Station Garage"));
    }

    private static BookingActionListener listener(List<Object> outcome) {
        return new BookingActionListener() {
            // Always allows the request so the flow proceeds; the progress dialog is ignored.
            public boolean canRequestBooking() { return true; }
            public void openPayView(OpenWith openWith) { outcome.add(openWith); }
            public void showProgressDialog() { }
            public void bookingSuccess(TransientCard transientCard) { outcome.add(transientCard); }
            public void bookingError(Throwable throwable) { outcome.add(throwable); }
        };
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 250 checks, each running the main looper's queued work and then sleeping 20 ms;
        // the final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }
}
