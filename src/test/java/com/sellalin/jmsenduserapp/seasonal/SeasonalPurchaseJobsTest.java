/*
 * Robolectric tests of the seasonal purchase screens: each test opens a screen from an Intent,
 * clicks its views, answers its dialogs through the Screens helpers and hands back payment page
 * results through payOnPage. Each test then reads the seasonal or request back from the seasonal
 * service with blockingGet, checking backend state rather than what the screen shows. All tests
 * share the session rule's app and backend, whose markPaid call decides whether a payment page
 * counts as paid. Every UI action is followed by idle() so queued work has run before the next
 * step or assertion.
 */
package com.sellalin.jmsenduserapp.seasonal;

import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.dialogMessage;
import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.parking.request.AskToBuySeasonalRequest;
import com.brivemex.sdk.api.services.parking.response.seasonal.SeasonalDTO;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.databinding.SeasonalCardBinding;
import com.sellalin.jmsenduserapp.seasonal.adapter.BuySeasonalsAdapter;
import com.sellalin.jmsenduserapp.seasonal.adapter.PendingSeasonalsAdapter;
import com.sellalin.jmsenduserapp.seasonal.view.AskToBuyUploadsDocumentsActivity;
import com.sellalin.jmsenduserapp.seasonal.view.BuySeasonalActivity;
import com.sellalin.jmsenduserapp.seasonal.view.BuySeasonalFragment;
import com.sellalin.jmsenduserapp.seasonal.view.PaymentOptionsActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalCardViewHolder;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalDetailActivity;
import com.sellalin.jmsenduserapp.seasonal.view.SeasonalsFragment;
import com.sellalin.jmsenduserapp.utils.Screens;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/** Buying, renewing, converting and asking for seasonals, each from the screen the app opens for it. */
@RunWith(RobolectricTestRunner.class)
public class SeasonalPurchaseJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own session;
     * the helpers below read its app context and backend.
     */
    @Rule
    public final StandInSession session = new StandInSession();

    /**
     * Shorthand for the screens' main list, R.id.recycler_view.
     */
    static RecyclerView.ViewHolder row(Activity activity, int position) {
        return row(activity, R.id.recycler_view, position);
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no laid-out row, so
     * callers reading itemView would throw there rather than fail an assertion.
     */
    static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return Screens.list(activity, listId).findViewHolderForAdapterPosition(position);
    }

    /** The payment page the activity opened, paid or not, handed back as MobilePaymentActivity does. */
    static Intent payOnPage(Activity activity, StandInSession session, boolean paid) {
        // Each getNextStartedActivity call consumes one queued intent, so a later call in the same
        // test sees the activity started after the payment page.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobilePaymentActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(MobilePaymentActivity.KEY_PAYMENT_URL);
        // The payment id is the part after the last slash, e.g. a URL ending in "pay/abc" gives
        // "abc" to markPaid; it must be marked before the result is delivered so the activity
        // finds it paid.
        assertTrue(url.startsWith(session.backend.baseUrl() + "pay/"));
        if (paid) session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        // The page intent itself is passed back as the result data, so its extras, such as
        // KEY_OBJECT_ID, reach the activity's result handling.
        shadowOf(activity).receiveResult(page, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, page);
        idle();
        return page;
    }

    private SeasonalDTO seasonal(String id) {
        // Read straight from the service, so assertions see what the backend holds, independent of
        // any screen.
        return JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonal(id).blockingGet().item;
    }

    private String storedSeasonal() {
        return stored(SeasonalJobsTest.paidSeasonal(session));
    }

    /**
     * Returns the id unchanged; it exists for the side effect of opening the seasonal list before
     * any detail screen is built.
     */
    private String stored(String id) {
        Robolectric.buildActivity(SeasonalActivity.class).setup(); // the list stores the seasonal, as the detail screen needs
        idle();
        return id;
    }

    private SeasonalDetailActivity detail(String id) {
        // The detail screen finds its seasonal through the "pass_id" extra.
        SeasonalDetailActivity detail = Robolectric.buildActivity(SeasonalDetailActivity.class,
                new Intent(session.app, SeasonalDetailActivity.class).putExtra("pass_id", id)).setup().get();
        idle();
        return detail;
    }

    /** A switch turned by the user's finger (the screens ignore changes made while binding). */
    private static void turn(View view) {
        view.setPressed(true);
        // performClick toggles a checkable view and fires its listeners; idle then runs whatever
        // the listener posted.
        view.performClick();
        idle();
    }

    /** Types into the text field of the dialog on top. */
    private static void type(String text) {
        // Breadth-first search that starts from the latest dialog's decor view.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(Collections.singleton(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // Stops at the first EditText in breadth-first order; if the dialog has none, peek returns
        // null and pop eventually throws NoSuchElementException on the empty deque.
        while (!(views.peek() instanceof EditText)) {
            View view = views.pop();
            // Children go to the tail of the deque, so each level of the view tree is searched
            // before the next; plain views add nothing.
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        ((EditText) views.peek()).setText(text);
        idle();
    }

    /** The seasonal's renewal chosen among its payment options, its payment page paid or left unpaid. */
    private PaymentOptionsActivity renewOnOptions(String id, boolean paid) {
        // The options screen also finds its seasonal by the "pass_id" extra.
        PaymentOptionsActivity activity = Robolectric.buildActivity(PaymentOptionsActivity.class,
                new Intent(session.app, PaymentOptionsActivity.class).putExtra("pass_id", id)).setup().get();
        idle();
        // Clicking the card container on position 1 is what opens the payment page that payOnPage
        // then consumes.
        row(activity, 1).itemView.findViewById(R.id.containerCard).performClick();
        idle();
        payOnPage(activity, session, paid);
        return activity;
    }

    @Test
    public void renewalIsPaidOnThePaymentPage() throws Exception {
        String id = storedSeasonal();
        // Compared as strings, so the later check relies on a format that sorts by text, such as
        // ISO 8601 timestamps.
        String validTo = seasonal(id).getStatus().getValidTo();
        PaymentOptionsActivity activity = renewOnOptions(id, true);
        assertTrue(seasonal(id).getStatus().getValidTo().compareTo(validTo) > 0);
        assertTrue(activity.isFinishing()); // once the renewed seasonal is stored
    }

    @Test
    public void autoRenewIsSetUpOnThePaymentPage() {
        String id = storedSeasonal();
        SeasonalDetailActivity detail = detail(id);
        // Turning auto-renew on opens a payment page, which payOnPage asserts and pays before the
        // setting is read back.
        turn(detail.findViewById(R.id.switchRenewAutomatically));
        payOnPage(detail, session, true);
        assertTrue(seasonal(id).getRecurringPaymentSettings().isEnabled());
    }

    @Test
    public void aSeasonalIsBoughtOnThePaymentPage() {
        BuySeasonalActivity activity = Robolectric.buildActivity(BuySeasonalActivity.class,
                new Intent(session.app, BuySeasonalActivity.class).putExtra("jwParkingId", "site-1")).setup().get();
        idle();
        // Position 0 is the first seasonal offered; its buy button leads to the plate dialog and
        // then the payment page.
        row(activity, 0).itemView.findViewById(R.id.buttonBuy).performClick();
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE); // the plates to enter with (the site reads plates)
        Intent page = payOnPage(activity, session, true);
        // The bought seasonal's id comes from the payment page's intent, as payOnPage returns it.
        String id = page.getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID);
        assertEquals("Monthly pass", seasonal(id).getType().getName());
        // The second started activity, queued after the payment page, must be the new seasonal's
        // detail screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SeasonalDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void askingToBuyUploadsTheDocumentsAsked() throws Exception {
        BuySeasonalActivity buy = Robolectric.buildActivity(BuySeasonalActivity.class,
                new Intent(session.app, BuySeasonalActivity.class).putExtra("jwParkingId", "site-1")).setup().get();
        idle();
        // Robolectric records started activities without launching them, so the upload screen is
        // built by hand from the recorded intent.
        row(buy, 1).itemView.findViewById(R.id.buttonAskToBuy).performClick();
        AskToBuyUploadsDocumentsActivity activity = Robolectric.buildActivity(AskToBuyUploadsDocumentsActivity.class,
                shadowOf(buy).getNextStartedActivity()).setup().get();
        idle();
        row(activity, 0).itemView.findViewById(R.id.button_continue).performClick();
        idle();
        // Granted before the source dialog is answered, so choosing storage goes straight to the
        // document picker instead of a permission request.
        shadowOf(session.app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        answerDialog(DialogInterface.BUTTON_NEGATIVE); // from the phone's storage
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // A small file beginning with a PDF header, so the picked document has real content to
        // read.
        File document = new File(session.app.getFilesDir(), "identity.pdf");
        try (FileOutputStream out = new FileOutputStream(document)) {
            out.write("%PDF-1.4".getBytes());
        }
        // Robolectric's MimeTypeMap knows no extensions until they are added, so without this the
        // picked file would have no MIME type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // getUriForFile throws IllegalArgumentException unless a FileProvider is declared with
        // this authority, here the package name.
        android.net.Uri picked = FileProvider.getUriForFile(session.app, session.app.getPackageName(), document);
        // Registered so that opening the content URI through the resolver yields the file's bytes.
        shadowOf(session.app.getContentResolver()).registerInputStream(picked, new java.io.FileInputStream(document));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        idle();
        // Saving asks for confirmation; only after the positive answer does the screen upload and
        // finish with RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After the upload, exactly one pending request is listed.
        assertEquals(1, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalPendingRequests(1, 0)
                .blockingGet().page.items.length);
    }

    private Activity pendingRequests() {
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        ((SeasonalsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_container)).onPending();
        idle();
        return activity;
    }

    @Test
    public void anAcceptedRequestIsPaidOnThePaymentPageWithThePlateChosen() {
        Robolectric.buildActivity(BuySeasonalActivity.class, new Intent(session.app, BuySeasonalActivity.class)
                .putExtra("jwParkingId", "site-1")).setup(); // where the driver asked: it stores the parking, which reads plates
        idle();
        // The request is made through the service directly, so only paying for it goes through the
        // screens.
        JWServicesFactory.Parking.INSTANCE.getSeasonalService().askToBuySeasonal(new AskToBuySeasonalRequest("site-1", "st-2", null)).blockingGet();
        // Answered before the pending list opens, so the request loads already answered, showing a
        // buy button.
        session.backend.answerRequests(true, null);
        Activity activity = pendingRequests();
        // Position 1 is the request itself, since position 0 holds its parking's header.
        row(activity, 1).itemView.findViewById(R.id.buttonBuy).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // the driver's plate
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The payment page's object id names the seasonal bought from the accepted request.
        String id = payOnPage(activity, session, true).getStringExtra(MobilePaymentActivity.KEY_OBJECT_ID);
        assertEquals("Resident pass", seasonal(id).getType().getName());
        // The plate picked at list position 0 must be the one stored on the new seasonal.
        assertEquals(Collections.singletonList("AB123CD"), seasonal(id).getLicensePlates());
        // Once paid, the accepted request no longer counts as pending.
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalPendingRequests(1, 0)
                .blockingGet().page.items.length);
    }

    @Test
    public void aPendingRequestIsDeleted() {
        JWServicesFactory.Parking.INSTANCE.getSeasonalService().askToBuySeasonal(new AskToBuySeasonalRequest("site-1", "st-2", null)).blockingGet();
        Activity activity = pendingRequests();
        RecyclerView.ViewHolder card = row(activity, 1); // under the parking's header
        ((PendingSeasonalsAdapter.PendingSeasonalCardViewHolder) card).getBinding().getViewModel().deleteSingleSubscription(card.itemView);
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalPendingRequests(1, 0)
                .blockingGet().page.items.length);
    }

    @Test
    public void anImportedSeasonalIsConvertedToAJunglePass() {
        JWServicesFactory.Parking.INSTANCE.getSeasonalService().importSeasonal("driver@example.com",
                Collections.singleton("site-2")).blockingGet();
        // The imported seasonal is read back as the first item of the first page.
        String id = JWServicesFactory.Parking.INSTANCE.getSeasonalService().seasonalList(1, 10).blockingGet().page.items[0].getId();
        // Before conversion the imported seasonal has no media type.
        assertFalse(seasonal(id).isHasJpMediaType());
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        SeasonalCardBinding card = (SeasonalCardBinding) ((SeasonalCardViewHolder) row(activity, 0)).getBinding();
        // The action button's listener is called directly with the card's root view; it opens a
        // confirmation dialog.
        card.getViewModel().getInfoSectionViewModel().getOnActionButtonClickListener().onClick(card.getRoot());
        idle();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(seasonal(id).isHasJpMediaType());
    }

    /** A value card at site-2, stored; with renewing on (its card registered on the payment page) if asked. */
    private String valueCard(boolean renewing) {
        // A paid value card at site-2, set up by the shared helper.
        String id = SeasonalJobsTest.paidSeasonal(session, "site-2", 21);
        if (renewing) {
            // The renewal settings carry a payment URL; marking its id paid registers the card for
            // renewing without going through a payment page on screen.
            String url = JWServicesFactory.Parking.INSTANCE.getSeasonalService().getSeasonalRenewalSettings(id).blockingGet().item.getPaymentUrl();
            session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        }
        return stored(id);
    }

    @Test
    public void aBalanceThresholdIsSetForAValueCard() {
        String id = valueCard(false);
        SeasonalDetailActivity detail = detail(id);
        ViewGroup settings = detail.findViewById(R.id.seasonalDetailRenewSettingsSection);
        turn(detail.findViewById(R.id.switchRenewNotifications));
        ((ViewGroup) settings.getChildAt(4)).getChildAt(1).performClick(); // the threshold's edit button, shown once notifications are on
        idle();
        type("15");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(seasonal(id).getNotificationsEnabled());
        assertEquals(15, seasonal(id).getBalanceNotificationThreshold());
    }

    @Test
    public void autoRechargeIsSwitchedOnWithAThresholdAndAValue() {
        String id = valueCard(true);
        SeasonalDetailActivity detail = detail(id);
        View settings = detail.findViewById(R.id.seasonalDetailRenewSettingsSection);
        ViewGroup parent = (ViewGroup) settings.getParent();
        // The auto-recharge section is the view laid out right after the settings section in the
        // same parent.
        ViewGroup autoRecharge = (ViewGroup) parent.getChildAt(parent.indexOfChild(settings) + 1);
        // It is visible here because valueCard(true) registered a card for renewing.
        assertEquals(View.VISIBLE, autoRecharge.getVisibility());
        // The switch is the second child of the section's first row.
        turn(((ViewGroup) autoRecharge.getChildAt(0)).getChildAt(1));
        ((ViewGroup) autoRecharge.getChildAt(1)).getChildAt(1).performClick(); // edit the threshold
        idle();
        type("10");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        ((ViewGroup) autoRecharge.getChildAt(2)).getChildAt(1).performClick(); // choose the value, among the card's
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        SeasonalDTO card = seasonal(id);
        assertTrue(card.getAutoRechargeEnabled());
        // The threshold typed as "10" must come back as the integer 10.
        assertEquals(10, (int) card.getAutoRechargeThreshold());
        assertEquals(50.0, card.getAutoRechargeValue(), 0);
    }

    @Test
    public void aValueCardIsRechargedOnThePaymentPage() {
        String id = valueCard(false);
        SeasonalDetailActivity detail = detail(id);
        detail.findViewById(R.id.button_continue).performClick(); // its one option: recharge by the card's price
        idle();
        payOnPage(detail, session, true);
        // The balance read back must equal the price paid, 50.0.
        assertEquals(50.0, seasonal(id).getStatus().getBalance().getValue(), 0);
    }

    @Test
    public void aPaymentPageLeftUnpaidLeavesTheSeasonalAsItWas() {
        String id = storedSeasonal();
        String validTo = seasonal(id).getStatus().getValidTo();
        PaymentOptionsActivity activity = renewOnOptions(id, false);
        // With the page cancelled, validTo must equal the value read before, and the options
        // screen stays open.
        assertEquals(validTo, seasonal(id).getStatus().getValidTo());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noLoadingRowIsAddedToSeasonalsToBuyBeforeTheirFirstPage() {
        BuySeasonalsAdapter seasonals = new BuySeasonalsAdapter(session.app);
        // Screens.outOfStep returns a counter the test expects to stay at zero through adding and
        // removing the loading row.
        AtomicInteger outOfStep = Screens.outOfStep(seasonals);
        // Called before any page is loaded, when the adapter holds only its no-items row.
        seasonals.addLoadingItem();
        seasonals.removeLoadingItem();
        assertEquals(1, seasonals.getItemCount()); // the no-items row alone
        assertEquals(0, outOfStep.get());
    }

    @Test
    public void aSeasonalIsChosenAmongTheParkingsNearAPlace() {
        // Granted beforehand, so tapping the buy button goes straight to locating instead of
        // asking.
        shadowOf(session.app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.fab_buy).performClick();
        idle();
        android.location.Location here = new android.location.Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.47);
        here.setLongitude(9.19);
        // The simulated GPS fix is what lets the screen list the places near it.
        shadowOf((LocationManager) session.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        idle();
        row(activity, 1).itemView.performClick(); // the nearest place: Milan
        idle();
        row(activity, R.id.parkings_recycler_view, 1).itemView.performClick(); // the nearest parking: Cathedral Square
        idle();
        // Choosing a parking replaces the fragment with the list of seasonals to buy there.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof BuySeasonalFragment);
        assertEquals("Value card", ((BuySeasonalsAdapter.BuySeasonalCardViewHolder) row(activity, 0)).getBinding().getViewModel().getHeaderLabel());
    }

    @Test
    public void aRefusedLocationIsReportedOnceNotAgainWhenTheWaitForAFixEnds() throws Exception {
        SeasonalActivity activity = Robolectric.buildActivity(SeasonalActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.fab_buy).performClick();
        idle();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission(); // fine and coarse location
        // Both requested permissions are denied, in the order they were asked.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        // The refusal is reported once, through the localized geolocation error message.
        assertEquals(JWLocalizer.get(R.string.suggestedLocations_header_geolocalizetionError, activity), dialogMessage());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        Thread.sleep(5_500); // past the screen's five-second wait for a fix
        idle();
        // The latest dialog is still the one already answered, so no second error appeared when
        // the wait ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
