/*
 * Drives the around-me, place-search, parking-detail and lite screens under Robolectric, with the
 * StandInSession rule supplying the app and its backend. Each test builds an activity, and hear
 * swaps the map fragment's callback so that each batch of parkings it hands on replaces the
 * contents of the shared loaded map, keyed by parking id, with the search centre under "@". GPS is
 * switched off before every test, so the fragment searches around its default place straight away
 * unless a test turns GPS back on. Assertions then count the loaded entries, query the services'
 * blocking calls or inspect the intents the screens start.
 */
package com.sellalin.jmsenduserapp.aroundme;

import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.utils.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.AddRemoveParkingFromFavouritesRequest;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.aroundme.view.commons.MapFragment;
import com.sellalin.jmsenduserapp.aroundme.view.commons.ParkingSearchActivity;
import com.sellalin.jmsenduserapp.aroundme.view.full.AroundMeActivity;
import com.sellalin.jmsenduserapp.aroundme.view.lite.LiteAroundMeActivity;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.favourites.view.FavouritesActivity;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.lite.view.LiteHistoryFragment;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.parking.view.ParkingGalleryActivity;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Around me, place search, a parking's detail and lite mode, each from the screen the app opens, against the stand-in.
 * There are no Play services here: no GoogleMap, so no markers, clustering or marker taps; the parkings the map would
 * show are read where the map fragment hands them on (MapFragment.MapFragmentInterface).
 */
@RunWith(RobolectricTestRunner.class)
public class AroundMeJobsTest {
    /**
     * As a rule it wraps every test, and gpsOff reads session.app from it before each one.
     */
    @Rule public final StandInSession session = new StandInSession();
    /**
     * Holds only the latest batch, because each callback clears it before refilling it. The extra
     * "@" entry is why three parkings give a size of 4.
     */
    private final Map<String, Object> loaded = new HashMap<>();
    private LocationManager locations;

    @Before
    public void gpsOff() {
        // Fetched once per test and kept, so a test can enable the provider and push a fix through
        // the same shadow later.
        locations = (LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off the fragment does not wait for a fix. Compare
        // aUserFixIsReplacedByTheWhiteLabelsDefaultPlace, where nothing loads until
        // simulateLocation runs.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    }

    /** Starts the activity, hearing the parkings its map fragment loads from before it resumes. */
    private <A extends FragmentActivity> A open(Class<A> type) {
        // create and start stop short of postCreate and resume, so the fragment exists but its
        // load has not yet been triggered.
        ActivityController<A> controller = Robolectric.buildActivity(type).create().start();
        // The listener must be in place before resume. Installed later, it would miss the first
        // batch and loaded would stay empty.
        hear(controller.get());
        controller.postCreate(null).resume().visible();
        // Lets the posted load and its callback run before the activity is returned.
        idle();
        return controller.get();
    }

    private void hear(FragmentActivity activity) {
        ((MapFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)).setMapFragmentInterface((parkings, location) -> {
            loaded.clear();
            loaded.putAll(parkings);
            loaded.put("@", location);
        });
    }

    /** The options menu as the framework builds it for the activity and its fragments. */
    private static Menu menuOf(Activity activity) {
        Menu menu = new MenuBuilder(activity);
        // Has the activity and its fragments fill the menu the way the framework would, so
        // performIdentifierAction can find items such as R.id.search.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    @Test
    public void aroundMeLoadsTheParkingsAroundTheDefaultPlaceAndStoresThemForTheirDetail() {
        AroundMeActivity activity = open(AroundMeActivity.class);
        // The count is 3 parkings plus the "@" centre, which makes 4.
        assertEquals(4, loaded.size()); // the three seeded parkings and the place
        MapFragment<?> map = (MapFragment<?>) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        for (String id : loaded.keySet()) { // a marker tap reads its parking from the store
            // Each id must come back from the view model's store with the same database id,
            // skipping the "@" entry.
            if (!id.equals("@")) assertEquals(id, map.viewModel.getCompanyFromJWParkingId(id).blockingGet().getJwDatabaseId());
        }
    }

    @Test
    public void aUserFixIsReplacedByTheWhiteLabelsDefaultPlace() {
        // Granting the location permissions lets the activity take the GPS path rather than the
        // default-place path used when they are missing.
        shadowOf(session.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        open(AroundMeActivity.class);
        // With GPS on, no search runs until a fix arrives.
        assertEquals(0, loaded.size()); // GPS on: no search until a fix comes
        android.location.Location newYork = new android.location.Location(LocationManager.GPS_PROVIDER);
        newYork.setLatitude(40.71);
        newYork.setLongitude(-74.0);
        // The fix is at 40.71, -74.0. The assertion below expects a centre at latitude 45.4642, so
        // the fix only triggers the search and its coordinates are not used.
        shadowOf(locations).simulateLocation(newYork);
        idle();
        assertEquals(4, loaded.size());
        // The delta is 1e-6 because latitudes are doubles.
        assertEquals(45.4642, ((com.sellalin.jmsenduserapp.aroundme.model.Location) loaded.get("@")).getLatitude(), 1e-6);
    }

    @Test
    public void aPaidBookingsPaymentPageReturningToAroundMeWithNoPendingBookingLeavesTheMapOpen() {
        // open installs hear, so a reload triggered by the result would show up in loaded.
        AroundMeActivity aroundMe = open(AroundMeActivity.class); // as after the app restarted on the payment page: no pending booking
        // The booking ends 3_600_000 ms, one hour, from now.
        String id = session.bookOnServer(System.currentTimeMillis() + 3_600_000);
        // This replays the payment page's OK result with the booking id and the BOOKING_REQUEST
        // type, as if the page had just closed.
        shadowOf(aroundMe).callOnActivityResult(ActivityForResultRequestCode.MOBILE_PAYMENT.getRequestCode(), Activity.RESULT_OK,
                new Intent().putExtra(MobilePaymentActivity.KEY_OBJECT_ID, id)
                        .putExtra(MobilePaymentActivity.KEY_PAYMENT_TYPE, OpenWith.Type.BOOKING_REQUEST.name()));
        idle();
        assertFalse(aroundMe.isFinishing());
    }

    /** A geocoder over a few known places: Robolectric's own answers only the listener form of the look-up. */
    @Implements(Geocoder.class)
    public static class KnownPlacesGeocoder {
        /**
         * Static, because Robolectric creates the shadow instances itself. Each test clears and
         * refills the list before any Geocoder is used.
         */
        static final List<Address> PLACES = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            List<Address> found = new ArrayList<>();
            // Matching uses String.contains on the first address line, so it is case-sensitive:
            // "Canal" matches "Canal Street, Milan" but "canal" does not. At most maxResults
            // places are returned, and none gives an empty list.
            for (Address place : PLACES) if (place.getAddressLine(0).contains(name) && found.size() < maxResults) found.add(place);
            return found;
        }
    }

    @Test
    @Config(shadows = KnownPlacesGeocoder.class)
    public void aPlaceSearchedForCentresAroundMeOnItsParkings() {
        Address canal = new Address(Locale.ITALY);
        canal.setAddressLine(0, "Canal Street, Milan");
        canal.setLocality("Milan");
        canal.setLatitude(45.4520);
        canal.setLongitude(9.1750);
        KnownPlacesGeocoder.PLACES.clear();
        KnownPlacesGeocoder.PLACES.add(canal);
        // setup runs the whole lifecycle with the default callback in place, so this first
        // default-place load never reaches loaded.
        AroundMeActivity aroundMe = Robolectric.buildActivity(AroundMeActivity.class).setup().get(); // loads around the default place
        idle();
        // From here on, loaded holds only what the search's result brings in.
        hear(aroundMe);

        menuOf(aroundMe).performIdentifierAction(R.id.search, 0);
        // The same intent is fed back at receiveResult below, so the request code matches the one
        // the activity started with.
        Intent search = shadowOf(aroundMe).getNextStartedActivityForResult().intent;
        ParkingSearchActivity searching = Robolectric.buildActivity(ParkingSearchActivity.class, search).setup().get();
        ((SearchView) searching.getToolbar().getMenu().findItem(R.id.search).getActionView()).setQuery("Canal", false);
        ListView places = searching.findViewById(R.id.list_view_cities);
        // Polls for up to 10 s until the list has two rows, the one known place plus the logo row
        // checked below.
        for (long end = System.currentTimeMillis() + 10_000; places.getAdapter().getCount() < 2 && System.currentTimeMillis() < end; ) {
            idle(); // the geocoding runs on a worker thread, then hands its places to the main thread
        }
        assertNotNull(((ImageView) ((ViewGroup) places.getAdapter().getView(1, null, places)).getChildAt(0)).getDrawable()); // the logo row
        places.performItemClick(places.getAdapter().getView(0, null, places), 0, 0);
        // Advances the main looper's clock by 500 ms so that delayed posts from the click run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The place's locality travels back as EXTRA_PLACE.
        assertEquals("Milan", shadowOf(searching).getResultIntent().getStringExtra(MapFragment.EXTRA_PLACE));

        shadowOf(aroundMe).receiveResult(search, Activity.RESULT_OK, shadowOf(searching).getResultIntent());
        idle();
        com.sellalin.jmsenduserapp.aroundme.model.Location centre = (com.sellalin.jmsenduserapp.aroundme.model.Location) loaded.get("@");
        // 45.4520 is the canal address, not the default 45.4642, so the map has moved onto the
        // chosen place.
        assertEquals(45.4520, centre.getLatitude(), 1e-6);
        assertEquals(4, loaded.size()); // all three lie within the default radius of the place
    }

    private FavouritesActivity detailOf(String parkingId) {
        // Marks the parking as a favourite on the server so that it appears in the favourites
        // list.
        JWServicesFactory.Parking.INSTANCE.getSocialExperienceService()
                .addRemoveFromFavourites(new AddRemoveParkingFromFavouritesRequest(parkingId)).blockingGet();
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // The holder is created and bound by hand rather than taken from a layout pass. Position 1
        // is the first parking, because a single favourite gives two items (see
        // favouritesListsTheParkingsMarkedOnTheServer).
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(1));
        list.getAdapter().bindViewHolder(card, 1);
        card.itemView.performClick();
        // Advances the clock 200 ms so the detail opened by the click has appeared. Its views are
        // then found in the same activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void aParkingsDetailShowsItsOccupancyAndTariffsAndTakesAndWithdrawsTheUsersRating() {
        FavouritesActivity activity = detailOf("site-1");
        assertEquals("Central Station Garage", ((TextView) activity.findViewById(R.id.text_view_parking_name)).getText().toString());
        assertEquals("40%", ((TextView) activity.findViewById(R.id.textViewPercentageFreeSpace)).getText().toString());
        assertNotNull(withText(activity, "€20.00")); // the day's most

        ((SimpleRatingBar) activity.findViewById(R.id.review_rating_bar)).setRating(4);
        activity.findViewById(R.id.send_rating).performClick();
        idle();
        // The rating stored on the server is read back through the service, not from the screen.
        assertEquals(Integer.valueOf(4), JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().getParkingRate("site-1").blockingGet().item.getRating());
        activity.findViewById(R.id.send_rating).performClick(); // rated: the button now withdraws it
        idle();
        // After the second click the server holds no rating, so getRating returns null.
        assertNull(JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().getParkingRate("site-1").blockingGet().item.getRating());
    }

    @Test
    public void theDetailsPictureOpensTheParkingsGallery() {
        FavouritesActivity activity = detailOf("site-2");
        activity.findViewById(R.id.parking_image_preview).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(ParkingGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        ParkingGalleryActivity pictures = Robolectric.buildActivity(ParkingGalleryActivity.class, gallery).setup().get();
        idle();
        ViewPager pager = (ViewPager) pictures.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView();
        // site-2's detail leads to a gallery pager with two pages.
        assertEquals(2, pager.getAdapter().getCount());
    }

    private static View historyOf(LandingLiteActivity lite) {
        idle();
        // The tab fragment exists only once the pager has created it, so the caller selects that
        // tab first.
        for (androidx.fragment.app.Fragment tab : lite.getSupportFragmentManager().getFragments()) {
            if (tab instanceof LiteHistoryFragment) return tab.getView();
        }
        throw new AssertionError("no history tab");
    }

    @Test
    public void liteModeListsTheUsersTicketsAndOpensTheLiteMap() throws Exception {
        session.paidBooking(System.currentTimeMillis() + 3_600_000);
        LandingLiteActivity lite = Robolectric.buildActivity(LandingLiteActivity.class).setup().get();
        idle();
        ViewPager tabs = lite.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getAdapter().getCount());
        // Tab 1 is the history tab. Selecting it and idling makes the pager create its fragment.
        tabs.setCurrentItem(1);
        idle();
        RecyclerView history = historyOf(lite).findViewById(R.id.recycler_view);
        assertEquals(2, history.getAdapter().getItemCount()); // the header and the paid booking

        // The toolbar's around_me item starts the lite map instead of the full one.
        lite.getToolbar().getMenu().performIdentifierAction(R.id.around_me, 0);
        Intent aroundMe = shadowOf(lite).getNextStartedActivity();
        assertEquals(LiteAroundMeActivity.class.getName(), aroundMe.getComponent().getClassName());
        open(LiteAroundMeActivity.class);
        // The lite map loads the same 3 parkings plus the "@" centre.
        assertEquals(4, loaded.size());
    }
}
