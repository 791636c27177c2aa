package com.sellalin.jmsenduserapp.settings;

import static com.sellalin.jmsenduserapp.settings.LoggedInApp.answerDialog;
import static com.sellalin.jmsenduserapp.settings.LoggedInApp.idle;
import static com.sellalin.jmsenduserapp.settings.LoggedInApp.inDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.utils.StandInSession;
import com.sellalin.jmsenduserapp.marketingexperience.MarketingExperienceManager;
import com.sellalin.jmsenduserapp.marketingexperience.view.MarketingExperienceActivity;
import com.sellalin.jmsenduserapp.settings.view.LicensesFragment;
import com.sellalin.jmsenduserapp.settings.view.MainSettingsActivity;
import com.sellalin.jmsenduserapp.settings.view.SettingsListFragment;
import com.sellalin.jmsenduserapp.settings.view.SetupServerFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Language, currency, server setup, licences and marketing experience, from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsJobsTest {
    @Rule
    public final StandInSession session = new StandInSession();
    private final LoggedInApp app = new LoggedInApp(session);
    private FragmentActivity settings;

    @Before
    public void openSettings() {
        settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
    }

    private Fragment shown() {
        idle();
        return settings.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private void pickFromList(String row, int position) {
        ((SettingsListFragment) shown()).findPreference(row).performClick();
        ListView list = shown().getView().findViewById(R.id.list_view);
        shadowOf(list).populateItems();
        shadowOf(list).performItemClick(position);
        idle();
    }

    @Test
    public void languageIsPickedFromTheServersList() {
        pickFromList("language", 1);
        assertEquals("it", app.settings.getUser().getLocale());
        assertEquals("it", app.profile().getLanguage());
    }

    @Test
    public void currencyIsPickedFromTheServersList() {
        pickFromList("currency", 3);
        assertEquals("USD", app.settings.getCurrency());
        assertEquals("USD", app.profile().getCurrency());
    }

    @Test
    public void serverSetupOpensOnlyWithTheDeveloperPassword() {
        SettingsListFragment list = (SettingsListFragment) shown();
        list.onSetupServerButtonClicked();
        idle();
        inDialog(EditText.class).setText("guess");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", inDialog(EditText.class).getText().toString());
        assertTrue(shown() instanceof SettingsListFragment);
        inDialog(EditText.class).setText("<DEVELOPER_PASSWORD>");
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(shown() instanceof SetupServerFragment);
    }

    @Test
    public void licencesPageListsTheThirdPartyLicences() {
        ((SettingsListFragment) shown()).findPreference("licenses").performClick();
        assertTrue(shown() instanceof LicensesFragment);
        androidx.recyclerview.widget.RecyclerView rows = shown().getView().findViewById(R.id.licenses_recyclerView);
        assertTrue(rows.getAdapter().getItemCount() > 0);
    }

    private void beacon(MarketingExperienceManager.MarketingArea area) {
        Intent seen = new Intent("ACTION_BEACON_APPEARED").putExtra("beaconUUID", "b9407f30-f5f8-466e-aff9-25556b57fe6d")
                .putExtra("beaconMajor", area.getMajor()).putExtra("beaconMinor", area.getMinor());
        new MarketingExperienceManager().onReceive(app.app, seen);
    }

    @Test
    public void marketingExperienceOpensOnABeaconOnceUntilItsCacheIsCleared() {
        shadowOf(app.app).clearNextStartedActivities();
        beacon(MarketingExperienceManager.MarketingArea.FAAC);
        Intent opened = shadowOf(app.app).getNextStartedActivity();
        assertEquals(MarketingExperienceActivity.class.getName(), opened.getComponent().getClassName());
        beacon(MarketingExperienceManager.MarketingArea.FAAC);
        assertNull(shadowOf(app.app).getNextStartedActivity());
        ((SettingsListFragment) shown()).findPreference("clear_notifications").performClick();
        beacon(MarketingExperienceManager.MarketingArea.FAAC);
        assertFalse(shadowOf(app.app).getNextStartedActivity() == null);
        FragmentActivity content = Robolectric.buildActivity(MarketingExperienceActivity.class, opened).setup().get();
        assertFalse(content.isFinishing());
    }
}
