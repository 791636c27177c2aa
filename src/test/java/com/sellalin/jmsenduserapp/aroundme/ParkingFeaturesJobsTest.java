/*
 * Runs each parking feature screen under Robolectric against the StandInSession backend, seeding
 * and reading server state through JWServicesFactory's blocking calls and letting the main thread
 * settle with idle after each action. The helpers chain screens as the app does: a click starts an
 * activity, started() yields the intent it was given, and the test builds the next screen from
 * that intent. payBooking closes a booking's payment page by marking it paid on the backend and
 * passing the result back to the screen that opened it. row lays a RecyclerView out so its view
 * holders exist before a click.
 */
package com.sellalin.jmsenduserapp.aroundme;

import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.dialogMessage;
import static com.sellalin.jmsenduserapp.utils.Screens.first;
import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.booking.BookingJobsTest.paidOnStreetSession;
import static com.sellalin.jmsenduserapp.booking.BookingJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.SetFiltersSearchEvents;
import com.brivemex.sdk.api.services.parking.response.parking.ParkingDTO;
import com.brivemex.sdk.api.services.parking.response.transientcard.TransientCardDTO;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.model.PlaceSuggestion;
import com.sellalin.jmsenduserapp.autopilot.view.AutopilotActivity;
import com.sellalin.jmsenduserapp.booking.BookingActivity;
import com.sellalin.jmsenduserapp.booking.SelectParkingAreaFragment;
import com.sellalin.jmsenduserapp.common.view.components.FlatButton;
import com.sellalin.jmsenduserapp.common.view.components.JMSSwitch;
import com.sellalin.jmsenduserapp.common.viewmodel.TransientCardResponseTransientCardFunction;
import com.sellalin.jmsenduserapp.databinding.StatsCardBinding;
import com.sellalin.jmsenduserapp.digitalticketing.view.DigitalTicketingFragment;
import com.sellalin.jmsenduserapp.events.view.EventsActivity;
import com.sellalin.jmsenduserapp.events.view.EventsDetailActivity;
import com.sellalin.jmsenduserapp.events.view.EventsParkingActivity;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.lite.view.LiteStatsFragment;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.parking.view.ParkingGalleryActivity;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkActivity;
import com.sellalin.jmsenduserapp.prebooking.view.WhereToParkFragment;
import com.sellalin.jmsenduserapp.settings.view.CreditCardsActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.utils.Settings;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


/** The parking features' jobs, each from the activity the app starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ParkingFeaturesJobsTest {
    /**
     * Declared before settings, because field initialisers run in order and the next one already
     * reads session.app.
     */
    @Rule
    public final StandInSession session = new StandInSession();
    /**
     * This is the same Settings object the app reads, so a test can log the user out with it and
     * check what the screens stored in it.
     */
    private final Settings settings = session.app.getSettings();

    @Test
    public void favouritesListsTheParkingsMarkedOnTheServer() {
        // One favourite is seeded on the server before the list screen loads.
        JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().addRemoveFromFavourites(new com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest("site-1")).blockingGet();
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // One favourite gives two items: the parking and one more row, which sits at position 0
        // because detailOf in AroundMeJobsTest opens position 1.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void autopilotSendsToTheCardsWithoutADefaultCardAndWithOneItsSwitchTurnsAutomaticPaymentOn() {
        ActivityController<AutopilotActivity> screen = Robolectric.buildActivity(AutopilotActivity.class).setup();
        AutopilotActivity activity = screen.get();
        idle();
        // first takes the first view of that type under the decor view, so this depends on the
        // layout holding one switch and the cards button being the first FlatButton.
        JMSSwitch autopilot = first(activity.getWindow().getDecorView(), JMSSwitch.class);
        FlatButton cards = first(activity.getWindow().getDecorView(), FlatButton.class);
        // With no default card the switch is hidden and only the cards button is offered.
        assertFalse(autopilot.isShown());
        cards.performClick();
        assertNotNull(started(activity, CreditCardsActivity.class));
        String url = JWServicesFactory.INSTANCE.getUserService().getUrlCreditCard(null).blockingGet().item.getPaymentPageUrl();
        // Takes the text after the last '/'. For a URL ending in /pay/c1 that is c1, which is then
        // marked paid as the added card.
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1)); // a card added there
        // Pausing and resuming makes the screen reload the profile and see the new card.
        screen.pause().resume();
        idle();
        assertFalse(cards.isShown());
        // The switch is pressed before it is checked, as a touch would leave it.
        autopilot.setPressed(true);
        autopilot.setChecked(true);
        idle();
        assertTrue(JWServicesFactory.INSTANCE.getUserService().getUserProfile(false).blockingGet().item.getAutoPaymentEnabled());
        // Automatic payment must be on both on the server and in the locally stored user.
        assertTrue(settings.getUser().isAutoPaymentEnabled());
    }

    /** The events list for Milan, 70 km around, on the day of the seed's concert. */
    private EventsActivity events() {
        // The search is centred at 45.4642, 9.19 with a radius of 70, over a 24-hour window from
        // midnight UTC given as epoch milliseconds.
        SetFiltersSearchEvents milan = new SetFiltersSearchEvents(45.4642, 9.19, 70,
                Instant.parse("2030-06-01T00:00:00Z").toEpochMilli(), Instant.parse("2030-06-02T00:00:00Z").toEpochMilli());
        Intent intent = new Intent(session.app, EventsActivity.class)
                .putExtra(EventsActivity.KEY_FILTERS, milan).putExtra(EventsActivity.KEY_LOCATION, "Milan");
        EventsActivity activity = Robolectric.buildActivity(EventsActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void eventsListsTheServersEvents() {
        RecyclerView list = first(events().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount()); // the header and the seed's one event
        assertEquals(2, list.getAdapter().getItemViewType(1)); // an event row, not the empty one
    }

    /** The row's view as the list shows it, laid out in a phone-sized window. */
    private static View row(RecyclerView list, int position) {
        // Raw ints act as MeasureSpecs in UNSPECIFIED mode with size hints of 1080 and 1920. The
        // layout call then fixes the list at 1080x1920.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out, so a
        // row off screen would make itemView throw.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Checks the payment page is the stand-in's for a booking; pays it there and returns the page as paid. */
    private String payBooking(Activity opener, Intent payment) {
        String id = payment.getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID);
        assertEquals(OpenWith.Type.BOOKING_REQUEST.name(), payment.getStringExtra(MobilePaymentActivity.KEY_PAYMENT_TYPE));
        // The page URL has to be the backend's baseUrl followed by "pay/" and the booking id.
        assertEquals(session.backend.baseUrl() + "pay/" + id, payment.getStringExtra(MobilePaymentActivity.KEY_PAYMENT_URL));
        // The booking must not appear among the active cards before it is paid.
        assertEquals(0, services().getTicketService().getActiveTransientCards(1).blockingGet().page.items.length); // unpaid
        session.backend.markPaid(id);
        // The payment intent's extras are copied into the result, so the opener gets back the
        // object id and payment type it sent.
        shadowOf(opener).receiveResult(payment, Activity.RESULT_OK, new Intent().putExtras(payment));
        idle();
        return id;
    }

    private static JWServicesFactory.Parking services() {
        return JWServicesFactory.Parking.INSTANCE;
    }

    /** The event's detail, with the book button of its first parking and bundle pressed. */
    private static EventsDetailActivity bookFirstBundle(Intent open) {
        // Two helpers call this: the events flow with the intent the list started, and the guest
        // test with a hand-built intent.
        EventsDetailActivity detail = Robolectric.buildActivity(EventsDetailActivity.class, open).setup().get();
        idle();
        RecyclerView bundles = detail.findViewById(R.id.recycler_view);
        assertEquals(1, bundles.getAdapter().getItemCount()); // the event's one parking with its one bundle
        ((ViewGroup) ((ViewGroup) row(bundles, 0)).getChildAt(0)).getChildAt(3).performClick(); // the card's book button
        idle();
        return detail;
    }

    @Test
    public void anEventsBundleIsBookedThroughThePaymentPageAndOpensTheBookedTicket() {
        EventsActivity events = events();
        // Row 1 is the event, since row 0 is the header.
        row(first(events.getWindow().getDecorView(), RecyclerView.class), 1).findViewById(R.id.containerCard).performClick();
        EventsDetailActivity detail = bookFirstBundle(started(events, EventsDetailActivity.class));
        String id = payBooking(detail, started(detail, MobilePaymentActivity.class));
        TransientCardDTO booked = services().getTicketService().getTransientCard(id).blockingGet().item;
        assertEquals("ev-1", booked.getEventData().getJwEventId());
        // The amount paid for the bundle is 15.0, compared with a 0.001 tolerance.
        assertEquals(15.0, booked.getTicketStatus().getPaid().getValue(), 0.001);
        // The booking's success dialog has to be confirmed before the ticket detail opens.
        answerDialog(DialogInterface.BUTTON_POSITIVE); // the booking's success message
        assertNotNull(started(detail, TicketDetailActivity.class));
    }

    @Test
    public void aParkingsEventsOpenTheEventForThatParking() {
        // The extras use literal keys because the screen reads them under these names.
        Intent intent = new Intent(session.app, EventsParkingActivity.class).putExtra("parking_id", "site-1")
                .putExtra("database_parking_id", "site-1").putExtra("parent_activity_class", EventsActivity.class.getName());
        EventsParkingActivity events = Robolectric.buildActivity(EventsParkingActivity.class, intent).setup().get();
        idle();
        RecyclerView list = first(events.getWindow().getDecorView(), RecyclerView.class);
        // Clicks the list's last row, the parking's event.
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.containerCard).performClick();
        Intent detail = started(events, EventsDetailActivity.class);
        assertEquals("ev-1", detail.getStringExtra(EventsDetailActivity.EXTRA_EVENT_ID));
        // The parking id is forwarded, so the event detail opens for that parking.
        assertEquals("site-1", detail.getStringExtra("parking_id"));
    }

    /** The home screen around a place, with the detail of its list's first parking open. */
    private static WhereToParkActivity detailAround(double latitude, double longitude) {
        WhereToParkActivity home = Robolectric.buildActivity(WhereToParkActivity.class).setup().get();
        // The home screen first loads around its default place. loadPlaceInfo then moves it onto
        // the given coordinates.
        idle();
        Address place = new Address(Locale.ITALY);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        ((WhereToParkFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container)).viewModel
                .loadPlaceInfo(new PlaceSuggestion(place, "", ""));
        // Row 1 is the first parking of the list, and the click opens its detail within the same
        // activity.
        row(home.findViewById(R.id.my_recycler_view), 1).performClick();
        idle();
        return home;
    }

    @Test
    public void theHomeDetailsPictureOpensTheParkingsGallery() {
        WhereToParkActivity home = detailAround(45.4642, 9.19);
        // Row 3 is Cathedral Square. Its detail replaces the one detailAround opened.
        row(home.findViewById(R.id.my_recycler_view), 3).performClick(); // Cathedral Square, with pictures
        idle();
        home.findViewById(R.id.parking_image_preview).performClick();
        assertEquals("site-2", started(home, ParkingGalleryActivity.class).getStringExtra("parking_id"));
    }

    private static List<String> favourites() {
        List<String> ids = new ArrayList<>();
        // Collects the JW parking ids of the favourites held on the server, in the server's order.
        for (ParkingDTO parking : services().getSocialExperienceService().getFavourites().blockingGet().items) ids.add(parking.getJWParkingId());
        return ids;
    }

    @Test
    public void theDetailsFavouriteActionMarksAndUnmarksTheParkingOnTheServer() throws Exception {
        WhereToParkActivity home = detailAround(45.4642, 9.19); // Central Station Garage first
        // fabFavorite toggles: the first click marks the parking.
        home.findViewById(R.id.fabFavorite).performClick();
        idle();
        assertEquals(List.of("site-1"), favourites());
        // The local parking record is updated as well as the server.
        assertTrue(DAOFactoryProxy.INSTANCE.getParkingDAO(home).get("site-1").isFavourite());
        // The second click unmarks it, which leaves the server list empty.
        home.findViewById(R.id.fabFavorite).performClick();
        idle();
        assertEquals(List.of(), favourites());
    }

    @Test
    public void aGuestIsAskedToLogInBeforeMarkingAFavouriteOrBookingAnEvent() {
        // A null user is a guest.
        settings.setUser(null, session.app);
        // Both actions must show this exact localized message.
        String logIn = JWLocalizer.get(R.string.generic_dialog_notLoggedIn, session.app);
        WhereToParkActivity home = detailAround(45.4642, 9.19);
        home.findViewById(R.id.fabFavorite).performClick();
        idle();
        assertEquals(logIn, dialogMessage());
        EventsDetailActivity detail = bookFirstBundle(new Intent(session.app, EventsDetailActivity.class)
                .putExtra(EventsDetailActivity.EXTRA_EVENT_ID, "ev-1").putExtra("parent_activity_class", EventsActivity.class.getName()));
        // The guest sees the same dialog on booking and is never sent to a payment page.
        assertEquals(logIn, dialogMessage());
        assertNull(started(detail, MobilePaymentActivity.class));
        assertEquals(List.of(), favourites());
    }

    @Test
    public void aParkingWithTwoBookableAreasIsBookedInTheAreaPicked() {
        // The home list is centred on Termini Park, whose first parking has two bookable areas.
        WhereToParkActivity home = detailAround(41.9010, 12.5010); // Termini Park, two bookable lots
        home.findViewById(R.id.fabBooking).performClick();
        idle();
        BookingActivity booking = Robolectric.buildActivity(BookingActivity.class, started(home, BookingActivity.class)).setup().get();
        idle();
        // The booking can't be sent until an area is chosen.
        assertFalse(booking.findViewById(R.id.buttonBookNow).isEnabled()); // no area chosen for the user
        booking.findViewById(R.id.textViewArea).performClick();
        idle();
        // The picker is found by its fragment tag, SelectParkingArea.
        SelectParkingAreaFragment picker = (SelectParkingAreaFragment) booking.getSupportFragmentManager().findFragmentByTag("SelectParkingArea");
        ListView areas = picker.getView().findViewById(R.id.list_view);
        assertEquals(2, areas.getAdapter().getCount());
        // Picks position 1, the second area, which the next line expects to be South lot.
        areas.performItemClick(areas.getAdapter().getView(1, null, areas), 1, 1);
        idle();
        assertEquals("South lot", ((TextView) booking.findViewById(R.id.textViewArea)).getText().toString());
        booking.findViewById(R.id.buttonBookNow).performClick();
        idle();
        String id = payBooking(booking, started(booking, MobilePaymentActivity.class));
        // The booking is stored in the area that was picked, area-6.
        assertEquals("area-6", services().getTicketService().getTransientCard(id).blockingGet().item.getArea().getId());
    }

    private static String total(View stats, int card) {
        // getBinding returns null for a view with no data binding, so the card id must be a view
        // inflated through StatsCardBinding.
        return ((StatsCardBinding) DataBindingUtil.getBinding(stats.findViewById(card))).getViewModel().getNumberText();
    }

    @Test
    public void liteStatsTotalTheUsersClosedParkingsBesideTheGateTab() throws Exception {
        // This booking starts an hour from now and has no parking yet, so the stats leave it out.
        session.paidBooking(System.currentTimeMillis() + 3_600_000); // booked, not yet parked: not counted
        String id = paidOnStreetSession(session); // then stopped: a closed parking
        JWServicesFactory.INSTANCE.getOnStreetService().exitOnStreetTicket(id).blockingGet();
        // The function is applied for its effect on the app's local state; its return value is
        // dropped.
        new TransientCardResponseTransientCardFunction(session.app).apply(services().getTicketService().getTransientCard(id).blockingGet());

        LandingLiteActivity lite = Robolectric.buildActivity(LandingLiteActivity.class).setup().get();
        idle();
        // The lite screen also includes the gate tab alongside its other tabs.
        assertTrue(lite.getSupportFragmentManager().getFragments().stream().anyMatch(DigitalTicketingFragment.class::isInstance)); // the gate tab, first
        ViewPager tabs = lite.findViewById(R.id.view_pager);
        // Tab 2 is the stats tab. Selecting it and idling creates its fragment.
        tabs.setCurrentItem(2);
        idle();
        View stats = null;
        // If no LiteStatsFragment exists, stats stays null and total throws.
        for (Fragment tab : lite.getSupportFragmentManager().getFragments()) if (tab instanceof LiteStatsFragment) stats = tab.getView();
        assertEquals("1.50", total(stats, R.id.card_money));
        // The one stopped on-street session is counted, and the pending booking is not.
        assertEquals("1", total(stats, R.id.card_parking_count));
    }
}
