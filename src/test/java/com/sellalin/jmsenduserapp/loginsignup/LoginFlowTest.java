/*
 * Drives the app's start-up and log-in screens end to end under Robolectric through one AppFlow
 * per test. Each test first seeds Settings or the backend's services, then starts a screen, clicks
 * its views and checks two things: the Settings values left behind and the class of the screen
 * started next. The flow's settle call yields the Intent a screen started, which tests either
 * inspect or pass back to start. Its shown field is compared with the screen the test expects in
 * front. The login and field helpers reach the login form's children by position, so they depend
 * on the layout's child order.
 */
package com.sellalin.jmsenduserapp.loginsignup;

import static com.sellalin.jmsenduserapp.utils.Screens.dialogMessage;
import static com.sellalin.jmsenduserapp.loginsignup.AppFlow.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWSdkEnvironment.Region;
import com.brivemex.sdk.api.JWServicesFactory;
import com.brivemex.sdk.api.services.user.UserServiceDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.firstsetup.view.FirstSetupActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.ManageLostTicketFragment;
import com.sellalin.jmsenduserapp.firstsetup.view.VerifyPhoneNumberFragment;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginRequestActivity;
import com.sellalin.jmsenduserapp.menu.view.JMSMenuActivity;
import com.sellalin.jmsenduserapp.model.user.User;
import com.sellalin.jmsenduserapp.region.view.RegionActivity;
import com.sellalin.jmsenduserapp.splashscreen.view.SecondarySplashScreenActivity;
import com.sellalin.jmsenduserapp.statistics.view.StatisticsActivity;
import com.sellalin.jmsenduserapp.utils.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Region, walkthrough, side menu and log-in (password, social, biometrics, guest, forgot password) as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * The account the backend accepts with the password Secret123; login always types it, and
     * tests compare the logged-in user's e-mail with it.
     */
    private static final String EMAIL = "driver@example.com";

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh flow and
     * its own app.
     */
    private final AppFlow flow = new AppFlow();
    /**
     * Read once from the flow's app when the instance is built; tests write it to seed a state
     * before starting a screen and read it to see what a screen saved.
     */
    private final Settings settings = flow.app.getSettings();

    /**
     * Runs after every test, pass or fail, so the flow is stopped even when an assert throws.
     */
    @After
    public void stop() {
        flow.stop();
    }

    @Test
    public void withoutARegionTheSplashAsksForOneAndStartsAgainWithTheChosenRegion() {
        // Clearing both the region and its configured flag is what makes the splash ask for a
        // region instead of going on.
        settings.setRegion(null);
        settings.setRegionConfigured(false);
        // Starts the splash, starts the screen its settled Intent names, and the assignment
        // requires that screen to be the region chooser.
        RegionActivity screen = flow.start(flow.settle(flow.start(SecondarySplashScreenActivity.class)));
        RecyclerView cards = screen.findViewById(R.id.recycler_view);
        // Robolectric does not lay out a RecyclerView by itself; measuring and laying it out at
        // 1000 by 2000 binds the view holders, so findViewHolderForAdapterPosition returns one
        // instead of null.
        cards.measure(0, 0);
        cards.layout(0, 0, 1000, 2000);
        // The region cards follow the Region enum order, so the enum's ordinal doubles as the
        // adapter position of its card.
        cards.findViewHolderForAdapterPosition(Region.OCEANIA.ordinal()).itemView.findViewById(R.id.regionButton).performClick();
        screen.findViewById(R.id.button_continue).performClick();

        assertEquals(Region.OCEANIA, settings.getRegion());
        assertTrue(settings.getRegionConfigured());
        // Continuing restarts the splash, which is read from the Intent the region screen settles
        // on.
        assertEquals(SecondarySplashScreenActivity.class.getName(), screen(flow.settle(screen)));
    }

    @Test
    public void theSideMenuShowsTheUserAndTheItemsTheFeaturesAllowAndAnItemOpensItsScreen() {
        // Logs in through the SDK's authentication service and stores that user directly, so the
        // menu opens signed in without passing through the login screen.
        settings.setUser(new User(JWServicesFactory.INSTANCE.getAuthenticationService()
                .login(EMAIL, "Secret123").blockingGet().item), flow.app);
        Activity page = flow.start(JMSMenuActivity.class);
        // The menu rows are children of the single group inside the drawer's scroll view.
        ViewGroup menu = (ViewGroup) ((ViewGroup) page.findViewById(R.id.left_drawer_scroll)).getChildAt(0);
        assertEquals("Dana Driver", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        List<String> items = new ArrayList<>();
        // Child 0 is skipped, so the collected labels start with the first menu row.
        for (int i = 1; i < menu.getChildCount(); i++) {
            items.add(((TextView) menu.getChildAt(i).findViewById(R.id.textViewMenuItemDescription)).getText().toString());
        }
        List<String> expected = new ArrayList<>();
        // Each expected label is localised through JWLocalizer against the screen, so the
        // comparison holds in whatever language the resources resolve to; the array also fixes the
        // rows' order.
        for (int item : new int[]{R.string.menu_item_parkNow, R.string.menu_item_passes, R.string.menu_item_seasonals,
                R.string.menu_item_vouchers, R.string.menu_item_favourites, R.string.menu_item_statistics, R.string.menu_item_discover,
                R.string.menu_item_walkthrough, R.string.menu_item_settings}) {
            expected.add(JWLocalizer.get(item, page));
        }
        assertEquals(expected, items);
        // indexOf counts from the first row while rows start at child 1, hence the + 1: statistics
        // is sixth, index 5, so the click goes to child 6.
        menu.getChildAt(items.indexOf(JWLocalizer.get(R.string.menu_item_statistics, page)) + 1).performClick();
        assertEquals(StatisticsActivity.class.getName(), screen(flow.settle(page)));
    }

    @Test
    public void walkthroughDoneOpensLoginAndAPasswordLoginFetchesPassesThenGoesToTheLostTicketStep() {
        // On a fresh install the splash settles on the walkthrough pages, and their finish button
        // records that the walkthrough was seen.
        Activity pages = flow.start(flow.settle(flow.start(SecondarySplashScreenActivity.class)));
        pages.findViewById(R.id.button_finish).performClick();
        assertTrue(settings.wasWalkTroughSaw());

        // The pages settle on the login screen; login types the password and returns the Intent
        // the screen starts once log-in ends.
        Intent next = login(flow.start(flow.settle(pages)), "Secret123");
        assertEquals(EMAIL, settings.getUser().getEmail());
        assertTrue(settings.hasUserFetchedActivePassesAtLogin());
        assertEquals(FirstSetupActivity.class.getName(), screen(next)); // no phone yet: the first setup goes on
        // KEY_START_FROM tells the first setup which fragment class to open first.
        assertEquals(ManageLostTicketFragment.class, next.getSerializableExtra(FirstSetupActivity.KEY_START_FROM));
    }

    @Test
    public void aUserWhoseNewPhoneNumberAwaitsItsCodeLogsInOnTheVerificationStep() {
        // Signs in through the SDK first so the user-service calls below act for this account.
        JWServicesFactory.INSTANCE.getAuthenticationService().login(EMAIL, "Secret123").blockingGet();
        UserServiceDao users = JWServicesFactory.INSTANCE.getUserService();
        String number = settings.getCompletePhoneNumber("1", "2015550123");
        users.setupPhoneNumber("1234", number).blockingGet();
        List<String> outbox = flow.backend.outbox();
        // The verification text is the newest outbox entry, and its code is the text after its
        // last space.
        String sms = outbox.get(outbox.size() - 1);
        users.verifyPhoneNumber(sms.substring(sms.lastIndexOf(' ') + 1), number).blockingGet();
        users.setupPhoneNumber("1234", settings.getCompletePhoneNumber("1", "2015550199")).blockingGet(); // a new number, its code not typed yet

        Intent next = login(flow.start(LoginActivity.class), "Secret123");
        // The login still points the setup at the lost-ticket step; the setup screen itself then
        // shows verification because a number is still pending.
        assertEquals(ManageLostTicketFragment.class, next.getSerializableExtra(FirstSetupActivity.KEY_START_FROM));
        FirstSetupActivity setup = flow.start(next);
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof VerifyPhoneNumberFragment);
    }

    @Test
    public void wrongCredentialsShowTheServersLoginErrorAndAMissingPasswordSendsNothing() {
        LoginActivity screen = flow.start(LoginActivity.class);
        // With no password typed, log-in settles on no Intent and the login screen stays in front.
        assertNull(login(screen, null));
        assertEquals(screen, flow.shown);

        assertNull(login(screen, "Wrong1234"));
        // Wrong credentials move to the request screen, which shows the server's localised
        // invalid-credentials message and stores no user.
        assertTrue(flow.shown instanceof LoginRequestActivity);
        assertEquals(JWLocalizer.get(R.string.error_login_invalidCredentials_message, screen),
                ((TextView) flow.shown.findViewById(R.id.text_view_description)).getText().toString());
        assertNull(settings.getUser());
    }

    @Test
    public void forgotPasswordSendsTheResetMailOnlyForAValidAddress() {
        LoginActivity screen = flow.start(LoginActivity.class);
        // Clicking this form child opens a dialog, read back through ShadowDialog as the latest
        // one shown.
        field(screen, 4).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's e-mail input carries the R.id.password id, so it is looked up by that id.
        EditText email = dialog.findViewById(R.id.password);
        email.setText("driver@");
        // An address with nothing after the @ keeps the send button disabled, while the full
        // address enables it.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        email.setText(EMAIL);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the request's posted result before the outbox and the dialog
        // message are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(flow.backend.outbox().contains("to " + EMAIL + ": reset your password"));
        assertEquals(JWLocalizer.get(R.string.login_dialog_forgotPassword_success, screen, EMAIL), dialogMessage());
    }

    @Test
    public void appleSignInLogsInThroughTheBackendAndARefusedGoogleSignInShowsTheError() {
        LoginActivity screen = flow.start(LoginActivity.class);
        field(screen, 11).performClick(); // Google: its page gives no account
        // Consumes the application's next started Intent before the sign-in result is fed back to
        // the screen.
        shadowOf(flow.app).getNextStartedActivity();
        // The screen gets RESULT_CANCELED with no data for the Intent it started for result; once
        // the looper idles, it shows the provider-not-authorized message.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(JWLocalizer.get(R.string.error_providerNotAuthorized_message, screen), dialogMessage());

        field(screen, 10).performClick(); // Apple, on the backend's sign-in page
        // This provider's sign-in page opens as a screen holding a WebView, so settle yields no
        // Intent and the page becomes flow.shown.
        assertNull(flow.settle(screen));
        WebView web = (WebView) shadowOf(flow.shown).getContentView();
        // The callback carries the provider token, first and last name, URL-encoded e-mail and
        // identifier as query parameters.
        Uri callback = Uri.parse("https://www.appvendor.example/auth/apple/android/callback?providerToken=t0k3n"
                + "&firstName=Dana&lastName=Driver&email=driver%40example.com&identifier=apple-7");
        // WebResourceRequest is an interface, so a dynamic proxy answers each call with the
        // callback Uri, which makes getUrl return it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (WebResourceRequest) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> callback));

        // After the page's callback, flow.resume yields the first setup, and the stored user and
        // social user come from the callback's parameters.
        assertEquals(FirstSetupActivity.class.getName(), screen(flow.resume()));
        assertEquals(EMAIL, settings.getUser().getEmail());
        assertEquals("apple-7", settings.getSocialUser().getIdentifier());
    }

    @Test
    public void biometricLoginIsNotOfferedWhileTheKeystoreCannotKeepTheCredentials() {
        ((ShadowBiometricManager) Shadow.extract(flow.app.getSystemService(BiometricManager.class))).setCanAuthenticate(true);
        settings.setBiometricUsername(EMAIL); // no Android keystore on the JVM: nothing is kept
        settings.setBiometricPassword("Secret123");
        LoginActivity screen = flow.start(LoginActivity.class);

        // The biometric username reads back null because nothing was kept, so the biometric entry
        // stays gone even though the manager says it can authenticate.
        assertNull(settings.getBiometricUsername());
        assertEquals(View.GONE, field(screen, 3).getVisibility());
        // Starting the screen settles on no Intent, so no biometric prompt or other screen
        // replaces it.
        assertNull(flow.settle(screen));
        assertEquals(screen, flow.shown);
    }

    @Test
    public void skippingTheLoginGoesOnAsAGuestToTheHomeScreen() {
        LoginActivity screen = flow.start(LoginActivity.class);
        // Idling the looper lets the skip confirmation appear before its OK button is pressed.
        field(screen, 14).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.button_ok).performClick();

        assertTrue(settings.isLoginSkipped());
        assertEquals(JMSMenuActivity.getHomeActivity().getName(), screen(flow.settle(screen)));
    }

    /** Types the seed user's e-mail and the password on the login screen and presses log in. */
    private Intent login(Activity screen, String password) {
        ((EditText) field(screen, 0)).setText(EMAIL);
        // A null password leaves the password field empty, the case the missing-password test
        // checks.
        if (password != null) {
            ((EditText) field(screen, 1).findViewById(R.id.signInMode).findViewById(R.id.edit_text_password)).setText(password);
        }
        // Presses log in and returns whatever Intent the screen settles on, null when it started
        // none.
        field(screen, 2).performClick();
        return flow.settle(screen);
    }

    /** The login form's views, in the order it shows them. */
    private static View field(Activity screen, int index) {
        // Children are taken by position inside the first child of frame_container, so reordering
        // the form's layout breaks every index used in these tests.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.frame_container)).getChildAt(0)).getChildAt(index);
    }

}
