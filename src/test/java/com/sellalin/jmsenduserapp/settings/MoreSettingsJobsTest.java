/*
 * Covers the main settings screen, the lite settings screen and the marketing screens under
 * Robolectric. Before each test, openSettings builds MainSettingsActivity. shown() idles and then
 * returns the fragment in frame_container, so moves between SettingsListFragment and its
 * sub-screens are checked through the fragment's type. Choices are checked on both sides, in the
 * local Settings and in the server profile read through LoggedInApp. The marketing tests call
 * MarketingExperienceManager.onReceive directly with a beacon intent, and then read the starts
 * recorded on the application's shadow.
 */
package com.sellalin.jmsenduserapp.settings;

import static com.sellalin.jmsenduserapp.utils.Screens.withText;
import static com.sellalin.jmsenduserapp.utils.Screens.answerDialog;
import static com.sellalin.jmsenduserapp.utils.Screens.idle;
import static com.sellalin.jmsenduserapp.utils.Screens.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceGroup;

import com.brivemex.common.utils.JWLocalizer;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.firstsetup.view.legal.LegalWebFragment;
import com.sellalin.jmsenduserapp.loginsignup.view.LoginActivity;
import com.sellalin.jmsenduserapp.lite.view.LandingLiteActivity;
import com.sellalin.jmsenduserapp.utils.StandInSession;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager;
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceActivity;
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceContentFragment;
import com.sellalin.jmsenduserapp.marketingexperience.view.tabs.MarketingExperienceTabsActivity;
import com.sellalin.jmsenduserapp.marketingexperience.view.tails.MarketingExperienceTailsActivity;
import com.sellalin.jmsenduserapp.settings.view.LicensesFragment;
import com.sellalin.jmsenduserapp.settings.view.LiteSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.SettingsListFragment;
import com.sellalin.jmsenduserapp.settings.view.SetupServerFragment;
import com.sellalin.jmsenduserapp.utils.JMSUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Language, currency, server setup, licences and marketing experience, from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsJobsTest {
    /**
     * A new session per test, applied around each test.
     */
    @Rule
    public final StandInSession session = new StandInSession();
    /**
     * Built from the same session, so app.app and app.settings belong to the application that this
     * session started.
     */
    private final LoggedInApp app = new LoggedInApp(session);
    /**
     * Reassigned by the tests that rebuild or recreate the activity, so helpers always work on the
     * current screen.
     */
    private FragmentActivity settings;

    /**
     * Runs after the rule's setup for each test. The language test also calls it again to rebuild
     * the screen.
     */
    @Before
    public void openSettings() {
        settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
    }

    /**
     * The idle commits pending fragment transactions first. Without it, the fragment that was
     * shown before the last click would still be returned.
     */
    private Fragment shown() {
        idle();
        return settings.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Clicking the row pushes a list fragment. populateItems makes the shadow ListView create its
     * item views, because there is no layout pass, and performItemClick then picks the row at that
     * position. The last idle commits what the pick does to the fragments.
     */
    private void pickFromList(String row, int position) {
        ((SettingsListFragment) shown()).findPreference(row).performClick();
        ListView list = shown().getView().findViewById(R.id.list_view);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        idle();
    }

    @Test
    public void languageIsPickedFromTheServersListAndShownWhenTheSettingsOpenAgain() {
        // Position 1 of the language list must be the Italian locale, it-IT, which is then stored
        // both locally and on the server.
        pickFromList("language", 1);
        assertEquals("it-IT", app.settings.getUser().getLocale());
        assertEquals("it-IT", app.profile().getLanguage());
        // A rebuilt screen shows the language's display name, taken from the stored locale.
        openSettings();
        assertEquals("Italiano", ((SettingsListFragment) shown()).findPreference("language").getSummary().toString());
    }

    @Test
    public void currencyIsPickedFromTheServersList() {
        // Position 3 of the currency list must be USD.
        pickFromList("currency", 3);
        assertEquals("USD", app.settings.getCurrency());
        assertEquals("USD", app.profile().getCurrency());
    }

    @Test
    public void serverSetupOpensOnlyWithTheDeveloperPassword() {
        SettingsListFragment list = (SettingsListFragment) shown();
        // The developer action is called directly instead of through its row.
        list.onSetupServerButtonClicked();
        idle();
        // A wrong password keeps the dialog open with its field emptied, and the list stays shown.
        // inDialog still finds the EditText because the dialog is the latest one.
        inDialog(EditText.class).setText("guess");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", inDialog(EditText.class).getText().toString());
        assertTrue(shown() instanceof SettingsListFragment);
        inDialog(EditText.class).setText("<DEVELOPER_PASSWORD>");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        // Only the developer password replaces the list with the server setup screen.
        assertTrue(shown() instanceof SetupServerFragment);
    }

    @Test
    public void serverSetupGoesOnToLoginWhenTheScreenTurnedWhileSynchronising() {
        // The controller is kept so the same activity can be recreated later.
        ActivityController<MainSettingsActivity> turned = Robolectric.buildActivity(MainSettingsActivity.class).setup();
        settings = turned.get();
        ((JMSActivity) settings).pushFragment(new SetupServerFragment(), R.id.frame_container);
        RxAndroidPlugins.setMainThreadSchedulerHandler(null); // the strings' answer waits for the main thread, as on a phone
        ((SetupServerFragment) shown()).onContinuePressed(); // the continue button, after storing the screen's values
        // The activity is recreated while the answer is still queued on the main looper. The idle
        // that follows delivers the answer, and a start of LoginActivity must still be recorded.
        turned.recreate();
        idle();
        assertEquals(new ComponentName(settings, LoginActivity.class), shadowOf(settings).getNextStartedActivity().getComponent());
    }

    @Test
    public void thePrivacyPolicyIsShownAgainWhenTheScreenTurns() {
        ActivityController<MainSettingsActivity> turned = Robolectric.buildActivity(MainSettingsActivity.class).setup();
        settings = turned.get();
        ((SettingsListFragment) shown()).findPreference("privacy_policy").performClick();
        turned.recreate();
        // After recreate the controller holds a new activity instance. The restored fragment must
        // still carry the privacy policy title.
        settings = turned.get();
        idle();
        Fragment document = settings.getSupportFragmentManager().findFragmentById(R.id.main_legal_container);
        assertEquals(JWLocalizer.get(R.string.privacyPolicy_header, settings), ((LegalWebFragment) document).getTitle());
    }

    @Test
    public void sentLogsAttachTheLogFileThroughTheAppsFileProvider() throws Exception {
        // A log file is written first so there is something to attach. mkdirs covers a folder that
        // does not exist yet.
        File log = JMSUtils.getLogFile(app.app);
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "started".getBytes(StandardCharsets.UTF_8));
        ((SettingsListFragment) shown()).onSendLogsButtonClicked(); // the developer row's action
        // The started intent is a chooser. The SEND intent it wraps is read from EXTRA_INTENT, and
        // the attachment is read from that intent's EXTRA_STREAM.
        Intent send = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri attached = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.sampleapp/logs/logcat.txt", attached.toString()); // a file:// one is refused once it leaves the app
    }

    @Test
    public void licencesPageListsTheThirdPartyLicences() {
        ((SettingsListFragment) shown()).findPreference("licenses").performClick();
        assertTrue(shown() instanceof LicensesFragment);
        androidx.recyclerview.widget.RecyclerView rows = shown().getView().findViewById(R.id.licenses_recyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    /**
     * Builds the broadcast that the manager reacts to, with the area's major and minor values. It
     * is handed straight to onReceive with the application context, so no broadcast is sent.
     */
    private void beacon(MarketingExperienceManager.MarketingArea area) {
        Intent seen = new Intent("ACTION_BEACON_APPEARED").putExtra("beaconUUID", "b9407f30-f5f8-466e-aff9-25556b57fe6d")
                .putExtra("beaconMajor", area.getMajor()).putExtra("beaconMinor", area.getMinor());
        new MarketingExperienceManager().onReceive(app.app, seen);
    }

    @Test
    public void marketingExperienceOpensOnABeaconOnceUntilItsCacheIsCleared() {
        // Starts made before this test are cleared, so the next read returns the beacon's start.
        shadowOf(app.app).clearNextStartedActivities();
        beacon(MarketingExperienceManager.MarketingArea.FAAC);
        Intent opened = shadowOf(app.app).getNextStartedActivity();
        assertEquals(MarketingExperienceActivity.class.getName(), opened.getComponent().getClassName());
        // A second beacon of the same area starts nothing, because each area opens only once.
        beacon(MarketingExperienceManager.MarketingArea.FAAC);
        assertNull(shadowOf(app.app).getNextStartedActivity());
        ((SettingsListFragment) shown()).findPreference("clear_notifications").performClick();
        // Clearing the notification cache through the clear_notifications row lets the same area
        // open again.
        beacon(MarketingExperienceManager.MarketingArea.FAAC);
        assertFalse(shadowOf(app.app).getNextStartedActivity() == null);
        // The intent from the first beacon carries the area, so the content screen stays open.
        FragmentActivity content = Robolectric.buildActivity(MarketingExperienceActivity.class, opened).setup().get();
        assertFalse(content.isFinishing());
    }

    /**
     * Reads the URL last loaded into the content fragment's WebView, as recorded by its shadow.
     */
    private static String promoPage(Fragment page) {
        return shadowOf(((MarketingExperienceContentFragment) page).getWebView()).getLastLoadedUrl();
    }

    @Test
    public void marketingTabsShowAPromoPagePerArea() {
        FragmentActivity tabs = Robolectric.buildActivity(MarketingExperienceTabsActivity.class).setup().get();
        idle();
        for (MarketingExperienceManager.MarketingArea area : MarketingExperienceManager.MarketingArea.values()) {
            ((View) withText(tabs, area.getName()).getParent()).performClick();
            idle();
            // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". For
            // example, the area with ordinal 2 is looked up with the tag ending in ":2", so tab
            // position and area ordinal must match.
            Fragment page = tabs.getSupportFragmentManager().findFragmentById(R.id.frame_container).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + area.ordinal());
            assertEquals(area.getURL(), promoPage(page));
        }
    }

    @Test
    public void marketingTilesEachOpenTheirAreasPromoPage() {
        // The side menu rows are the children of the first child of left_drawer_scroll.
        ViewGroup menu = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.left_drawer_scroll)).getChildAt(0);
        // The loop starts at child 1, so child 0 is never checked; any row whose text equals the
        // localized Discover label is clicked.
        for (int i = 1; i < menu.getChildCount(); i++) { // the side menu's Discover row
            TextView row = menu.getChildAt(i).findViewById(R.id.textViewMenuItemDescription);
            if (row.getText().toString().equals(JWLocalizer.get(R.string.menu_item_discover, settings))) menu.getChildAt(i).performClick();
        }
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(MarketingExperienceTailsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity tiles = Robolectric.buildActivity(MarketingExperienceTailsActivity.class, opened).setup().get();
        // The array is indexed by area ordinal: ordinal 0 is button_21, ordinal 1 is button_01,
        // and so on.
        int[] buttons = {R.id.button_21, R.id.button_01, R.id.button_00, R.id.button_20, R.id.button_10}; // in area order
        for (MarketingExperienceManager.MarketingArea area : MarketingExperienceManager.MarketingArea.values()) {
            idle();
            // The tiles screen is expected to keep toolbarImage hidden while the tiles are shown.
            assertEquals(View.GONE, tiles.findViewById(R.id.toolbarImage).getVisibility());
            tiles.findViewById(buttons[area.ordinal()]).performClick();
            idle();
            assertEquals(area.getURL(), promoPage(tiles.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
            // Popping returns to the tiles before the next area. The pop is committed by the idle
            // at the top of the next pass.
            tiles.getSupportFragmentManager().popBackStack();
        }
    }

    @Test
    public void aPromoPageThatFailsIsRetriedAndShownOnlyOnceALoadSucceeds() {
        assertTrue(Robolectric.buildActivity(MarketingExperienceActivity.class).setup().get().isFinishing()); // no area: nothing to show
        String url = MarketingExperienceManager.MarketingArea.ZEAG.getURL();
        // The area is passed as its ordinal in EXTRA_MARKETING_AREA.
        FragmentActivity content = Robolectric.buildActivity(MarketingExperienceActivity.class, new Intent(app.app, MarketingExperienceActivity.class)
                .putExtra(MarketingExperienceActivity.EXTRA_MARKETING_AREA, MarketingExperienceManager.MarketingArea.ZEAG.ordinal())).setup().get();
        idle();
        WebView web = ((MarketingExperienceContentFragment) content.getSupportFragmentManager().findFragmentById(R.id.frame_container)).getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A different URL is loaded first, so reading the area's URL afterwards proves that the
        // error handler loaded the page again.
        web.loadUrl("about:blank");
        // The page load is reported as failed for the area's URL, here with a host lookup error.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The first finish after the error belongs to the failed load and keeps the page hidden.
        // Only the next finish, of the retry, makes it visible.
        client.onPageFinished(web, url);
        assertEquals(View.INVISIBLE, web.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void liteSettingsKeepOnlyTheLiteRows() {
        // The lite flag is set before the landing screen is built, so the screen opens in lite
        // mode.
        app.settings.showLiteVersion(true);
        LandingLiteActivity landing = Robolectric.buildActivity(LandingLiteActivity.class).setup().get();
        // The toolbar's settings item must open LiteSettingsActivity, which is then built from
        // that same intent.
        landing.getToolbar().getMenu().performIdentifierAction(R.id.settings, 0);
        Intent opened = shadowOf(landing).getNextStartedActivity();
        assertEquals(LiteSettingsActivity.class.getName(), opened.getComponent().getClassName());
        FragmentActivity lite = Robolectric.buildActivity(LiteSettingsActivity.class, opened).setup().get();
        idle();
        SettingsListFragment list = (SettingsListFragment) lite.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        List<String> rows = new ArrayList<>();
        // The rows are collected two levels deep. Each top-level entry is cast to a
        // PreferenceGroup, so a bare row at the top would fail the cast.
        for (int i = 0; i < list.getPreferenceScreen().getPreferenceCount(); i++) {
            PreferenceGroup group = (PreferenceGroup) list.getPreferenceScreen().getPreference(i);
            for (int j = 0; j < group.getPreferenceCount(); j++) rows.add(group.getPreference(j).getKey());
        }
        // The keys must match in exactly this order; the rows of the main screen that are not
        // listed must be absent.
        assertEquals(Arrays.asList("location_services", "bluetooth_services", "background_ble_scanning", "notifications",
                "language", "currency", "tour", "support", "clear_notifications",
                "privacy_policy", "terms_of_service", "licenses", "version"), rows);
    }
}
