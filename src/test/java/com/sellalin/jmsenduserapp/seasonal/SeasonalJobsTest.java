/*
 * Runs the seasonal-pass, recurring-payment and voucher screens under Robolectric against the
 * session rule's backend. Data is prepared through the SDK's services and results are read back
 * through them. paidSeasonal buys a pass and marks its payment page paid by the URL's last path
 * segment, so most tests start from a paid pass. clickFirst and openedFromList open a list and
 * return the Intent its first row starts. Screens are built with Robolectric.buildActivity, and
 * idle is called after each step before an assert reads the screen.
 */
package com.sellalin.jmsenduserapp.seasonal;

import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.utils.Screens.list;
import static com.sellalin.jmsenduserapp.utils.Screens.runLoading;
import static com.sellalin.jmsenduserapp.utils.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.brivemex.sdk.api.JWServicesFactory;
import com.sellalin.jmsenduserapp.utils.StandInSession;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.seasonal.adapter.SeasonalAdapter;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalHistoryActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalsFragment;
import com.sellalin.jmsenduserapp.seasonal.view.ImportSeasonalsLocationSuggestionFragment;
import com.brivemex.sdk.api.services.parking.response.seasonal.RenewalCostsDTO;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;
import java.util.Locale;
import com.sellalin.dataaccess.model.DBVoucher;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.voucher.view.VouchersActivity;
import android.widget.EditText;
import com.brivemex.sdk.api.services.parking.request.BuySeasonalRequest;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.sellalin.jmsenduserapp.utils.Screens;
import java.util.concurrent.atomic.AtomicInteger;
import org.robolectric.util.ReflectionHelpers;
import java.util.Collections;
import android.content.DialogInterface;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalRcurringPaymentSettingsDTO;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.settings.view.RecurringManagementActivity;
import com.sellalin.jmsenduserapp.settings.view.RecurringManagementFragment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import com.sellalin.jmsenduserapp.voucher.view.VouchersSearchActivity;
import com.sellalin.jmsenduserapp.voucher.view.VouchersSelectionActivity;
import com.sellalin.jmsenduserapp.voucher.view.VouchersSelectionLoaderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SeasonalJobsTest {
    /**
     * A JUnit rule on an instance field, so each test gets its own session, whose app and backend
     * the tests use.
     */
    @Rule
    public final StandInSession session = new StandInSession();

    /** A paid monthly pass at site-1, bought the way BuySeasonalFragment asks for it. */
    static String paidSeasonal(StandInSession session) {
        // Defaults to site-1 and product profile 11.
        return paidSeasonal(session, "site-1", 11);
    }

    /** A paid pass of the site's seasonal type productProfileId (at site-2, 21 is a value card). */
    static String paidSeasonal(StandInSession session, String site, int productProfileId) {
        // Buys with the single plate AB123CD, then marks the page paid by the URL's last path
        // segment: a URL ending in /p7 marks p7.
        String url = JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .buySeasonal(new BuySeasonalRequest(site, productProfileId, Collections.singletonList("AB123CD"))).blockingGet().item.getPaymentUrl();
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        // Returns the id of the first item on page 1 of size 10, the newly bought pass when it is
        // the only one.
        return JWServicesFactory.Parking.INSTANCE.getSeasonalService().seasonalList(1, 10).blockingGet().page.items[0].getId();
    }

    private static Intent clickFirst(android.app.Activity activity) {
        RecyclerView list = list(activity, R.id.recycler_view);
        // getNextStartedActivity takes the Intent off the shadow's queue, so a second call would
        // not return it again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent openedFromList(String id) {
        // Builds a fresh seasonal list, lets it load and returns the Intent its first row starts.
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        return clickFirst(activity);
    }

    @Test
    public void seasonalsAreListedAndOneOpens() {
        String id = paidSeasonal(session);
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        SeasonalAdapter adapter = (SeasonalAdapter) list.getAdapter();
        assertEquals(1, adapter.getSeasonals().size());
        assertEquals(id, adapter.getSeasonals().get(0).getJwSeasonalId());
        Intent next = clickFirst(activity);
        assertEquals(SeasonalDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the pass id in the pass_id extra.
        assertEquals(id, next.getStringExtra("pass_id"));
    }

    @Test
    public void scrollingToTheListsEndShowsTheSeasonalsPastItsFirstPage() {
        for (int i = 0; i < 100; i++) paidSeasonal(session); // the list asks for pages of 100
        // the 101st, an imported contract: no app card, so only page 2 brings it (not the usable passes the app keeps)
        JWServicesFactory.Parking.INSTANCE.getSeasonalService().importSeasonal("driver@example.com", Collections.singleton("site-2")).blockingGet();
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        RecyclerView list = list(activity, R.id.recycler_view);
        list.scrollBy(0, 1_000_000); // the driver scrolls to the end
        idle();
        // 100 bought passes plus the imported contract: 101 means the second page was fetched
        // after the scroll.
        assertEquals(101, ((SeasonalAdapter) list.getAdapter()).getSeasonals().size());
    }

    @Test
    public void anEmptyListPulledToRefreshKeepsItsNoItemsRowInStep() {
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        SeasonalAdapter adapter = (SeasonalAdapter) list(activity, R.id.recycler_view).getAdapter();
        // Screens.outOfStep gives a counter that must still read 0 after the refresh and the
        // loading row's add and remove.
        AtomicInteger outOfStep = Screens.outOfStep(adapter);
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipeContainer);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        adapter.addLoadingItem();
        adapter.removeLoadingItem(); // as a fetch that fails does before the stored seasonals come
        assertEquals(0, outOfStep.get());
    }

    @Test
    public void aYearsPassCountsDownInMonthsAndDays() {
        paidSeasonal(session, "site-2", 21); // a value card, valid 365 days
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        RecyclerView list = list(activity, R.id.recycler_view);
        // The 365-day card's row shows 11mo 30d, the text ending with a space.
        assertNotNull(withText(list, "11mo 30d "));
    }

    @Test
    public void historyListsAPaidRenewal() {
        String id = paidSeasonal(session);
        // Asks for a RENEW renewal of the pass and marks its payment page paid the same way as the
        // purchase.
        String url = JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .getSeasonalRenewal(id, RenewalCostsDTO.TargetType.RENEW, 1, null).blockingGet().item.getPaymentUrl();
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        SeasonalActivity from = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        // start only queues an Intent on the source activity; the history screen is then built
        // from that Intent.
        SeasonalHistoryActivity.Companion.start(from, id, SeasonalDetailActivity.class);
        SeasonalHistoryActivity history = Robolectric.buildActivity(SeasonalHistoryActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        // View type 1 is a history row; a count of 1 alone would also match a single no-items row.
        assertEquals(1, list.getAdapter().getItemViewType(0)); // a history row, not the "no items" row
    }

    /** An import asks for a valid e-mail, offers the places and parkings near the phone, and opens the seasonal it imported. */
    @Test
    public void importAsksForAValidEmailAndOpensTheImportedSeasonal() {
        // Location permission is granted so the suggestion step can use the simulated location
        // below.
        shadowOf(session.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        ((SeasonalsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onImport();
        idle();
        EditText email = activity.findViewById(R.id.editTextEmail);
        View next = activity.findViewById(R.id.button_continue);
        email.setText("driver-at-example");
        idle();
        // An address without @ keeps continue disabled.
        assertFalse(next.isEnabled());
        email.setText("driver@example.com");
        idle();
        assertTrue(next.isEnabled());
        next.performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof ImportSeasonalsLocationSuggestionFragment);
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.47);
        here.setLongitude(9.19);
        // The shadow LocationManager delivers this GPS location to the screen's listeners, and
        // idle lets the suggestions update.
        shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        idle();
        assertNotNull(withText(SeasonalPurchaseJobsTest.row(activity, 1).itemView, "Milan"));
        assertNotNull(withText(SeasonalPurchaseJobsTest.row(activity, 2).itemView, "78 mi")); // Turin, 126 km away
        SeasonalPurchaseJobsTest.row(activity, 1).itemView.performClick();
        idle();
        assertNotNull(withText(SeasonalPurchaseJobsTest.row(activity, R.id.parkings_recycler_view, 2).itemView, "2 mi")); // Central Station, 2.6 km from Milan
        // No parking is ticked yet, out of the five listed.
        assertNotNull(withText(activity, "Parkings selected: 0 of 5"));
        SeasonalPurchaseJobsTest.row(activity, R.id.parkings_recycler_view, 1).itemView.performClick(); // Cathedral Square, where the driver has a contract
        // The done menu item starts the import; runLoading is called before the started Intent is
        // read.
        shadowOf(activity).clickMenuItem(R.id.done);
        runLoading(activity);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeasonalDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened pass is fetched from the server by its pass_id to show it is the imported
        // contract K-2001.
        assertEquals("K-2001", JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonal(opened.getStringExtra("pass_id")).blockingGet().item.getContractNumber());
    }

    /** A British phone's locale is en_GB (country "GB"): the places near it are measured in miles. */
    @Test
    public void aBritishDriverIsShownThePlacesNearbyInMiles() {
        // The default locale is saved first and restored in finally, so later tests keep it even
        // if an assert fails.
        Locale device = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            shadowOf(session.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
            idle();
            // The buy button leads to the list of places near the simulated location, read through
            // row 2.
            activity.findViewById(R.id.fab_buy).performClick();
            idle();
            android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(45.47);
            here.setLongitude(9.19);
            shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            idle();
            assertNotNull("Turin's distance in miles", withText(SeasonalPurchaseJobsTest.row(activity, 2).itemView, "78 mi")); // 126 km away
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void detailShowsTheSeasonalsSiteAndAsksForPlatesWhereTheyAreRecognised() {
        // Bought with an empty plate list, unlike paidSeasonal, so the detail shows the prompt to
        // add plates.
        String url = JWServicesFactory.Parking.INSTANCE.getSeasonalService()
                .buySeasonal(new BuySeasonalRequest("site-1", 11, Collections.emptyList())).blockingGet().item.getPaymentUrl();
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        Intent open = openedFromList(null);
        SeasonalDetailActivity detail = Robolectric.buildActivity(SeasonalDetailActivity.class, open).setup().get();
        idle();
        // The pass shows one site.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.seasonal_sites_view)).getChildCount());
        assertNotNull(withText(detail, detail.getString(R.string.tickets_licensePlates_addNewPlates_subscription)));
    }

    @Test
    public void activeVouchersAreSynchronizedWhenTheListOpens() throws Exception {
        VouchersActivity activity = Robolectric.buildActivity(VouchersActivity.class).setup().get();
        idle();
        // Opening the vouchers screen stored the server's active vouchers as PRINTED rows, the
        // first with the code WELCOME5.
        List<DBVoucher> active = DAOFactoryProxy.INSTANCE.getVoucherDao(activity).getFilterByStatuses(DBVoucher.Status.PRINTED);
        assertEquals("WELCOME5", active.get(0).getVoucherCode());
    }

    /**
     * Marks the page paid by the URL's last path segment and returns the URL unchanged.
     */
    private static String paidPage(String url, StandInSession session) {
        session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        return url;
    }

    @Test
    public void recurringPaymentMovesToAnotherCardAndIsDisabled() {
        String id = paidSeasonal(session);
        // A paid settings page enables recurring payment and a paid card page adds a card, so the
        // user has two cards.
        paidPage(JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalRenewalSettings(id).blockingGet().item.getPaymentUrl(), session);
        paidPage(JWServicesFactory.INSTANCE.getUserService().getUrlCreditCard(null).blockingGet().item.getPaymentPageUrl(), session);
        RecurringManagementActivity activity = Robolectric.buildActivity(RecurringManagementActivity.class).setup().get();
        idle();
        RecurringManagementFragment list = (RecurringManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // onSwiped is called directly on the list; swiping row 0 right leads to the card choice.
        list.onSwiped(SeasonalPurchaseJobsTest.row(activity, 0), ItemTouchHelper.RIGHT, 0);
        idle();
        // Row 1 is the second card; clicking its card container moves the recurring payment onto
        // the card at index 1.
        SeasonalPurchaseJobsTest.row(activity, 1).itemView.findViewById(R.id.containerCard).performClick();
        idle();
        SeasonalRcurringPaymentSettingsDTO recurring = JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonal(id).blockingGet().item.getRecurringPaymentSettings();
        assertEquals(JWServicesFactory.INSTANCE.getUserService().getCreditCards().blockingGet().items[1].getId(), recurring.getCardDetails().getId());
        // Back to the list before swiping left, which asks to confirm disabling.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
        list.onSwiped(SeasonalPurchaseJobsTest.row(activity, 0), ItemTouchHelper.LEFT, 0);
        // Confirms that dialog with its positive button.
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertFalse(JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonal(id).blockingGet().item.getRecurringPaymentSettings().isEnabled());
    }

    @Test
    public void vouchersAreSearchedByCode() {
        // Built only to store the active vouchers, which the search screen then reads.
        Robolectric.buildActivity(VouchersActivity.class).setup(); // stores the active vouchers
        idle();
        VouchersSearchActivity activity = Robolectric.buildActivity(VouchersSearchActivity.class).setup().get();
        idle();
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search).getActionView();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the search's AsyncTask runs in line
        search.setQuery("welcome", false);
        idle();
        assertEquals(1, list.getAdapter().getItemViewType(0)); // a voucher row
        search.setQuery("spring", false);
        idle();
        assertEquals(2, list.getAdapter().getItemViewType(0)); // the "no vouchers" row
    }

    @Test
    public void aVoucherIsRedeemedBeforeTheTicketIsPaid() {
        // Books a ticket on the server at the current time.
        String ticket = session.bookOnServer(System.currentTimeMillis());
        VouchersSelectionActivity activity = Robolectric.buildActivity(VouchersSelectionActivity.class,
                new Intent(session.app, VouchersSelectionActivity.class).putExtra("pass_id", ticket).putExtra("fromDetails", true)).setup().get();
        idle();
        // The selection screen starts a loader; building the loader from that Intent and feeding
        // its result code and Intent back ends the load.
        Intent load = shadowOf(activity).getNextStartedActivity();
        VouchersSelectionLoaderActivity loader = Robolectric.buildActivity(VouchersSelectionLoaderActivity.class, load).setup().get();
        idle();
        shadowOf(activity).receiveResult(load, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());
        idle();
        // The bottom button goes on to the payment page.
        activity.findViewById(R.id.bottom_button).performClick();
        idle();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobilePaymentActivity.class.getName(), page.getComponent().getClassName());
        // The server lists no vouchers for the ticket once the payment page has been opened.
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getVoucherService().getVouchersForTransient(ticket).blockingGet().items.length);
    }
}
