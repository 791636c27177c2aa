/*
 * Robolectric tests drive the booking, edit and on-street screens end to end. They build
 * activities, click views, answer pickers and dialogs, follow the intents the screens start, and
 * read back what the session's backend recorded. No payment page is ever loaded. Instead, a test
 * takes the object id from the payment intent, marks it paid through session.backend, and, where
 * the screen waits for the result, hands it back with receiveResult. Most tests start from
 * homeSearchedWithDates and then walk the started intents in order, so the order of the started
 * calls matters.
 */
package com.sellalin.jmsenduserapp.booking;

import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.dialogMessage;
import static com.sellalin.jmsenduserapp.utils.Screens.first;
import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.utils.Screens.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.ParkingCateogrty;
import com.brivemex.sdk.api.services.parking.request.OnStreetTicket;
import com.brivemex.sdk.api.services.parking.response.transientcard.StateDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TicketStatusDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sellalin.dataaccess.dao.DBParkingDao;
import com.sellalin.dataaccess.model.DBParking2;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.model.Location;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceSuggestion;
import com.sellalin.jmsenduserapp.aroundme.viewmodel.BookingFormViewModel;
import com.sellalin.jmsenduserapp.common.view.components.DatePickerFragment;
import com.sellalin.jmsenduserapp.common.view.components.TimePickerFragment;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.common.data.RepositoryFactory;
import com.sellalin.jmsenduserapp.common.viewmodel.TransientCardResponseTransientCardFunction;
import com.sellalin.jmsenduserapp.databinding.ParkingCardBinding;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.model.business.parking.ParkingArea;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.onstreet.view.ParkingSessionActivity;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.onstreet.view.ParkingSessionFragment;
import com.sellalin.jmsenduserapp.onstreet.view.SelectAddressActivity;
import com.sellalin.jmsenduserapp.onstreet.viewmodel.ParkingSessionViewModel;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkFragment;
import com.sellalin.jmsenduserapp.prebooking.viewmodel.ParkingCardViewModel;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.joda.time.DateTimeZone;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Booking (new, edit), prebooking from the home screen and on-street sessions against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookingJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();

    /** The next activity of the given class started from a screen, past the permission requests the screens make. */
    public static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so intents of other classes
        // skipped here are lost for later calls. A second call for the same type after one launch
        // therefore gives null.
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) != null) {
            // Implicit intents, such as permission requests, have no component, so the null check
            // comes before the class names are compared.
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) return next;
        }
        // No started intent matched the type; callers that need one pass this to buildActivity or
        // assertNotNull.
        return null;
    }

    /** The home screen after picking Milan in the search bar, then the dates panel's default dates and its search. */
    private static WhereToParkActivity homeSearchedWithDates() {
        // setup() takes the activity through create, start and resume, so its fragment and view
        // model exist before loadPlaceInfo is called on them.
        WhereToParkActivity home = Robolectric.buildActivity(WhereToParkActivity.class).setup().get();
        idle();
        // The Address has only coordinates and a locality, which is all loadPlaceInfo is given.
        // The fragment's view model is called directly instead of typing into the search bar.
        Address milan = new Address(Locale.ITALY);
        milan.setLatitude(45.4642);
        milan.setLongitude(9.19);
        milan.setLocality("Milan");
        ((WhereToParkFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container)).viewModel
                .loadPlaceInfo(new PlaceSuggestion(milan, "Milan", "MI"));
        assertEquals(4, list(home, R.id.my_recycler_view).getAdapter().getItemCount()); // the header and the three parkings around Milan
        // The dates panel is opened before its search is pressed; its default dates are kept.
        home.findViewById(R.id.bookingContainer).performClick();
        home.findViewById(R.id.bookingSearch).performClick();
        idle();
        return home;
    }

    /** Answers the licence-plate question of a parking with plate recognition: the driver's plate, OK. */
    private static void confirmDriversPlate() {
        // The plate question must be the latest dialog when this runs, which is right after the
        // book button is pressed.
        AlertDialog plates = (AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 is checked before OK, so the booking carries the first plate listed, which the
        // first test reads back as AB123CD.
        plates.getListView().performItemClick(null, 0, 0);
        plates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static TransientCardDTO serverTicket(String id) {
        // Reads the ticket straight from the service with blockingGet, so assertions see what the
        // server holds rather than what a screen shows.
        return JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(id).blockingGet().item;
    }

    /** The payment page closed as paid: what MobilePaymentActivity returns to the screen that opened it. */
    private static void returnPaid(Activity opener, Intent payment) {
        // The result copies the payment intent's extras, so the opener gets back the same object
        // id and payment type it sent. The intent itself lets Robolectric find the matching
        // request.
        shadowOf(opener).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtras(payment));
        idle();
    }

    /** Checks the payment page is the stand-in's for the paid object; gives the object's id. */
    private String assertPaymentPage(Intent payment, OpenWith.Type type) {
        // The object id is read first because the expected URL is built from it.
        String objectId = payment.getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID);
        assertEquals(type.name(), payment.getStringExtra(MobilePaymentActivity.KEY_PAYMENT_TYPE));
        // The URL must be the backend's base URL plus "pay/" plus the object id. For an id such as
        // t1 it ends in "pay/t1".
        assertEquals(session.backend.baseUrl() + "pay/" + objectId, payment.getStringExtra(MobilePaymentActivity.KEY_PAYMENT_URL));
        return objectId;
    }

    /** Taps a date of the dates panel and answers the date and time pickers it opens. */
    private static void pick(WhereToParkActivity home, int field, String picker, Calendar day, int hour) {
        // Picker tags are built from the picker argument, so "Enter" gives "EnterDatePicker" and
        // "EnterTimePicker". The date picker exists only after the click, and the time picker only
        // after the date callback, hence the order and the idle between steps.
        home.findViewById(field).performClick();
        idle();
        ((DatePickerFragment) home.getSupportFragmentManager().findFragmentByTag(picker + "DatePicker"))
                .onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        idle();
        ((TimePickerFragment) home.getSupportFragmentManager().findFragmentByTag(picker + "TimePicker")).onTimeSet(null, hour, 0);
        idle();
    }

    @Test
    public void homeScreenListsBookableParkingsWithTheirCostAndBooksOneForTheDatesPicked() {
        WhereToParkActivity home = homeSearchedWithDates();
        RecyclerView list = list(home, R.id.my_recycler_view);
        // Position 0 is the header, so position 1 is the garage whose card is read next.
        assertEquals(2, list.getAdapter().getItemCount()); // with dates only the bookable garage is left
        ParkingCardViewModel shown = ((ParkingCardBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(1).itemView)).getViewModel();
        assertEquals("Central Station Garage", shown.getParkingName());
        assertEquals("€5", shown.getPrice()); // two hours at 2.50
        // Entry is two days ahead at 10:00 and exit one day later at 10:00, a span of 24 hours.
        // The price goes from €5 for the default two hours to €20.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        pick(home, R.id.textViewCheckIn, "Enter", day, 10);
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(home, R.id.textViewCheckOut, "Exit", day, 10);
        // The card is looked up again after the picks because the list may have rebound its views.
        View card = list(home, R.id.my_recycler_view).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("€20", ((ParkingCardBinding) DataBindingUtil.getBinding(card)).getViewModel().getPrice()); // a day: the day's most
        card.performClick();
        idle();
        // The button formats the same price with two decimals, "€20.00", while the card shows
        // "€20".
        assertEquals(JWLocalizer.get(R.string.booking_selectBookAndPayWithPrice, home, "€20.00"), ((TextView) home.findViewById(R.id.buttonBookNow)).getText().toString());
        home.findViewById(R.id.buttonBookNow).performClick();
        confirmDriversPlate();
        String id = assertPaymentPage(started(home, MobilePaymentActivity.class), OpenWith.Type.BOOKING_REQUEST);
        // The ticket is marked paid on the backend only. No result is returned to the home screen,
        // because this test checks the server's record alone.
        session.backend.markPaid(id);
        TransientCardDTO booked = serverTicket(id);
        assertEquals("[AB123CD]", booked.getLicensePlates().toString());
        assertEquals("area-1", booked.getArea().getId());
        assertEquals(20.0, booked.getTicketStatus().getAmount().getValue(), 0.001);
    }

    @Test
    public void theHomeScreensEventsStripShowsTheEventsAroundThePlaceSearchedInTheDatesPicked() {
        WhereToParkActivity home = homeSearchedWithDates();
        View strip = home.findViewById(R.id.layoutEvents);
        assertEquals(View.GONE, strip.getVisibility()); // Milan's one event is a concert on 1 June 2030
        Calendar day = Calendar.getInstance();
        // set(year, month, day) keeps the current time of day; pick then sets the hour to 12.
        day.set(2030, Calendar.JUNE, 1);
        pick(home, R.id.textViewCheckIn, "Enter", day, 12);
        day.add(Calendar.DAY_OF_MONTH, 1);
        pick(home, R.id.textViewCheckOut, "Exit", day, 12);
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals("1", ((TextView) home.findViewById(R.id.totalEvents)).getText().toString());
        // Rome gets no locality, only coordinates. The dates picked above stay in force for the
        // new place.
        Address rome = new Address(Locale.ITALY);
        rome.setLatitude(41.9010);
        rome.setLongitude(12.5010);
        ((WhereToParkFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container)).viewModel
                .loadPlaceInfo(new PlaceSuggestion(rome, "Rome", "RM"));
        assertEquals(View.GONE, strip.getVisibility()); // the same day, 480 km away
    }

    @Test
    public void aBookingFromTheHomeScreenIsSentForTheEntryAndExitPickedInTheDevicesTimeZone() {
        // The previous java.util and Joda defaults are saved so the finally block can restore them
        // for the tests that follow.
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // Both defaults are set to Madrid so the Calendars here and any Joda times the screens
        // build agree on the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
        DateTimeZone.setDefault(DateTimeZone.forID("Europe/Madrid"));
        try {
            WhereToParkActivity home = homeSearchedWithDates();
            Calendar entry = Calendar.getInstance();
            entry.add(Calendar.DAY_OF_MONTH, 2);
            // The day two ahead is set to 10:00:00. Zeroing the milliseconds next lets toInstant
            // equal the instant parsed from the server, which carries no finer part than the
            // minute picked.
            entry.set(entry.get(Calendar.YEAR), entry.get(Calendar.MONTH), entry.get(Calendar.DAY_OF_MONTH), 10, 0, 0);
            entry.set(Calendar.MILLISECOND, 0);
            // Cloned so the exit keeps the 10:00 time and differs only by one day.
            Calendar exit = (Calendar) entry.clone();
            exit.add(Calendar.DAY_OF_MONTH, 1);
            pick(home, R.id.textViewCheckIn, "Enter", entry, 10);
            pick(home, R.id.textViewCheckOut, "Exit", exit, 10);
            list(home, R.id.my_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
            idle();
            home.findViewById(R.id.buttonBookNow).performClick();
            confirmDriversPlate();
            String id = assertPaymentPage(started(home, MobilePaymentActivity.class), OpenWith.Type.BOOKING_REQUEST);
            session.backend.markPaid(id);
            TicketStatusDTO booked = serverTicket(id).getTicketStatus();
            assertEquals(entry.toInstant(), Instant.parse(booked.getScheduledEntryDate())); // 10:00 in Madrid, 09:00 UTC
            assertEquals(exit.toInstant(), Instant.parse(booked.getScheduledExitDate()));
        } finally {
            TimeZone.setDefault(zone);
            DateTimeZone.setDefault(jodaZone);
        }
    }

    /** Sets the time of the shown picker and presses its OK, as the driver does. */
    private static void answerTime(FragmentActivity screen, String picker, int hour, int minute) {
        // Unlike pick's direct onTimeSet, this goes through the shown TimePickerDialog:
        // updateTime, then its positive button. That way the fragment's own callback and its
        // validation run. The tag is the full one, such as "ExitTimePicker".
        TimePickerDialog dialog = (TimePickerDialog) ((TimePickerFragment) screen.getSupportFragmentManager().findFragmentByTag(picker)).getDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a day in the entry or exit date picker, then a time in the time picker it opens. */
    private static void pick(FragmentActivity screen, int dateField, String which, Calendar day, int hour, int minute) {
        // Same steps as the other pick, but the time is answered through the real dialog, with a
        // minute as well as an hour.
        screen.findViewById(dateField).performClick();
        idle();
        ((DatePickerFragment) screen.getSupportFragmentManager().findFragmentByTag(which + "DatePicker"))
                .onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        idle();
        answerTime(screen, which + "TimePicker", hour, minute);
    }

    /** A past time today: the warning, then the same time picker again, whose own callback warns again at a past time. */
    private static void pastTimeAskedAgain(FragmentActivity screen, int dateField, String which) {
        // Today at 00:00 is earlier than the current time, so the screen is expected to refuse it.
        pick(screen, dateField, which, Calendar.getInstance(), 0, 0);
        // The first warning is kept so the later assertNotSame can prove a new dialog appeared,
        // rather than the old one's message being read again.
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(JWLocalizer.get(R.string.timePicker_invalidTime, screen), dialogMessage());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // After the warning is dismissed, the same time picker is still there and is answered
        // again at 00:00 through its own button.
        answerTime(screen, which + "TimePicker", 0, 0);
        assertNotSame(warning, ShadowDialog.getLatestDialog());
        assertEquals(JWLocalizer.get(R.string.timePicker_invalidTime, screen), dialogMessage());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void aPastTimeIsAskedAgainOnTheBookingFormAndTheHomeScreen() {
        WhereToParkActivity home = homeSearchedWithDates();
        list(home, R.id.my_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The garage card is selected first so the fab opens the booking form for it.
        home.findViewById(R.id.fabBooking).performClick();
        idle();
        // The form is built from the intent the home screen started, so it receives the parking
        // extras the home screen put there.
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, started(home, BookingActivity.class)).setup().get();
        idle();
        BookingFormViewModel form = ((BookingFragment) booking.getSupportFragmentManager().findFragmentByTag("BookingFragment"))
                .getViewModel().getBookingFormViewModel();
        // Exit is tried before entry; both fields reuse the same warning string.
        pastTimeAskedAgain(booking, R.id.textViewExitDate, "Exit");
        pastTimeAskedAgain(booking, R.id.textViewEnterDate, "Enter");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        pick(booking, R.id.textViewEnterDate, "Enter", tomorrow, 23, 59); // the exit moves two hours later, past midnight
        assertEquals(23, form.getEnterTime().getHour());
        assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), form.getEnterDate().getDay()); // the exit moved, not the entry
        // The home screen's check-in field uses the same "Enter" tags and the same warning as the
        // booking form.
        pastTimeAskedAgain(home, R.id.textViewCheckIn, "Enter");
    }

    @Test
    public void aParkingsBookingFormBooksItsOnlyBookableAreaThroughThePaymentPage() {
        WhereToParkActivity home = homeSearchedWithDates();
        list(home, R.id.my_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(View.VISIBLE, ((View) home.findViewById(R.id.fabBooking).getParent()).getVisibility()); // the detail offers booking
        home.findViewById(R.id.fabBooking).performClick(); // the detail's book action fetches the areas first
        idle();
        // The booking screen is built from the started intent, with setup() running its lifecycle
        // before the area field is touched.
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, started(home, BookingActivity.class)).setup().get();
        idle();
        booking.findViewById(R.id.textViewArea).performClick(); // one bookable area: chosen, no picker
        assertEquals("Level -1", ((TextView) booking.findViewById(R.id.textViewArea)).getText().toString());
        booking.findViewById(R.id.buttonBookNow).performClick();
        confirmDriversPlate();
        Intent payment = started(booking, MobilePaymentActivity.class);
        String id = assertPaymentPage(payment, OpenWith.Type.BOOKING_REQUEST);
        // Before markPaid, page 1 of active transient cards is empty, so an unpaid booking request
        // is not yet active.
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1).blockingGet().page.items.length);
        session.backend.markPaid(id);
        // markPaid comes first, so when the screen handles the returned result the server already
        // has the ticket as paid.
        returnPaid(booking, payment);
        assertEquals("area-1", serverTicket(id).getArea().getId());
        assertEquals(JWLocalizer.get(R.string.booking_dialog_success, booking), dialogMessage());
        // Confirming the success dialog opens the ticket detail, which the last line checks.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertNotNull(started(booking, TicketDetailActivity.class));
    }

    @Test
    public void aDailyParkingsBookingFormIsPrefilledWithAWholeDay() throws Exception {
        WhereToParkActivity home = homeSearchedWithDates();
        list(home, R.id.my_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick();
        home.findViewById(R.id.fabBooking).performClick();
        idle();
        Intent open = started(home, BookingActivity.class);
        // The parking row is read by the "database_parking_id" extra the home screen put in the
        // intent.
        DBParkingDao parkings = DAOFactoryProxy.INSTANCE.getParkingDAO(session.app);
        DBParking2 garage = parkings.get(open.getStringExtra("database_parking_id"));
        // Changed after the intent exists but before BookingActivity is built, so the form reads
        // DAILY when it starts.
        garage.setBookingScheduleType(DBParking2.BookingScheduleType.DAILY); // the garage books by the day
        parkings.insertOrUpdate(garage);
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, open).setup().get();
        idle();
        BookingFormViewModel form = ((BookingFragment) booking.getSupportFragmentManager().findFragmentByTag("BookingFragment"))
                .getViewModel().getBookingFormViewModel();
        // A daily booking covers one day. The times print without padding, so 00:00–23:59 reads
        // "0:0-23:59".
        assertEquals(form.getEnterDate(), form.getExitDate());
        assertEquals("0:0-23:59", form.getEnterTime().getHour() + ":" + form.getEnterTime().getMinute() + "-"
                + form.getExitTime().getHour() + ":" + form.getExitTime().getMinute());
    }

    @Test
    public void editingABookingOnlyMovesItsExitLaterAndPaysTheDifference() throws Exception {
        // Entry is two days ahead at 10:00, so it is still in the future when the detail screen
        // decides whether editing is allowed.
        Calendar entry = Calendar.getInstance();
        entry.add(Calendar.DAY_OF_MONTH, 2);
        entry.set(Calendar.HOUR_OF_DAY, 10);
        entry.set(Calendar.MINUTE, 0);
        TransientCard booked = session.paidBooking(entry.getTimeInMillis());
        String id = booked.getJwTicketId();
        // pass_id takes the local card id, while the server calls use getJwTicketId.
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, new Intent().putExtra("pass_id", booked.getId()))
                .setup().get();
        idle();
        // The edit action is the first FloatingActionButton found inside the timer and cost
        // section.
        View edit = first(detail.findViewById(R.id.passCardTimerAndCostSection), FloatingActionButton.class);
        assertTrue(edit.isShown()); // the server lets a paid booking whose entry is ahead be edited
        edit.performClick();
        // on a device the booking is read from the database after the form's defaults are set
        RxJavaPlugins.setIoSchedulerHandler(s -> AndroidSchedulers.from(Looper.getMainLooper()));
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, started(detail, BookingActivity.class)).setup().get();
        idle();
        // Trampoline again, so later io work runs inline at once.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        BookingFormViewModel form = ((BookingFragment) booking.getSupportFragmentManager().findFragmentByTag("BookingFragment")).getViewModel().getBookingFormViewModel();
        // Pressing book with the exit unchanged gives the edit message and does not open payment.
        booking.findViewById(R.id.buttonBookNow).performClick();
        assertEquals(JWLocalizer.get(R.string.booking_edit_message, booking), dialogMessage()); // the exit must move later
        booking.findViewById(R.id.textViewExitDate).performClick();
        idle();
        ((DatePickerFragment) booking.getSupportFragmentManager().findFragmentByTag("ExitDatePicker"))
                .onDateSet(null, form.getExitDate().getYear(), form.getExitDate().getMonth(), form.getExitDate().getDay());
        // The current exit hour is read so the next answers can be one hour before and one hour
        // after it.
        int hour = form.getExitTime().getHour();
        idle();
        ((TimePickerFragment) booking.getSupportFragmentManager().findFragmentByTag("ExitTimePicker")).onTimeSet(null, hour - 1, 0);
        idle();
        assertEquals(hour, form.getExitTime().getHour());
        assertEquals(JWLocalizer.get(R.string.booking_edit_error_exitScheduledDate, booking), dialogMessage());
        ((TimePickerFragment) booking.getSupportFragmentManager().findFragmentByTag("ExitTimePicker")).onTimeSet(null, hour + 1, 0);
        idle();
        booking.findViewById(R.id.buttonBookNow).performClick();
        idle();
        Intent page = started(booking, MobilePaymentActivity.class);
        String payment = assertPaymentPage(page, OpenWith.Type.BOOKING_REQUEST);
        // Before the difference is paid the server still shows 2.50 paid. After it, 2.50 + 2.50 =
        // 5.00, one more hour at 2.50.
        assertEquals(2.5, serverTicket(id).getTicketStatus().getPaid().getValue(), 0.001);
        session.backend.markPaid(payment);
        returnPaid(booking, page);
        assertEquals(JWLocalizer.get(R.string.booking_dialog_success, booking), dialogMessage());
        assertEquals(5.0, serverTicket(id).getTicketStatus().getPaid().getValue(), 0.001);
    }

    private ParkingSessionActivity onStreetSession(String passId) {
        // the around-me screens store the parkings they show; the session screen reads the parking from there
        RepositoryFactory.INSTANCE.provideParkingsRepository(session.app).getParkings(new Location(45.4642, 9.19), 50, null, null,
                ParkingCateogrty.ALL).blockingGet();
        // Both parking ids are "site-3"; the parent class is given by name, as a string extra.
        Intent open = new Intent().putExtra("parking_id", "site-3").putExtra("database_parking_id", "site-3")
                .putExtra("parent_activity_class", PassesActivity.class.getName());
        // Without a pass id the screen starts a new session; with one it opens the running session
        // in edit mode, as the extend test asserts.
        if (passId != null) open.putExtra("pass_id", passId);
        ParkingSessionActivity screen = Robolectric.buildActivity(ParkingSessionActivity.class, open).setup().get();
        idle();
        return screen;
    }

    private static ParkingSessionViewModel model(ParkingSessionActivity screen) {
        // The view model comes from the fragment in frame_container, so the screen must have been
        // set up first.
        return ((ParkingSessionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_container)).getViewModel();
    }

    @Test
    public void anOnStreetSessionNeedsABayAndIsBoughtOnThePaymentPage() throws Exception {
        ParkingSessionActivity host = onStreetSession(null);
        ParkingSessionViewModel model = model(host);
        assertEquals("€1.50", model.getExpectedCost().toString()); // 30 minutes: one started hour
        // Starting with no bay chosen gives the plate-and-spot error and starts no payment.
        model.getStartParkingSessionListener().onClick(null);
        assertEquals(JWLocalizer.get(R.string.parkingSession_startParkingSessionError_plateAndSpot, host), dialogMessage());
        model.getChangeAddressListener().onClick(null);
        Intent pick = started(host, SelectAddressActivity.class);
        SelectAddressActivity addresses = Robolectric.buildActivity(SelectAddressActivity.class, pick).setup().get();
        // The address picker's up navigation leads back to the session screen named in its intent.
        assertEquals(ParkingSessionActivity.class.getName(), addresses.getSupportParentActivityIntent().getComponent().getClassName());
        list(addresses, R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Advances the main looper clock by 300 ms, so work the picker posted with a delay runs
        // before its result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The picker's result code and intent are handed to the host by hand, since the two
        // activities were built separately.
        shadowOf(host).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        model.getStartParkingSessionListener().onClick(null);
        idle();
        Intent payment = started(host, MobilePaymentActivity.class);
        String id = assertPaymentPage(payment, OpenWith.Type.TRANSIENT_CARD);
        session.backend.markPaid(id);
        returnPaid(host, payment);
        assertTrue(host.isFinishing()); // the paid session was fetched and stored
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        // The bay recorded on the server is the one picked in the address list.
        assertEquals("Blue zone", serverTicket(id).getOnStreetData().getBayNumber());
    }

    @Test
    public void theAreaPickerOpenedThroughItsStartHandsThePickedAreaBackToItsCaller() {
        ParkingSessionActivity host = onStreetSession(null);
        model(host).getChangeAddressListener().onClick(null);
        // The areas the session screen passed to the picker are reused, so start gets the same
        // list.
        ArrayList<ParkingArea> areas = started(host, SelectAddressActivity.class).getParcelableArrayListExtra("parkingAreas");
        // Starting the picker with the host as caller must launch it for a result, with the
        // request code the session screen expects.
        SelectAddressActivity.Companion.start(host, "site-3", "", areas, null, ParkingSessionActivity.class);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ActivityForResultRequestCode.CHANGE_ADDRESS_PARKING_SESSION.getRequestCode(), pick.requestCode);
    }

    /** An hour's on-street session in bay 40 of Canal Street, paid on the stand-in; gives its ticket id. */
    public static String paidOnStreetSession(StandInSession session) {
        OnStreetTicket ticket = new OnStreetTicket();
        ticket.setSiteId("site-3");
        ticket.setAreaId("area-4");
        ticket.setDuration(60);
        ticket.setLicencePlate("AB123CD");
        ticket.setBayNumber("40");
        // The ticket is bought through the on-street service directly, without any screen; the
        // object id in the response is the server's ticket id.
        String id = JWServicesFactory.INSTANCE.getOnStreetService().buyOnStreetTicket(ticket).blockingGet().item.getObjectId();
        session.backend.markPaid(id);
        return id;
    }

    @Test
    public void aRunningOnStreetSessionIsExtendedThroughThePaymentPageAndStopped() throws Exception {
        String id = paidOnStreetSession(session);
        // The server response is turned into the app's TransientCard, and its local id is what the
        // session screen takes as pass_id.
        String passId = new TransientCardResponseTransientCardFunction(session.app).apply(
                JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(id).blockingGet()).getId();
        ParkingSessionActivity host = onStreetSession(passId);
        ParkingSessionViewModel model = model(host);
        assertTrue(model.isEditMode());
        // In edit mode the expected cost is for the extension only, not for the hour already paid.
        assertEquals("€1.50", model.getExpectedCost().toString()); // 30 more minutes
        model.getExtendParkingSessionListener().onClick(null);
        idle();
        String payment = assertPaymentPage(started(host, MobilePaymentActivity.class), OpenWith.Type.TRANSIENT_CARD);
        // The exit is read before the extension is paid, to compare with afterwards.
        String exit = serverTicket(id).getTicketStatus().getScheduledExitDate();
        session.backend.markPaid(payment);
        // The exit dates are compared as strings, which orders them by time only while both have
        // the same format and zone.
        assertTrue(serverTicket(id).getTicketStatus().getScheduledExitDate().compareTo(exit) > 0);
        // Stop asks for confirmation. Once it is confirmed, the server marks the ticket CONSUMED.
        host.findViewById(R.id.buttonStop).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(StateDTO.CONSUMED, serverTicket(id).getTicketStatus().getStatus());
    }
}
