package com.sellalin.jmsenduserapp.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.SetParkingRatingRequest;
import com.brivemex.sdk.api.services.parking.response.transientcard.StateDTO;
import com.brivemex.sdk.api.services.user.request.UpdateLicensePlate;
import com.sellalin.dataaccess.model.DBTransientCard;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.listener.OpenWith;
import com.sellalin.jmsenduserapp.common.ActivityForResultRequestCode;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.common.view.MobilePaymentJavaScriptInterface;
import com.sellalin.jmsenduserapp.payments.data.PaymentRepositoryFactory;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.scanner.view.ImportLprLoadingActivity;
import com.sellalin.jmsenduserapp.scanner.view.ScanPassActvity;
import com.sellalin.jmsenduserapp.scanner.view.ScanPasslLoadingActivity;
import com.sellalin.jmsenduserapp.ticket.view.PassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.QRCodeDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.SearchPassesActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketDetailActivity;
import com.sellalin.jmsenduserapp.ticket.view.TicketHistoryActivity;
import com.sellalin.jmsenduserapp.utils.Screens;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Tickets and passes against the backend stand-in: import (scan, licence plate), lists, search, detail, history, QR, the payment page, payments data. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();
    /**
     * This field is read while the test object is built, before the rule runs, so it depends on
     * session being declared above it and already holding the app.
     */
    private final Application app = session.app;

    @Before
    public void setUp() {
        // Replaces the computation scheduler with the trampoline, which runs each task right away
        // on the thread that schedules it, so results are in place once the main looper is idled.
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
    }

    /** The ticket the driver's plate has in the Central Station Garage, imported as the app does it. */
    private DBTransientCard importedTicket() throws Exception {
        // The screen reads the parking id, the plate and the parent screen from these extras.
        Intent intent = new Intent(app, ImportLprLoadingActivity.class).putExtra("parking_id", "site-1")
                .putExtra("EXTRA_LICENSE_PLATE", "AB123CD").putExtra("parent_activity_class", PassesActivity.class.getName());
        Robolectric.buildActivity(ImportLprLoadingActivity.class, intent).setup();
        // Runs the work the import posted to the main looper, including storing the card.
        ShadowLooper.idleMainLooper();
        List<DBTransientCard> cards = DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).getAll();
        assertEquals(1, cards.size());
        return cards.get(0);
    }

    private StateDTO serverState(String jwTicketId) {
        // Follows the response down through the ticket status to its state value.
        return JWServicesFactory.Parking.INSTANCE.getTicketService().getTransientCard(jwTicketId).blockingGet().item.getTicketStatus().getStatus();
    }

    @Test
    public void importByLicencePlateStoresTheServersTicket() throws Exception {
        DBTransientCard card = importedTicket();
        assertEquals("AB123CD", card.getIdentifier());
        assertEquals(StateDTO.ACTIVE, serverState(card.getJwTicketId()));
    }

    /** A finger's tap at the middle of the view, as the window hands it down. */
    private static void tap(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills in the view's top-left corner in window coordinates. For
        // example, a view at (100, 200) of size 80 by 40 is tapped at (140, 220).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        // The touch is sent down and up through the root view, so the normal hit testing decides
        // which view receives it, unlike performClick, which skips it.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void thePassesScreenOffersTheLicencePlateImportWhoseChangeButtonPicksAnotherPlate() {
        // A second plate is added before logging in, so the plate dialog opened later offers more
        // than one plate to pick from.
        JWServicesFactory.INSTANCE.getUserService().addSecondaryLicensePlates(new UpdateLicensePlate("XY987ZW")).blockingGet();
        session.logIn();
        // The location permission is granted so that the scan screen can use the simulated
        // position.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        PassesActivity passes = Robolectric.buildActivity(PassesActivity.class).setup().get();
        passes.findViewById(R.id.parkNowContainer).performClick();
        Screens.answerDialog(DialogInterface.BUTTON_NEGATIVE); // the licence-plate import, beside the scan
        // The passes screen is expected to have started the scan screen, which is built from that
        // intent.
        ScanPassActvity scan = Robolectric.buildActivity(ScanPassActvity.class, shadowOf(passes).getNextStartedActivity()).setup().get();
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.47);
        here.setLongitude(9.19);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        ShadowLooper.idleMainLooper();
        Screens.list(scan, R.id.recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick(); // the nearest place: Milan
        ShadowLooper.idleMainLooper();
        Screens.list(scan, R.id.parkings_recycler_view).findViewHolderForAdapterPosition(1).itemView.performClick(); // the nearest parking
        ShadowLooper.idleMainLooper();
        // The change control is reached through a real tap at its centre. Its label is uppercased
        // to match the text the screen shows.
        tap(Screens.withText(scan, JWLocalizer.get(R.string.parkingSession_change, app).toUpperCase()));
        AlertDialog plates = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the list entry at position 1, which the final assertion expects to be the added
        // plate XY987ZW, and then confirms it.
        plates.getListView().performItemClick(null, 1, 1);
        plates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.withText(scan, "XY987ZW"));
    }

    @Test
    public void aScannedCodeIsImportedAsATicketOfTheChosenParking() throws Exception {
        Intent intent = new Intent(app, ScanPasslLoadingActivity.class).putExtra(ScanPasslLoadingActivity.EXTRA_CODE_CONTENT, "0042")
                .putExtra("parking_id", "site-1");
        Robolectric.buildActivity(ScanPasslLoadingActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("0042", DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).getAll().get(0).getIdentifier());
        // Checks the code both in the local DAO and among the server's active cards, page 1, first
        // item.
        assertEquals("0042", JWServicesFactory.Parking.INSTANCE.getTicketService().getActiveTransientCards(1).blockingGet().page.items[0].getIdentifier());
    }

    @Test
    public void theCodeIsShownFullScreen() {
        Intent intent = new Intent(app, QRCodeDetailActivity.class)
                .putExtra(QRCodeDetailActivity.EXTRA_CODE_ID, "T-1").putExtra(QRCodeDetailActivity.EXTRA_CODE_CONTENT, "00000001");
        QRCodeDetailActivity activity = Robolectric.buildActivity(QRCodeDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("T-1", ((TextView) activity.findViewById(R.id.text_view_code)).getText().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.image_view_code)).getDrawable());
        // A window brightness of 1 means full brightness. The delta of 0 requires an exact match.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
    }

    /** Opens the payment page of the ticket and does what the page script does: save the outcome it reports, close. */
    private Activity payInWebView(String jwTicketId, boolean paidByTheTest) throws Exception {
        String url = JWServicesFactory.Parking.INSTANCE.getTicketService().payTicket(jwTicketId).blockingGet().item.getPaymentUrl();
        String objectId = url.substring(url.lastIndexOf('/') + 1);
        if (paidByTheTest) {
            session.backend.markPaid(objectId);
        }
        Intent intent = new Intent(app, MobilePaymentActivity.class).putExtra(MobilePaymentActivity.KEY_PAYMENT_URL, url)
                .putExtra(MobilePaymentActivity.KEY_OBJECT_ID, objectId).putExtra(MobilePaymentActivity.KEY_PAYMENT_TYPE, OpenWith.Type.TRANSIENT_CARD.name())
                .putExtra("parent_activity_class", PassesActivity.class.getName());
        MobilePaymentActivity activity = Robolectric.buildActivity(MobilePaymentActivity.class, intent).setup().get();
        MobilePaymentFragment fragment = (MobilePaymentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Confirms the fragment's WebView loaded the payment URL that was passed in.
        assertEquals(url, shadowOf(fragment.getWebView()).getLastLoadedUrl());
        String outcome = paidByTheTest ? "SUCCESS" : "FAILURE";
        // The bridge is fetched under the name "android", the name under which the fragment
        // registered it with the WebView.
        MobilePaymentJavaScriptInterface bridge = (MobilePaymentJavaScriptInterface) shadowOf(fragment.getWebView()).getJavascriptInterface("android");
        // The URL is saved, then the result, then the page is closed, matching the steps the page
        // script performs.
        bridge.saveUrl(url);
        bridge.saveResult(outcome);
        assertEquals(outcome, bridge.getResult());
        bridge.performClose();
        ShadowLooper.idleMainLooper();
        // performClose is expected to finish the activity after the looper runs.
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void aPaidPageClosesThePaymentAsCompleted() throws Exception {
        DBTransientCard card = importedTicket();
        Activity activity = payInWebView(card.getJwTicketId(), true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(StateDTO.PAID, serverState(card.getJwTicketId()));
    }

    @Test
    public void aPaymentLeftUnpaidKeepsTheTicketUnpaid() throws Exception {
        DBTransientCard card = importedTicket();
        Activity activity = payInWebView(card.getJwTicketId(), false);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // An unpaid page is expected to return RESULT_CANCELED with FAILURE under the result key,
        // and the ticket should stay ACTIVE on the server.
        assertEquals("FAILURE", result.getStringExtra(MobilePaymentActivity.KEY_RESULT_WEB_VIEW_FRAGMENT));
        assertEquals(StateDTO.ACTIVE, serverState(card.getJwTicketId()));
    }

    /** Every text shown under the view, to see which passes a list holds. */
    private static String texts(View view) {
        if (view instanceof TextView) {
            // Each text is followed by "|" so that neighbouring texts stay apart, for example
            // "AB123CD|€2.50|".
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        // The loop condition also checks for ViewGroup, so a view that is neither text nor group
        // contributes an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void passesListsTheActiveTicketFromTheServerAndTheClosedOneInHistory() throws Exception {
        DBTransientCard card = importedTicket();
        // Closes the imported ticket on the server, then imports the plate again so the server
        // holds both a closed ticket and an active one.
        JWServicesFactory.Parking.INSTANCE.getTicketService().disposeTransientCard(card.getJwTicketId(), true).blockingGet();
        JWServicesFactory.Parking.INSTANCE.getTicketService().importTicketsLpr("AB123CD", "site-1").blockingGet();
        PassesActivity activity = Robolectric.buildActivity(PassesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The first pager page is expected to show the active ticket. The collected texts are used
        // as the failure message.
        assertTrue(texts(pager.getChildAt(0)), texts(pager.getChildAt(0)).contains("AB123CD"));
        // The last page is the history, where the closed ticket is expected to appear.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        assertTrue(texts(pager), texts(pager).contains("Restorable ticket title"));
    }

    @Test
    public void searchFiltersThePassesByTheTypedText() throws Exception {
        importedTicket();
        SearchPassesActivity activity = Robolectric.buildActivity(SearchPassesActivity.class).setup().get();
        SearchView search = (SearchView) activity.getToolbar().getMenu().findItem(R.id.search).getActionView();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        // Passing false only updates the query without submitting it, which is expected to filter
        // the list as typed.
        search.setQuery("AB123", false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("ZZ999", false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void ticketDetailAndHistoryShowTheTicket() throws Exception {
        DBTransientCard card = importedTicket();
        // Here pass_id carries the local card id, whereas the extension result below carries the
        // server ticket id under the same key.
        Intent intent = new Intent().putExtra("pass_id", card.getId());
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        TicketHistoryActivity history = Robolectric.buildActivity(TicketHistoryActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The detail screen stays open only if it found the card the id names.
        assertFalse(detail.isFinishing());
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Central Station Garage") && shown.contains("AB123CD") && shown.contains("€2.50"));
        RecyclerView events = Screens.list(history, R.id.recycler_view);
        assertTrue(texts(events), texts(events).contains(app.getString(R.string.ticket_details_history_successfullyEntered)));
    }

    /** The ticket's detail, noting the result it holds when it finishes: the one the system hands its caller. */
    public static class DetailNotingItsResult extends TicketDetailActivity {
        /**
         * Starts at -99, which matches neither RESULT_OK (-1) nor RESULT_CANCELED (0), so an
         * unchanged value shows finish was never reached.
         */
        int codeAtFinish = -99;
        Intent resultAtFinish;

        @Override
        public void finish() {
            // Records the result only on the first call, before isFinishing() turns true, so a
            // later finish() cannot overwrite it.
            if (!isFinishing()) {
                codeAtFinish = shadowOf(this).getResultCode();
                resultAtFinish = shadowOf(this).getResultIntent();
            }
            super.finish();
        }
    }

    @Test
    public void backAfterAnExtensionHandsTheExtendedTicketToTheCaller() throws Exception {
        DBTransientCard card = importedTicket();
        DetailNotingItsResult detail = Robolectric.buildActivity(DetailNotingItsResult.class, new Intent().putExtra("pass_id", card.getId())).setup().get();
        ShadowLooper.idleMainLooper();
        // Calling the fragment's onActivityResult directly stands in for the extension screen
        // returning RESULT_OK with the ticket's server id.
        detail.getSupportFragmentManager().findFragmentById(R.id.frame_container).onActivityResult(ActivityForResultRequestCode.EDIT_PARKING_SESSION.getRequestCode(),
                Activity.RESULT_OK, new Intent().putExtra("pass_id", card.getJwTicketId())); // the extension screen closed, extended
        ShadowLooper.idleMainLooper();
        // Going back is expected to finish the detail with the extended ticket as its result.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, detail.codeAtFinish);
        assertEquals(card.getJwTicketId(), detail.resultAtFinish.getStringExtra("pass_id"));
    }

    @Test
    public void pullingDownATicketsDetailRefreshesItsParkingsInfo() throws Exception {
        DBTransientCard card = importedTicket();
        Intent intent = new Intent().putExtra("pass_id", card.getId());
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        SetParkingRatingRequest rating = new SetParkingRatingRequest("site-1");
        rating.setRating(4);
        // The rating is added only after the detail first loaded, so only a refresh can bring it
        // in.
        JWServicesFactory.Parking.INSTANCE.getSocialExperienceService().setRating(rating).blockingGet(); // the garage's first review
        SwipeRefreshLayout pull = detail.findViewById(R.id.swipeContainer);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh(); // what the pull calls once let go
        ShadowLooper.idleMainLooper();
        // A fresh detail screen reads the stored parking info, so "(1)" shows that the refresh
        // saved the new rating count.
        TicketDetailActivity again = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("(1)", ((TextView) again.findViewById(R.id.textViewRatingCount)).getText().toString());
    }

    @Test
    public void aTicketPaidFromThePassesListIsShownPaidThere() throws Exception {
        importedTicket();
        PassesActivity activity = Robolectric.buildActivity(PassesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The pay button's label includes the price and is shown in uppercase.
        Screens.withText(activity, app.getString(R.string.ticket_payNowWithPrice, "€2.50").toUpperCase()).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(activity).getNextStartedActivity();
        session.backend.markPaid(page.getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID));
        // Delivers RESULT_OK to the passes screen as if the payment page had returned it, passing
        // the page's own extras back.
        shadowOf(activity).receiveResult(page, Activity.RESULT_OK, new Intent().putExtras(page)); // the page closed as paid
        ShadowLooper.idleMainLooper();
        // A new passes screen is built so the paid state is read from what was stored, not from
        // the old screen's views.
        PassesActivity again = Robolectric.buildActivity(PassesActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.withText(again, app.getString(R.string.ticket_paidAt)));
    }

    @Test
    public void aBookingAtAParkingWithPlateRecognitionOffersToAddItsPlates() throws Exception {
        // Books a paid parking starting one hour from now (3,600,000 ms).
        session.paidBooking(System.currentTimeMillis() + 3_600_000);
        Intent intent = new Intent().putExtra("pass_id", DAOFactoryProxy.INSTANCE.getTransientCardDAO(app).getAll().get(0).getId());
        TicketDetailActivity detail = Robolectric.buildActivity(TicketDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(Screens.withText(detail, app.getString(R.string.tickets_licensePlates_addNewPlates_booking)));
        Screens.withText(detail, JWLocalizer.get(R.string.licensePlates_add, app)).performClick();
        ShadowLooper.idleMainLooper();
        // The first entry of the plate picker is expected to be the driver's plate.
        assertEquals("AB123CD", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0)); // the driver's plate
    }

    @Test
    public void paymentsDataListsThePaidTicket() throws Exception {
        DBTransientCard card = importedTicket();
        payInWebView(card.getJwTicketId(), true);
        // Discards any cached repository so the next call builds a new one that reads the paid
        // ticket.
        PaymentRepositoryFactory.destroyInstance();
        assertEquals(1, PaymentRepositoryFactory.INSTANCE.providePaymentRepository(app).getPayments(1, true).blockingGet().getPayments().size());
        // The payment is expected in the repository's first page and also stored once in the local
        // payment DAO.
        assertEquals(1, DAOFactoryProxy.INSTANCE.getPaymentDAO(app).getAll().size());
    }
}
