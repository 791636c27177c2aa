/*
 * Runs the extended sign-up card page under Robolectric against the backend the StandInSession
 * rule provides. cardPage grants location, opens the page through the credit cards screen's add
 * button and feeds it a GPS fix, so each test starts with a loaded parking list.
 * continueToPaymentPage plays the payment page through its JavaScript bridge and hands the result
 * back by hand. The tests check list order, the search filter, the skip question, the permission
 * path with GPS off, and the cards the user service holds after each payment outcome.
 */
package com.sellalin.jmsenduserapp.firstsetup;

import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWServicesFactory;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.aroundme.view.commons.ParkingSearchActivity;
import com.sellalin.jmsenduserapp.common.view.MobilePaymentJavaScriptInterface;
import com.sellalin.jmsenduserapp.extendsignup.view.ExtendedSignupActivity;
import com.sellalin.jmsenduserapp.extendsignup.view.ExtendedSignupFragment;
import com.sellalin.jmsenduserapp.extendsignup.viewmodel.ExtendedSignupViewModel;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentActivity;
import com.sellalin.jmsenduserapp.mobilepayment.view.MobilePaymentFragment;
import com.sellalin.jmsenduserapp.settings.view.CreditCardsActivity;
import com.sellalin.jmsenduserapp.utils.StandInSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The card page of the extended sign-up, opened from the credit cards screen: parkings near the user, then the card payment page. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedSignUpTest {
    /**
     * JUnit applies the rule around each test, so session.app and session.backend are ready before
     * any helper reads them.
     */
    @Rule
    public final StandInSession session = new StandInSession();

    /** The card page, as the credit cards screen's add button opens it, with the user near the cathedral. */
    private ExtendedSignupActivity cardPage() {
        // Granted before the page is built; the GPS-off test instead builds the page first and
        // answers the permission request the page made.
        shadowOf(session.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = session.app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The intent the add button started is reused, so the card page gets the same extras the
        // credit cards screen gives it.
        Activity cards = Robolectric.buildActivity(CreditCardsActivity.class).setup().get();
        cards.findViewById(R.id.addCreditCardFab).performClick();
        Intent open = shadowOf(cards).getNextStartedActivity();
        ExtendedSignupActivity page = Robolectric.buildActivity(ExtendedSignupActivity.class, open).setup().get();
        // The fix is simulated after setup, so whatever the page registered while starting can
        // receive it; the idle then lets the parking list load before the page is returned.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(45.4640);
        here.setLongitude(9.1902);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * The cast fails if a fragment of another class sits in frame_container.
     */
    private static ExtendedSignupFragment fragment(ExtendedSignupActivity page) {
        return (ExtendedSignupFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Continue opens the card payment page for the parking the server lists first; gives the page, closed with the outcome it reports. */
    private IntentForResult continueToPaymentPage(ExtendedSignupActivity page, boolean paid) throws Exception {
        // The idle lets the click's start be recorded before it is read, and the assertion makes
        // sure Continue opened the payment activity.
        page.findViewById(R.id.buttonContinueToAddCreditCard).performClick();
        ShadowLooper.idleMainLooper();
        IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MobilePaymentActivity.class.getName(), started.intent.getComponent().getClassName());
        // The payment id is the URL's last path segment: a URL ending "/pay/abc" gives "abc". It
        // is marked paid before the payment activity is built.
        String url = started.intent.getStringExtra(MobilePaymentActivity.KEY_PAYMENT_URL);
        if (paid) session.backend.markPaid(url.substring(url.lastIndexOf('/') + 1));
        MobilePaymentActivity payment = Robolectric.buildActivity(MobilePaymentActivity.class, started.intent).setup().get();
        MobilePaymentFragment web = (MobilePaymentFragment) payment.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        // Robolectric's WebView runs no page script, so the test calls the interface registered as
        // "android" directly, in the order the page would: saveResult, then performClose.
        MobilePaymentJavaScriptInterface bridge = (MobilePaymentJavaScriptInterface) shadowOf(web.getWebView()).getJavascriptInterface("android");
        bridge.saveResult(paid ? "SUCCESS" : "FAILURE");
        bridge.performClose();
        ShadowLooper.idleMainLooper();
        // Robolectric does not return a finished activity's result to its caller, so the result
        // code and intent are passed to the card page, and the second idle lets it react.
        shadowOf(page).receiveResult(started.intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        ShadowLooper.idleMainLooper();
        return started;
    }

    @Test
    public void theNearestCardParkingIsListedAndAPaidCardPageAddsTheCardThenCloses() throws Exception {
        ExtendedSignupActivity page = cardPage();
        ExtendedSignupFragment fragment = fragment(page);
        assertEquals("site-2", fragment.getViewModel().getAdapter().getParkingsList().get(0).getJWParkingId());
        assertEquals(2, fragment.getViewModel().getAdapter().getParkingsList().size()); // the on-street one takes no card
        // Continue is already enabled once the list is loaded, before any parking is chosen.
        assertTrue(fragment.getViewModel().isContinueToSetupCreditCardEnable());

        continueToPaymentPage(page, true);
        // Only the positive button closes the page; after that, exactly one card is listed.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(JWLocalizer.get(R.string.extendedSignup_addCreditSuccessfull, page), shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        assertEquals(1, JWServicesFactory.INSTANCE.getUserService().getCreditCards().blockingGet().items.length);
    }

    @Test
    public void aSearchedPlaceListsTheParkingsNearestItUntilTheSearchIsRemoved() {
        ExtendedSignupActivity page = cardPage();
        ExtendedSignupViewModel model = fragment(page).getViewModel();
        shadowOf(page).clickMenuItem(R.id.btn_search);
        IntentForResult search = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(ParkingSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // The keys EXTRA_PLACE, LAT and LONG must match the ones the page reads from the search
        // result.
        shadowOf(page).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_PLACE", "Central Station").putExtra("LAT", 45.4857).putExtra("LONG", 9.2042));
        ShadowLooper.idleMainLooper();
        assertTrue(model.isVisibileInfoSearch());
        // Near the searched point site-1 comes first; calling the remove listener with a null view
        // re-sorts around the user's own fix, putting site-2 first again.
        assertEquals("site-1", model.getAdapter().getParkingsList().get(0).getJWParkingId());

        model.getRemoveFilterSearchListener().onClick(null);
        ShadowLooper.idleMainLooper();
        assertEquals("site-2", model.getAdapter().getParkingsList().get(0).getJWParkingId());
    }

    @Test
    public void withoutARequiredCardSkipAsksThenClosesThePage() {
        ExtendedSignupActivity page = cardPage();
        shadowOf(page).clickMenuItem(R.id.btn_skip);
        TextView ask = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(JWLocalizer.get(R.string.extendedSignup_skip_message, page), ask.getText().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(page.isFinishing());
    }

    @Test
    public void withGpsOffTheGrantedLocationListsTheParkingsNearTheNetworkFix() {
        // The page is built by hand rather than through cardPage, because here the permission must
        // not be held yet and GPS is off.
        LocationManager locations = session.app.getSystemService(LocationManager.class);
        // GPS off: only the granted path, not the GPS check, asks the network provider for a fix
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Activity cards = Robolectric.buildActivity(CreditCardsActivity.class).setup().get();
        cards.findViewById(R.id.addCreditCardFab).performClick();
        ExtendedSignupActivity page = Robolectric.buildActivity(ExtendedSignupActivity.class, shadowOf(cards).getNextStartedActivity()).setup().get();
        PermissionsRequest asked = shadowOf(page).getLastRequestedPermission(); // fine and coarse location
        shadowOf(session.app).grantPermissions(asked.requestedPermissions); // the user allows both
        // Robolectric does not answer permission requests, so the callback is called directly with
        // both grants, after the app holds them so its own checks pass.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The same coordinates as in cardPage, from the network provider, so site-2 should again
        // come first.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(45.4640);
        here.setLongitude(9.1902);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        ShadowLooper.idleMainLooper();
        assertEquals("site-2", fragment(page).getViewModel().getAdapter().getParkingsList().get(0).getJWParkingId());
    }

    @Test
    public void aRefusedCardPageShowsTheErrorAndKeepsThePageWithoutACard() throws Exception {
        ExtendedSignupActivity page = cardPage();
        // Reporting FAILURE without marking the payment paid leaves the page open with the error
        // dialog and no card listed.
        continueToPaymentPage(page, false);
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(JWLocalizer.get(R.string.extendedSignup_addCreditError, page), error.getText().toString());
        assertFalse(page.isFinishing());
        assertEquals(0, JWServicesFactory.INSTANCE.getUserService().getCreditCards().blockingGet().items.length);
    }
}
